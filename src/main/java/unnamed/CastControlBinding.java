/*
 * Data binding for the cast control screen: finds its views by id and, on each bind, copies the
 * four LiveData values of CastControlViewModel into them. setViewModel stores the model and calls
 * invalidateAll, which schedules a full rebind. bind registers each LiveData under local ids 0 to
 * 3, so a change in any of them triggers another bind. A null model or null value falls back to
 * zero, "0:00" and the play label.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;

import solmenia.app.tvremote.R;

/**
 * Binding of fragment_cast_control: the time line (milliseconds) and the times beside it, the
 * volume bar (percent) and the play/pause button's label.
 */
public final class CastControlBinding extends LiveDataBinding {
    public final View btnBack;
    public final Button btnPlayPause;
    public final View btnStop;
    public final SeekBar sbTimeLine;
    public final SeekBar sbVolume;
    public final TextView tvPosition;
    public final TextView tvDuration;
    private CastControlViewModel viewModel;

    public CastControlBinding(DataBindingComponent bindingComponent, View root) {
        // The 4 is the number of observed LiveData slots, one for each id that bind uses.
        super(bindingComponent, root, 4);
        btnBack = root.findViewById(R.id.btnBack);
        btnPlayPause = root.findViewById(R.id.btnPlayPause);
        btnStop = root.findViewById(R.id.btnStop);
        sbTimeLine = root.findViewById(R.id.sbTimeLine);
        sbVolume = root.findViewById(R.id.sbVolume);
        tvPosition = root.findViewById(R.id.tvPosition);
        tvDuration = root.findViewById(R.id.tvDuration);
    }

    public static CastControlBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_cast_control, parent, attachToParent);
    }

    public CastControlViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(CastControlViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    /**
     * Registration happens before the read, so the LiveData is observed even while its value is
     * still null. A null LiveData yields null.
     */
    private <T> T value(int localFieldId, LiveData<T> liveData) {
        updateLiveDataRegistration(localFieldId, liveData);
        return liveData == null ? null : liveData.getValue();
    }

    /**
     * Minutes are not folded into hours. 125500 ms gives 125 s, shown as "2:05"; 3725000 ms shows
     * "62:05"; null shows "0:00".
     */
    private static String time(Long millis) {
        long seconds = millis == null ? 0 : millis / 1000;
        return String.format("%d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    protected void bind() {
        CastControlViewModel model = viewModel;
        Long length = value(0, model == null ? null : model.getLength());
        Long position = value(1, model == null ? null : model.getPosition());
        Boolean playing = value(2, model == null ? null : model.getPlaying());
        Float volume = value(3, model == null ? null : model.getVolume());
        // Max and progress are both in milliseconds, the unit CastControlSeekBarListener kind 0
        // hands back to seek.
        sbTimeLine.setMax(length == null ? 0 : length.intValue());
        // While the user drags the bar, progress is left alone so polling doesn't pull the thumb
        // away; the position text still updates.
        if (!sbTimeLine.isPressed()) {
            sbTimeLine.setProgress(position == null ? 0 : position.intValue());
        }
        tvPosition.setText(time(position));
        tvDuration.setText(time(length));
        btnPlayPause.setText(safeUnbox(playing) ? R.string.pause : R.string.play);
        // Volume runs from 0.0 to 1.0 and is scaled to percent, so 0.37 becomes 37. A null volume
        // or a pressed bar leaves the bar as it is.
        if (volume != null && !sbVolume.isPressed()) {
            sbVolume.setProgress(Math.round(volume * 100));
        }
    }
}
