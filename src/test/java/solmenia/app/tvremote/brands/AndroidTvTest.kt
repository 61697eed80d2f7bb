package solmenia.app.tvremote.brands

import android.app.AlertDialog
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
import org.robolectric.shadows.ShadowLog
import solmenia.app.tvremote.R
import solmenia.app.tvremote.WebOsSession.Companion.rowOf
import solmenia.app.tvremote.brands.TvSession.Companion.idle
import solmenia.app.tvremote.brands.TvSession.Companion.until
import solmenia.app.tvremote.brands.TvSession.Companion.waitFor
import standin.tv.AndroidTv
import standin.tv.StandInTvs
import unnamed.AndroidTvRemoteConnection
import unnamed.AppPreferences
import unnamed.ConnectionManager

/** Android TV: pairing with the shown code over TLS, the panel's keys and app links, from the launcher. */
@RunWith(RobolectricTestRunner::class)
class AndroidTvTest {
    private lateinit var tv: AndroidTv
    private lateinit var session: TvSession

    /** The connection is one object per process; each test starts as a newly installed app. */
    @Before
    fun start() {
        StandInTvs.startAll()
        tv = StandInTvs.androidTv
        AppPreferences.instance = null
        ConnectionManager.device = null
        AndroidTvRemoteConnection.instance = null
        session = TvSession()
    }

    @After
    fun close() = session.close()

    /** Types code into the code dialog, once the TV shows one, and presses OK. */
    private fun enterCode(code: (String) -> String) = session.enterPin(code(waitFor { tv.code }))

    /** Taps the Android TV and pairs with the code it shows, until its remote is connected. */
    private fun pair() {
        // The TV's log keeps growing, so this count lets the wait below look only at events this
        // pairing produced.
        val before = tv.events().size
        session.tap(tv.friendlyName)
        enterCode { it }
        // Pairing counts as done only when both hold: the device list activity is finishing, and
        // the TV has logged a "device " event since that count.
        until { session.list.isFinishing && tv.events().drop(before).any { it.startsWith("device ") } }
        // A last idle lets the main thread apply what the connection posted, such as the action
        // bar title that callers check.
        idle()
    }

    @Test
    fun pairsWithTheCodeTheTvShows() {
        pair()
        assertTrue(tv.events().contains("paired"))
        assertEquals(tv.friendlyName, session.main.supportActionBar!!.title)
    }

    @Test
    fun aWrongCodeIsRefusedAndReportedAsAFailedConnection() {
        session.tap(tv.friendlyName)
        // The entered code is built from the shown one so that it always differs: a shown 000000
        // gets 111111, and anything else gets 000000.
        enterCode { if (it == "000000") "111111" else "000000" }
        assertTrue(tv.await("pairing refused", 5_000))
        // Polls until the latest alert dialog carries the app's androidtv_connect_failed text; no
        // dialog yet, or another message, keeps the loop going.
        until { (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog?)?.let { shadowOf(it).message == session.main.getString(R.string.androidtv_connect_failed) } == true }
        assertFalse(session.list.isFinishing)
        assertEquals("Not connected", session.main.supportActionBar!!.title)
    }

    @Test
    fun aHandshakeTheTvDropsIsRetriedAndNotReportedAsFailed() {
        tv.dropHandshakes = 1
        pair()
        // The connect task has ended on its own thread once its looper is idle.
        shadowOf(AndroidTvRemoteConnection.instance.handlerThread.looper).idle()
        assertTrue(tv.events().contains("handshake dropped"))
        // The retried handshake must leave no failed-connect event in the analytics log.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").none { it.msg.startsWith("event zz_androidtv_connect_failed") })
    }

    @Test
    fun panelKeysAndAHeldVolumeKeyReachTheTv() {
        pair()
        val panel = session.remote().binding.mainPanel
        val before = tv.events().size
        session.hold(panel.touchButton4, 0)
        session.hold(panel.touchButton5, 0)
        session.hold(panel.touchButton8, 700)

        // Waiting for the VOLUME_UP release first means every earlier key event is already in the
        // log.
        assertTrue(tv.await("key 24 up", 5_000))
        val keys = tv.events().drop(before).filter { it.startsWith("key") }
        // DPAD_LEFT and DPAD_RIGHT tapped, then VOLUME_UP held: down while held, up on release.
        assertEquals(listOf("key 21 down", "key 21 up", "key 22 down", "key 22 up"), keys.take(4))
        assertEquals("key 24 up", keys.last())
        // Between the four tap events and the final release there must be at least two downs, all
        // for VOLUME_UP, so the 700 ms hold repeats the key instead of sending it once.
        assertTrue(keys.drop(4).dropLast(1).let { it.size >= 2 && it.all { key -> key == "key 24 down" } })
    }

    @Test
    fun anAppFromTheAppsScreenLaunchesByItsLink() {
        pair()
        session.open(R.id.appsFragment)
        val apps = session.main.findViewById<RecyclerView>(R.id.rv_apps)!!
        waitFor { rowOf(apps, R.id.app_title, "YouTube") }.performClick()
        // Only a launch event ending in the YouTube link counts; the text between the prefix and
        // the link is not checked.
        until { tv.events().any { it.startsWith("launch ") && it.endsWith(" https://www.youtube.com") } }
    }

    @Test
    fun afterARestartItConnectsWithoutACode() {
        pair()
        session.close()
        // Pairing and connection counts from the first run are kept so the second run can be
        // measured against them.
        val pairings = tv.events().count { it.startsWith("pairing ") }
        val devices = tv.events().count { it.startsWith("device ") }
        // Clearing these singletons stands for a new process while stored preferences stay, so the
        // second tap has only the saved pairing to go on.
        AppPreferences.instance = null
        ConnectionManager.device = null
        AndroidTvRemoteConnection.instance = null
        session = TvSession()

        session.tap(tv.friendlyName)
        // A "device " count above the first run's shows a fresh connection reached the TV.
        until { session.list.isFinishing && tv.events().count { it.startsWith("device ") } > devices }
        idle()
        // An unchanged count of "pairing " events shows the reconnect needed no code.
        assertEquals(pairings, tv.events().count { it.startsWith("pairing ") })
        assertEquals(tv.friendlyName, session.main.supportActionBar!!.title)
    }
}
