package androidx.databinding;

import android.view.View;

import solmenia.app.tvremote.R;
import unnamed.FragmentImageOnlineBinding;
import unnamed.FragmentYoutubeBinding;

/** The app's bindings by layout, for DataBindingUtil. */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.fragment_youtube:
                return new FragmentYoutubeBinding(bindingComponent, view);
            case R.layout.fragment_image_online:
                return new FragmentImageOnlineBinding(bindingComponent, view);
            default:
                return null;
        }
    }
}
