/*
 * Hosts a single text field for typing, passes every text change to a TextChangeListener built
 * with this fragment, and hides the soft keyboard through MainActivity when the field's editor
 * action fires.
 */
package solmenia.app.tvremote.ui.fragment.keyboard

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import solmenia.app.tvremote.ui.activity.MainActivity
import unnamed.FragmentKeyboardBinding
import unnamed.TaskRunnable2
import unnamed.TextChangeListener

class KeyboardFragment : Fragment() {
    lateinit var binding: FragmentKeyboardBinding

    @JvmField var query = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentKeyboardBinding.inflate(inflater, container, false)
        binding.editText.apply {
            // Returning true marks the editor action as consumed. The keyboard is hidden only when
            // the host activity is a MainActivity, and other hosts are ignored.
            setOnEditorActionListener { v, _, _ ->
                (activity as? MainActivity)?.hideKeyBoard(v)
                true
            }
            // Returns true only for Enter, so Enter key events are consumed here and never reach
            // the field, while all other keys pass through.
            setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_ENTER }
            addTextChangedListener(TextChangeListener(this@KeyboardFragment, 0))
        }

        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Focus is requested 100 ms later, after the view has been laid out, and the soft keyboard shown.
        Handler(Looper.getMainLooper()).postDelayed(TaskRunnable2(this, 28), 100)

    }
}
