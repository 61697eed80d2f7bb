package androidx.databinding;

import android.view.View;

import unnamed.ListDeviceBindingImpl;

/** The app's data-binding layouts and the binding class of each. */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case 2131492893:
                return new ListDeviceBindingImpl(bindingComponent, view);
            default:
                return null;
        }
    }
}
