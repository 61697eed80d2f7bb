package unnamed;

import android.content.DialogInterface;

/**
 * A dialog's cancel button. Kind 0 with an AndroidTvRemoteConnection: the code dialog's cancel ends
 * the pairing and the connection attempt, and closes the loading dialog. Kind 0 with no target: it
 * only closes the dialog.
 */
public final class DialogCancelListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public DialogCancelListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public DialogCancelListener(int kind) {
        this(null, kind);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.target == null) {
            dialog.dismiss();
            return;
        }
        AndroidTvRemoteConnection connection = (AndroidTvRemoteConnection) this.target;
        LoadingDialog loadingDialog = connection.activity.getLoadingDialog();
        connection.disconnect();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
