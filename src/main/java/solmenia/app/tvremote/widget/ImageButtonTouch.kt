/*
 * An image button with the same field layout as ButtonTouch plus a repeating flag, whose touches
 * go to a ButtonTouchListener built with 1 and this view. The 300 ms hold delay, main-thread
 * Handler, press start time and callbacks are public fields, so outside code reads and writes them
 * directly.
 */
package solmenia.app.tvremote.widget

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton
import unnamed.ButtonTouchListener
import unnamed.TaskRunnable2

@SuppressLint("ClickableViewAccessibility")
class ImageButtonTouch(context: Context, attrs: AttributeSet) : AppCompatImageButton(context, attrs) {
    @JvmField var touchCallback: TaskRunnable2? = null
    @JvmField val holdDelay: Long = 300
    @JvmField var touching = false
    /**
     * This flag exists only on the image variant; ButtonTouch has no counterpart.
     */
    @JvmField var repeating: Boolean = false
    @JvmField val handler: Handler = Handler(Looper.getMainLooper())
    @JvmField var pressStartTime: Long = 0L

    @JvmField var onKeyEvent: ((Any?) -> Any?)? = null

    init {
        alpha = 1.0f
        setOnTouchListener(ButtonTouchListener(1, this))
    }

    fun setOnImageButtonTouchListener(touchListener: (Any?) -> Any?) {
        // This replaces any lambda set earlier; only one listener is kept.
        this.onKeyEvent = touchListener
    }

    companion object {
        private const val defaultState = 0
    }
}
