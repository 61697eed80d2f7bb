/*
 * Sets the process-wide DialogState.dialogShowing flag when the dialog appears. onShow reads
 * neither the dialog nor kind, so any dialog it is attached to sets the same flag.
 */
package unnamed;

import android.content.DialogInterface;

import solmenia.app.tvremote.ui.activity.MainActivity;

/**
 * Notes that MainActivity's offer dialog (kind 1) is showing.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final MainActivity activity;
    public final int kind;

    public DialogShowListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        DialogState.dialogShowing = true;
    }
}
