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
        if (layoutId == R.layout.fragment_keyboard) return new unnamed.FragmentKeyboardBinding(bindingComponent, view);
        if (layoutId == R.layout.fragment_apps) return new unnamed.AppsBinding(bindingComponent, view);
        if (layoutId == R.layout.item_app) return new unnamed.ItemAppBinding(bindingComponent, view);
        if (layoutId == R.layout.roku_item) return new unnamed.RokuItemBinding(bindingComponent, view);
        if (layoutId == R.layout.item_sony) return new unnamed.ItemSonyBinding(bindingComponent, view);
        if (layoutId == R.layout.item_app_title) return new unnamed.ItemAppTitleBinding(bindingComponent, view);
        if (layoutId == R.layout.max_native_ad) return new unnamed.MaxNativeAdBinding(bindingComponent, view);
        return null;
    }
}
