package unnamed;

import android.view.View;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;

import solmenia.app.tvremote.ui.fragment.remote.RemoteFragment;

/**
 * Mode switch of one panel: position 0 shows the buttons, 1 lays the panel's touchpad over them.
 * panel is 0 Vizio, 1 Fire TV, 2 Samsung, 3 Samsung's swipe-or-mouse switch, 4 LG, 5 Roku, 6 Sony,
 * 7 Android TV. A mode the user picks is stored as type_control; one restored from it is not.
 */
public final class PositionListener implements SegmentedButtonGroup.OnPositionChangedListener {
    public final int panel;
    public final RemoteFragment fragment;

    public PositionListener(RemoteFragment fragment, int panel) {
        this.panel = panel;
        this.fragment = fragment;
    }

    @Override
    public final void onPositionChanged(int position) {
        FragmentRemoteBinding binding = fragment.binding;
        boolean touchpad = position == 1;
        switch (panel) {
            case 0:
                show(binding.sidePanel.touchArea, touchpad);
                break;
            case 1:
                show(binding.secondaryPanel.touchArea, touchpad);
                break;
            case 2: {
                boolean mouse = binding.bottomPanel.secondSegmentGroup.getPosition() == 1;
                show(binding.bottomPanel.touchArea, touchpad && !mouse);
                show(binding.bottomPanel.swipeArea, touchpad && mouse);
                break;
            }
            case 3: {
                // Only switches the pad while the panel is in touchpad mode; not stored.
                boolean shown = binding.bottomPanel.segmentGroup.getPosition() == 1;
                show(binding.bottomPanel.touchArea, shown && !touchpad);
                show(binding.bottomPanel.swipeArea, shown && touchpad);
                return;
            }
            case 4:
                show(binding.remotePanel.gestureArea, touchpad);
                break;
            case 5:
                show(binding.extraPanel.touchArea, touchpad);
                break;
            case 6:
                show(binding.topPanel.touchArea, touchpad);
                break;
            default:
                show(binding.mainPanel.touchArea, touchpad);
                break;
        }
        if (fragment.restoreSelection) {
            if (AppPreferences.instance == null) AppPreferences.instance = new AppPreferences(21);
            AppPreferences.instance.putInt(position, "type_control");
        }
    }

    private static void show(View pad, boolean shown) {
        pad.setVisibility(shown ? View.VISIBLE : View.GONE);
    }
}
