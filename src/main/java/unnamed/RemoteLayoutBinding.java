/*
 * Holds typed references to the views of one layout, taken from the Object array that
 * BindingBase.mapBindings fills with 15 slots using VIEW_INDEX. The public constructor builds that
 * array and passes it to the private constructor. That constructor casts each slot into a field,
 * resets the tag of slot 0, sets the root tag and requests a first rebind. dirtyFlags records
 * pending work under the instance lock: invalidateAll sets it to 1 and schedules a rebind, and
 * hasPendingBindings reports whether it is nonzero. onFieldChange always returns false.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class RemoteLayoutBinding extends BindingBase {
    /**
     * Each key maps to one slot from 1 to 14 of the bindings array. Slot 0 has no entry and is
     * read separately as a ConstraintLayout, and the constructor reads slots up to 14, which the
     * count of 15 passed to mapBindings covers.
     */
    public static final SparseIntArray VIEW_INDEX = new SparseIntArray();
    public final ImageButton imageButton;
    public final Button buttonOne;
    public final Button buttonTwo;
    public final Button buttonThree;
    public final LinearLayout topLayout;
    public final RelativeLayout containerLayout;
    public final LinearLayout leftLayout;
    public final LinearLayout centerLayout;
    public final LinearLayout rightLayout;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView labelView;
    public final TextView valueView;
    public final View dividerView;
    /**
     * Nonzero means a rebind is pending; after construction it is read and written only inside
     * synchronized(this).
     */
    public long dirtyFlags;

    static {
        VIEW_INDEX.put(2131296694, 1);
        VIEW_INDEX.put(2131296693, 2);
        VIEW_INDEX.put(2131296411, 3);
        VIEW_INDEX.put(2131296709, 4);
        VIEW_INDEX.put(2131297171, 5);
        VIEW_INDEX.put(2131296690, 6);
        VIEW_INDEX.put(2131296715, 7);
        VIEW_INDEX.put(2131297126, 8);
        VIEW_INDEX.put(2131296467, 9);
        VIEW_INDEX.put(2131296442, 10);
        VIEW_INDEX.put(2131297119, 11);
        VIEW_INDEX.put(2131297124, 12);
        VIEW_INDEX.put(2131296443, 13);
        VIEW_INDEX.put(2131297125, 14);
    }

    public RemoteLayoutBinding(View view) {
        this(view, BindingBase.mapBindings(view, 15, null, VIEW_INDEX));
    }

    /**
     * Slot numbers here must agree with VIEW_INDEX; for example, slot 3 must hold an ImageButton,
     * and a slot with a different view type makes its cast throw ClassCastException.
     */
    private RemoteLayoutBinding(View root, Object[] bindings) {
        super(null, root, 0);
        ImageButton imageButton = (ImageButton) bindings[3];
        Button buttonOne = (Button) bindings[10];
        Button buttonTwo = (Button) bindings[13];
        Button buttonThree = (Button) bindings[9];
        LinearLayout topLayout = (LinearLayout) bindings[6];
        RelativeLayout containerLayout = (RelativeLayout) bindings[2];
        LinearLayout leftLayout = (LinearLayout) bindings[1];
        LinearLayout centerLayout = (LinearLayout) bindings[4];
        LinearLayout rightLayout = (LinearLayout) bindings[7];
        TextView titleView = (TextView) bindings[11];
        TextView subtitleView = (TextView) bindings[12];
        TextView labelView = (TextView) bindings[14];
        TextView valueView = (TextView) bindings[8];
        View dividerView = (View) bindings[5];
        this.imageButton = imageButton;
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
        this.buttonThree = buttonThree;
        this.topLayout = topLayout;
        this.containerLayout = containerLayout;
        this.leftLayout = leftLayout;
        this.centerLayout = centerLayout;
        this.rightLayout = rightLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.labelView = labelView;
        this.valueView = valueView;
        this.dividerView = dividerView;
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        synchronized (this) {
            // The flag is set under the lock before requestRebind, so hasPendingBindings returns
            // true from then on until the flag is reset to 0.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int bindingUpdated, Object obj) {
        // No observable fields are tracked, so a field change never marks this binding dirty.
        return false;
    }
}
