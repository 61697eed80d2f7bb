package solmenia.app.tvremote.brands

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.SystemClock
import android.view.MotionEvent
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import solmenia.app.tvremote.AppLauncher
import solmenia.app.tvremote.R
import solmenia.app.tvremote.WebOsSession.Companion.idle
import solmenia.app.tvremote.WebOsSession.Companion.rowOf
import solmenia.app.tvremote.WebOsSession.Companion.waitFor
import solmenia.app.tvremote.ui.activity.MainActivity
import solmenia.app.tvremote.ui.fragment.remote.RemoteFragment
import standin.tv.StandInTvs
import standin.tv.VizioTv
import unnamed.AppPreferences
import unnamed.ConnectionManager
import unnamed.VizioManager
import java.util.concurrent.TimeUnit

/** Vizio (J3 to J6): PIN pairing, the Vizio panel's keys, typing and app launch, from the launcher. */
@RunWith(RobolectricTestRunner::class)
class VizioTest {
    private lateinit var tv: VizioTv
    private val opened = ArrayList<Activity>()

    @Before
    fun start() {
        StandInTvs.startAll()
        tv = StandInTvs.vizio
        AppPreferences.instance = null
        ConnectionManager.device = null
        VizioManager.authToken = null
    }

    @After
    fun close() = opened.forEach { if (!it.isDestroyed) it.finish() }

    /** Launches the app, opens the device list from the connect item and taps the Vizio's row. */
    private fun tapTv(): Pair<MainActivity, Activity> {
        val main = AppLauncher.launch().get() as MainActivity
        shadowOf(main).clickMenuItem(R.id.action_connect)
        val intent = shadowOf(main).nextStartedActivityForResult.intent
        @Suppress("UNCHECKED_CAST")
        val list = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        opened += listOf(main, list)
        val recycler = list.findViewById<RecyclerView>(R.id.device_recycler)!!
        waitFor { rowOf(recycler, R.id.device_name, tv.friendlyName) != null }
        rowOf(recycler, R.id.device_name, tv.friendlyName)!!.performClick()
        idle()
        return main to list
    }

    /** The PIN dialog, once the TV has started pairing. */
    private fun pinDialog(): AlertDialog {
        waitFor { (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog?)?.isShowing == true && tv.pin != null }
        return ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
    }

    private fun enter(dialog: AlertDialog, pin: String) {
        (shadowOf(dialog).view as EditText).setText(pin)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    /** Pairs with the PIN the TV shows; returns the app once connected. */
    private fun pair(): MainActivity {
        val (main, list) = tapTv()
        enter(pinDialog(), tv.pin)
        waitFor { list.isFinishing }
        idle()
        return main
    }

    private fun remote(main: MainActivity) =
        main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.first() as RemoteFragment

    @Test
    fun pairsWithThePinTheTvShows() {
        val main = pair()
        assertTrue(tv.events().contains("pair ok"))
        assertEquals(tv.friendlyName, main.supportActionBar!!.title)
        assertTrue(tv.tokens.contains(AppPreferences.instance!!.vizioTokens()[tv.address]))
    }

    @Test
    fun aWrongPinShowsTheWrongPinMessageAndCancelEndsThePairing() {
        val (main, list) = tapTv()
        val dialog = pinDialog()
        val wrong = if (tv.pin == "0000") "1111" else "0000"
        enter(dialog, wrong)
        assertTrue(tv.await("pair denied $wrong", 5_000))
        waitFor { ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).view == null }
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // The PIN is asked again; cancelling ends the pairing on the TV.
        val again = pinDialog()
        again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        waitFor { tv.events().contains("pairing cancel") }
        assertFalse(list.isFinishing)
        assertEquals("Not connected", main.supportActionBar!!.title)
    }

    @Test
    fun panelKeysAndAHeldVolumeKeyReachTheTv() {
        val panel = remote(pair()).binding.sidePanel
        assertEquals(View.VISIBLE, panel.root.visibility)
        val before = tv.events().size
        // Each key is its own request: the user's pace lets one arrive before the next.
        panel.keyButton1.performClick()
        assertTrue(tv.await("key 0 48", 5_000))
        panel.keyButton2.performClick()
        assertTrue(tv.await("key 0 49", 5_000))
        val now = SystemClock.uptimeMillis()
        panel.touchButton8.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        shadowOf(android.os.Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        panel.touchButton8.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, 5f, 5f, 0))
        idle()

        assertTrue(tv.await("key 5 1", 5_000))
        // The digits 0 and 1, then volume up: held, it steps once, on release.
        assertEquals(listOf("key 0 48", "key 0 49", "key 5 1"), tv.events().drop(before).filter { it.startsWith("key") })
    }

    @Test
    fun typedTextArrives() {
        val main = pair()
        shadowOf(main).clickMenuItem(R.id.keyboardFragment)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(150, TimeUnit.MILLISECONDS)
        val field = main.findViewById<EditText>(R.id.edit_text)!!
        // Each change sends its own characters: the user's pace lets one arrive before the next.
        field.append("h")
        waitFor { tv.typed.endsWith("h") }
        field.append("i")
        waitFor { tv.typed.endsWith("hi") }
    }

    @Test
    fun theAppsScreenListsVizioAppsAndATapLaunchesOne() {
        val main = pair()
        shadowOf(main).clickMenuItem(R.id.appsFragment)
        idle()
        val apps = main.findViewById<RecyclerView>(R.id.rv_apps)!!
        waitFor { rowOf(apps, R.id.app_title, "YouTube") != null }
        rowOf(apps, R.id.app_title, "YouTube")!!.performClick()
        assertTrue(tv.await("launch 5 1", 5_000))
    }

    @Test
    fun afterARestartTheStoredTokenConnectsWithoutAPin() {
        pair().finish()
        val starts = tv.events().count { it.startsWith("pairing start") }
        val checks = tv.events().count { it == "inputs listed" }
        AppPreferences.instance = null
        ConnectionManager.device = null

        val (main, list) = tapTv()
        waitFor { list.isFinishing }
        idle()
        assertEquals(tv.friendlyName, main.supportActionBar!!.title)
        assertEquals(starts, tv.events().count { it.startsWith("pairing start") })
        assertEquals(checks + 1, tv.events().count { it == "inputs listed" })
    }
}
