/*
 * Inflates activity_install_roku_channel without a parent and looks up its WebView once. The
 * private constructor means instances come only from inflate.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import solmenia.app.tvremote.R;

/** Views of activity_install_roku_channel. */
public final class RokuChannelBinding {
    public final View root;
    public final WebView webView;

    private RokuChannelBinding(View root) {
        this.root = root;
        // findViewById returns null if the layout has no view with this id.
        this.webView = root.findViewById(R.id.webView);
    }

    public static RokuChannelBinding inflate(LayoutInflater inflater) {
        return new RokuChannelBinding(inflater.inflate(R.layout.activity_install_roku_channel, null, false));
    }
}
