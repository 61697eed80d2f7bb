package solmenia.app.tvremote.brands

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import solmenia.app.tvremote.AppLauncher
import solmenia.app.tvremote.R
import solmenia.app.tvremote.WebOsSession.Companion.rowOf
import solmenia.app.tvremote.ui.activity.MainActivity
import solmenia.app.tvremote.ui.fragment.remote.RemoteFragment
import java.util.concurrent.TimeUnit

/** The launched app; tap() goes the user's way to a TV: the connect item, the device list, the TV's row. */
class TvSession {
    private val controller = AppLauncher.launch()
    val main = controller.get() as MainActivity
    lateinit var list: Activity

    fun tap(name: String) {
        shadowOf(main).clickMenuItem(R.id.action_connect)
        val intent = shadowOf(main).nextStartedActivityForResult.intent
        @Suppress("UNCHECKED_CAST")
        list = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        val recycler = list.findViewById<RecyclerView>(R.id.device_recycler)!!
        waitFor { rowOf(recycler, R.id.device_name, name) }.performClick()
        idle()
    }

    /** Types pin into the PIN dialog now showing and presses its submit button. */
    fun enterPin(pin: String) {
        val dialog = waitFor { (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog?)?.takeIf { it.isShowing } }
        field(dialog.window!!.decorView)!!.setText(pin)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    private fun field(view: View): EditText? = when (view) {
        is EditText -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { field(view.getChildAt(it)) }
        else -> null
    }

    /** Touches view down, holds it for millis, waits for held() and lets go. */
    fun hold(view: View, millis: Long, held: () -> Unit = {}) {
        touch(view, MotionEvent.ACTION_DOWN)
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS)
        held()
        touch(view, MotionEvent.ACTION_UP)
    }

    private fun touch(view: View, action: Int) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 5f, 5f, 0))
        idle()
    }

    fun open(screen: Int) {
        shadowOf(main).clickMenuItem(screen)
        idle()
    }

    fun remote(): RemoteFragment =
        main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.first() as RemoteFragment

    /** Ends the activity, so it hears no later test's events. */
    fun close() {
        controller.pause().stop().destroy()
    }

    companion object {
        fun idle() = shadowOf(Looper.getMainLooper()).idle()

        /** Lets the TV's and the app's threads answer until check gives a value, for up to 20 s. */
        fun until(done: () -> Boolean) = waitFor { done().takeIf { it } }

        fun <T> waitFor(check: () -> T?): T {
            val end = System.currentTimeMillis() + 20_000
            while (true) {
                idle()
                check()?.let { return it }
                assertTrue("timed out", System.currentTimeMillis() < end)
                Thread.sleep(50)
            }
        }
    }
}
