/*
 * Binding for the saved-playlists screen. The list is looked up by id once, in the constructor.
 * The view model is only stored for the fragment to read back. bind() sets nothing, so changing
 * the model never changes a view.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import solmenia.app.tvremote.R;

/** Binding of fragment_iptv: the saved playlists. */
public final class FragmentIptvBinding extends LiveDataBinding {
    public final RecyclerView recyclerView;
    private IPTVViewModel viewModel;

    public FragmentIptvBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        recyclerView = root.findViewById(R.id.recyclerView);
    }

    public IPTVViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(IPTVViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected void bind() {
    }
}
