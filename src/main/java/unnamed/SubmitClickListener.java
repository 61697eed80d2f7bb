package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

/**
 * The OK button of the add-playlist dialog: closes the dialog and hands the name and the address,
 * both trimmed, to the callback.
 */
public final class SubmitClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final EditText nameInput;
    public final EditText urlInput;
    public final PinCallback callback;

    public SubmitClickListener(AlertDialog dialog, EditText nameInput, EditText urlInput, PinCallback callback) {
        this.dialog = dialog;
        this.nameInput = nameInput;
        this.urlInput = urlInput;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        callback.invoke(nameInput.getText().toString().trim(), urlInput.getText().toString().trim());
    }
}
