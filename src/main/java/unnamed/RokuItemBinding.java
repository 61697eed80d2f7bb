package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of a Roku channel row (layout 2131493056): the views and bindings of an app row. */
public final class RokuItemBinding extends ItemAppBinding {
    public RokuItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
