/*
 * Exercises the remote screen under Robolectric against the TVs from StandInTvs, one fresh launch
 * per test. Where a test needs a TV, connect picks it by its shown name in the device list and
 * waits for ConnectionManager.device to be set. Touches are MotionEvents dispatched straight to
 * views, and idleFor advances the paused main looper's clock, so press and hold lengths are exact.
 * Each TV's event log is then compared with what the panel should have sent.
 */
package solmenia.app.tvremote

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.os.Vibrator
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import solmenia.app.tvremote.ui.activity.MainActivity
import solmenia.app.tvremote.ui.fragment.remote.RemoteFragment
import standin.tv.StandInTvs
import unnamed.AppPreferences
import unnamed.ConnectionManager
import unnamed.Constants
import java.util.concurrent.TimeUnit

/** The remote screen, from the launcher, against the stand-in TVs. */
@RunWith(RobolectricTestRunner::class)
class RemoteScreenTest {
    @Before
    fun startTvs() {
        StandInTvs.startAll()
        // Each test starts with no TV and its own preferences, as a fresh process does.
        ConnectionManager.device = null
        // Cleared so each test begins without shared preferences, unless it installs its own
        // before launching.
        AppPreferences.instance = null
    }


    @Test
    fun lgPanelSendsKeysHeldVolumeAndMouseInOrder() {
        // The mouse pad is for premium users: the test's own purchase.
        AppPreferences.instance = AppPreferences(21).also { it.prefs.edit().putBoolean(Constants.policy, true).commit() }
        val main = connect("[LG] webOS TV")
        val panel = remote(main).binding.remotePanel
        // A connected TV gets the main remote panel and the extra panel is hidden; with nothing
        // connected the visibilities are swapped.
        assertEquals(View.VISIBLE, panel.root.visibility)
        assertEquals(View.GONE, remote(main).binding.extraPanel.root.visibility)

        // The test presses one button for 100 ms, clicks a number key, holds the volume button for
        // 1000 ms and switches the segment to the touchpad. It then makes two drags and a tap.
        press(panel.touchButton6, 100)
        panel.keyButton2.performClick()
        press(panel.touchButton8, 1000)
        panel.segmentGroup.getChildAt(1).performClick()
        assertEquals(View.VISIBLE, panel.gestureArea.visibility)
        // The drag from (100,100) to (120,115) must arrive as "mouse move 27.0 20.0", and the drag
        // down by 30 as "mouse move 0.0 42.0". The tap at (50,50) without a move must give the
        // click.
        touch(panel.gestureArea, MotionEvent.ACTION_DOWN, 100f, 100f)
        touch(panel.gestureArea, MotionEvent.ACTION_MOVE, 120f, 115f)
        touch(panel.gestureArea, MotionEvent.ACTION_UP, 120f, 115f)
        touch(panel.gestureArea, MotionEvent.ACTION_DOWN, 100f, 100f)
        touch(panel.gestureArea, MotionEvent.ACTION_MOVE, 100f, 130f)
        touch(panel.gestureArea, MotionEvent.ACTION_UP, 100f, 130f)
        touch(panel.gestureArea, MotionEvent.ACTION_DOWN, 50f, 50f)
        touch(panel.gestureArea, MotionEvent.ACTION_UP, 50f, 50f)

        val tv = StandInTvs.webOs
        // The click is the last thing sent, so the test waits up to 5 s for it. Events in the
        // expected list must then come in exactly this order; other events are ignored.
        assertTrue(tv.await("mouse click", 5000))
        val events = tv.events()
        // A straight drag moves the mouse too, and its release is no click.
        val sent = listOf("key UP", "key NUM_1", "key VOLUME_UP", "mouse move 27.0 20.0", "mouse move 0.0 42.0", "mouse click")
        assertEquals(sent, events.filter { it in sent })
        // Holding the volume button for 1000 ms must send exactly one VOLUME_UP.
        assertEquals("a held volume key steps once", 1, events.count { it == "key VOLUME_UP" })
    }

    @Test
    fun theChosenModeIsKeptAfterRestart() {
        // A TV with a mouse pad opens the remote in touchpad mode; the user's choice then stays.
        var main = connect("[LG] webOS TV")
        // Segment 0 turns the touchpad off, and that choice must survive a restart; segment 1 must
        // survive one too.
        remote(main).binding.remotePanel.segmentGroup.getChildAt(0).performClick()
        main = restart(main)
        // One second of looper time lets the restarted screen restore its mode before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        assertEquals(0, remote(main).binding.remotePanel.segmentGroup.position)
        assertEquals(View.GONE, remote(main).binding.remotePanel.gestureArea.visibility)

        remote(main).binding.remotePanel.segmentGroup.getChildAt(1).performClick()
        val panel = remote(restart(main)).binding.remotePanel
        assertEquals(1, panel.segmentGroup.position)
        assertEquals(View.VISIBLE, panel.gestureArea.visibility)
    }

    @Test
    fun withNothingConnectedTheRokuPanelShowsAndAKeyOpensTheDeviceList() {
        val main = AppLauncher.launch().get() as MainActivity
        val binding = remote(main).binding
        assertEquals(View.VISIBLE, binding.extraPanel.root.visibility)
        assertEquals(View.GONE, binding.remotePanel.root.visibility)

        // The count taken before the click limits the check to new events. The key must open the
        // device list and send the TV no key.
        val sent = StandInTvs.roku.events().size
        binding.extraPanel.keyButton3.performClick()
        idle()

        assertEquals("solmenia.app.tvremote.ui.activity.device.ListDeviceActivity", shadowOf(main).nextStartedActivityForResult.intent.component!!.className)
        assertTrue(StandInTvs.roku.events().drop(sent).none { it.startsWith("key") })
    }

    @Test
    fun theTouchpadSurvivesAMeasureWithNoRoomForACell() {
        val pad = remote(AppLauncher.launch().get() as MainActivity).binding.extraPanel.touchArea
        val exactly = { size: Int -> View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY) }
        // A 0x0 measure must not throw, and a later 300x300 measure must still size the pad.
        pad.measure(exactly(0), exactly(0))
        pad.measure(exactly(300), exactly(300))
        assertEquals(300, pad.measuredWidth)
    }

    @Test
    fun keysVibrateUnlessVibrationIsOff() {
        val main = AppLauncher.launch().get() as MainActivity
        val vibrator = shadowOf(main.getSystemService(Vibrator::class.java))
        remote(main).binding.extraPanel.keyButton3.performClick()
        assertTrue(vibrator.isVibrating)

        // After disable_vibrate is set and the clock is advanced 1 s, the same key must leave the
        // vibrator idle.
        AppPreferences.instance.putBoolean(true, "disable_vibrate")
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        remote(main).binding.extraPanel.keyButton3.performClick()
        assertFalse(vibrator.isVibrating)
    }

    @Test
    fun holdRepeatStopsOnRelease() {
        val main = connect("Roku Ultra")
        val up = remote(main).binding.extraPanel.touchButton4
        val tv = StandInTvs.roku

        // One second of looper time passes while the key is down, so repeats can fire. Releasing
        // must send keyup Up.
        down(up)
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        assertTrue(tv.await("keydown Up", 5000))
        touch(up, MotionEvent.ACTION_UP, 5f, 5f)
        assertTrue(tv.await("keyup Up", 5000))
        val held = tv.events().count { it == "keydown Up" }
        // After release, 2 s of looper time and 500 ms of real time let any late repeat arrive.
        // None may come, and keyup must stay the last key event.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        Thread.sleep(500)

        // At least two keydowns mean the key repeated at least once while held.
        assertTrue("repeated while held", held >= 2)
        assertEquals("no repeat after release", held, tv.events().count { it == "keydown Up" })
        assertEquals("keyup Up", tv.events().last { it.startsWith("key") })
    }

    /** Launches the app, opens the device list from the toolbar and taps the TV named name. */
    private fun connect(name: String): MainActivity {
        val main = AppLauncher.launch().get() as MainActivity
        shadowOf(main).clickMenuItem(R.id.action_connect)
        val intent = shadowOf(main).nextStartedActivityForResult.intent
        @Suppress("UNCHECKED_CAST")
        val list = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        val recycler = list.findViewById<RecyclerView>(R.id.device_recycler)!!
        // Every poll measures and lays out the list again, so rows discovered since the last poll
        // can be found by their device_name text.
        val row = waitFor {
            recycler.measure(0, 0)
            recycler.layout(0, 0, 1080, 1920)
            (0 until recycler.childCount).map { recycler.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.device_name)!!.text == name }
        }
        row.performClick()
        // Returns once ConnectionManager.device is non-null, which marks the connection as made.
        waitFor { ConnectionManager.device }
        // The user's first tap comes after the screen has settled (a mode it restores is not taken as chosen).
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        return main
    }

    private fun restart(main: MainActivity): MainActivity {
        // The idle lets the finished activity be torn down before a new launch reads the saved
        // state.
        main.finish()
        idle()
        return AppLauncher.launch().get() as MainActivity
    }

    /**
     * The nav host's first child fragment is cast to RemoteFragment; this throws when another
     * screen is showing.
     */
    private fun remote(main: MainActivity): RemoteFragment =
        main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.first() as RemoteFragment

    /**
     * Runs idle(), then check, returning its first non-null result. It polls every 50 ms and fails
     * with "timed out" after 15 s.
     */
    private fun <T> waitFor(check: () -> T?): T {
        val end = System.currentTimeMillis() + 15_000
        while (true) {
            idle()
            check()?.let { return it }
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(50)
        }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun down(view: View) = touch(view, MotionEvent.ACTION_DOWN, 5f, 5f)

    /**
     * idleFor moves Robolectric's clock by millis, so delayed callbacks such as hold repeats run
     * within the press without real waiting.
     */
    private fun press(view: View, millis: Long) {
        down(view)
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS)
        touch(view, MotionEvent.ACTION_UP, 5f, 5f)
        idle()
    }

    /**
     * downTime and eventTime are both the current uptime and metaState is 0. The event goes
     * straight to the view and not through its window.
     */
    private fun touch(view: View, action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
        idle()
    }
}
