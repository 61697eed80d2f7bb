/*
 * Acts only in onStopTrackingTouch, so a whole drag sends one command when the finger lifts. Kind
 * 0 seeks the current mediaControl to the bar's progress. Any other kind takes VolumeControl from
 * the connected device, scales the percent to 0 to 1, records it in ConnectionManager.volume and
 * sends it. A missing control, device or capability sends nothing.
 */
package unnamed;

import android.widget.SeekBar;

import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.VolumeControl;

import solmenia.app.tvremote.ui.fragment.castcontrol.CastControlFragment;

/**
 * Cast control's bars, acting when the user lets go: 0 seeks what the TV plays to the bar's
 * position (milliseconds), 1 sets the TV's volume (percent).
 */
public final class CastControlSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final CastControlFragment fragment;
    public final int kind;

    public CastControlSeekBarListener(CastControlFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (kind == 0) {
            MediaControl control = ConnectionManager.mediaControl;
            if (control != null) {
                // Progress is in milliseconds because the binding sets the bar's max to the media
                // length in milliseconds.
                control.seek(seekBar.getProgress(), null);
            }
            return;
        }
        VolumeControl volume = ConnectionManager.device == null ? null : ConnectionManager.device.getCapability(VolumeControl.class);
        if (volume != null) {
            // A bar at 65 gives 0.65. The value is stored before sending and the command's
            // listener is null, so the stored level never waits on the TV's answer.
            ConnectionManager.volume = seekBar.getProgress() / 100f;
            volume.setVolume(seekBar.getProgress() / 100f, null);
        }
    }
}
