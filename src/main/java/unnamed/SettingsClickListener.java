/*
 * One listener class serves every settings row. The index fixed at construction picks the branch
 * in onClick, and each branch uses the fragment's activity to open a screen, fire an external
 * intent or refresh billing. Any kind above 5 falls to the privacy-options form.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import solmenia.app.tvremote.R;
import solmenia.app.tvremote.application.RemoteApplication;
import solmenia.app.tvremote.ui.activity.MainActivity;
import solmenia.app.tvremote.ui.fragment.settings.SettingsFragment;

/**
 * The settings rows, first to seventh: 0 upgrade, 1 connect to a TV, 2 restore purchases, 3 rate
 * the app, 4 share it, 5 manage the subscription in Google Play, 6 privacy options.
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;
    public final int kind;

    public SettingsClickListener(SettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // requireActivity throws when the fragment is not attached, so clicks are only handled
        // while it is.
        FragmentActivity activity = fragment.requireActivity();
        // Built on every click and shared by the rate branch and the share text, which passes it
        // as share_text's format argument.
        String storePage = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        switch (kind) {
            case 0:
                // The cast requires the settings fragment to sit in MainActivity, and case 1
                // likewise requires the activity to implement ActivityHost.
                MainActivity.showUpgradeScreen((MainActivity) activity);
                return;
            case 1:
                ((ActivityHost) activity).openDeviceList();
                return;
            case 2:
                // The purchase state arrives through billing's purchase events.
                RemoteApplication.instance.billingClientLifecycle.refresh(true);
                Toast.makeText(activity, R.string.checking_purchases, Toast.LENGTH_SHORT).show();
                return;
            case 3:
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storePage)));
                return;
            case 4:
                Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_text, storePage));
                activity.startActivity(Intent.createChooser(share, null));
                return;
            case 5:
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions?package=" + activity.getPackageName())));
                return;
            default:
                // The callback only reports a failure, as a toast of its message; on success the
                // form itself is the result.
                AdConsentManager.instance(activity).showPrivacyOptionsForm(activity, error -> {
                    if (error != null) {
                        Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
        }
    }
}
