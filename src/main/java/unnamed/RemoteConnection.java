package unnamed;

import java.util.TimerTask;

import solmenia.app.tvremote.ui.fragment.remote.RemoteFragment;

/**
 * The repeating scroll of a two-finger hold on the LG mouse pad (RemoteTouchListener schedules it
 * with kind 2): each run scrolls by the fingers' offset from where the press went down.
 */
public final class RemoteConnection extends TimerTask {
    public final int kind;
    public final RemoteFragment fragment;

    public RemoteConnection(RemoteFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        StreamingLinks.scroll(fragment.scrollOffsetX, fragment.scrollOffsetY);
    }
}
