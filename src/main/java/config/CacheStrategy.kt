package config

/**
 * How CacheHelper.evictCache treats a cache folder's older entries.
 */
enum class CacheStrategy {
    // Keep only the newest entry.
    LATEST,
    // Keep the most recent folders, removing the oldest once the limit is reached.
    RECENT_N,
    // Caching is off; evictCache leaves the files alone.
    DISABLED
}
