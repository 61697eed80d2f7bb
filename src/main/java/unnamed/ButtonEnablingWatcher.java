/*
 * Ties a button's enabled state to an EditText's text: after every edit the trimmed text decides,
 * so "   " disables the button and " a " enables it.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

/**
 * Enables the button only while the input holds more than blanks.
 */
public final class ButtonEnablingWatcher implements TextWatcher {
    public final EditText input;
    public final Button button;

    public ButtonEnablingWatcher(EditText input, Button button) {
        this.input = input;
        this.button = button;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads the watched field rather than the Editable passed in; trim strips leading and
        // trailing whitespace, so a field of only spaces or newlines counts as empty.
        button.setEnabled(!input.getText().toString().trim().isEmpty());
    }
}
