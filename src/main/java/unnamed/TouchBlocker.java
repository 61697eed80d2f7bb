package unnamed;

import android.view.MotionEvent;
import android.view.View;

/** Takes every touch, so the views under the blocked view get none. */
public final class TouchBlocker implements View.OnTouchListener {
    public final int kind;

    public TouchBlocker(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
