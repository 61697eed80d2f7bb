package solmenia.app.tvremote.brands

import android.view.View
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
import solmenia.app.tvremote.R
import solmenia.app.tvremote.WebOsSession.Companion.rows
import solmenia.app.tvremote.brands.TvSession.Companion.idle
import solmenia.app.tvremote.brands.TvSession.Companion.until
import solmenia.app.tvremote.brands.TvSession.Companion.waitFor
import solmenia.app.tvremote.helper.NDKNativeKeyHelper
import solmenia.app.tvremote.ui.activity.UpgradePremiumActivity
import standin.tv.RokuTv
import standin.tv.StandInTvs
import unnamed.AppPreferences
import unnamed.ConnectionManager
import unnamed.RokuManager
import unnamed.UsageTracker

/** A Roku: connecting, the panel's keys, typing and the apps screen, from the launcher, against the stand-in Roku. */
@RunWith(RobolectricTestRunner::class)
class RokuTest {
    private lateinit var tv: RokuTv
    private lateinit var session: TvSession
    /**
     * Log size before the current test; events() skips that many entries.
     */
    private var seen = 0

    @Before
    fun start() {
        StandInTvs.startAll()
        tv = StandInTvs.roku
        seen = tv.events().size
        AppPreferences.instance = null
        ConnectionManager.device = null
        session = TvSession()
    }

    @After
    fun close() = session.close()

    /** What the TV got during this test. */
    private fun events() = tv.events().drop(seen)

    /**
     * Keys are kept in order with duplicates; the held-key test removes repeats itself.
     */
    private fun keys() = events().filter { it.startsWith("key") }

    private fun await(event: String) = until { event in events() }

    /** Taps the Roku and waits until its websocket session has the channel list. */
    private fun connect() {
        session.tap(tv.friendlyName)
        // A missing session or channel list counts as not yet connected, so the loop keeps
        // polling.
        until { RokuManager.session?.channels?.isNotEmpty() == true }
    }

    @Test
    fun tappingTheRokuConnectsAndAuthenticates() {
        connect()
        assertTrue(session.list.isFinishing)
        assertEquals(tv.friendlyName, session.main.supportActionBar!!.title)
        // Awaited rather than checked at once, so an authentication logged late still passes.
        await("authenticated")
        assertTrue(RokuManager.session!!.connected)
    }

    @Test
    fun withTheWrongSecretTheSessionIsRefused() {
        System.setProperty(NDKNativeKeyHelper.SECRET_PROPERTY, "0123ABCD")
        try {
            session.tap(tv.friendlyName)
            await("authentication refused")
            // After the refusal the socket is dropped, but the session object stays, so its state
            // can still be read below.
            until { RokuManager.session?.socket == null }
            assertFalse(RokuManager.session!!.connected)
            assertTrue(RokuManager.session!!.channels.isEmpty())
        } finally {
            // Cleared even when an assertion fails, so later tests do not run with this value.
            System.clearProperty(NDKNativeKeyHelper.SECRET_PROPERTY)
        }
    }

    @Test
    fun panelKeysAndAHeldKeyReachTheTvInOrder() {
        connect()
        val panel = session.remote().binding.extraPanel
        // The user presses one key after the other.
        for ((key, sent) in listOf(panel.keyButton3 to "Home", panel.keyButton10 to "Play", panel.keyButton8 to "VolumeMute")) {
            key.performClick()
            await("keypress $sent")
        }
        // Waiting for the keydown before letting go ensures the down is logged before the up.
        session.hold(panel.touchButton2, 600) { await("keydown Left") }

        await("keyup Left")
        // distinct() folds any repeated "keydown Left" into one entry.
        assertEquals(listOf("keypress Home", "keypress Play", "keypress VolumeMute", "keydown Left", "keyup Left"), keys().distinct())
    }

    @Test
    fun typedTextArrivesLetterByLetter() {
        connect()
        session.open(R.id.keyboardFragment)
        val field = session.main.findViewById<EditText>(R.id.edit_text)!!
        field.append("o")
        field.append("k")
        // The second letter must arrive before the deletion, or the Backspace could overtake it.
        await("keypress Lit_k")
        // Deleting the range 1 to 2 turns "ok" into "o", which should reach the TV as a single
        // Backspace.
        field.text.delete(1, 2)
        idle()

        await("keypress Backspace")
        assertEquals(listOf("keypress Lit_o", "keypress Lit_k", "keypress Backspace"), keys())
    }

    @Test
    fun theAppsScreenListsTheChannelsAndATapLaunchesOne() {
        connect()
        session.open(R.id.appsFragment)
        val list = session.main.findViewById<RecyclerView>(R.id.rv_apps)!!
        // A channel row shows the channel's icon only.
        val channels = waitFor { rows(list).filter { it.findViewById<View>(R.id.app_icon) != null }.takeIf { it.size == tv.channels.size } }
        assertEquals("All channels", rows(list).first().findViewById<TextView>(R.id.section_title)!!.text.toString())

        channels[tv.channels.keys.toList().indexOf("837")].performClick()
        await("launch 837")
    }

    @Test
    fun pastTodaysFreeKeysAFreeUserGetsTheUpgradeScreenInstead() {
        connect()
        val used = UsageTracker.REMOTE.getStats()
        // Setting the count to freeUses puts the next key press past today's free limit.
        used.count = UsageTracker.REMOTE.freeUses
        UsageTracker.REMOTE.setStats(used)
        // Drains activities started so far, so the next one read below is the one the key press
        // caused.
        while (shadowOf(session.main).nextStartedActivity != null) continue

        session.remote().binding.extraPanel.keyButton3.performClick()
        idle()
        assertEquals(UpgradePremiumActivity::class.java.name, shadowOf(session.main).nextStartedActivity.component!!.className)
        // Gives any key request that might still be on its way time to reach the TV before
        // asserting that none came.
        Thread.sleep(300)
        assertTrue(keys().isEmpty())
    }
}
