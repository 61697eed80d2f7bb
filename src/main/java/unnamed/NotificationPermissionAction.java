/*
 * Kotlin zero-argument callback bound to a ScreenMirrorFragment that either opens this app's
 * system notification settings or asks for the notification permission. The action code fixed at
 * construction picks the branch, and every branch returns Unit.INSTANCE.
 */
package unnamed;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import solmenia.app.tvremote.ui.fragment.mirror.ScreenMirrorFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NotificationPermissionAction implements Function0<Unit> {
    public final int action;
    public final ScreenMirrorFragment fragment;

    public NotificationPermissionAction(ScreenMirrorFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke() {
        int action = this.action;
        Unit unit = Unit.INSTANCE;
        ScreenMirrorFragment fragment = this.fragment;
        switch (action) {
            // Codes 0 and 1 behave the same: open the notification settings page, with a package
            // URI that identifies this app.
            case 0:
                {
                    Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    // requireActivity() and requireContext() throw IllegalStateException if the
                    // fragment is not attached when the callback runs.
                    intent.setData(Uri.parse("package:" + fragment.requireActivity().getPackageName()));
                    fragment.requireContext().startActivity(intent);
                    return unit;
                }
            case 1:
                {
                    Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.setData(Uri.parse("package:" + fragment.requireActivity().getPackageName()));
                    fragment.requireContext().startActivity(intent);
                    return unit;
                }
            // Any other code, for example 2, requests POST_NOTIFICATIONS through the fragment's
            // registered launcher.
            default:
                fragment.getNotificationPermissionLauncher().launch(Manifest.permission.POST_NOTIFICATIONS);
                return unit;
        }
    }
}
