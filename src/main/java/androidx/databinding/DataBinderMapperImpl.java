/*
 * Maps a layout resource id to the binding object that wraps an already inflated view of that
 * layout. getDataBinder is a single switch on the id, and each case builds one binding around the
 * given view. The first four cases build the binding from the view alone, and the rest also pass
 * the binding component. An id with no case yields null.
 */
package androidx.databinding;

import android.view.View;

import solmenia.app.tvremote.R;
import unnamed.ControlItem;
import unnamed.RemoteCombineLayoutBinding;
import unnamed.ToggleItem;
import unnamed.TvRemoteBinding;
import unnamed.AllMediaBinding;
import unnamed.AudioViewPagerBinding;
import unnamed.CastControlBinding;
import unnamed.CastsBinding;
import unnamed.PhotosBinding;
import unnamed.SlidePhotoBinding;
import unnamed.SongsBinding;

/**
 * The app's binding classes by layout, for DataBindingUtil.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Which binding class a layout gets is fixed only by these cases, and a layout's name and its
     * binding's name need not match. For example, fragment_remote yields
     * RemoteCombineLayoutBinding, while remote_combine_layout yields TvRemoteBinding.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Java case labels must be constant expressions, so this switch compiles only while the
        // R.layout fields are static final ints.
        switch (layoutId) {
            // For this case and the next three, bindingComponent is not used.
            case R.layout.fragment_remote:
                return new RemoteCombineLayoutBinding(view);
            case R.layout.remote_combine_layout:
                return new TvRemoteBinding(view);
            case R.layout.remote_firetv_layout:
                return new ToggleItem(view);
            case R.layout.remote_roku_layout:
                return new ControlItem(view);
            case R.layout.list_device:
                // From here to the last case, each binding gets bindingComponent as well as the
                // view.
                return new unnamed.ListDeviceBindingImpl(bindingComponent, view);
            case R.layout.upgrade:
                return new unnamed.UpgradeBinding(bindingComponent, view);
            case R.layout.upgrade_options:
                return new unnamed.UpgradeOptionsBinding(bindingComponent, view);
            case R.layout.fragment_settings:
                return new unnamed.FragmentSettingsBinding(bindingComponent, view);
            case R.layout.fragment_casts:
                return new CastsBinding(bindingComponent, view);
            case R.layout.fragment_all_media:
                return new AllMediaBinding(bindingComponent, view);
            case R.layout.fragment_photos:
                return new PhotosBinding(bindingComponent, view);
            case R.layout.fragment_audio_view_pager:
                return new AudioViewPagerBinding(bindingComponent, view);
            case R.layout.fragment_songs:
                return new SongsBinding(bindingComponent, view);
            case R.layout.fragment_cast_control:
                return new CastControlBinding(bindingComponent, view);
            case R.layout.activity_slide_photo:
                return new SlidePhotoBinding(bindingComponent, view);
            case R.layout.fragment_youtube:
                return new unnamed.FragmentYoutubeBinding(bindingComponent, view);
            case R.layout.fragment_image_online:
                return new unnamed.FragmentImageOnlineBinding(bindingComponent, view);
            case R.layout.fragment_iptv:
                return new unnamed.FragmentIptvBinding(bindingComponent, view);
            case R.layout.fragment_iptv_channels:
                return new unnamed.FragmentIptvChannelsBinding(bindingComponent, view);
            case R.layout.fragment_keyboard:
                return new unnamed.FragmentKeyboardBinding(bindingComponent, view);
            case R.layout.fragment_apps:
                return new unnamed.AppsBinding(bindingComponent, view);
            case R.layout.item_app:
                return new unnamed.ItemAppBinding(bindingComponent, view);
            case R.layout.roku_item:
                return new unnamed.RokuItemBinding(bindingComponent, view);
            case R.layout.item_sony:
                return new unnamed.ItemSonyBinding(bindingComponent, view);
            case R.layout.item_app_title:
                return new unnamed.ItemAppTitleBinding(bindingComponent, view);
            case R.layout.max_native_ad:
                return new unnamed.MaxNativeAdBinding(bindingComponent, view);
            case R.layout.fragment_screen_mirror:
                return new unnamed.FragmentScreenMirrorBinding(bindingComponent, view);
            case R.layout.fragment_google_drive:
                return new unnamed.FragmentGoogleDriveBinding(bindingComponent, view);
            case R.layout.fragment_google_photos:
                return new unnamed.FragmentGooglePhotosBinding(bindingComponent, view);
            // An id with no case returns null rather than throwing, so callers of this mapper must
            // handle a missing binding.
            default:
                return null;
        }
    }
}
