/*
 * Ignores the dialog and the pressed button. kind is stored but onClick never reads it, so every
 * kind runs action the same way.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * A dialog button that runs an action.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final Runnable action;
    public final int kind;

    public DialogClickListener(Runnable action, int kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        action.run();
    }
}
