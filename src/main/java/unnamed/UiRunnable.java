package unnamed;

import solmenia.app.tvremote.R;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import solmenia.app.tvremote.application.RemoteApplication;
import solmenia.app.tvremote.ui.activity.InstallRokuChannelActivity;
import solmenia.app.tvremote.ui.fragment.apps.AppsFragment;
import solmenia.app.tvremote.ui.fragment.mirror.ScreenMirrorFragment;

/**
 * Shows a result on the UI thread, picked by kind. Kinds 0 and 1, for an AppsFragment: the premium
 * state changed, or the connection did, so the apps are shown again. Kind 7: whether the
 * screen-mirroring channel is on the Roku, for an InstallRokuChannelActivity. Kind 8: the same, for
 * a ScreenMirrorFragment; a missing channel is offered for install.
 */
public final class UiRunnable implements Runnable {
    public final boolean flag;
    public final Object target;
    public final int kind;

    public UiRunnable(boolean flag, Object target, int kind) {
        this.flag = flag;
        this.target = target;
        this.kind = kind;
    }

    public UiRunnable(Object target, int kind) {
        this(false, target, kind);
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                AppsFragment fragment = (AppsFragment) target;
                fragment.getViewModel().showBackground.setValue(RemoteApplication.instance.getPremiumActive());
                fragment.getViewModel().showData(false);
                return;
            }
            case 1: {
                ((AppsFragment) target).getViewModel().reloadData();
                return;
            }
            case 7: {
                InstallRokuChannelActivity activity = (InstallRokuChannelActivity) target;
                if (flag) {
                    // The channel is installed.
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                } else if (activity.state == InstallRokuChannelActivity.DEFAULT_STATE) {
                    // The TV is asked once; its answer comes back here through the same callback.
                    activity.state = InstallRokuChannelActivity.INSTALL_REQUESTED;
                    activity.binding.webView.setVisibility(View.VISIBLE);
                    activity.binding.webView.loadData(activity.getString(R.string.install_roku_channel_guide), "text/html", "UTF-8");
                    RokuManager.install(new RokuChannelCallback(activity, 1));
                }
                return;
            }
            case 8: {
                ScreenMirrorFragment fragment = (ScreenMirrorFragment) target;
                if (!flag && fragment.isAdded()) {
                    fragment.startActivity(new Intent(fragment.requireContext(), InstallRokuChannelActivity.class));
                }
                return;
            }
        }
    }
}
