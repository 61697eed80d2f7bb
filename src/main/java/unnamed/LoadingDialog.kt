/*
 * A builder-style wrapper around an Android Dialog: the setters store options and return the same
 * instance for chaining, and prepare builds the views from them. show builds the dialog only on
 * its first call, so options set after that take no effect.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * A progress dialog: a spinner, or a bar out of progressMax when type is 1, with an optional
 * message. Cancelable only when it has a cancel listener.
 */
class LoadingDialog(val context: Context) {
    private var type = 0
    private var message: String? = null
    private var progressMax = 100
    private var onCancel: (() -> Unit)? = null
    private var dialog: Dialog? = null
    private var bar: ProgressBar? = null

    fun setType(type: Int) = apply { this.type = type }
    fun setMessage(message: String) = apply { this.message = message }
    fun setProgressMax(max: Int) = apply { progressMax = max }
    fun setOnCancelListener(listener: () -> Unit) = apply { onCancel = listener }

    fun prepare() {
        // Type 1 gives a horizontal bar with max progressMax; any other type gives the default
        // spinning ProgressBar.
        val progress = if (type == 1) ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply { max = progressMax } else ProgressBar(context)
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        // These padding values are raw pixels, not dp.
        layout.setPadding(48, 48, 48, 48)
        layout.addView(progress)
        message?.let { layout.addView(TextView(context).apply { text = it }) }
        bar = progress
        dialog = Dialog(context).apply {
            setContentView(layout)
            setCancelable(onCancel != null)
            // The listener reads onCancel when the dialog is cancelled, not when it is built.
            setOnCancelListener { onCancel?.invoke() }
        }
    }

    fun setProgress(progress: Int) {
        // Before prepare, bar is null, so this call does nothing.
        bar?.progress = progress
    }

    fun show() {
        if (dialog == null) prepare()
        dialog?.show()
    }

    fun dismiss() {
        // Calling this before show does nothing, and the dialog is kept so a later show reuses it.
        dialog?.dismiss()
    }

    companion object {
        @JvmStatic fun create(context: Context) = LoadingDialog(context)
    }
}
