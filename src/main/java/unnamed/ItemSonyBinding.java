package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of a Sony app row (layout 2131493057): the views and bindings of an app row. */
public final class ItemSonyBinding extends ItemAppBinding {
    public ItemSonyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
