/*
 * Launches the app and checks that the launcher opens MainActivity and that, with no TV connected,
 * its toolbar title reads "Not connected".
 */
package solmenia.app.tvremote

import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import solmenia.app.tvremote.ui.activity.MainActivity

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun launcherOpensMainActivityWithItsToolbar() {
        val activity = AppLauncher.launch().get() as AppCompatActivity
        assertTrue(activity is MainActivity)
        assertEquals("Not connected", activity.supportActionBar!!.title)
    }
}
