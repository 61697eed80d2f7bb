package solmenia.app.tvremote

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.tv.StandInTvs
import standin.tv.WebOsTv

/** The launched app, connected the way the user connects: the connect item, then the webOS TV's row. */
class WebOsSession {
    val tv: WebOsTv
    val main: AppCompatActivity
    private val controller = AppLauncher.launch()

    init {
        StandInTvs.startAll()
        tv = StandInTvs.webOs
        main = controller.get() as AppCompatActivity
        shadowOf(main).clickMenuItem(R.id.action_connect)
        val intent: Intent = shadowOf(main).nextStartedActivityForResult.intent
        @Suppress("UNCHECKED_CAST")
        val list = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        waitFor { rowOf(list.findViewById<RecyclerView>(R.id.device_recycler)!!, R.id.device_name, tv.friendlyName) != null }
        rowOf(list.findViewById<RecyclerView>(R.id.device_recycler)!!, R.id.device_name, tv.friendlyName)!!.performClick()
        assertTrue(tv.await("connect PIN_CODE", 5_000))
        idle()
    }

    /** Ends the activity, so it hears no later test's events. */
    fun close() {
        controller.pause().stop().destroy()
    }

    /** Opens a screen of MainActivity's navigation through its menu item. */
    fun open(screen: Int) {
        shadowOf(main).clickMenuItem(screen)
        idle()
    }

    fun currentScreen() = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        .navController.currentDestination!!.id

    companion object {
        fun idle() = shadowOf(Looper.getMainLooper()).idle()

        /** Lets the TV's and the app's threads answer until done holds, for up to 10 s. */
        fun waitFor(done: () -> Boolean) {
            val end = System.currentTimeMillis() + 10_000
            while (!done() && System.currentTimeMillis() < end) {
                Thread.sleep(100)
                idle()
            }
            assertTrue(done())
        }

        /** The laid-out rows of a list. */
        fun rows(list: RecyclerView): List<View> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 4000)
            return (0 until list.childCount).map { list.getChildAt(it) }
        }

        fun rowOf(list: RecyclerView, textId: Int, text: String): View? =
            rows(list).firstOrNull { it.findViewById<TextView>(textId)?.text?.toString() == text }
    }
}
