/*
 * Gathers ad consent through the User Messaging Platform behind one shared instance. gatherConsent
 * refreshes the consent status, shows the consent form when the platform says it is needed, and
 * then runs the caller's continuation. The privacy options form can also be opened on demand.
 */
package unnamed

import android.app.Activity
import android.content.Context
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

/**
 * The user's consent to ads, through Google's User Messaging Platform.
 */
class AdConsentManager private constructor(context: Context) {
    @JvmField
    val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(context)

    /** Updates the consent status, asks for consent where it is required, then runs onDone. */
    fun gatherConsent(activity: Activity, onDone: Runnable) {
        // onDone runs on both paths, so the caller goes on even when the status update fails; on
        // success it runs after the form closes or when no form is needed.
        consentInformation.requestConsentInfoUpdate(activity, ConsentRequestParameters.Builder().build(), {
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { onDone.run() }
        }, { onDone.run() })
    }

    fun showPrivacyOptionsForm(activity: Activity, listener: ConsentForm.OnConsentFormDismissedListener) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity, listener)
    }

    companion object {
        private var instance: AdConsentManager? = null

        /**
         * Built lazily under a lock from the application context; a later call with another
         * context gets the first instance.
         */
        @JvmStatic
        @Synchronized
        fun instance(context: Context) = instance ?: AdConsentManager(context.applicationContext).also { instance = it }
    }
}
