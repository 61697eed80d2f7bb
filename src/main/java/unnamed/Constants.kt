package unnamed

/**
 * Keys of the premium policy, and the purchase status the settings screen shows.
 */
class Constants {
    /** The stored purchase state. */
    fun load(): Boolean = PolicyChecker.isAllowed(policy)

    companion object {
        /** Key of the stored purchase state; the premium-only features are checked against it. */
        const val policy = "premium"

        /** Key of the remote keys, free while UsageTracker.REMOTE has uses left today. */
        const val remote = "remote"

        /** Key of screen mirroring: no free uses, so only a purchase opens it. */
        const val mirroring = "mirroring"

        private val instance = Constants()

        @JvmStatic
        fun instance() = instance
    }
}
