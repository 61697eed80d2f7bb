/*
 * Opens the device list the way the user does, from the main screen's connect menu item, and
 * checks discovery of the TVs that StandInTvs serves. One test taps a found TV and expects three
 * results: the list finishes with RESULT_OK, the main title becomes the TV's name, and the TV sees
 * a PIN-code connect. The other test checks that TVs drop out once nothing answers and that a
 * destroyed list is no longer updated. Polling sleeps so discovery threads can run, then drains
 * the main looper.
 */
package solmenia.app.tvremote

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.tv.StandInTvs

/** Find TVs and connect (LG webOS through ConnectSDK), from the launcher's connect item. */
@RunWith(RobolectricTestRunner::class)
class DevicesTest {
    private lateinit var main: AppCompatActivity

    /** Opens the device list the way the user does and returns it, started from its intent. */
    private fun openDeviceList(): ActivityController<Activity> {
        main = AppLauncher.launch().get() as AppCompatActivity
        shadowOf(main).clickMenuItem(R.id.action_connect)
        // The connect item starts the list for a result, so the intent is read from that queue; it
        // must also carry animated=true.
        val intent: Intent = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals("solmenia.app.tvremote.ui.activity.device.ListDeviceActivity", intent.component!!.className)
        assertTrue(intent.getBooleanExtra("animated", false))
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()
    }

    private fun rows(list: Activity) = list.findViewById<RecyclerView>(R.id.device_recycler)!!

    /** Lets discovery's threads answer until done holds, for up to 25 s. */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 25_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(200)
            // Each pass runs the main-thread tasks that discovery threads posted, so adapter
            // updates land between checks.
            shadowOf(Looper.getMainLooper()).idle()
        }
        // After 25 s without success this fails the test rather than return quietly.
        assertTrue(done())
    }

    private fun rowOf(list: Activity, name: String): View? {
        val recycler = rows(list)
        // A RecyclerView creates child views only once laid out; the unspecified measure and the
        // 1080×1920 layout make its visible rows exist as children.
        recycler.measure(0, 0)
        recycler.layout(0, 0, 1080, 1920)
        // Only rows laid out as children are searched, so a TV placed below the 1920-pixel height
        // would not be found.
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.device_name)!!.text == name }
    }

    @Test
    fun webOsTvAppearsInTheListAndTappingItConnects() {
        StandInTvs.startAll()
        val tv = StandInTvs.webOs
        val list = openDeviceList().get()
        waitFor { rowOf(list, tv.friendlyName) != null }

        rowOf(list, tv.friendlyName)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(list.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(list).resultCode)
        assertEquals(tv.friendlyName, main.supportActionBar!!.title)
        // The TV logs the connection attempt together with its pairing type.
        assertTrue(tv.await("connect PIN_CODE", 5_000))
    }

    @Test
    fun withNoTvAnsweringTheListEmptiesAndAClosedListHearsNoMore() {
        StandInTvs.startAll()
        val closed = openDeviceList()
        waitFor { rowOf(closed.get(), StandInTvs.webOs.friendlyName) != null }
        // This count is kept so the destroyed list can later be shown to have stayed at it.
        val found = rows(closed.get()).adapter!!.itemCount
        closed.pause().stop().destroy()

        StandInTvs.stopAll()
        val list = openDeviceList().get()
        // The TVs drop out once they miss three searches.
        waitFor { rows(list).adapter!!.itemCount == 0 }
        // The searching indicator stays visible while the list is empty.
        assertEquals(View.VISIBLE, list.findViewById<View>(R.id.searching)!!.visibility)
        assertEquals("Not connected", main.supportActionBar!!.title)
        // The destroyed first list still holds its old count although every TV has vanished.
        assertEquals("the closed list is told nothing", found, rows(closed.get()).adapter!!.itemCount)
    }
}
