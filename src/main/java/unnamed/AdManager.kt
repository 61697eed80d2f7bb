package unnamed

import android.app.Activity
import android.content.Context
import android.os.SystemClock
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import solmenia.app.tvremote.application.RemoteApplication

/**
 * The interstitial and native ads free users see. It exists once the user's consent lets ads be
 * requested.
 */
class AdManager private constructor(private val context: Context) {
    companion object {
        @JvmField
        var instance: AdManager? = null

        @JvmStatic
        fun start(context: Context) {
            if (instance == null) {
                instance = AdManager(context.applicationContext).also { it.loadAd() }
            }
        }
    }

    @JvmField var currentAd: InterstitialAd? = null
    @JvmField val nativeAds = ArrayList<NativeAd>()
    private var lastShown = 0L

    /** Loads an interstitial and, when enabled and none is held, a native ad. Premium users get none. */
    fun loadAd() {
        if (PolicyChecker.isAllowed(Constants.policy)) {
            return
        }
        val config = AdConfig.getInstance()
        InterstitialAd.load(context, config.interstitialId, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                currentAd = ad
            }
        })
        if (config.isNativeAdEnabled && nativeAds.isEmpty()) {
            AdLoader.Builder(context, config.nativeId).forNativeAd { nativeAds.add(it) }.build().loadAd(AdRequest.Builder().build())
        }
    }

    /**
     * Shows the loaded interstitial to a free user, then runs callback; immediate skips the wait
     * between two ads. Without an ad to show, callback runs at once.
     */
    fun showAd(activity: Activity, immediate: Boolean, callback: Runnable?) {
        val ad = currentAd
        val now = SystemClock.elapsedRealtime()
        if (ad == null || PolicyChecker.isAllowed(Constants.policy) || (!immediate && lastShown != 0L && now - lastShown < AdConfig.getInstance().interstitialIntervalMillis)) {
            if (ad == null) {
                loadAd()
            }
            callback?.run()
            return
        }
        currentAd = null
        lastShown = now
        // Coming back from the ad is no reason for the app-open ad.
        RemoteApplication.instance.skipResumeAd = true
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                loadAd()
                callback?.run()
            }
        })
        ad.show(activity)
    }

    fun showAd(activity: Activity, callback: Runnable?) = showAd(activity, false, callback)
}
