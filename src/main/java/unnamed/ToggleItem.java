/*
 * Drives the visibility of two views of this layout from two Boolean variables. Each setter stores
 * its value, ORs its dirty bit into dirtyFlags and requests a rebind. executeBindings then takes
 * the flags, clears them and updates only the views whose bits are set. The other views are
 * exposed as fields for the screen's code and have no bound values.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;

import solmenia.app.tvremote.R;
import solmenia.app.tvremote.widget.ButtonTouch;
import solmenia.app.tvremote.widget.ImageButtonTouch;
import solmenia.app.tvremote.widget.RemoteButton;
import solmenia.app.tvremote.widget.TouchPadView;

/**
 * Binding of remote_firetv_layout, the Fire TV panel of the remote screen. remoteVisible shows the panel and
 * buttonsEnabled its top row of keys. Dirty bit 0x1 is remoteVisible, 0x2 buttonsEnabled, 0x4 all.
 */
public final class ToggleItem extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slots 0 and 1 are not in
     * this table: the constructor reads them as the root layout and the top row.
     */
    public static final SparseIntArray VIEW_INDEXES;
    static {
        VIEW_INDEXES = new SparseIntArray();
        VIEW_INDEXES.put(R.id.keyButton1, 2);
        VIEW_INDEXES.put(R.id.keyButton2, 3);
        VIEW_INDEXES.put(R.id.keyButton3, 4);
        VIEW_INDEXES.put(R.id.keyButton4, 5);
        VIEW_INDEXES.put(R.id.keyButton5, 6);
        VIEW_INDEXES.put(R.id.keyButton6, 7);
        VIEW_INDEXES.put(R.id.keyButton7, 8);
        VIEW_INDEXES.put(R.id.keyButton8, 9);
        VIEW_INDEXES.put(R.id.keyButton9, 10);
        VIEW_INDEXES.put(R.id.keyButton10, 11);
        VIEW_INDEXES.put(R.id.keyButton11, 12);
        VIEW_INDEXES.put(R.id.keyButton12, 13);
        VIEW_INDEXES.put(R.id.keyButton13, 14);
        VIEW_INDEXES.put(R.id.keyButton14, 15);
        VIEW_INDEXES.put(R.id.touchButton1, 16);
        VIEW_INDEXES.put(R.id.touchButton2, 17);
        VIEW_INDEXES.put(R.id.touchButton3, 18);
        VIEW_INDEXES.put(R.id.touchButton4, 19);
        VIEW_INDEXES.put(R.id.imageButton1, 20);
        VIEW_INDEXES.put(R.id.imageButton2, 21);
        VIEW_INDEXES.put(R.id.imageButton3, 22);
        VIEW_INDEXES.put(R.id.contentArea, 23);
        VIEW_INDEXES.put(R.id.padArea, 24);
        VIEW_INDEXES.put(R.id.touchArea, 25);
        VIEW_INDEXES.put(R.id.segmentGroup, 26);
    }

    public final RemoteButton keyButton1;
    public final RemoteButton keyButton2;
    public final RemoteButton keyButton3;
    public final RemoteButton keyButton4;
    public final RemoteButton keyButton5;
    public final RemoteButton keyButton6;
    public final RemoteButton keyButton7;
    public final RemoteButton keyButton8;
    public final RemoteButton keyButton9;
    public final RemoteButton keyButton10;
    public final RemoteButton keyButton11;
    public final RemoteButton keyButton12;
    public final RemoteButton keyButton13;
    public final RemoteButton keyButton14;
    public final ButtonTouch touchButton1;
    public final ButtonTouch touchButton2;
    public final ButtonTouch touchButton3;
    public final ButtonTouch touchButton4;
    public final ImageButtonTouch imageButton1;
    public final ImageButtonTouch imageButton2;
    public final ImageButtonTouch imageButton3;
    public final RelativeLayout contentArea;
    public final RelativeLayout padArea;
    public final TouchPadView touchArea;
    public final SegmentedButtonGroup segmentGroup;
    private final ConstraintLayout rootLayout;
    private final LinearLayout topRow;
    public Boolean remoteVisible;
    public Boolean buttonsEnabled;
    public long dirtyFlags;

    public ToggleItem(View view) {
        // 27 is the length of the bindings array, slots 0 to 26, so the highest index in
        // VIEW_INDEXES, 26, still fits.
        this(view, ViewDataBinding.mapBindings(view, 27, null, VIEW_INDEXES));
    }

    private ToggleItem(View view, Object[] bindings) {
        // Passes no binding component and 0 observed local fields, which is why onFieldChange has
        // nothing to handle.
        super(null, view, 0);
        this.keyButton1 = (RemoteButton) bindings[2];
        this.keyButton2 = (RemoteButton) bindings[3];
        this.keyButton3 = (RemoteButton) bindings[4];
        this.keyButton4 = (RemoteButton) bindings[5];
        this.keyButton5 = (RemoteButton) bindings[6];
        this.keyButton6 = (RemoteButton) bindings[7];
        this.keyButton7 = (RemoteButton) bindings[8];
        this.keyButton8 = (RemoteButton) bindings[9];
        this.keyButton9 = (RemoteButton) bindings[10];
        this.keyButton10 = (RemoteButton) bindings[11];
        this.keyButton11 = (RemoteButton) bindings[12];
        this.keyButton12 = (RemoteButton) bindings[13];
        this.keyButton13 = (RemoteButton) bindings[14];
        this.keyButton14 = (RemoteButton) bindings[15];
        this.touchButton1 = (ButtonTouch) bindings[16];
        this.touchButton2 = (ButtonTouch) bindings[17];
        this.touchButton3 = (ButtonTouch) bindings[18];
        this.touchButton4 = (ButtonTouch) bindings[19];
        this.imageButton1 = (ImageButtonTouch) bindings[20];
        this.imageButton2 = (ImageButtonTouch) bindings[21];
        this.imageButton3 = (ImageButtonTouch) bindings[22];
        this.contentArea = (RelativeLayout) bindings[23];
        this.padArea = (RelativeLayout) bindings[24];
        this.touchArea = (TouchPadView) bindings[25];
        this.segmentGroup = (SegmentedButtonGroup) bindings[26];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The tags of the root and the top row are cleared, and setRootTag then ties the root view
        // to this binding.
        this.rootLayout.setTag(null);
        this.topRow = (LinearLayout) bindings[1];
        this.topRow.setTag(null);
        setRootTag(view);
        // Sets the all bit so the first pass applies both visibilities, even before either setter
        // has been called.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        // Flags are read and reset under the lock, so a setter that runs during the pass sets its
        // bit in the fresh field and gets a later pass.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Mask 0x5 is remoteVisible's bit 0x1 or the all bit 0x4. safeUnbox makes null false, so
        // gone is true and the root is hidden until remoteVisible is true. For example,
        // setRemoteVisible(true) gives flags 0x1, and 0x1 & 0x5 is nonzero, so bindFlag(root,
        // false) makes the root visible.
        if ((flags & 0x5L) != 0) {
            ViewBindings.bindFlag(this.rootLayout, !ViewDataBinding.safeUnbox(this.remoteVisible));
        }
        // Mask 0x6 is buttonsEnabled's bit 0x2 or the all bit 0x4. A null or false buttonsEnabled
        // hides the top row and frees its space.
        if ((flags & 0x6L) != 0) {
            ViewBindings.bindFlag(this.topRow, !ViewDataBinding.safeUnbox(this.buttonsEnabled));
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // No observable fields are registered, so a field change never marks anything dirty.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, because 0x4 alone already selects both branches of
            // executeBindings.
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public final void setRemoteVisible(Boolean remoteVisible) {
        // The value is stored before its bit is set, so a pass that sees the bit also reads the
        // new value.
        this.remoteVisible = remoteVisible;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        // Setters called before the pass runs merge their bits into dirtyFlags, so one
        // executeBindings covers all of them.
        requestRebind();
    }

    public final void setButtonsEnabled(Boolean buttonsEnabled) {
        // Same pattern as setRemoteVisible, on bit 0x2.
        this.buttonsEnabled = buttonsEnabled;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        requestRebind();
    }
}
