/*
 * Maps the checked radio id to a MirrorMode, stores it in the shared ConnectionManager.mode, and
 * asks the fragment to redraw its mode views only when that mode differs from the stored one.
 */
package unnamed;

import android.widget.RadioGroup;

import solmenia.app.tvremote.R;
import solmenia.app.tvremote.ui.fragment.mirror.ScreenMirrorFragment;

/** The mirroring screen's mode radios: the checked one sets the mode. */
public final class ModeChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final ScreenMirrorFragment fragment;

    public ModeChangeListener(ScreenMirrorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any id other than the direct or Miracast radio gives WEB, so a cleared group (checkedId
        // -1) also selects WEB.
        MirrorMode mode = checkedId == R.id.directRadio ? MirrorMode.DIRECT : checkedId == R.id.miracastRadio ? MirrorMode.MIRACAST : MirrorMode.WEB;
        if (mode != ConnectionManager.mode) {
            ConnectionManager.mode = mode;
            fragment.updateModeViews();
        }
    }
}
