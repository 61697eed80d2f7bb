package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Focus listener shared by a group of text fields: the soft keyboard shows while one of them has
 * focus and hides when none has.
 */
public final class FocusWatcher implements View.OnFocusChangeListener {
    public final EditText[] fields;

    public FocusWatcher(EditText[] fields) {
        this.fields = fields;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (hasFocus) {
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            return;
        }
        for (EditText field : fields) {
            if (field.hasFocus()) {
                return;
            }
        }
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
