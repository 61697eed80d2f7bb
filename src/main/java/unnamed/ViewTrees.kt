package unnamed

import android.view.View
import android.view.ViewGroup

/** Enables or disables the view and every view inside it. */
fun View.setEnabledTree(enabled: Boolean) {
    isEnabled = enabled
    if (this is ViewGroup) {
        for (i in 0 until childCount) getChildAt(i).setEnabledTree(enabled)
    }
}
