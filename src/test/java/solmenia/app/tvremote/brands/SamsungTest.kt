package solmenia.app.tvremote.brands

import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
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
import standin.tv.SamsungTv
import standin.tv.StandInTvs
import unnamed.AppPreferences
import unnamed.Constants
import unnamed.ConnectionManager
import unnamed.SamsungLinks
import unnamed.SamsungManager
import java.util.concurrent.TimeUnit

/** Samsung: the websocket with its token, the Samsung panel and its mouse pad, typing and the apps screen, from the launcher. */
@RunWith(RobolectricTestRunner::class)
class SamsungTest {
    private lateinit var tv: SamsungTv
    private lateinit var session: TvSession

    @Before
    fun start() {
        StandInTvs.startAll()
        tv = StandInTvs.samsung
        AppPreferences.instance = null
        ConnectionManager.device = null
        SamsungManager.apps.clear()
        session = TvSession()
    }

    @After
    fun close() = session.close()

    /** Taps the Samsung in the device list and waits for the TV to hand out or take a token. */
    private fun connect() {
        val before = tv.events().size
        session.tap(tv.friendlyName)
        until { session.list.isFinishing && token() != null && SamsungLinks.connection != null && tv.events().drop(before).any { it.startsWith("connect ") } }
    }

    /**
     * Null while preferences are not built yet or hold no token for this address, which keeps
     * connect() polling.
     */
    private fun token() = AppPreferences.instance?.samsungTokens()?.get(tv.address) as String?

    private fun touch(view: View, action: Int, x: Float, y: Float) {
        // Each touch is a new event at the current uptime, followed by an idle so the pad's
        // handler runs before the next touch.
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
        idle()
    }

    @Test
    fun connectsWithTheDefaultTokenAndKeepsTheOneTheTvHandsOut() {
        connect()
        val events = tv.events()
        // On a first connect the app sends the default token in its connect event.
        assertEquals("connect TV Remote 12345678", events.last { it.startsWith("connect ") })
        // The token stored afterwards must be the one the TV issued.
        assertEquals("token issued " + token(), events.last { it.startsWith("token issued") })
        assertEquals(tv.friendlyName, session.main.supportActionBar!!.title)
    }

    @Test
    fun panelKeysAndAHeldVolumeKeyReachTheTv() {
        connect()
        val panel = session.remote().binding.bottomPanel
        // Selects the first segment before any key is pressed, so the keys map to the ones
        // expected below.
        panel.segmentGroup.getChildAt(0).performClick()
        // Counted after connecting and switching segments, so only the key events below are
        // checked.
        val before = tv.events().size
        panel.keyButton3.performClick()
        panel.keyButton4.performClick()
        session.hold(panel.touchButton8, 700)

        assertTrue(tv.await("key Release KEY_VOLUP", 5_000))
        val keys = tv.events().drop(before).filter { it.startsWith("key") }
        assertEquals(listOf("key Click KEY_2", "key Click KEY_3"), keys.take(2))
        assertEquals("key Release KEY_VOLUP", keys.last())
        // Between the two clicks and the release there must be at least two presses, all of
        // KEY_VOLUP, so the 700 ms hold repeats the key.
        assertTrue(keys.drop(2).dropLast(1).let { it.size >= 2 && it.all { key -> key == "key Press KEY_VOLUP" } })
    }

    @Test
    fun afterARestartTheStoredTokenIsSent() {
        connect()
        session.close()
        val token = token()
        AppPreferences.instance = null
        ConnectionManager.device = null
        // Closing the old socket makes the second connect open a new one.
        SamsungManager.socket?.close()
        session = TvSession()

        connect()
        // The second connect sends the stored token instead of the default, and the TV issues the
        // same token back.
        assertEquals("connect TV Remote $token", tv.events().last { it.startsWith("connect ") })
        assertEquals("token issued $token", tv.events().last { it.startsWith("token issued") })
    }

    @Test
    fun theMousePadSendsMovesAndATapSendsEnter() {
        // The mouse pad is for premium users: this user bought it.
        AppPreferences.instance = AppPreferences(21)
        // commit() writes the flag synchronously, so it is in place before connect() builds the
        // remote screen.
        AppPreferences.instance.prefs.edit().putBoolean(Constants.policy, true).commit()
        connect()
        val panel = session.remote().binding.bottomPanel
        // Runs a second of the main looper, so work the remote screen posted with a delay is done
        // before the segments are tapped.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        // The touchpad mode, then its mouse in place of swipes.
        panel.segmentGroup.getChildAt(1).performClick()
        panel.secondSegmentGroup.getChildAt(1).performClick()
        val pad = panel.swipeArea
        assertEquals(View.VISIBLE, pad.visibility)
        // Counted before the touches, so only the pad's moves and keys are checked.
        val before = tv.events().size
        touch(pad, MotionEvent.ACTION_DOWN, 100f, 100f)
        touch(pad, MotionEvent.ACTION_MOVE, 120f, 130f)
        touch(pad, MotionEvent.ACTION_UP, 120f, 130f)
        touch(pad, MotionEvent.ACTION_DOWN, 100f, 100f)
        touch(pad, MotionEvent.ACTION_MOVE, 130f, 100f)
        touch(pad, MotionEvent.ACTION_UP, 130f, 100f)
        // A down and an up with no move between them make the tap.
        touch(pad, MotionEvent.ACTION_DOWN, 50f, 50f)
        touch(pad, MotionEvent.ACTION_UP, 50f, 50f)

        assertTrue(tv.await("key Click KEY_ENTER", 5_000))
        // A drag of 20 and 30 px, then a straight one of 30 px, go out sped up (d^1.1); their releases are no tap.
        assertEquals(listOf("move 27 42", "move 42 0", "key Click KEY_ENTER"), tv.events().drop(before).filter { it.startsWith("move") || it.startsWith("key") })
    }

    @Test
    fun typedTextGoesToTheTvOnEnter() {
        connect()
        session.open(R.id.keyboardFragment)
        // Lets the keyboard screen's delayed setup run before typing.
        shadowOf(Looper.getMainLooper()).idleFor(150, TimeUnit.MILLISECONDS)
        val field = session.main.findViewById<EditText>(R.id.edit_text)!!
        field.append("hello")
        // The newline acts as Enter; the TV is expected to get "text hello", without the newline.
        field.append("\n")
        idle()

        assertTrue(tv.await("text hello", 5_000))
    }

    @Test
    fun theAppsScreenShowsTheTvAppsAndATapLaunchesOne() {
        connect()
        session.open(R.id.appsFragment)
        val list = session.main.findViewById<RecyclerView>(R.id.rv_apps)!!
        // A header, then the TV's three apps in its order, each drawn by the icon the TV sent.
        until { rows(list).drop(1).let { apps -> apps.size == 3 && apps.all { it.findViewById<ImageView>(R.id.app_icon)!!.drawable is BitmapDrawable } } }
        assertEquals("All apps", rows(list)[0].findViewById<TextView>(R.id.section_title)!!.text.toString())

        // Row 2 is the second app, the header being row 0.
        rows(list)[2].performClick()
        assertTrue(tv.await("launch 3201907018807", 5_000))
    }
}
