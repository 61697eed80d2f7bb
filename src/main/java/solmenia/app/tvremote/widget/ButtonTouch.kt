package solmenia.app.tvremote.widget

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import unnamed.ButtonTouchListener
import unnamed.ChannelCallback
import unnamed.TaskRunnable2

@SuppressLint("ClickableViewAccessibility")
class ButtonTouch(context: Context, attrs: AttributeSet) : AppCompatButton(context, attrs) {
    private var touchCallback: TaskRunnable2? = null
    private val holdDelay: Long = 300
    private var pressed = false
    /**
     * Bound to the main looper, so any posted callback runs on the UI thread.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    private var pressStartTime: Long  = 0L

    private var touchListener: ChannelCallback? = null

    init {
        alpha = 1.0f
        // Touch handling is delegated to the shared listener. Mode 0 selects this text-button
        // variant.
        setOnTouchListener(ButtonTouchListener(0, this))
    }

    /**
     * Replaces any earlier listener. Only one is held at a time.
     */
    fun setOnButtonTouchListener(touchListener: ChannelCallback) {
        this.touchListener = touchListener
    }

    companion object {
        private const val defaultState = 0
    }
}
