package unnamed;

import android.widget.TextView;

/**
 * Binding adapter for bound texts.
 */
public final class TextBindings {
    private TextBindings() {
    }

    /** Leaves the view alone when the text is unchanged, so a rebind keeps its cursor and layout. */
    public static void bindText(TextView view, String text) {
        CharSequence old = view.getText();
        if (text == null ? old.length() != 0 : !text.contentEquals(old)) {
            view.setText(text);
        }
    }
}
