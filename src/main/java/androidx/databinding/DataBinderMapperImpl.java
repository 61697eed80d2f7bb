package androidx.databinding;

import android.view.View;

import solmenia.app.tvremote.R;

/**
 * The app's layouts that have a binding class, one line each.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.list_device) return new unnamed.ListDeviceBindingImpl(bindingComponent, view);
        if (layoutId == R.layout.fragment_screen_mirror) return new unnamed.FragmentScreenMirrorBinding(bindingComponent, view);
        return null;
    }
}
