package config

/**
 * How a toolbar lays out a long title. The ordinal is the value of the theme attribute.
 */
enum class TitleBehavior {
    SINGLE_LINE_ELLIPSIS,
    SINGLE_LINE_SCROLLABLE,
    MULTI_LINE_ELLIPSIS,
    MULTI_LINE_WRAP
}
