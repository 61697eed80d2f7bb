package unnamed;

import android.content.Context;

import solmenia.app.tvremote.ui.fragment.googledrive.GoogleDriveFragment;
import solmenia.app.tvremote.ui.fragment.googlephotos.GooglePhotosFragment;

/**
 * The button of the account info dialog: signs the account out of Google Drive (kind 5) or Google
 * Photos (kind 6).
 */
public final class InfoCallback implements Runnable {
    public final int kind;
    public final Object fragment;
    public final Context context;

    public InfoCallback(int kind, Object fragment, Context context) {
        this.kind = kind;
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void run() {
        if (kind == 5) {
            ((GoogleDriveFragment) fragment).getViewModel().signOut();
        } else {
            ((GooglePhotosFragment) fragment).getViewModel().signOut();
        }
    }
}
