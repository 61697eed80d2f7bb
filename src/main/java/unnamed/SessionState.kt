package unnamed

/**
 * The session's upgrade settings and free-tier switches. No remote configuration is read, so
 * these defaults hold: the limits are on and nobody is exempt from them.
 */
class SessionState {
    /** The trial plan the paywalls offer first, and the regular plan beside it. */
    @JvmField var defaultSubscription = "sub.yearly.trial"
    @JvmField var alternateSubscription = "sub.monthly"
    @JvmField var oneTimePurchased = false

    /** Seconds after which a paywall closes itself; 0 leaves it to the close button. */
    @JvmField var redirectDelaySeconds = 0

    /** Which paywall showUpgradeScreen opens: 0 UpgradePremiumActivity, 1 the options, 2 the switch. */
    @JvmField var upgradeScreen = 0

    /** The free tier's limits and locks are on, and the session is not exempt from them. */
    @JvmField var limitEnabled = true
    @JvmField var limitExempt = false

    /** An upgrade-discount time stamp before this lets remote keys pass the limit. */
    @JvmField var threshold = 0L

    companion object {
        private val instance = SessionState()

        @JvmStatic
        fun getInstance() = instance
    }
}
