package unnamed

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.text.InputType
import android.widget.EditText

/**
 * The app's plain dialogs: a message with one button, and PIN entry with two or three buttons.
 */
object Dialogs {
    /** A message with one button (OK when button is null); onClose runs when it is pressed. */
    @JvmStatic
    fun showMessage(context: Context, title: String?, message: String?, button: String?, onClose: Runnable?): AlertDialog =
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(button ?: context.getString(android.R.string.ok)) { _, _ -> onClose?.run() }
            .show()

    /** Asks for a PIN: submit hands the typed PIN to onSubmit, cancel runs onCancel. */
    @JvmStatic
    fun pin(activity: Activity, title: String, description: String, hint: String, submit: String, onSubmit: (String) -> Unit, onCancel: Runnable): AlertDialog {
        val input = pinField(activity, hint)
        return AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(description)
            .setView(input)
            .setCancelable(false)
            .setPositiveButton(submit) { _, _ -> onSubmit(input.text.toString()) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> onCancel.run() }
            .show()
    }

    /** Asks for a PIN with three buttons: positive hands the PIN to onPositive, the others run their actions. */
    @JvmStatic
    fun showChoiceDialog(activity: Activity, title: String, message: String, positive: String, neutral: String, negative: String, onPositive: (String) -> Unit, onNeutral: Runnable, onNegative: Runnable): AlertDialog {
        val input = pinField(activity, null)
        return AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setView(input)
            .setCancelable(false)
            .setPositiveButton(positive) { _, _ -> onPositive(input.text.toString()) }
            .setNeutralButton(neutral) { _, _ -> onNeutral.run() }
            .setNegativeButton(negative) { _, _ -> onNegative.run() }
            .show()
    }

    private fun pinField(context: Context, hint: String?) = EditText(context).apply {
        inputType = InputType.TYPE_CLASS_NUMBER
        this.hint = hint
    }
}
