/*
 * Stores the trimmed code from the dialog in the KeepAliveTask and wakes a thread waiting on that
 * task's monitor.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * The code dialog's OK: hands the typed code to the waiting pairing thread.
 */
public final class CodeConfirmListener implements DialogInterface.OnClickListener {
    public final AndroidTvRemoteConnection connection;
    public final KeepAliveTask task;
    public final EditText editText;

    public CodeConfirmListener(AndroidTvRemoteConnection connection, KeepAliveTask task, EditText editText) {
        this.connection = connection;
        this.task = task;
        this.editText = editText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // notify requires holding the task's monitor, and setting code inside the same block makes
        // the new value visible to the thread that wakes. Only one waiting thread is woken.
        synchronized (this.task) {
            this.task.code = this.editText.getText().toString().trim();
            this.task.notify();
        }
    }
}
