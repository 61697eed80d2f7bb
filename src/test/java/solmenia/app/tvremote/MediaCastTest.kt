/*
 * Casts files listed by a content provider registered for the media authority to the webOS TV that
 * StandInTvs runs, connected through ConnectSDK discovery. setUp writes four files with distinct
 * bytes, publishes their rows and launches the app. Each test may grant the media permissions and
 * connect the TV, then opens a screen from the casts hub. Bodies the TV fetched are matched to
 * files by content, and the fetch URL must then appear in a media event. tearDown disconnects and
 * clears ConnectionManager, so the next test starts with no device.
 */
package solmenia.app.tvremote

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.discovery.DiscoveryManager
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.tv.StandInTvs
import unnamed.ConnectionManager
import java.io.File
import java.time.Duration

/** Cast local photos, videos and songs from MediaStore to the stand-in webOS TV; slideshow; cast control. */
@RunWith(RobolectricTestRunner::class)
class MediaCastTest {
    /**
     * A fresh folder for each test holds the media files.
     */
    @get:Rule val folder = TemporaryFolder()
    private lateinit var main: AppCompatActivity

    /** The rows the phone's MediaStore holds, by kind of content. */
    class MediaStoreProvider : ContentProvider() {
        override fun onCreate() = true

        /**
         * Picks the row set for the first key, in insertion order, that the URI path contains, and
         * fills only the requested columns in projection order. A selection such as bucket_id=?
         * keeps only the rows whose bucket_id equals the first argument. For example, an images
         * query with args ["20"] returns only the receipt row.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor {
            val path = uri.path!!
            // first throws when no key matches the path, so an unexpected kind of query fails
            // loudly.
            val kind = rows.keys.first { path.contains(it) }
            val cursor = MatrixCursor(projection)
            rows[kind]!!.filter { row -> selection == null || row[selection.substringBefore("=?")] == args!![0] }
                .forEach { row -> cursor.addRow(projection!!.map { row[it] }) }
            return cursor
        }

        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

        companion object {
            /**
             * Kept in the companion because Robolectric builds the provider instance itself; setUp
             * fills it before registering the provider.
             */
            val rows = LinkedHashMap<String, List<Map<String, String>>>()
        }
    }

    /**
     * Writes the name plus System.nanoTime(), so each file's bytes differ and a fetched body
     * identifies exactly one file.
     */
    private fun file(name: String) = File(folder.root, name).apply { writeBytes("$name ${System.nanoTime()}".toByteArray()) }

    /**
     * Gives every row the columns all kinds share; more adds the kind-specific ones, such as
     * bucket or artist.
     */
    private fun row(id: Int, file: File, mime: String, vararg more: Pair<String, String>) =
        mapOf("_id" to "$id", "_data" to file.path, "_display_name" to file.name, "title" to file.nameWithoutExtension, "mime_type" to mime) + more

    private lateinit var photoA: File
    private lateinit var photoB: File
    private lateinit var video: File
    private lateinit var song: File

    @Before
    fun setUp() {
        StandInTvs.startAll()
        photoA = file("beach.jpg")
        photoB = file("receipt.jpg")
        video = file("party.mp4")
        song = file("tune.mp3")
        MediaStoreProvider.rows["images"] = listOf(
            row(1, photoA, "image/jpeg", "bucket_id" to "10", "bucket_display_name" to "Camera"),
            row(2, photoB, "image/jpeg", "bucket_id" to "20", "bucket_display_name" to "Screenshots"))
        MediaStoreProvider.rows["video"] = listOf(row(3, video, "video/mp4", "bucket_id" to "10", "bucket_display_name" to "Camera"))
        MediaStoreProvider.rows["audio/media"] = listOf(row(4, song, "audio/mpeg", "artist" to "The Band", "album_id" to "5", "artist_id" to "7"))
        // Registers the provider under the "media" authority that MediaStore content URIs use, so
        // the app's queries reach it.
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
        main = AppLauncher.launch().get() as AppCompatActivity
    }

    @After
    fun tearDown() {
        // The device is static shared state; disconnecting and clearing it keeps a connection from
        // carrying into the next test.
        ConnectionManager.device?.disconnect()
        ConnectionManager.device = null
        ConnectionManager.clearCache()
    }

    /**
     * Grants the three media read permissions; a test that skips this meets the app's permission
     * request, as withThePermissionDeniedTheAppSettingsOpen does.
     */
    private fun grant() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO)

    /** Connects the stand-in webOS TV found by discovery, as the device list leaves it. */
    private fun connectTv() {
        val discovery = DiscoveryManager.getInstance()
        discovery.start()
        var device: ConnectableDevice? = null
        // Discovery can list several devices, so the one whose address matches StandInTvs.webOs is
        // chosen.
        waitFor { device = discovery.allDevices.values.firstOrNull { it.ipAddress == StandInTvs.webOs.address }; device != null }
        device!!.connect()
        waitFor { device!!.isConnected }
        // The device is stored only once connected, which is the state the screens read.
        ConnectionManager.device = device
    }

    private fun waitFor(timeoutMillis: Long = 20_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(done())
    }

    private fun layout(view: View) {
        // Exact 1080×1920 specs give the rows a real size, so RecyclerViews create their children.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    private fun <T : View> find(root: View, type: Class<T>, test: (T) -> Boolean = { true }): T? {
        // Searches depth first, parent before children, and returns the first match; only shown
        // views count, so hidden pages in the tree are skipped.
        if (type.isInstance(root) && root.isShown && test(type.cast(root)!!)) return type.cast(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), type, test)?.let { return it }
        return null
    }

    /** The hub from MainActivity's navigation, then the hub's button. */
    private fun openFromHub(button: Int) {
        shadowOf(main).clickMenuItem(R.id.castsFragment)
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<View>(button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The rows of the visible list once it shows count of them, by their first text. */
    private fun shownRows(count: Int): List<View> {
        var list: RecyclerView? = null
        waitFor {
            layout(main.window.decorView)
            // The tree is laid out again on each pass because adapters fill in later; the list
            // sought is the shown one whose adapter holds exactly count items.
            list = find(main.window.decorView, RecyclerView::class.java) { (it.adapter?.itemCount ?: 0) == count }
            // Also waits until all count rows exist as children, since getChildAt below reads them
            // by index.
            list != null && list!!.childCount == count
        }
        return (0 until count).map { list!!.getChildAt(it) }
    }

    /**
     * The row's first shown TextView, which these tests treat as its title.
     */
    private fun text(row: View) = find(row, TextView::class.java)!!.text.toString()

    private fun assertTvFetched(file: File) {
        val tv = StandInTvs.webOs
        // Waits for a fetch whose body equals the file's bytes; the distinct bytes from file()
        // make the match one-to-one.
        waitFor { tv.fetched.values.any { it.contentEquals(file.readBytes()) } }
        // The URL that served those bytes must then appear in a "media " event, tying the cast
        // command to this file.
        val url = tv.fetched.entries.first { it.value.contentEquals(file.readBytes()) }.key
        assertTrue(tv.events().any { it.startsWith("media ") && it.contains(url) })
    }

    @Test
    fun photoTapShowsItOnTheTvAndTheSlideshowShowsTheNextInTurn() {
        grant()
        connectTv()
        openFromHub(R.id.btnCastImage)
        val rows = shownRows(2)
        assertEquals(listOf("beach.jpg", "receipt.jpg"), rows.map { text(it) })

        rows[0].performClick()
        val intent: Intent = shadowOf(main).nextStartedActivity
        // The tap stores every photo path of the list in MainActivity.mediaList, in list order,
        // for the slideshow to step through.
        assertEquals(listOf(photoA.path, photoB.path), solmenia.app.tvremote.ui.activity.MainActivity.mediaList)
        // The slideshow is built from the started intent, because Robolectric only records the
        // start and does not run the activity.
        val slideshow = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        assertTvFetched(photoA)
        // The first photo goes out as a display event with the image/jpeg type.
        assertTrue(StandInTvs.webOs.events().any { it.startsWith("media display ") && it.endsWith(" image/jpeg") })

        // Six seconds of main-looper time are expected to move the slideshow on, so the second
        // photo gets fetched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertTvFetched(photoB)
        val shown = StandInTvs.webOs.events().filter { it.startsWith("media display ") }
        assertTrue(shown.first().contains("beach.jpg") && shown.last().contains("receipt.jpg"))
        slideshow.finish()
    }

    @Test
    fun aFolderTabListsOnlyThatFoldersPhotos() {
        grant()
        openFromHub(R.id.btnCastImage)
        shownRows(2)
        // Page 2 is expected to be the Screenshots folder tab, whose rows have bucket_id 20.
        find(main.window.decorView, androidx.viewpager2.widget.ViewPager2::class.java)!!.currentItem = 2
        assertEquals(listOf("receipt.jpg"), shownRows(1).map { text(it) })
    }

    @Test
    fun videoAndSongTapsPlayThemOnTheTv() {
        grant()
        connectTv()
        openFromHub(R.id.btnCastVideo)
        shownRows(1)[0].performClick()
        assertTvFetched(video)

        // Back returns to the hub, so the next openFromHub starts from the navigation again.
        main.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        openFromHub(R.id.btnCastAudio)
        val songRow = shownRows(1)[0]
        // A song row shows the title column, which is the file name without its extension.
        assertEquals("tune", text(songRow))
        songRow.performClick()
        assertTvFetched(song)
        // Audio is sent as a play event with the audio/mpeg type.
        assertTrue(StandInTvs.webOs.events().any { it.startsWith("media play ") && it.endsWith(" audio/mpeg") })
    }

    @Test
    fun castControlPausesSeeksAndSetsTheVolume() {
        grant()
        connectTv()
        openFromHub(R.id.btnCastVideo)
        shownRows(1)[0].performClick()
        assertTvFetched(video)
        // The control screen needs a media control, so this waits until ConnectionManager holds
        // one.
        waitFor { ConnectionManager.mediaControl != null }

        main.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        openFromHub(R.id.btnControl)
        val duration = main.findViewById<TextView>(R.id.tvDuration)!!
        // The screen reads the TV's state: "1:00" is a 60-second duration, and the button reads
        // Pause while the video plays.
        waitFor { duration.text == "1:00" && main.findViewById<TextView>(R.id.btnPlayPause)!!.text == "Pause" }

        main.findViewById<View>(R.id.btnPlayPause)!!.performClick()
        assertTrue(StandInTvs.webOs.await("control pause", 5_000))
        // The timeline progress of 30 000 is in milliseconds, and 50 on the volume bar is expected
        // to reach the TV as 0.5.
        for ((id, progress) in listOf(R.id.sbTimeLine to 30_000, R.id.sbVolume to 50)) {
            val bar = main.findViewById<SeekBar>(id)!!
            bar.progress = progress
            // Setting progress in code does not call onStopTrackingTouch, where the screen sends
            // its command, so the listener is called directly.
            shadowOf(bar).onSeekBarChangeListener.onStopTrackingTouch(bar)
        }
        assertTrue(StandInTvs.webOs.await("control seek 30000", 5_000))
        assertTrue(StandInTvs.webOs.await("volume set 0.5", 5_000))
        // The TV stores the volume in the same 0 to 100 scale the bar uses.
        assertEquals(50, StandInTvs.webOs.volume)
    }

    @Test
    fun withThePermissionDeniedTheAppSettingsOpen() {
        openFromHub(R.id.btnCastImage)
        val request = shadowOf(main).lastRequestedPermission
        assertTrue(request.requestedPermissions.contains(Manifest.permission.READ_MEDIA_IMAGES))
        // Answers the request with every permission denied, as when a user declines them all.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        shadowOf(Looper.getMainLooper()).idle()
        val settings = shadowOf(main).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The settings screen opened is the app's own details page, addressed by a package: URI.
        assertEquals("package:solmenia.app.tvremote", settings.dataString)
    }

    @Test
    fun aTapWithNoTvConnectedSaysSoAndSendsNothing() {
        grant()
        openFromHub(R.id.btnCastVideo)
        shownRows(1)[0].performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // With no device set, the tap only shows a toast, and no request for the video reaches the
        // TV.
        assertEquals("Not connected", ShadowToast.getTextOfLatestToast())
        assertFalse(StandInTvs.webOs.events().any { it.contains("party.mp4") })
    }
}
