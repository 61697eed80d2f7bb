package unnamed;

import android.app.Dialog;
import android.view.View;

/**
 * A click listener; kind 1 closes the dialog it was given (the add-playlist dialog's Cancel).
 */
public final class ViewCallback implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ViewCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ((Dialog) target).dismiss();
    }
}
