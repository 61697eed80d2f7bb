/*
 * Tests the settings screen reached from MainActivity. It checks the vibration switch persisting
 * across a restart, what each option row starts or shows when clicked, the premium row following a
 * billing purchase event, and a privacy row that appears only where consent is required.
 * openSettings() launches the activity, selects the settings item, idles the main looper and
 * discards the activities already started. Because of that, nextStartedActivity in a test sees
 * only intents fired by row clicks. The consent requirement comes from a system property that a
 * test sets before launching and teardown clears.
 */
package solmenia.app.tvremote.premium

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import solmenia.app.tvremote.AppLauncher
import solmenia.app.tvremote.R
import solmenia.app.tvremote.application.RemoteApplication
import solmenia.app.tvremote.ui.activity.MainActivity
import solmenia.app.tvremote.ui.activity.UpgradePremiumActivity
import solmenia.app.tvremote.ui.fragment.settings.SettingsFragment
import unnamed.AppPreferences
import unnamed.Constants

/** The settings screen, reached through MainActivity's navigation menu. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @Before
    fun freshPreferences() {
        // Static holders outlive a test's application; the store must be the new one's.
        AppPreferences.instance = null
    }

    @After
    fun noPrivacyOptions() {
        // Without clearing, REQUIRED would stay set for every later test in the JVM.
        System.clearProperty("ump.privacy_options")
    }

    private fun openSettings(): Pair<MainActivity, View> {
        val main = AppLauncher.launch().get() as MainActivity
        main.onOptionsItemSelected(RoboMenuItem(R.id.settingsFragment))
        shadowOf(Looper.getMainLooper()).idle()
        val settings = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment as SettingsFragment
        // Drops launch-time intents so row checks pop only their own.
        shadowOf(main).clearNextStartedActivities()
        return main to settings.requireView()
    }

    @Test
    fun vibrationSwitchIsStoredAndSurvivesARestart() {
        val (_, view) = openSettings()
        val switch = view.requireViewById<SwitchCompat>(R.id.setting_switch)
        // The switch starts checked, and one click stores disable_vibrate as true.
        assertTrue(switch.isChecked)
        switch.performClick()
        assertTrue(AppPreferences.instance.prefs.getBoolean("disable_vibrate", true))

        // Dropping the holder before reopening makes the new screen read the stored value, so the
        // switch comes back unchecked.
        AppPreferences.instance = null
        val (_, reopened) = openSettings()
        assertFalse(reopened.requireViewById<SwitchCompat>(R.id.setting_switch).isChecked)
    }

    @Test
    fun eachRowDoesItsThing() {
        val (main, view) = openSettings()
        // Each call pops the next started intent, so calls must follow the clicks in order.
        val started = { shadowOf(main).nextStartedActivity }
        val rows = listOf(R.id.first_option, R.id.second_option, R.id.third_option, R.id.fourth_option, R.id.fifth_option, R.id.sixth_option)
            .map { view.requireViewById<View>(it) }
        val store = Uri.parse("https://play.google.com/store/apps/details?id=solmenia.app.tvremote")

        rows[0].performClick()
        assertEquals(UpgradePremiumActivity::class.java.name, started().component!!.className)
        rows[2].performClick()
        assertEquals(main.getString(R.string.checking_purchases), ShadowToast.getTextOfLatestToast())
        rows[3].performClick()
        started().let { assertEquals(Intent.ACTION_VIEW, it.action); assertEquals(store, it.data) }
        rows[4].performClick()
        // The share row starts a chooser; the send intent it wraps sits in EXTRA_INTENT, and its
        // text ends with the store link.
        val share = started().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(store.toString()))
        rows[5].performClick()
        started().let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals(Uri.parse("https://play.google.com/store/account/subscriptions?package=solmenia.app.tvremote"), it.data)
        }
        // Consent is not required here, so the privacy row stays hidden.
        assertEquals(View.GONE, view.requireViewById<View>(R.id.seventh_option).visibility)
    }

    @Test
    fun premiumRowShowsThePurchaseStateBillingReports() {
        val (main, view) = openSettings()
        assertEquals(main.getString(R.string.upgrade_premium), view.requireViewById<TextView>(R.id.first_option).text.toString())
        // What billing does when it finds an owned purchase.
        AppPreferences.instance.putBoolean(true, Constants.policy)
        // Posting true to the purchase update event makes the settings screen read the stored flag
        // again once the looper runs.
        RemoteApplication.instance.billingClientLifecycle.purchaseUpdateEvent.value = true
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(main.getString(R.string.premium_active), view.requireViewById<TextView>(R.id.first_option).text.toString())
    }

    @Test
    fun privacyRowShowsTheFormWhereConsentRequiresIt() {
        // Set before openSettings() so it is in effect when the activity starts.
        System.setProperty("ump.privacy_options", "REQUIRED")
        val (_, view) = openSettings()
        // Consent is asked at start where it is required.
        ShadowDialog.getLatestDialog().dismiss()
        val row = view.requireViewById<View>(R.id.seventh_option)
        assertEquals(View.VISIBLE, row.visibility)
        row.performClick()
        // Clicking the visible row shows a dialog again.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
