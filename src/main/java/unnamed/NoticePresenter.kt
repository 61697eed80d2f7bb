package unnamed

import android.widget.Toast
import solmenia.app.tvremote.R
import solmenia.app.tvremote.ui.activity.MainActivity

/**
 * Tells a free user how many free remote keys are left today.
 */
object NoticePresenter {
    fun show(activity: MainActivity) {
        if (PolicyChecker.isAllowed(Constants.policy)) {
            return
        }
        val usage = UsageTracker.REMOTE
        val left = (usage.freeUses - usage.getStats().count).coerceAtLeast(0)
        Toast.makeText(activity, activity.getString(R.string.free_keys_left, left), Toast.LENGTH_SHORT).show()
    }
}
