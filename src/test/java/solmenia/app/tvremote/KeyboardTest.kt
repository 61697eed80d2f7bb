/*
 * Types into the keyboard screen's field and checks the events recorded by WebOsSession's TV. Each
 * letter, a deletion and Enter must arrive in typed order, and Enter must leave the screen.
 */
package solmenia.app.tvremote

import android.os.Looper
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import solmenia.app.tvremote.WebOsSession.Companion.idle
import java.time.Duration

/** The keyboard screen types on the connected TV (LG webOS through ConnectSDK's text input). */
@RunWith(RobolectricTestRunner::class)
class KeyboardTest {
    @Test
    fun lettersAndABackspaceGoToTheTvAndEnterGoesBack() {
        val session = WebOsSession()
        session.open(R.id.keyboardFragment)
        // Runs main-thread tasks posted up to 150 ms ahead, which the focus assertion below waits
        // on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150))
        val field = session.main.findViewById<EditText>(R.id.edit_text)!!
        assertTrue(field.isFocused)

        field.append("h")
        field.append("i")
        // Deleting the range 1 to 2 removes the "i" and leaves "h"; the TV should see this as one
        // text-delete.
        field.text.delete(1, 2)
        field.append("\n")
        idle()

        for (event in listOf("text h", "text i", "text-delete", "text-enter")) assertTrue(event, session.tv.await(event, 5_000))
        val typed = session.tv.events().filter { it.startsWith("text") }
        // takeLast(4) ignores any earlier text events and checks only the order of the last four.
        assertEquals(listOf("text h", "text i", "text-delete", "text-enter"), typed.takeLast(4))
        assertNotEquals(R.id.keyboardFragment, session.currentScreen())
        session.close()
    }
}
