/*
 * Calls back into a RemoteFragment to resize one panel whenever the view it is attached to changes
 * width or height.
 */
package unnamed;

import android.view.View;

import solmenia.app.tvremote.ui.fragment.remote.RemoteFragment;

/**
 * Sizes a panel's pad again when its content area changes size, as on rotation. panel is 0 bottom,
 * 1 remote, 2 top, 3 side, 4 main, 5 secondary, 6 extra.
 */
public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final int panel;
    public final RemoteFragment fragment;

    public LayoutChangeListener(RemoteFragment fragment, int panel) {
        this.panel = panel;
        this.fragment = fragment;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only the size is compared, so a pure move does nothing: left 0 to 10 with right 100 to
        // 110 keeps the width at 100 and returns early.
        if (right - left == oldRight - oldLeft && bottom - top == oldBottom - oldTop) {
            return;
        }
        switch (panel) {
            case 0:
                fragment.resizeBottomPanel();
                break;
            case 1:
                fragment.resizeRemotePanel();
                break;
            case 2:
                fragment.resizeTopPanel();
                break;
            case 3:
                fragment.resizeSidePanel();
                break;
            case 4:
                fragment.resizeMainPanel();
                break;
            case 5:
                fragment.resizeSecondaryPanel();
                break;
            // Any panel value outside 0 to 5, including negatives, resizes the extra panel.
            default:
                fragment.resizeExtraPanel();
                break;
        }
    }
}
