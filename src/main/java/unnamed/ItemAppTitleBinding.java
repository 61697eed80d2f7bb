/*
 * Holds the section_title view of a header row. It binds no data, so callers set titleView's text
 * directly.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import solmenia.app.tvremote.R;

/** Binding of a section header of the apps list (layout 2131493060). */
public final class ItemAppTitleBinding extends ViewDataBinding {
    public final TextView titleView;

    public ItemAppTitleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        titleView = root.findViewById(R.id.section_title);
        setRootTag(root);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false because no bindings exist, so executePendingBindings has nothing to run.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
