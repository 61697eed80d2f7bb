/*
 * Turns touches on a ButtonTouch or ImageButtonTouch into key actions and drives the repeat loop
 * while the button is held. On press, onTouch dims the view, stamps the press time, stores a
 * TaskRunnable2 as the button's touchCallback and posts this object as a Runnable after holdDelay.
 * Each run fires touchCallback and posts itself again while touching stays true. On release or
 * cancel, onTouch clears touching, removes the pending post and reports to onKeyEvent. All state
 * lives on the button's fields, and posting and removal both go through the button's own handler.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.functions.Function1;

import solmenia.app.tvremote.widget.ButtonTouch;
import solmenia.app.tvremote.widget.ImageButtonTouch;

/**
 * Press-and-hold handling of ButtonTouch (mode 0) and ImageButtonTouch (mode 1). A short tap sends
 * KEY_PRESS on release. A press held past holdDelay sends KEY_DOWN (TaskRunnable2 kinds 5 and 26),
 * repeats it every holdDelay while held, and sends KEY_UP on release.
 */
public final class ButtonTouchListener implements View.OnTouchListener, Runnable {
    public final int mode;
    public final View view;

    public ButtonTouchListener(int mode, View view) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Half alpha is the press feedback; release and cancel both restore full alpha.
                view.setAlpha(0.5f);
                if (mode == 0) {
                    ButtonTouch button = (ButtonTouch) view;
                    button.touching = true;
                    // uptimeMillis is the clock Handler.postDelayed uses, and mode 0 compares
                    // against this stamp on release. With holdDelay 500, a release 620 ms later
                    // counts as a hold and a release at 300 ms as a tap.
                    button.pressStartTime = SystemClock.uptimeMillis();
                    button.touchCallback = new TaskRunnable2(button, 5);
                    button.handler.postDelayed(this, button.holdDelay);
                } else {
                    ImageButtonTouch button = (ImageButtonTouch) view;
                    button.touching = true;
                    // Mode 1 decides tap versus hold by the repeating flag rather than elapsed
                    // time, so each new press clears it; nothing in this listener sets it true.
                    button.repeating = false;
                    button.pressStartTime = SystemClock.uptimeMillis();
                    button.touchCallback = new TaskRunnable2(button, 26);
                    button.handler.postDelayed(this, button.holdDelay);
                }
                // Returning true on ACTION_DOWN claims the gesture, so the later UP or CANCEL of
                // the same touch reaches this listener.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                view.setAlpha(1.0f);
                boolean held;
                Function1 onKeyEvent;
                if (mode == 0) {
                    ButtonTouch button = (ButtonTouch) view;
                    // A release with no press on record, such as a second UP or CANCEL, returns
                    // early, so a key is never reported twice.
                    if (!button.touching) {
                        return true;
                    }
                    button.touching = false;
                    // Drops the pending repeat, so no touchCallback runs after the finger lifts.
                    button.handler.removeCallbacks(this);
                    // A release exactly holdDelay after the press counts as a hold because the
                    // test is >=.
                    held = SystemClock.uptimeMillis() - button.pressStartTime >= button.holdDelay;
                    onKeyEvent = button.onKeyEvent;
                } else {
                    ImageButtonTouch button = (ImageButtonTouch) view;
                    if (!button.touching) {
                        return true;
                    }
                    button.touching = false;
                    button.handler.removeCallbacks(this);
                    held = button.repeating;
                    button.repeating = false;
                    onKeyEvent = button.onKeyEvent;
                }
                // A cancelled tap sends nothing; a cancelled hold still releases the key.
                if (onKeyEvent != null && (held || event.getActionMasked() == MotionEvent.ACTION_UP)) {
                    onKeyEvent.invoke(held ? KeyActionType.KEY_UP : KeyActionType.KEY_PRESS);
                }
                return true;
            default:
                return true;
        }
    }

    /** One repeat of the held key; posts the next while the button is still held. */
    @Override
    public final void run() {
        if (mode == 0) {
            ButtonTouch button = (ButtonTouch) view;
            // touching is checked only after the callback runs, so a tick already in flight at
            // release still fires once. The removeCallbacks in onTouch normally cancels the next
            // tick before it runs.
            button.touchCallback.run();
            if (button.touching) {
                button.handler.postDelayed(this, button.holdDelay);
            }
        } else {
            ImageButtonTouch button = (ImageButtonTouch) view;
            button.touchCallback.run();
            if (button.touching) {
                button.handler.postDelayed(this, button.holdDelay);
            }
        }
    }
}
