/*
 * Routes the hub's button clicks by kind through the fragment's NavController. Kind 4 disconnects
 * the current device if there is one. Every kind above 4 falls to the default branch, which flags
 * the return and opens cast control.
 */
package unnamed;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import solmenia.app.tvremote.R;
import solmenia.app.tvremote.ui.fragment.casts.CastsFragment;

/**
 * The cast hub's buttons. Kinds 0-3 open the video, music, photo and all-media screens, 4 drops
 * the TV, 5 opens cast control.
 */
public final class CastsClickListener implements View.OnClickListener {
    public final CastsFragment fragment;
    public final int kind;

    public CastsClickListener(CastsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                NavHostFragment.findNavController(fragment).navigate(R.id.videosFragment);
                break;
            case 1:
                NavHostFragment.findNavController(fragment).navigate(R.id.audioViewPagerFragment);
                break;
            case 2:
                NavHostFragment.findNavController(fragment).navigate(R.id.photosFragment);
                break;
            case 3:
                NavHostFragment.findNavController(fragment).navigate(R.id.allMediaFragment);
                break;
            case 4:
                // With no device the click does nothing.
                if (ConnectionManager.device != null) {
                    ConnectionManager.device.disconnect();
                }
                break;
            default:
                // The flag is set before navigating, so it is already true when the user comes
                // back to the hub.
                fragment.getViewModel().setReturnFromControl(true);
                NavHostFragment.findNavController(fragment).navigate(R.id.castControlFragment);
        }
    }
}
