/*
 * The tests launch the app through AppLauncher and check which paywall activity the main activity
 * starts in five situations: on first start, with a stored purchase, once the free remote uses are
 * spent, from the upgrade menu item with upgradeScreen 1 or 2, and from the touchpad. Paywalls are
 * built with Robolectric.buildActivity from the intent the main activity started. The main looper
 * is idled by hand so that posted dialogs and activity starts run before the assertions. The
 * @Before and @After methods reset AppPreferences.instance and SessionState's upgradeScreen, so
 * each test starts from the same static state.
 */
package solmenia.app.tvremote.premium

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.Button
import android.widget.TextView
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import solmenia.app.tvremote.AppLauncher
import solmenia.app.tvremote.R
import solmenia.app.tvremote.WebOsSession
import solmenia.app.tvremote.ui.activity.MainActivity
import solmenia.app.tvremote.ui.activity.UpgradePremiumActivity
import solmenia.app.tvremote.ui.activity.UpgradePremiumOptionsActivity
import solmenia.app.tvremote.ui.activity.UpgradePremiumSwitchActivity
import solmenia.app.tvremote.ui.fragment.remote.RemoteFragment
import unnamed.AppPreferences
import unnamed.Constants
import unnamed.DialogState
import unnamed.SessionState
import unnamed.UsageTracker
import java.time.Duration

/** The paywalls, from the launcher. Play Billing has no service here, so no product loads. */
@RunWith(RobolectricTestRunner::class)
class UpgradeTest {
    @Before
    fun freshPreferences() {
        // Static holders outlive a test's application; the store must be the new one's.
        AppPreferences.instance = null
    }

    @After
    fun resetScreen() {
        // upgradeScreen lives on the session singleton, so a value set by the options or switch
        // test would otherwise carry into the next test's launch.
        SessionState.getInstance().upgradeScreen = 0
    }

    @Test
    fun startShowsThePaywallWhichOnlyItsCloseButtonCloses() {
        val main = AppLauncher.launch().get()
        // nextStartedActivity removes and returns the oldest intent the activity started, which
        // here is the paywall shown on start.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(UpgradePremiumActivity::class.java.name, intent.component!!.className)

        // Robolectric does not run started activities itself, so the paywall is built from the
        // captured intent to keep its extras.
        val paywall = Robolectric.buildActivity(UpgradePremiumActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The store error dialog (no products) is closed first; back leaves the paywall open.
        ShadowDialog.getLatestDialog()?.dismiss()
        @Suppress("DEPRECATION")
        paywall.onBackPressed()
        assertFalse(paywall.isFinishing)

        paywall.requireViewById<Button>(R.id.close_button).performClick()
        assertTrue(paywall.isFinishing)
        // Closing must finish with RESULT_OK rather than Android's default RESULT_CANCELED.
        assertEquals(Activity.RESULT_OK, shadowOf(paywall).resultCode)
    }

    @Test
    fun storedPurchaseSkipsThePaywallAndHidesTheUpgradeItem() {
        // The store is replaced before launch so that the main activity reads Constants.policy as
        // true from it.
        AppPreferences.instance = AppPreferences(21)
        AppPreferences.instance.putBoolean(true, Constants.policy)
        val main = AppLauncher.launch().get() as MainActivity
        // A null intent means the main activity started nothing, so no paywall opened.
        assertNull(shadowOf(main).nextStartedActivity)
        assertFalse(main.upgradeMenuItem!!.isVisible)
    }

    @Test
    fun offerShowsOnResumeOnceTodaysFreeRemoteKeysAreUsed() {
        // Storing freeUses as the count spends the whole free allowance before the app launches.
        val used = UsageTracker.REMOTE.getStats()
        used.count = UsageTracker.REMOTE.freeUses
        UsageTracker.REMOTE.setStats(used)
        val main = AppLauncher.launch().get()
        // Discards the start paywall so that the next intent read is the one started by the
        // offer's button.
        shadowOf(main).nextStartedActivity
        // Runs main-looper work that is due within one second, after which the offer dialog is
        // expected to be showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val offer = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(offer.isShowing)
        // The global flag is true while the offer shows and must return to false once its button
        // is pressed.
        assertTrue(DialogState.dialogShowing)
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(UpgradePremiumActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertFalse(DialogState.dialogShowing)
    }

    @Test
    fun optionsPaywallFromTheUpgradeItemShowsTheStoreError() {
        // With screen 1, the upgrade item must start the options paywall, as the helper asserts.
        SessionState.getInstance().upgradeScreen = 1
        val paywall = openFromUpgradeItem(UpgradePremiumOptionsActivity::class.java)
        assertStoreErrorCloses(paywall)
    }

    @Test
    fun switchPaywallFromTheUpgradeItemShowsTheStoreError() {
        SessionState.getInstance().upgradeScreen = 2
        val paywall = openFromUpgradeItem(UpgradePremiumSwitchActivity::class.java)
        assertStoreErrorCloses(paywall)
    }

    private fun <T : Activity> openFromUpgradeItem(type: Class<T>): T {
        val main = AppLauncher.launch().get()
        // Drops the launch paywall so that the intent read after the menu click is the upgrade
        // item's.
        shadowOf(main).nextStartedActivity
        // RoboMenuItem carries only the id, which is all onOptionsItemSelected needs to route the
        // click.
        main.onOptionsItemSelected(RoboMenuItem(R.id.action_upgrade))
        val intent: Intent = shadowOf(main).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        // setup() drives the paywall through create, start and resume, so its store error dialog
        // is already up on return.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun assertStoreErrorCloses(paywall: Activity) {
        // With no billing service the paywall shows the rate_error dialog during setup, so that
        // dialog is the latest one.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(paywall.getString(R.string.rate_error), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Runs the button's posted handling so that the paywall has finished before isFinishing is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(paywall.isFinishing)
    }

    @Test
    fun theTouchpadLockSendsAFreeUserToUpgrade() {
        val session = WebOsSession()
        val main = session.main
        // Drains every intent started during launch so that only the touchpad's start remains.
        while (shadowOf(main).nextStartedActivity != null) continue
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Once the looper has run, the remote screen is the first child of the nav host's fragment
        // manager.
        val remote = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.first() as RemoteFragment
        val pad = remote.binding.remotePanel.gestureArea
        // The click selects position 1 through SegmentedButtonGroup's child click listener, which
        // is the touchpad mode here.
        remote.binding.remotePanel.segmentGroup.getChildAt(1).performClick()
        val now = SystemClock.uptimeMillis()
        // A down followed by a move of 20 by 15 pixels makes a drag; for a free user it must open
        // the paywall instead of moving the pointer.
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100f, 100f, 0))
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 120f, 115f, 0))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(UpgradePremiumActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // No event starting with "mouse" reached the TV, so the locked pad sent no pointer input.
        assertTrue(session.tv.events().none { it.startsWith("mouse") })
        session.close()
    }
}
