package config

import android.graphics.drawable.Drawable

/**
 * Toolbar look read from the theme (CacheHelper.readToolbarConfig).
 */
data class ToolbarConfig(
    val elevated: Boolean,
    val iconColor: Int,
    val iconDrawable: Drawable?,
    val titleStyleRes: Int,
    val titleBehavior: TitleBehavior,
    val surfaceColor: Int,
)
