/*
 * Binds the song list layout: the constructor finds the RecyclerView by id, and inflate goes
 * through DataBindingUtil for fragment_songs. The view model is a plain field that the empty bind
 * never reads.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import solmenia.app.tvremote.R;

/** Binding of fragment_songs: the list. */
public final class SongsBinding extends LiveDataBinding {
    public final RecyclerView rvSongs;
    private SongsViewModel viewModel;

    public SongsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        rvSongs = root.findViewById(R.id.rvSongs);
    }

    public static SongsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil returns the binding generated for this layout; returning it as
        // SongsBinding relies on that being this class.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_songs, parent, attachToParent);
    }

    public SongsViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(SongsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected void bind() {
    }
}
