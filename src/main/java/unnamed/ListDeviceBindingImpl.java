/*
 * Watches two LiveData values of ListDeviceViewModel and turns each into the visibility of one
 * TextView. A change sets a dirty bit, and executeBindings takes and clears the bits under the
 * lock, then updates only the views whose bits are set.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import solmenia.app.tvremote.R;

/**
 * Shows the searching text while viewModel.noDeviceFound is true and the same-Wi-Fi hint once
 * viewModel.foundTooSlow is true. Dirty bits: 1 foundTooSlow, 2 noDeviceFound, 4 viewModel,
 * 8 all.
 */
public final class ListDeviceBindingImpl extends ListDeviceBinding {
    /**
     * Gives the slots in the bindings array for views found by id: 3 to 6. Slot 0 is the root, and
     * slots 1 and 2 are the two text views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags;
    public ListDeviceViewModel viewModel;

    static {
        sViewsWithIds.put(R.id.content_view, 3);
        sViewsWithIds.put(R.id.device_recycler, 4);
        sViewsWithIds.put(R.id.action_button, 5);
        sViewsWithIds.put(R.id.banner_layout, 6);
    }

    public ListDeviceBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(root, 7, null, sViewsWithIds));
    }

    private ListDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (ConstraintLayout) bindings[3], (RecyclerView) bindings[4], (Button) bindings[5], (FrameLayout) bindings[6], (TextView) bindings[1], (TextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        searching.setTag(null);
        slowHint.setTag(null);
        setRootTag(root);
        // Sets every bit, so the first executeBindings runs both branches and registers both
        // LiveData values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Only a whole-value change (fieldId 0) of local field 0 or 1 counts. Local field 0 sets
        // bit 1, and local field 1 sets bit 2.
        if (fieldId != 0 || localFieldId > 1) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= localFieldId == 0 ? 1L : 2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ListDeviceViewModel model = this.viewModel;
        // 13 is 1|4|8, so this branch runs for a foundTooSlow change, a view model change or a
        // full invalidate. 14 below is 2|4|8.
        if ((flags & 13) != 0) {
            MutableLiveData<Boolean> foundTooSlow = model != null ? model.getFoundTooSlow() : null;
            // Points registration 0 at the current LiveData, so its later changes arrive in
            // onFieldChange as localFieldId 0.
            updateLiveDataRegistration(0, foundTooSlow);
            // safeUnbox turns null into false, so a missing view model or an unset value hides the
            // view.
            boolean slow = safeUnbox(foundTooSlow != null ? foundTooSlow.getValue() : null);
            slowHint.setVisibility(slow ? View.VISIBLE : View.GONE);
        }
        if ((flags & 14) != 0) {
            MutableLiveData<Boolean> noDeviceFound = model != null ? model.getNoDeviceFound() : null;
            updateLiveDataRegistration(1, noDeviceFound);
            boolean none = safeUnbox(noDeviceFound != null ? noDeviceFound.getValue() : null);
            searching.setVisibility(none ? View.VISIBLE : View.GONE);
        }
    }
}
