package unnamed

/**
 * Ad settings: Google's test ad units and how often interstitials may show. No remote
 * configuration is read, so these defaults hold.
 */
class AdConfig {
    @JvmField var isNativeAdEnabled = true
    @JvmField var interstitialIntervalMillis = 60_000L
    @JvmField var bannerId = "ca-app-pub-3940256099942544/6300978111"
    @JvmField var interstitialId = "ca-app-pub-3940256099942544/1033173712"
    @JvmField var nativeId = "ca-app-pub-3940256099942544/2247696110"
    @JvmField var appOpenId = "ca-app-pub-3940256099942544/9257395921"

    companion object {
        private val instance = AdConfig()

        @JvmStatic
        fun getInstance() = instance
    }
}
