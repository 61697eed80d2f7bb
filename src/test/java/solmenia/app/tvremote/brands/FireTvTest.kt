package solmenia.app.tvremote.brands

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.speech.RecognizerIntent
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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
import solmenia.app.tvremote.brands.TvSession.Companion.until
import standin.tv.FireTv
import standin.tv.StandInTvs
import unnamed.AppPreferences
import unnamed.ConnectionManager
import unnamed.FireTvManager

/** A Fire TV: pairing, the panel's keys, typing and the apps screen, from the launcher, against the stand-in Fire TV. */
@RunWith(RobolectricTestRunner::class)
class FireTvTest {
    private lateinit var tv: FireTv
    private lateinit var session: TvSession
    /**
     * Number of TV events logged before the current test; events() drops that many, and the
     * restart test moves it forward so the second run is checked on its own.
     */
    private var seen = 0

    @Before
    fun start() {
        StandInTvs.startAll()
        tv = StandInTvs.fireTv
        seen = tv.events().size
        AppPreferences.instance = null
        ConnectionManager.device = null
        FireTvManager.clientToken = null
        session = TvSession()
    }

    @After
    fun close() = session.close()

    /** What the TV got during this test. */
    private fun events() = tv.events().drop(seen)

    /**
     * Blocks until this exact string is among the test's events, failing once the polling limit
     * runs out.
     */
    private fun await(event: String) = until { event in events() }

    /** Taps the Fire TV and enters the PIN it shows. */
    private fun pair() {
        session.tap(tv.friendlyName)
        // The "pin shown" event can carry more text after its prefix, so only the prefix is
        // matched.
        until { events().any { it.startsWith("pin shown") } }
        session.enterPin(tv.pin)
        until { ConnectionManager.isFireTv() }
    }

    @Test
    fun tappingTheFireTvPairsWithThePinItShows() {
        pair()
        // Any text after "pin shown" is cut off so the steps can be compared with a fixed list.
        val steps = events().map { if (it.startsWith("pin shown")) "pin shown" else it }
        // A fresh pairing must log exactly these four steps in this order, with nothing else
        // between them.
        assertEquals(listOf("launch remote", "pin shown", "pin verified", "apps"), steps)
        assertTrue(session.list.isFinishing)
        assertEquals(tv.friendlyName, session.main.supportActionBar!!.title)
        // The stored token string must include this TV's address.
        assertTrue(AppPreferences.instance.prefs.getString("firetv_connected_token", "")!!.contains(tv.address))
    }

    @Test
    fun aWrongPinIsRefusedAndSaidSo() {
        session.tap(tv.friendlyName)
        until { events().any { it.startsWith("pin shown") } }
        // Always differs from the shown PIN: 1111 when the TV shows 0000, otherwise 0000.
        val wrong = if (tv.pin == "0000") "1111" else "0000"
        session.enterPin(wrong)

        await("pin rejected $wrong")
        // The dialog must be both showing and carrying the generic error text; an older or hidden
        // dialog keeps the loop waiting.
        until { (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog?)?.let { it.isShowing && shadowOf(it).message == "Something error, try again." } == true }
        assertFalse(session.list.isFinishing)
        // A refused PIN leaves no client token and no Fire TV connection behind.
        assertNull(FireTvManager.clientToken)
        assertFalse(ConnectionManager.isFireTv())
    }

    @Test
    fun panelKeysAndAHeldKeyReachTheTv() {
        pair()
        val panel = session.remote().binding.secondaryPanel
        panel.keyButton10.performClick()
        panel.keyButton1.performClick()
        panel.keyButton13.performClick()
        // A 600 ms hold is expected to log a separate keyDown and keyUp, unlike the clicks above,
        // which log one event each.
        session.hold(panel.touchButton4, 600)

        // Each key goes out on a request of its own, so they may arrive in any order.
        until { events().filter { it.startsWith("key") }.toSet().size >= 5 }
        val keys = events().filter { it.startsWith("key") }.toSet()
        // Five distinct events in all: one per click and the down/up pair of the hold.
        assertEquals(setOf("key select", "key back", "key volume_up", "key dpad_up keyDown", "key dpad_up keyUp"), keys)
    }

    @Test
    fun typedTextArrives() {
        pair()
        session.open(R.id.keyboardFragment)
        val field = session.main.findViewById<EditText>(R.id.edit_text)!!
        // The field's whole text goes out after each letter.
        field.append("o")
        await("text o")
        field.append("k")
        await("text ok")
        // Exactly two text events: each letter sends the text once, with no repeats.
        assertEquals(listOf("text o", "text ok"), events().filter { it.startsWith("text") })
    }

    @Test
    fun theVoiceKeyTypesWhatIsSaidAndTheKeyboardKeyOpensTheKeyboard() {
        pair()
        val panel = session.remote().binding.secondaryPanel
        panel.keyButton4.performClick()
        // The voice key must have started a speech-recognition activity for a result.
        val asked = shadowOf(session.main).nextStartedActivityForResult
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.action)
        val said = Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("news tonight"))
        // Handing back "news tonight" as the recognizer's result stands for the user speaking; the
        // app is then expected to send it as text.
        shadowOf(session.main).receiveResult(asked.intent, Activity.RESULT_OK, said)
        await("text news tonight")

        panel.keyButton2.performClick()
        TvSession.idle()
        // The keyboard key only navigates to the keyboard screen and sends no key to the TV.
        assertEquals(R.id.keyboardFragment, session.main.navController.currentDestination!!.id)
        assertTrue(events().none { it.startsWith("key") })
    }

    @Test
    fun theAppsScreenListsTheAppsAndATapOpensOne() {
        pair()
        session.open(R.id.appsFragment)
        val list = session.main.findViewById<RecyclerView>(R.id.rv_apps)!!
        until { rowOf(list, R.id.app_title, "Spotify") != null }
        // Each row has either an app title or a section title, so reading whichever is present
        // gives the list's text in row order.
        val shown = rows(list).map { (it.findViewById<TextView>(R.id.app_title) ?: it.findViewById(R.id.section_title))!!.text.toString() }
        assertEquals(listOf("All apps") + tv.apps.values, shown)

        rowOf(list, R.id.app_title, "YouTube")!!.performClick()
        await("launch com.amazon.firetv.youtube")
    }

    @Test
    fun afterARestartTheStoredTokenConnectsWithoutAPin() {
        pair()
        session.close()
        // A new process: nothing in memory, the stored preferences stay.
        FireTvManager.clientToken = null
        AppPreferences.instance = null
        ConnectionManager.device = null
        // The log size is taken again so the check below sees only the second run.
        seen = tv.events().size
        session = TvSession()

        session.tap(tv.friendlyName)
        until { ConnectionManager.isFireTv() }
        assertNotNull(FireTvManager.clientToken)
        // With the stored token only the launch and app-list events appear, with no PIN shown or
        // verified.
        assertEquals(listOf("launch remote", "apps"), events())
    }
}
