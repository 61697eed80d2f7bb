package solmenia.app.tvremote.online

import android.os.Looper
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.discovery.DiscoveryManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import solmenia.app.tvremote.AppLauncher
import solmenia.app.tvremote.R
import solmenia.app.tvremote.ui.activity.MainActivity
import solmenia.app.tvremote.ui.fragment.imageonline.ImageOnlineFragment
import standin.tv.StandInTvs
import unnamed.ImageOnlineAdapter
import unnamed.ImageOnlineTask
import unnamed.ConnectionManager
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class OnlineSearchTest {
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        StandInTvs.startAll()
        // The logs belong to servers that outlive a test; clearing them is what lets the
        // exact-list assertions below hold.
        StandInTvs.youTube.requests.clear()
        StandInTvs.imageSearch.requests.clear()
        activity = AppLauncher.launch().get() as MainActivity
    }

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    /** Opens the screen behind menu item id (0: stays on the screen shown) and submits query in its search field. */
    private fun search(screen: Int, query: String): RecyclerView {
        if (screen != 0) shadowOf(activity).clickMenuItem(screen)
        // 600 ms of looper time lets the screen and its toolbar menu settle, so the search item is
        // visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        val item = activity.findViewById<Toolbar>(R.id.toolbar)!!.menu.findItem(R.id.search)
        assertTrue(item.isVisible)
        (item.actionView as SearchView).setQuery(query, true)
        return activity.findViewById<RecyclerView>(R.id.recycler_view)!!
    }

    private fun shown(list: RecyclerView) = (list.adapter as ImageOnlineAdapter).items

    @Test
    fun youTubeSearchPagesAndPlaysOnTheTv() {
        val server = StandInTvs.youTube
        val list = search(R.id.youTubeFragment, "cat")
        idleUntil { shown(list).size == 10 }
        // The first page holds 10 results; the titles are column 1 of each matching row, and
        // column 0 holds the ids.
        assertEquals(server.matching("cat").take(10).map { it[1] }, shown(list).map { it.title })

        list.scrollBy(0, 5000)
        idleUntil { shown(list).size == 15 }
        assertEquals(server.matching("cat").map { it[0] }, shown(list).map { it.id })
        // The first request has no start value and the second starts at 10, giving 15 results in
        // all.
        assertEquals(listOf("cat null", "cat 10"), server.requests)

        // Connected as the device list connects a webOS TV (DevicesTest goes that way).
        var tv: ConnectableDevice? = null
        idleUntil { tv = DiscoveryManager.getInstance().allDevices.values.firstOrNull { it.ipAddress == "127.0.0.8" }; tv != null }
        // Added before connect() so the app's callbacks see the connection, just as from the
        // device list.
        tv!!.addListener(ConnectionManager.deviceListener)
        tv!!.connect()
        idleUntil { tv!!.isConnected }
        ConnectionManager.device = tv
        list.scrollToPosition(0)
        idleUntil { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Tapping the first result must launch the YouTube app on the TV with the id of the first
        // match.
        assertTrue(StandInTvs.webOs.await("launch youtube.leanback.v4 " + server.matching("cat")[0][0], 5000))
    }

    @Test
    fun imageSearchFillsTheGridPageByPageUntilTheEnd() {
        val server = StandInTvs.imageSearch
        val list = search(R.id.imageOnlineFragment, "background")
        // Pages come on their own while fewer than 25 tiles show: 8, 18, then 28 tiles.
        idleUntil { server.requests.size == 3 && shown(list).size == 28 }
        // The 28 tiles carry the first 30 matches between them, so a tile can hold more than one
        // image.
        assertEquals(server.matching("background").take(30), shown(list).flatMap { it.detailImage!! })
        val spans = (list.layoutManager as GridLayoutManager).spanSizeLookup
        // The first tile spans one column and the second spans three.
        assertEquals(listOf(1, 3), listOf(spans.getSpanSize(0), spans.getSpanSize(1)))

        // Page 4 comes from the scroll, page 5 (empty) on its own; the next scroll finds the end.
        list.scrollBy(0, 20000)
        idleUntil { shown(list).size == 38 && server.requests.size == 5 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        list.scrollBy(0, 20000)
        // The second scroll asks for a sixth page.
        idleUntil { server.requests.size == 6 }
        // Its answer is in before the user scrolls again.
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        list.scrollBy(0, 20000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Six requests with starts 1, 11, ..., 51 (it * 10 + 1), and the last scroll asked for
        // none.
        assertEquals((0..5).map { "background ${it * 10 + 1}" }, server.requests)
        assertEquals(server.matching("background"), shown(list).flatMap { it.detailImage!! })

        // 0 keeps the image screen open; the new query starts again from 1 and fetches two pages.
        search(0, "red")
        idleUntil { server.requests.size == 8 }
        assertEquals(listOf("red 1", "red 11"), server.requests.drop(6))
        assertEquals(server.matching("red"), shown(list).flatMap { it.detailImage!! })
    }

    @Test
    fun theLoadingRowSpansTheGrid() {
        val list = search(R.id.imageOnlineFragment, "red")
        // For "red" the grid shows 4 tiles after two requests.
        idleUntil { shown(list).size == 4 && StandInTvs.imageSearch.requests.size == 2 }
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as ImageOnlineFragment
        // Running the task directly adds a fifth adapter item once the looper has run 100 ms; it
        // must span all three columns.
        ImageOnlineTask(fragment, 1).run()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(5, list.adapter!!.itemCount)
        assertEquals(3, (list.layoutManager as GridLayoutManager).spanSizeLookup.getSpanSize(4))
    }
}
