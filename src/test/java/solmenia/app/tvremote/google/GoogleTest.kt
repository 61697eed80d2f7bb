package solmenia.app.tvremote.google

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.discovery.DiscoveryManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import solmenia.app.tvremote.AppLauncher
import solmenia.app.tvremote.R
import solmenia.app.tvremote.ui.activity.MainActivity
import standin.tv.StandInTvs
import unnamed.ConnectionManager
import unnamed.ImageOnlineAdapter
import java.time.Duration

/** Google Drive and Google Photos, from the launcher's navigation menu. */
@RunWith(RobolectricTestRunner::class)
class GoogleTest {
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        StandInTvs.startAll()
        activity = AppLauncher.launch().get() as MainActivity
    }

    @After
    fun signOut() {
        // Undoes refuse(true) from aRefusedSignInLeavesTheSignInButton so it cannot carry into the
        // next test.
        GoogleSignIn.refuse(false)
        GoogleSignIn.getClient(activity, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut()
    }

    private fun idleUntil(condition: () -> Boolean) {
        // Deadline is 10 s of wall-clock time; each round runs 50 ms of main-looper time and then
        // sleeps 20 ms, and running out fails with "timed out" instead of hanging.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    /** Connects the webOS TV as the device list does (DevicesTest goes that way). */
    private fun connectTv() {
        var tv: ConnectableDevice? = null
        // Keyed by description address: one the webOS TV serves now, not one an earlier restart left.
        val location = "http://127.0.0.8:" + StandInTvs.webOs.descriptionPort() + "/description.xml"
        // The device is assigned inside the condition, so when polling stops tv holds the entry
        // discovery made.
        idleUntil { tv = DiscoveryManager.getInstance().allDevices[location]; tv != null }
        // The app's listener is added before connect() so its connection callbacks run as they
        // would from the device list; the device is published to ConnectionManager only once it is
        // connected.
        tv!!.addListener(ConnectionManager.deviceListener)
        tv!!.connect()
        idleUntil { tv!!.isConnected }
        ConnectionManager.device = tv
    }

    private fun open(screen: Int): RecyclerView {
        shadowOf(activity).clickMenuItem(screen)
        // 300 ms of looper time lets the navigation swap in the screen before its list is looked
        // up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        return activity.findViewById(R.id.recyclerView)!!
    }

    /** The Google button inside the sign-in button. */
    private fun clickSignIn() {
        (activity.findViewById<ViewGroup>(R.id.btnSignIn)!!.getChildAt(0)).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun names(list: RecyclerView): List<String> {
        // Measures the list and lays it out at 1080x1920 so its rows are created and childCount
        // matches what the adapter holds now.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
    }

    private fun tap(list: RecyclerView, name: String) {
        // Lays the list out first so the rows exist; the first row whose text equals name is
        // clicked, and a missing name throws NoSuchElementException.
        names(list)
        (0 until list.childCount).map { list.getChildAt(it) }.first { (it as TextView).text == name }.performClick()
    }

    private fun title() = activity.supportActionBar!!.title.toString()

    @Test
    fun driveListsFoldersGoesBackAndPlaysAVideoOnTheTv() {
        val seen = StandInTvs.google.events().size
        connectTv()
        val list = open(R.id.googleDriveFragment)
        clickSignIn()
        // The chooser the button started is answered with RESULT_OK and an empty Intent, which
        // completes sign-in.
        val chooser = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, Intent())
        // Root order is the two folders, then the file.
        idleUntil { names(list) == listOf("Holidays", "Videos", "Sunset.png") }
        assertEquals("Test User", activity.findViewById<TextView>(R.id.tvUsername)!!.text)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.btnSignIn)!!.visibility)

        tap(list, "Holidays")
        idleUntil { names(list) == listOf("Beach.png", "Forest.png") }
        assertEquals("Holidays", title())
        // Back leaves the folder for the root, and the title returns to the screen's name.
        activity.onBackPressed()
        idleUntil { names(list) == listOf("Holidays", "Videos", "Sunset.png") }
        assertEquals("Google Drive", title())
        // The root came from the folder cache: listed once.
        assertEquals(listOf("list root", "list id1"), StandInTvs.google.events().drop(seen).filter { it.startsWith("list") })

        tap(list, "Videos")
        idleUntil { names(list) == listOf("Clip.mp4") }
        tap(list, "Clip.mp4")
        val tv = StandInTvs.webOs
        idleUntil { tv.events().any { it.startsWith("media play ") && it.endsWith(" video/mp4") } }
        // Word 2 of "media play <url> <type>" is the URL the TV was told to play; a matching
        // "fetched" event shows the TV really pulled that URL.
        val url = tv.events().last { it.startsWith("media play ") }.split(" ")[2]
        assertTrue(tv.await("fetched $url 32", 5_000))
    }

    @Test
    fun photosListsPageByPageAndATapShowsThePhotoOnTheTv() {
        val seen = StandInTvs.google.events().size
        connectTv()
        val grid = open(R.id.googlePhotosFragment)
        clickSignIn()
        val ask = shadowOf(activity).lastIntentSenderRequest
        // Photos sign-in goes through an intent-sender request, answered here with RESULT_OK under
        // its own request code.
        activity.activityResultRegistry.dispatchResult(ask.requestCode, Activity.RESULT_OK, Intent())
        val adapter = grid.adapter as ImageOnlineAdapter
        // The first page brings 30 items; scrolling far down loads one more page for 40 in all,
        // and the log shows a first request with no start and a second from 30.
        idleUntil { adapter.items.size == 30 }
        assertEquals("test.user@example.com", activity.findViewById<TextView>(R.id.tvUsername)!!.text)
        assertEquals("Photo 01.png", adapter.items[0].title)

        grid.scrollBy(0, 20_000)
        idleUntil { adapter.items.size == 40 }
        assertEquals(listOf("photos null", "photos 30"), StandInTvs.google.events().drop(seen).filter { it.startsWith("photos") })

        grid.scrollToPosition(0)
        idleUntil { grid.findViewHolderForAdapterPosition(0) != null }
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val photo = System.getProperty("tvremote.photos.url") + "photo/p0=d"
        assertTrue(StandInTvs.webOs.await("media display $photo image/png", 5_000))
        assertTrue(StandInTvs.webOs.await("fetched $photo " + java.io.File(StandInTvs.google.folder, "photos/Photo 01.png").length(), 5_000))
    }

    @Test
    fun photosTakesUpTheAccountSignedInForDriveWithoutAsking() {
        val list = open(R.id.googleDriveFragment)
        clickSignIn()
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent())
        idleUntil { names(list).size == 3 }
        val grid = open(R.id.googlePhotosFragment)
        idleUntil { (grid.adapter as ImageOnlineAdapter).items.size == 30 }
        // No intent-sender request was made, so Photos used the Drive account without asking.
        assertNull(shadowOf(activity).lastIntentSenderRequest)
    }

    @Test
    fun aRefusedSignInLeavesTheSignInButton() {
        GoogleSignIn.refuse(true)
        open(R.id.googleDriveFragment)
        clickSignIn()
        val chooser = shadowOf(activity).nextStartedActivityForResult.intent
        // A cancelled chooser comes back with no data Intent.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Google sign-in failed", ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btnSignIn)!!.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.recyclerView)!!.visibility)
    }
}
