package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

/**
 * The keyboard's done key in the code dialog does what OK does and closes the dialog. An empty
 * code is ignored, as the disabled OK button ignores it.
 */
public final class CodeEditorActionListener implements TextView.OnEditorActionListener {
    public final AndroidTvRemoteConnection connection;
    public final KeepAliveTask task;
    public final EditText editText;

    public CodeEditorActionListener(AndroidTvRemoteConnection connection, KeepAliveTask task, EditText editText) {
        this.connection = connection;
        this.task = task;
        this.editText = editText;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (this.editText.getText().toString().trim().isEmpty()) {
            return true;
        }
        new CodeConfirmListener(this.connection, this.task, this.editText).onClick(this.connection.dialog, DialogInterface.BUTTON_POSITIVE);
        this.connection.dialog.dismiss();
        return true;
    }
}
