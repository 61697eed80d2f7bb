package androidx.databinding;

import android.view.View;

import solmenia.app.tvremote.R;
import unnamed.ControlItem;
import unnamed.RemoteCombineLayoutBinding;
import unnamed.ToggleItem;
import unnamed.TvRemoteBinding;

/**
 * The app's binding classes by layout, for DataBindingUtil.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.fragment_remote:
                return new RemoteCombineLayoutBinding(view);
            case R.layout.remote_combine_layout:
                return new TvRemoteBinding(view);
            case R.layout.remote_firetv_layout:
                return new ToggleItem(view);
            case R.layout.remote_roku_layout:
                return new ControlItem(view);
            case R.layout.list_device:
                return new unnamed.ListDeviceBindingImpl(bindingComponent, view);
            case R.layout.upgrade:
                return new unnamed.UpgradeBinding(bindingComponent, view);
            case R.layout.upgrade_options:
                return new unnamed.UpgradeOptionsBinding(bindingComponent, view);
            case R.layout.fragment_settings:
                return new unnamed.FragmentSettingsBinding(bindingComponent, view);
            case R.layout.fragment_google_drive:
                return new unnamed.FragmentGoogleDriveBinding(bindingComponent, view);
            case R.layout.fragment_google_photos:
                return new unnamed.FragmentGooglePhotosBinding(bindingComponent, view);
            default:
                return null;
        }
    }
}
