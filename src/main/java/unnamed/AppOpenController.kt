package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * The app-open ad: resume shows the loaded ad over the started activity of a free user, or loads
 * one for the next time. It is enabled once the user's consent lets ads be requested.
 */
class AppOpenController(private val app: Application) : Application.ActivityLifecycleCallbacks {
    @JvmField var enabled = false
    private var ad: AppOpenAd? = null
    private var activity: Activity? = null

    init {
        app.registerActivityLifecycleCallbacks(this)
    }

    fun resume() {
        if (PolicyChecker.isAllowed(Constants.policy)) {
            return
        }
        val shown = ad
        val current = activity
        if (shown == null || current == null) {
            AppOpenAd.load(app, AdConfig.getInstance().appOpenId, AdRequest.Builder().build(), object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(loaded: AppOpenAd) {
                    ad = loaded
                }
            })
            return
        }
        ad = null
        shown.show(current)
    }

    override fun onActivityStarted(activity: Activity) {
        this.activity = activity
    }

    override fun onActivityStopped(activity: Activity) {
        if (this.activity === activity) {
            this.activity = null
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
