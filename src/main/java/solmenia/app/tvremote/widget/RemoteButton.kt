/*
 * A button that drops to half opacity on press and returns to full opacity on release or cancel.
 * Every event is still passed to the standard button handling.
 */
package solmenia.app.tvremote.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatButton

class RemoteButton(context: Context, attrs: AttributeSet) : AppCompatButton(context, attrs) {
    init {
        alpha = 1.0f
    }
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> alpha = 0.5f
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> alpha = 1.0f
            else -> {}
        }
        // Passing the event on keeps normal click and focus behavior, so the alpha change is
        // purely visual.
        return super.onTouchEvent(event)
    }
}
