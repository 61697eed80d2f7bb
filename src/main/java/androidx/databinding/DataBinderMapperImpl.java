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
        if (layoutId == R.layout.upgrade) return new unnamed.UpgradeBinding(bindingComponent, view);
        if (layoutId == R.layout.upgrade_options) return new unnamed.UpgradeOptionsBinding(bindingComponent, view);
        if (layoutId == R.layout.fragment_settings) return new unnamed.FragmentSettingsBinding(bindingComponent, view);
        if (layoutId == R.layout.fragment_youtube) return new unnamed.FragmentYoutubeBinding(bindingComponent, view);
        if (layoutId == R.layout.fragment_image_online) return new unnamed.FragmentImageOnlineBinding(bindingComponent, view);
        return null;
    }
}
