package unnamed

import solmenia.app.tvremote.ui.activity.MainActivity

/**
 * Shows MainActivity's upgrade offer unless a dialog is already up.
 */
object PopupPresenter {
    fun show(activity: MainActivity) {
        if (!DialogState.dialogShowing && !activity.isFinishing) {
            activity.upgradeOfferDialog?.setOnShowListener(DialogShowListener(activity, 1))
            activity.upgradeOfferDialog?.show()
        }
    }
}
