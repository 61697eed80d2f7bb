package androidx.databinding;

import android.view.View;

import solmenia.app.tvremote.R;
import unnamed.AllMediaBinding;
import unnamed.AudioViewPagerBinding;
import unnamed.CastControlBinding;
import unnamed.CastsBinding;
import unnamed.PhotosBinding;
import unnamed.SlidePhotoBinding;
import unnamed.SongsBinding;

/** The app's data-binding layouts and the binding class of each. */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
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
            default:
                return null;
        }
    }
}
