package solmenia.app.tvremote.brands

import android.app.AlertDialog
import android.widget.EditText
import android.widget.TextView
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
import solmenia.app.tvremote.WebOsSession.Companion.rows
import solmenia.app.tvremote.brands.TvSession.Companion.idle
import solmenia.app.tvremote.brands.TvSession.Companion.until
import standin.tv.SonyTv
import standin.tv.StandInTvs
import unnamed.AppPreferences
import unnamed.ConnectionManager
import unnamed.SonyManager

/** A Sony: connecting, the panel's keys, typing and the apps screen, from the launcher, against the stand-in Sony. */
@RunWith(RobolectricTestRunner::class)
class SonyTest {
    private lateinit var tv: SonyTv
    private lateinit var session: TvSession
    /**
     * Log size before the current test; events() skips that many entries.
     */
    private var seen = 0

    @Before
    fun start() {
        StandInTvs.startAll()
        tv = StandInTvs.sony
        seen = tv.events().size
        AppPreferences.instance = null
        ConnectionManager.device = null
        session = TvSession()
    }

    @After
    fun close() = session.close()

    /** What the TV got during this test. */
    private fun events() = tv.events().drop(seen)

    private fun await(event: String) = until { event in events() }

    /** Taps the Sony and enters the PIN it shows. */
    private fun connect() {
        session.tap(tv.friendlyName)
        // The PIN event carries this client's session id, so the wait only matches its own
        // request.
        await("pin ${SonyManager.sessionId}")
        session.enterPin(tv.pin)
        until { ConnectionManager.sonyTv }
    }

    @Test
    fun tappingTheSonyRegistersWithThePinItShows() {
        connect()
        val client = SonyManager.sessionId
        // The first two events must be the PIN request and then the registration, both for the
        // same client id.
        assertEquals(listOf("pin $client", "register $client"), events().take(2))
        assertTrue(session.list.isFinishing)
        assertEquals(tv.friendlyName, session.main.supportActionBar!!.title)
        // The session stored under the TV's address is this client id, which is what the restart
        // test relies on.
        assertEquals(client, AppPreferences.instance.sonySessions()[tv.address])
    }

    @Test
    fun aWrongPinIsRefusedAndSaidSo() {
        session.tap(tv.friendlyName)
        await("pin ${SonyManager.sessionId}")
        // Always differs from the shown PIN: 1111 when the TV shows 0000, otherwise 0000.
        val wrong = if (tv.pin == "0000") "1111" else "0000"
        session.enterPin(wrong)

        await("wrong-pin ${SonyManager.sessionId} $wrong")
        // The refusal must surface as a showing dialog whose message starts with the HTTP 401
        // status.
        until { (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog?)?.let { it.isShowing && shadowOf(it).message.startsWith("HTTP 401") } == true }
        assertFalse(session.list.isFinishing)
        assertFalse(ConnectionManager.sonyTv)
    }

    @Test
    fun panelKeysReachTheTvAsIrccCodes() {
        connect()
        val panel = session.remote().binding.topPanel
        panel.keyButton3.performClick()
        panel.keyButton4.performClick()
        // A 100 ms hold is short enough to send Up once, so the exact list below holds.
        session.hold(panel.touchButton6, 100)

        await("key Up")
        assertEquals(listOf("key Num2", "key Num3", "key Up"), events().filter { it.startsWith("key") })
    }

    @Test
    fun typedTextArrives() {
        connect()
        session.open(R.id.keyboardFragment)
        val field = session.main.findViewById<EditText>(R.id.edit_text)!!
        field.append("o")
        field.append("k")
        field.append("\n")
        idle()

        // Enter sends the field's whole text, the newline that submits it included.
        await("text ok\n")
    }

    @Test
    fun theAppsScreenListsTheAppsAndATapLaunchesOne() {
        connect()
        session.open(R.id.appsFragment)
        val list = session.main.findViewById<RecyclerView>(R.id.rv_apps)!!
        // The last app in the list appearing is taken as the whole list being loaded.
        until { rowOf(list, R.id.app_title, "Google Play Store") != null }
        // Each row has either an app title or a section title, so reading whichever is present
        // gives the list's text in row order.
        val shown = rows(list).map { (it.findViewById<TextView>(R.id.app_title) ?: it.findViewById(R.id.section_title))!!.text.toString() }
        assertEquals(listOf("All apps") + tv.apps.values, shown)

        rowOf(list, R.id.app_title, "YouTube")!!.performClick()
        await("launch " + tv.apps.keys.first { tv.apps[it] == "YouTube" })
    }

    @Test
    fun afterARestartTheStoredSessionConnectsWithoutAPin() {
        connect()
        val client = SonyManager.sessionId
        session.close()
        // A new process: nothing in memory, the stored preferences stay.
        AppPreferences.instance = null
        ConnectionManager.device = null
        SonyManager.sessionId = ""
        SonyManager.cookie = ""
        // The log size is taken again so the checks below see only the second run.
        seen = tv.events().size
        session = TvSession()

        session.tap(tv.friendlyName)
        until { ConnectionManager.sonyTv }
        // After the restart the first event is a registration with the stored client id.
        assertEquals(listOf("register $client"), events().take(1))
        assertTrue(events().none { it.startsWith("pin") })
    }
}
