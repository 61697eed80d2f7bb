package solmenia.app.tvremote.brands

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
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
import standin.tv.AndroidTv
import standin.tv.StandInTvs
import unnamed.AndroidTvRemoteConnection
import unnamed.AppPreferences
import unnamed.ConnectionManager
import java.util.concurrent.TimeUnit

/** Android TV (J3, J4, J6): pairing with the shown code over TLS, the panel's keys and app links, from the launcher. */
@RunWith(RobolectricTestRunner::class)
class AndroidTvTest {
    private lateinit var tv: AndroidTv
    private val opened = ArrayList<Activity>()

    /** The connection is one object per process; each test starts as a newly installed app. */
    @Before
    fun start() {
        StandInTvs.startAll()
        tv = StandInTvs.androidTv
        AppPreferences.instance = null
        ConnectionManager.device = null
        AndroidTvRemoteConnection.instance = null
    }

    @After
    fun close() = opened.forEach { if (!it.isDestroyed) it.finish() }

    /** Launches the app, opens the device list from the connect item and taps the Android TV's row. */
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

    /** Types code into the code dialog, once the TV shows one, and presses OK. */
    private fun enterCode(code: (String) -> String) {
        waitFor { tv.code != null && ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.code_input)!!.setText(code(tv.code))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    /** Pairs with the code the TV shows; returns the app once its remote is connected. */
    private fun pair(): MainActivity {
        val before = tv.events().size
        val (main, list) = tapTv()
        enterCode { it }
        waitFor { list.isFinishing && tv.events().drop(before).any { it.startsWith("device ") } }
        idle()
        return main
    }

    private fun panel(main: MainActivity) =
        (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.first() as RemoteFragment).binding.mainPanel

    private fun touch(view: View, action: Int) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 5f, 5f, 0))
        idle()
    }

    @Test
    fun pairsWithTheCodeTheTvShows() {
        val main = pair()
        assertTrue(tv.events().contains("paired"))
        assertEquals(tv.friendlyName, main.supportActionBar!!.title)
    }

    @Test
    fun aWrongCodeIsRefusedAndReportedAsAFailedConnection() {
        val (main, list) = tapTv()
        enterCode { if (it == "000000") "111111" else "000000" }
        assertTrue(tv.await("pairing refused", 5_000))
        waitFor { (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog?)?.let { shadowOf(it).message == main.getString(R.string.androidtv_connect_failed) } == true }
        assertFalse(list.isFinishing)
        assertEquals("Not connected", main.supportActionBar!!.title)
    }

    @Test
    fun panelKeysAndAHeldVolumeKeyReachTheTv() {
        val panel = panel(pair())
        val before = tv.events().size
        touch(panel.touchButton4, MotionEvent.ACTION_DOWN)
        touch(panel.touchButton4, MotionEvent.ACTION_UP)
        touch(panel.touchButton5, MotionEvent.ACTION_DOWN)
        touch(panel.touchButton5, MotionEvent.ACTION_UP)
        touch(panel.touchButton8, MotionEvent.ACTION_DOWN)
        shadowOf(Looper.getMainLooper()).idleFor(700, TimeUnit.MILLISECONDS)
        touch(panel.touchButton8, MotionEvent.ACTION_UP)

        assertTrue(tv.await("key 24 up", 5_000))
        val keys = tv.events().drop(before).filter { it.startsWith("key") }
        // DPAD_LEFT and DPAD_RIGHT tapped, then VOLUME_UP held: down while held, up on release.
        assertEquals(listOf("key 21 down", "key 21 up", "key 22 down", "key 22 up"), keys.take(4))
        assertEquals("key 24 up", keys.last())
        assertTrue(keys.drop(4).dropLast(1).let { it.size >= 2 && it.all { key -> key == "key 24 down" } })
    }

    @Test
    fun anAppFromTheAppsScreenLaunchesByItsLink() {
        val main = pair()
        shadowOf(main).clickMenuItem(R.id.appsFragment)
        idle()
        val apps = main.findViewById<RecyclerView>(R.id.rv_apps)!!
        waitFor { rowOf(apps, R.id.app_title, "YouTube") != null }
        rowOf(apps, R.id.app_title, "YouTube")!!.performClick()
        waitFor { tv.events().any { it.startsWith("launch ") && it.endsWith(" https://www.youtube.com") } }
    }

    @Test
    fun afterARestartItConnectsWithoutACode() {
        pair().finish()
        val pairings = tv.events().count { it.startsWith("pairing ") }
        val devices = tv.events().count { it.startsWith("device ") }
        AppPreferences.instance = null
        ConnectionManager.device = null
        AndroidTvRemoteConnection.instance = null

        val (main, list) = tapTv()
        waitFor { list.isFinishing && tv.events().count { it.startsWith("device ") } > devices }
        idle()
        assertEquals(pairings, tv.events().count { it.startsWith("pairing ") })
        assertEquals(tv.friendlyName, main.supportActionBar!!.title)
    }
}
