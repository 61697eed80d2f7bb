package unnamed;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import solmenia.app.tvremote.R;
import solmenia.app.tvremote.ui.fragment.apps.AppsFragment;
import solmenia.app.tvremote.ui.fragment.audio.AudioViewPagerFragment;
import solmenia.app.tvremote.ui.fragment.gallery.PhotosFragment;
import solmenia.app.tvremote.ui.fragment.gallery.VideosFragment;

/**
 * Listener of a fragment's widgets, picked by kind. Kind 1: pulling the apps list down asks the TV
 * for its apps again. Tab titles: kind 2 the music screen's songs, albums and artists; 13 and 25
 * the folders of the photo and video screens.
 */
public final class FragmentListener implements SwipeRefreshLayout.OnRefreshListener, TabLayoutMediator.TabConfigurationStrategy {
    public final Object target;
    public final int kind;

    public FragmentListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onRefresh() {
        ((AppsFragment) target).getViewModel().showData(true);
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        if (kind == 2) {
            int[] titles = {R.string.songs, R.string.albums, R.string.artists};
            tab.setText(((AudioViewPagerFragment) target).getString(titles[position]));
            return;
        }
        PhotosBinding binding = kind == 13 ? ((PhotosFragment) target).binding : ((VideosFragment) target).binding;
        tab.setText(((PhotosPagerAdapter) binding.viewPager.getAdapter()).getFolders().get(position).getSecond());
    }
}
