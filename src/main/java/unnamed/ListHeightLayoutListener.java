package unnamed;

import android.view.View;

import solmenia.app.tvremote.ui.activity.device.ListDeviceActivity;

/** Sizes the device list once its container has been laid out, then stops listening. */
public final class ListHeightLayoutListener implements View.OnLayoutChangeListener {
    public final ListDeviceActivity activity;
    public final int kind;

    public ListHeightLayoutListener(ListDeviceActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        view.removeOnLayoutChangeListener(this);
        activity.updateListHeight();
    }
}
