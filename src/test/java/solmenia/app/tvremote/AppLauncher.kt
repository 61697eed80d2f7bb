/*
 * Builds the activity that the app's launcher icon would start, takes it through setup under
 * Robolectric and runs the main-thread work queued meanwhile before handing the controller back.
 */
package solmenia.app.tvremote

import android.app.Activity
import android.content.Intent
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import android.os.Looper

/** Starts the app the way the launcher does: the manifest's MAIN/LAUNCHER activity. */
object AppLauncher {
    fun launch(): ActivityController<out Activity> {
        val context = RuntimeEnvironment.getApplication()
        // The package manager answers from the merged manifest, and the !! fails the test at once
        // if no launcher activity is declared.
        val intent: Intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<out Activity>
        val controller = Robolectric.buildActivity(type, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        return controller
    }
}
