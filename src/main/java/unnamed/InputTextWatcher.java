/*
 * Watches a text field and, after every edit, sets the button's enabled state from the current
 * text. The other two callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Kind 0 enables the button only while the text holds more than blanks.
 */
public final class InputTextWatcher implements TextWatcher {
    public final View button;
    public final int kind;

    public InputTextWatcher(View button, int kind) {
        this.button = button;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // trim() strips leading and trailing characters up to a space, so "   " disables the
        // button while " a " enables it.
        this.button.setEnabled(!s.toString().trim().isEmpty());
    }
}
