package solmenia.app.tvremote.application

import android.app.Application
import com.connectsdk.discovery.DiscoveryManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.firebase.analytics.FirebaseAnalytics
import unnamed.ActionHandler
import unnamed.AppOpenController
import unnamed.BillingClientLifecycle

class RemoteApplication : Application() {
    lateinit var firebaseAnalytics: FirebaseAnalytics
    lateinit var billingClientLifecycle: BillingClientLifecycle
    private lateinit var controller: AppOpenController

    /** Set while the next return to the app should show no resume ad; screens clear it on resume. */
    var skipResumeAd = false

    /** True while billing reports an owned purchase. */
    val premiumActive: Boolean
        get() = billingClientLifecycle.purchaseUpdateEvent.value == true

    override fun onCreate() {
        super.onCreate()
        DiscoveryManager.init(this)
        DiscoveryManager.getInstance().start()
        instance = this
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        billingClientLifecycle = BillingClientLifecycle(this)
        billingClientLifecycle.start()
        controller = AppOpenController(this)
        // Coming to the foreground resumes the app-open ad.
        ProcessLifecycleOwner.get().lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START || event == Lifecycle.Event.ON_STOP) {
                ActionHandler(this, 16).invoke(event == Lifecycle.Event.ON_START)
            }
        })
    }

    fun getController() = controller

    companion object {
        lateinit var instance: RemoteApplication
        val context: RemoteApplication
            get() = instance
    }
}
