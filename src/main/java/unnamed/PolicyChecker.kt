package unnamed

/**
 * Tells whether the free tier's policy lets a feature be used.
 */
object PolicyChecker {
    /** True when a purchase is stored, or key is a metered feature with free uses left today. */
    @JvmStatic
    fun isAllowed(key: String): Boolean {
        if (AppPreferences.instance == null) {
            AppPreferences.instance = AppPreferences(21)
        }
        if (AppPreferences.instance.prefs.getBoolean(Constants.policy, false)) {
            return true
        }
        val usage = UsageTracker.entries.firstOrNull { it.key == key } ?: return false
        return usage.getStats().count < usage.freeUses
    }

    /** The upgrade offer is due once a free user has used up today's free remote keys. */
    @JvmStatic
    fun shouldShowUpgrade() = !isAllowed(Constants.remote)
}
