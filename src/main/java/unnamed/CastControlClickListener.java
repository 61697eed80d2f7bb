/*
 * Handles the cast control buttons by kind. Back pops the navigation stack even with no cast
 * session; the other kinds act on ConnectionManager.mediaControl and do nothing while it is null.
 * Every command is sent with a null listener, so its result is ignored.
 */
package unnamed;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.connectsdk.service.capability.MediaControl;

import solmenia.app.tvremote.ui.fragment.castcontrol.CastControlFragment;

/** Cast control's buttons: 0 back, 1 play or pause what the TV plays, 2 stop it. */
public final class CastControlClickListener implements View.OnClickListener {
    public final CastControlFragment fragment;
    public final int kind;

    public CastControlClickListener(CastControlFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        MediaControl control = ConnectionManager.mediaControl;
        if (kind == 0) {
            NavHostFragment.findNavController(fragment).popBackStack();
        } else if (control == null) {
            return;
        } else if (kind == 1) {
            // The toggle follows the view model's last known play state, so a null or stale value
            // sends play.
            if (Boolean.TRUE.equals(fragment.getViewModel().getPlaying().getValue())) {
                control.pause(null);
            } else {
                control.play(null);
            }
        } else {
            control.stop(null);
        }
    }
}
