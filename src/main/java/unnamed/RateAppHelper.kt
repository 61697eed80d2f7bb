/*
 * Shows a dialog asking for a Play Store rating that opens the app's own listing. A flag in the
 * shared AppPreferences makes every later call return at once.
 */
package unnamed

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import solmenia.app.tvremote.R

/**
 * Asks once for a rating in Google Play.
 */
object RateAppHelper {
    @JvmStatic
    fun requestReview(activity: Activity) {
        if (AppPreferences.instance == null) {
            AppPreferences.instance = AppPreferences(21)
        }
        val prefs = AppPreferences.instance
        if (prefs.prefs.getBoolean("review_requested", false)) {
            return
        }
        // The flag is saved before the dialog shows, so choosing later or dismissing still counts
        // as asked.
        prefs.putBoolean(true, "review_requested")
        AlertDialog.Builder(activity).setTitle(R.string.rate_app).setMessage(R.string.rate_message)
            .setPositiveButton(R.string.rate_app) { _, _ ->
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName)))
            }
            .setNegativeButton(R.string.later, null).show()
    }
}
