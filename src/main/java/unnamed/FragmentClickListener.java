package unnamed;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import solmenia.app.tvremote.ui.fragment.apps.AppsFragment;

/**
 * The apps screen's buttons, picked by kind: 0 opens the phone's Wi-Fi settings (the TV must be on
 * the same network), 1 the phone's settings.
 */
public final class FragmentClickListener implements View.OnClickListener {
    public final AppsFragment fragment;
    public final int kind;

    public FragmentClickListener(AppsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        fragment.startActivity(new Intent(kind == 0 ? Settings.ACTION_WIFI_SETTINGS : Settings.ACTION_SETTINGS));
    }
}
