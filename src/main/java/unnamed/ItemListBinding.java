/*
 * Keeps a progress bar, a message TextView and a RecyclerView in step with three Boolean LiveData
 * values of the view model: data, state and flag. Change callbacks only set bits in dirtyFlags
 * under the instance lock. executeBindings later takes and clears those bits, reads just the
 * LiveData they call for, re-registers observers on them and updates only the views whose inputs
 * changed. Bits 1, 2 and 4 mark data, state and flag changes and 16 forces the first full bind; 32
 * to 256 are set inside executeBindings to record which branch of data was taken.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

public final class ItemListBinding extends BaseViewHolder {
    public static final int VERSION;
    public long dirtyFlags;
    public ItemListViewModel viewModel;
    public final TextView textView;
    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;

    static {
        VERSION = 0;
    }

    public ItemListBinding(View view) {
        super(null, view, 3);
        // Four views are mapped from the layout: index 0 the root ConstraintLayout, 1 the list, 2
        // the message, 3 the progress bar; their tags are cleared after mapping.
        Object[] bindings = BaseViewHolder.mapBindings(view, 4, null, null);
        TextView messageView = (TextView) bindings[2];
        RecyclerView listView = (RecyclerView) bindings[1];
        this.textView = messageView;
        this.recyclerView = listView;
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.progressBar = (ProgressBar) bindings[3];
        this.progressBar.setTag(null);
        this.textView.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(view);
        synchronized (this) {
            // Marks everything dirty with 16 so the first executeBindings reads every LiveData.
            this.dirtyFlags = 16L;
        }
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Copying and clearing under the lock means a change that arrives during the bind sets
            // fresh bits for the next pass instead of being lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ItemViewModelBase itemViewModelBase = this.viewModel;
        boolean listVisible = true;
        boolean textVisible = false;
        boolean hasData;
        boolean noData;
        boolean progressVisible;
        if ((flags & 31) != 0) {
            // 29 covers bits 1, 4, 8 and 16, so a flag change also re-reads data, since flag is
            // used only when data is true.
            long dataFlags = flags & 29;
            if (dataFlags != 0) {
                MutableLiveData dataLiveData = null;
                if (itemViewModelBase != null) {
                    dataLiveData = itemViewModelBase.data;
                }
                updateRegistration(0, dataLiveData);
                hasData = BaseViewHolder.unboxBoolean(dataLiveData != null ? (Boolean) dataLiveData.getValue() : null);
                if (dataFlags != 0) {
                    // 64 means data is true and lets flag be read below; 32 means data is false.
                    flags |= hasData ? 64L : 32L;
                }
                noData = !hasData;
                if ((flags & 29) != 0) {
                    // With data true, 128 is added too, so the flag test against 192 passes; with
                    // data false only 32 and 256 are set and flag stays unread.
                    flags |= !hasData ? 256L : 128L;
                }
            } else {
                hasData = false;
                noData = false;
            }
            // 26 covers bits 2, 8 and 16; the progress bar shows while state is false.
            if ((flags & 26) != 0) {
                MutableLiveData stateLiveData = itemViewModelBase != null ? itemViewModelBase.state : null;
                updateRegistration(1, stateLiveData);
                progressVisible = !BaseViewHolder.unboxBoolean(stateLiveData != null ? (Boolean) stateLiveData.getValue() : null);
            } else {
                progressVisible = false;
            }
        } else {
            hasData = false;
            noData = false;
            progressVisible = false;
        }
        boolean flagValue;
        boolean flagNegated;
        if ((flags & 192) != 0) {
            MutableLiveData flagLiveData = itemViewModelBase != null ? itemViewModelBase.flag : null;
            updateRegistration(2, flagLiveData);
            flagValue = BaseViewHolder.unboxBoolean(flagLiveData != null ? (Boolean) flagLiveData.getValue() : null);
            flagNegated = (flags & 64) != 0 ? !flagValue : false;
        } else {
            flagValue = false;
            flagNegated = false;
        }
        // With data true the message shows exactly when flag is false and the list exactly when
        // flag is true; with data false the message is hidden and the list stays visible. Example:
        // data true and flag false set 64 and 128, flagNegated becomes true, so the text shows and
        // the list hides.
        long bindFlags = flags & 29;
        if (bindFlags != 0) {
            if (hasData) {
                textVisible = flagNegated;
            }
            if (!noData) {
                listVisible = flagValue;
            }
        } else {
            listVisible = false;
        }
        // Each view is touched only when one of its own inputs was dirty.
        if ((flags & 26) != 0) {
            ViewBindings.setVisible(this.progressBar, progressVisible);
        }
        if (bindFlags != 0) {
            ViewBindings.setVisible(this.textView, textVisible);
            ViewBindings.setVisible(this.recyclerView, listVisible);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Local ids 0, 1 and 2 are the data, state and flag LiveData registered in
        // executeBindings; only field id 0 marks them dirty, and any other combination returns
        // false.
        if (localFieldId == 0) {
            return onChangeDataLiveData(fieldId);
        }
        if (localFieldId == 1) {
            return onChangeStateLiveData(fieldId);
        }
        if (localFieldId != 2 || fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    public final boolean onChangeDataLiveData(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    public final boolean onChangeStateLiveData(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }
}
