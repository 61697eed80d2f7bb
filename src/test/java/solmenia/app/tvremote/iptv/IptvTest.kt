package solmenia.app.tvremote.iptv

import android.app.AlertDialog
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.discovery.DiscoveryManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import solmenia.app.tvremote.AppLauncher
import solmenia.app.tvremote.R
import solmenia.app.tvremote.model.ChannelPlaylist
import solmenia.app.tvremote.ui.activity.MainActivity
import standin.tv.StandInTvs
import unnamed.ConnectionManager
import java.time.Duration

/** IPTV playlists added by URL from the stand-in playlist server, their channels, one played on the webOS TV. */
@RunWith(RobolectricTestRunner::class)
class IptvTest {
    private lateinit var app: ActivityController<*>
    private lateinit var main: MainActivity
    /**
     * A getter, so each use reads the current StandInTvs.playlists.
     */
    private val server get() = StandInTvs.playlists

    @Before
    fun start() {
        StandInTvs.startAll()
        launch()
    }

    @After
    fun tearDown() {
        // The device and cache live in a static holder; clearing them keeps a connection made in
        // one test out of the next.
        ConnectionManager.device?.disconnect()
        ConnectionManager.device = null
        ConnectionManager.clearCache()
    }

    private fun launch() {
        app = AppLauncher.launch()
        main = app.get() as MainActivity
        shadowOf(main).clickMenuItem(R.id.iptvFragment)
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        // Stops polling once done() holds or 10 s have passed; the final assertTrue checks again,
        // so running out fails the test.
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            idle()
        }
        assertTrue(done())
    }

    private fun list(): RecyclerView {
        val list = main.findViewById<RecyclerView>(R.id.recyclerView)!!
        // Exact 1080x1920 measure specs give the list a fixed size, so which rows are laid out
        // does not depend on the window.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list
    }

    private fun rows(id: Int) = list().let { list -> (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(id)!!.text.toString() } }

    /** The add item of the IPTV screen's menu, then the dialog's fields and OK. */
    private fun addPlaylist(name: String, url: String) {
        // clickMenuItem reports whether the item was handled, so a missing add item fails here
        // rather than at the dialog lookup.
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_add_playlist))
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        val ok = dialog.findViewById<View>(R.id.btn_ok)!!
        dialog.findViewById<EditText>(R.id.edit_name)!!.setText(name)
        // With only the name filled OK stays disabled; it enables once the URL is filled as well.
        assertFalse(ok.isEnabled)
        dialog.findViewById<EditText>(R.id.edit_url)!!.setText(url)
        assertTrue(ok.isEnabled)
        ok.performClick()
        // OK must close the dialog itself.
        assertFalse(dialog.isShowing)
        idle()
    }

    private fun restart() {
        // A full teardown before launching again, so the list on the new activity must come from
        // storage.
        app.pause().stop().destroy()
        launch()
    }

    @Test
    fun twoPlaylistsAddedByUrlListInOrderAndSurviveARestart() {
        addPlaylist("News", server.url("playlists/news.m3u"))
        addPlaylist("Sports", server.url("playlists/sports.m3u"))
        // Both "updated" toasts mean both downloads finished before the order is checked.
        waitFor { ShadowToast.showedToast("News updated") && ShadowToast.showedToast("Sports updated") }
        assertEquals(listOf("News", "Sports"), rows(R.id.playlist_title))

        restart()
        assertEquals(listOf("News", "Sports"), rows(R.id.playlist_title))
        assertEquals(listOf(server.url("playlists/news.m3u"), server.url("playlists/sports.m3u")), rows(R.id.playlist_url))

        // Refresh downloads the playlist again.
        val downloads = server.events().count { it == "playlist sports.m3u" }
        // Row 1 is Sports, so its refresh must add exactly one Sports download to the server log.
        list().getChildAt(1).findViewById<View>(R.id.refresh_button)!!.performClick()
        waitFor { server.events().count { it == "playlist sports.m3u" } == downloads + 1 }
    }

    @Test
    fun aSwipedPlaylistIsGoneAfterARestart() {
        addPlaylist("News", server.url("playlists/news.m3u"))
        addPlaylist("Sports", server.url("playlists/sports.m3u"))
        val row = list().getChildAt(0)
        // The vertical middle of the first row, News, which is the one swiped away.
        val y = row.top + row.height / 2f
        val time = android.os.SystemClock.uptimeMillis()
        list().dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100f, y, 0))
        // Eighteen move events from x=150 to x=1000 in steps of 50, each stamped x ms after the
        // down event, drag across most of the 1080-wide list; the up event at 1000 ms ends the
        // swipe.
        for (x in 150..1000 step 50) list().dispatchTouchEvent(MotionEvent.obtain(time, time + x, MotionEvent.ACTION_MOVE, x.toFloat(), y, 0))
        list().dispatchTouchEvent(MotionEvent.obtain(time, time + 1000, MotionEvent.ACTION_UP, 1000f, y, 0))
        waitFor { rows(R.id.playlist_title) == listOf("Sports") }

        restart()
        assertEquals(listOf("Sports"), rows(R.id.playlist_title))
    }

    @Test
    fun aPlaylistListsItsChannelsAndATapPlaysOneOnTheTv() {
        var tv: ConnectableDevice? = null
        waitFor { tv = DiscoveryManager.getInstance().allDevices.values.firstOrNull { it.ipAddress == StandInTvs.webOs.address }; tv != null }
        tv!!.connect()
        waitFor { tv!!.isConnected }
        ConnectionManager.device = tv

        addPlaylist("News", server.url("playlists/news.m3u"))
        // Tapping the first playlist swaps the same list over to its channels.
        list().getChildAt(0).performClick()
        idle()
        waitFor { rows(R.id.channel_name) == listOf("News One", "News Two", "Weather") }
        // Each channel's logo must have been requested from the server.
        waitFor { server.events().containsAll(listOf("logo news1", "logo news2", "logo weather")) }

        // The second channel, News Two, whose stream is news2.mp4.
        list().getChildAt(1).performClick()
        val stream = server.url("streams/news2.mp4")
        assertTrue(StandInTvs.webOs.await("media play $stream video/mp4", 5_000))
        assertTrue(StandInTvs.webOs.await("fetched $stream 32", 5_000))
        // ConnectionManager.mediaControl is set only after play answers, so it is polled for.
        waitFor { ConnectionManager.mediaControl != null }
    }

    @Test
    fun aPlaylistThatCannotBeHadIsToldAndShowsNoChannels() {
        // A playlist the server is expected to fail on; it must still be listed by its name.
        val missing = server.url("playlists/movies.m3u")
        addPlaylist("Movies", missing)
        waitFor { ShadowToast.showedToast("Could not load the playlist") }
        assertEquals(listOf("Movies"), rows(R.id.playlist_title))

        // Clears earlier toasts so the next check sees only the one from opening the playlist.
        ShadowToast.reset()
        list().getChildAt(0).performClick()
        waitFor { ShadowToast.showedToast("Could not load the playlist") }
        assertEquals(0, list().adapter!!.itemCount)
    }

    @Test
    fun theParserReadsNamesLogosAndStreamsOfEveryEntry() {
        // The text mixes CRLF and LF line ends, and it holds a blank line, an #EXTVLCOPT line and
        // a last entry with no URL after it.
        val text = "#EXTM3U url-tvg=\"http://guide\"\r\n" +
            "#EXTINF:-1 tvg-logo=\"http://logo/a.png\" group-title=\"News, World\",World News\r\n" +
            "#EXTVLCOPT:http-user-agent=TV\r\n" +
            "\r\n" +
            "http://stream/a.m3u8\r\n" +
            "#EXTINF:0,Plain\n" +
            "http://stream/b.ts\n" +
            "#EXTINF:-1 tvg-name=\"Gone\",Gone\n"
        // The parsed list has one element ahead of the three entries; drop(1) leaves just those
        // three.
        val channels = ChannelPlaylist.parse(text).channels!!.drop(1)
        assertEquals(listOf("World News", "Plain", "Gone"), channels.map { it.title })
        // Only World News carries tvg-logo; Gone's tvg-name is not taken as a logo.
        assertEquals(listOf("http://logo/a.png", null, null), channels.map { it.logo })
        // The #EXTVLCOPT and blank lines between World News and its URL are passed over, and Gone
        // has no URL line, so its fileUrl is null.
        assertEquals(listOf("http://stream/a.m3u8", "http://stream/b.ts", null), channels.map { it.fileUrl })
    }
}
