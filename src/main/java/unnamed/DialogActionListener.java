package unnamed;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

/** A dialog button that runs an action. Kind 0: the action is a Function0. */
public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final Object action;
    public final int kind;

    public DialogActionListener(Object action, int kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((Function0) action).invoke();
    }
}
