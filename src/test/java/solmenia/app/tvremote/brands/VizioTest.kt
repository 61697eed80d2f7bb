package solmenia.app.tvremote.brands

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import solmenia.app.tvremote.R
import solmenia.app.tvremote.WebOsSession.Companion.rowOf
import solmenia.app.tvremote.brands.TvSession.Companion.idle
import solmenia.app.tvremote.brands.TvSession.Companion.until
import solmenia.app.tvremote.brands.TvSession.Companion.waitFor
import standin.tv.StandInTvs
import standin.tv.VizioTv
import unnamed.AppPreferences
import unnamed.ConnectionManager
import unnamed.VizioManager
import java.util.concurrent.TimeUnit

/** Vizio: PIN pairing, the Vizio panel's keys, typing and app launch, from the launcher. */
@RunWith(RobolectricTestRunner::class)
class VizioTest {
    /**
     * The paired TV; its pin, tokens, typed text and event log are what the assertions read.
     */
    private lateinit var tv: VizioTv
    private lateinit var session: TvSession

    @Before
    fun start() {
        StandInTvs.startAll()
        tv = StandInTvs.vizio
        // These holders are static and outlive a test; clearing them makes preferences be read
        // afresh and drops any token an earlier test stored, which would otherwise skip the PIN
        // step.
        AppPreferences.instance = null
        ConnectionManager.device = null
        VizioManager.authToken = null
        session = TvSession()
    }

    @After
    fun close() = session.close()

    /** The PIN dialog, once the TV has started pairing. */
    private fun pinDialog(): AlertDialog = waitFor { (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog?)?.takeIf { it.isShowing && tv.pin != null } }

    /** Taps the Vizio and pairs with the PIN the TV shows, until connected. */
    private fun pair() {
        session.tap(tv.friendlyName)
        // Waiting for the dialog also waits for tv.pin to be non-null, so the PIN entered next is
        // the one the TV generated for this pairing.
        pinDialog()
        session.enterPin(tv.pin)
        // The device list finishing is taken as the sign the connection went through; idle() then
        // lets the main screen take it in before callers assert.
        until { session.list.isFinishing }
        idle()
    }

    @Test
    fun pairsWithThePinTheTvShows() {
        pair()
        assertTrue(tv.events().contains("pair ok"))
        assertEquals(tv.friendlyName, session.main.supportActionBar!!.title)
        // The token kept in preferences under the TV's address must be one the TV itself issued.
        assertTrue(tv.tokens.contains(AppPreferences.instance!!.vizioTokens()[tv.address]))
    }

    @Test
    fun aWrongPinShowsTheWrongPinMessageAndCancelEndsThePairing() {
        session.tap(tv.friendlyName)
        pinDialog()
        // Picks a PIN that differs from the TV's: if the TV shows 0000 it enters 1111, otherwise
        // 0000.
        val wrong = if (tv.pin == "0000") "1111" else "0000"
        session.enterPin(wrong)
        assertTrue(tv.await("pair denied $wrong", 5_000))
        // The wrong-PIN message is the showing dialog with no custom view set, which tells it
        // apart from the PIN prompt; its positive button dismisses it.
        waitFor { (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog?)?.takeIf { it.isShowing && shadowOf(it).view == null } }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // The PIN is asked again; cancelling ends the pairing on the TV.
        pinDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        until { tv.events().contains("pairing cancel") }
        // After cancelling, the device list must still be open and the main screen must show
        // itself unconnected.
        assertFalse(session.list.isFinishing)
        assertEquals("Not connected", session.main.supportActionBar!!.title)
    }

    @Test
    fun panelKeysAndAHeldVolumeKeyReachTheTv() {
        pair()
        val panel = session.remote().binding.sidePanel
        assertEquals(View.VISIBLE, panel.root.visibility)
        // Only events after this index are checked below, so the key events are not mixed with
        // pairing traffic.
        val before = tv.events().size
        // Each key is its own request: the user's pace lets one arrive before the next.
        panel.keyButton1.performClick()
        assertTrue(tv.await("key 0 48", 5_000))
        panel.keyButton2.performClick()
        assertTrue(tv.await("key 0 49", 5_000))
        // Holds the volume button for 1000 ms; the exact list checked below requires that the hold
        // sends one event and no repeats.
        session.hold(panel.touchButton8, 1000)

        assertTrue(tv.await("key 5 1", 5_000))
        // The digits 0 and 1, then volume up: held, it steps once, on release.
        assertEquals(listOf("key 0 48", "key 0 49", "key 5 1"), tv.events().drop(before).filter { it.startsWith("key") })
    }

    @Test
    fun typedTextArrives() {
        pair()
        session.open(R.id.keyboardFragment)
        // Runs 150 ms of main-looper time so the keyboard screen is set up before its field is
        // looked up.
        shadowOf(Looper.getMainLooper()).idleFor(150, TimeUnit.MILLISECONDS)
        val field = session.main.findViewById<EditText>(R.id.edit_text)!!
        // Each change sends its own characters: the user's pace lets one arrive before the next.
        field.append("h")
        // endsWith lets the TV's typed text carry anything typed before it; only the newly
        // appended characters are required at the end.
        until { tv.typed.endsWith("h") }
        field.append("i")
        until { tv.typed.endsWith("hi") }
    }

    @Test
    fun theAppsScreenListsVizioAppsAndATapLaunchesOne() {
        pair()
        session.open(R.id.appsFragment)
        val apps = session.main.findViewById<RecyclerView>(R.id.rv_apps)!!
        // The app list fills after the screen opens, so the YouTube row is polled for before it is
        // clicked.
        waitFor { rowOf(apps, R.id.app_title, "YouTube") }.performClick()
        assertTrue(tv.await("launch 5 1", 5_000))
    }

    @Test
    fun afterARestartTheStoredTokenConnectsWithoutAPin() {
        pair()
        // Closing the session and clearing the preference and device holders acts as an app
        // restart; the tokens stored in preferences stay, so reconnecting must find them there.
        session.close()
        // Counted before reconnecting: the pairing-start count must not grow, and "inputs listed"
        // must grow by exactly one.
        val starts = tv.events().count { it.startsWith("pairing start") }
        val checks = tv.events().count { it == "inputs listed" }
        AppPreferences.instance = null
        ConnectionManager.device = null
        session = TvSession()

        session.tap(tv.friendlyName)
        until { session.list.isFinishing }
        idle()
        assertEquals(tv.friendlyName, session.main.supportActionBar!!.title)
        assertEquals(starts, tv.events().count { it.startsWith("pairing start") })
        assertEquals(checks + 1, tv.events().count { it == "inputs listed" })
    }
}
