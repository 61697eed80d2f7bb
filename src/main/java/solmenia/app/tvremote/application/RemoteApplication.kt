package solmenia.app.tvremote.application

import android.app.Application
import com.connectsdk.discovery.DiscoveryManager
import com.google.firebase.analytics.FirebaseAnalytics

class RemoteApplication : Application() {
    lateinit var firebaseAnalytics: FirebaseAnalytics

    override fun onCreate() {
        super.onCreate()
        DiscoveryManager.init(this)
        DiscoveryManager.getInstance().start()
        instance = this
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
    }

    companion object {
        lateinit var instance: RemoteApplication
        val context: RemoteApplication
            get() = instance
    }
}
