package unnamed

import java.util.Calendar
import java.util.Date

/**
 * The free tier's metered features. Uses are counted per day in the app preferences; freeUses of
 * them a day are free.
 */
enum class UsageTracker(@JvmField val key: String, @JvmField val freeUses: Int) {
    REMOTE(Constants.remote, 30);

    /** Today's uses; a count from an earlier day reads as none. */
    fun getStats(): UsageStats {
        val prefs = prefs()
        val stats = UsageStats()
        stats.date = startOfToday()
        if (prefs.getLong("usage_${key}_date", 0L) == stats.date.time) {
            stats.count = prefs.getInt("usage_${key}_count", 0)
        }
        return stats
    }

    fun setStats(stats: UsageStats) {
        prefs().edit().putLong("usage_${key}_date", stats.date.time).putInt("usage_${key}_count", stats.count).apply()
    }

    private fun prefs() = (AppPreferences.instance ?: AppPreferences(21).also { AppPreferences.instance = it }).prefs

    private fun startOfToday(): Date = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.time
}
