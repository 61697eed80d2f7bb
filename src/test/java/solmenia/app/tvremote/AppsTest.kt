/*
 * Drives the apps screen against a webOS TV reached through WebOsSession and checks several
 * things: the listed order, the launch ids the TV records, favourites that persist into a second
 * session, the two-favourite limit for a free user, and the panel shown with no TV. Each test
 * opens its own sessions, and all of them are closed after it. The list is read back as rows of
 * header and title text.
 */
package solmenia.app.tvremote

import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import solmenia.app.tvremote.WebOsSession.Companion.idle
import solmenia.app.tvremote.WebOsSession.Companion.rowOf
import solmenia.app.tvremote.WebOsSession.Companion.rows
import solmenia.app.tvremote.WebOsSession.Companion.waitFor
import unnamed.AppPreferences
import unnamed.ConnectionManager

/** The apps screen lists the connected TV's apps (LG webOS), launches them and keeps favourites. */
@RunWith(RobolectricTestRunner::class)
class AppsTest {
    /**
     * Every session a test opens is kept here, so close() can shut each one even when an assertion
     * failed midway.
     */
    private val sessions = ArrayList<WebOsSession>()

    /** Favourites and the connected TV live in static holders: each test starts with neither. */
    @Before
    fun forget() {
        AppPreferences.instance = null
        ConnectionManager.device = null
    }

    @After
    fun close() = sessions.forEach { it.close() }

    private fun session() = WebOsSession().also { sessions.add(it) }

    /**
     * The apps RecyclerView of the screen shown; the !! fails the test if the screen lacks it.
     */
    private fun list(main: AppCompatActivity) = main.findViewById<RecyclerView>(R.id.rv_apps)!!

    /** The list as shown: section headers and app titles, top to bottom. */
    private fun shown(main: AppCompatActivity) = rows(list(main)).map {
        (it.findViewById<TextView>(R.id.app_title) ?: it.findViewById(R.id.section_title))!!.text.toString()
    }

    private fun openApps(session: WebOsSession): AppCompatActivity {
        session.open(R.id.appsFragment)
        // App rows arrive only after the TV answers, so the screen counts as open once a Netflix
        // row exists.
        waitFor { rowOf(list(session.main), R.id.app_title, "Netflix") != null }
        return session.main
    }

    private fun star(main: AppCompatActivity, title: String) {
        rowOf(list(main), R.id.app_title, title)!!.findViewById<View>(R.id.app_favorite)!!.performClick()
        idle()
    }

    @Test
    fun listsTheTvAppsAndATapLaunchesOne() {
        val session = session()
        val main = openApps(session)
        // With no favourites there is only the All apps header, followed by the TV's apps in the
        // order the TV gave.
        assertEquals(listOf("All apps", "Netflix", "YouTube", "Apple TV", "Web Browser"), shown(main))

        rowOf(list(main), R.id.app_title, "YouTube")!!.performClick()
        // The TV records the launch by app id; the YouTube row must map to youtube.leanback.v4.
        assertTrue(session.tv.await("launch youtube.leanback.v4", 5_000))
    }

    @Test
    fun twoStarredAppsComeFirstAndStayAfterARestart() {
        val main = openApps(session())
        star(main, "Apple TV")
        // A second later, as a user's second tap comes (the stored time has whole seconds): the newer favourite
        // goes first, also after a restart.
        Thread.sleep(1100)
        star(main, "YouTube")
        // Eight rows: the favourites header and the two favourites, newest first, then the full
        // list, which still holds both.
        val expected = listOf("Favourite apps", "YouTube", "Apple TV", "All apps", "Netflix", "YouTube", "Apple TV", "Web Browser")
        assertEquals(expected, shown(main))

        // A second session reads the stored favourites, so the same order must come back without
        // any new starring.
        val again = openApps(session())
        assertEquals(expected, shown(again))
    }

    @Test
    fun aFreeUserGetsTwoFavouritesThenTheUpgradeOffer() {
        val main = openApps(session())
        star(main, "Apple TV")
        star(main, "YouTube")
        // Empties the queue of started activities, so the next one read is the one the third star
        // starts.
        shadowOf(main).clearNextStartedActivities()
        // The third star, in the list of all apps.
        rows(list(main)).filter { it.findViewById<TextView>(R.id.app_title)?.text == "Netflix" }.last()
            .findViewById<View>(R.id.app_favorite)!!.performClick()
        idle()

        // A third favourite is refused, and the upgrade screen opens instead.
        assertEquals("solmenia.app.tvremote.ui.activity.UpgradePremiumActivity", shadowOf(main).nextStartedActivity.component!!.className)
        assertEquals(setOf("YouTube", "Apple TV"), AppPreferences.instance.favorites.map { it.name }.toSet())
        // Index 3 is All apps because the header and two favourites come before it, which shows
        // that Netflix joined no favourites section.
        assertEquals("All apps", shown(main)[3])
    }

    @Test
    fun unstarringTheLastFavouriteDropsItsSectionAndTheStoredList() {
        val main = openApps(session())
        star(main, "Netflix")
        // A second tap on the same star removes the favourite again.
        star(main, "Netflix")

        assertEquals(listOf("All apps", "Netflix", "YouTube", "Apple TV", "Web Browser"), shown(main))
        // With no favourite left the preference key is removed, not kept as an empty list.
        assertNull(AppPreferences.instance.prefs.getString("favorite_apps", null))
    }

    @Test
    fun withNoTvTheScreenAsksForTheWifiAndListsNothing() {
        // Launched without a WebOsSession, so ConnectionManager.device stays null from forget().
        val controller = AppLauncher.launch()
        val main = controller.get() as AppCompatActivity
        shadowOf(main).clickMenuItem(R.id.appsFragment)
        idle()

        assertEquals(0, list(main).adapter!!.itemCount)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.not_connected_panel)!!.visibility)
        main.findViewById<View>(R.id.btn_wifi)!!.performClick()
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(main).nextStartedActivity.action)
        // With no TV only the Wi-Fi panel shows; the premium overlay stays hidden.
        assertFalse(main.findViewById<View>(R.id.premium_background)!!.visibility == View.VISIBLE)
        // Takes the activity through pause, stop and destroy, since no session exists to close it.
        controller.pause().stop().destroy()
    }
}
