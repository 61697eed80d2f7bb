// Stands in for androidx.databinding.DataBinderMapper (data-binding runtime, not served by any registry).
package androidx.databinding;

import android.view.View;

/**
 * Creates the binding class of a layout. The app provides androidx.databinding.DataBinderMapperImpl,
 * which DataBindingUtil loads by name.
 */
public abstract class DataBinderMapper {
    /** Returns the binding for a view inflated from layoutId, or null when layoutId has none. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);
}
