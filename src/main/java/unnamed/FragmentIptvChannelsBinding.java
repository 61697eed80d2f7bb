/*
 * Binding for one playlist's channel screen, built like the playlist binding. The list is found by
 * id in the constructor, and the view model is only stored. bind() is empty, so no view follows
 * the model.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import solmenia.app.tvremote.R;

/** Binding of fragment_iptv_channels: the channels of one playlist. */
public final class FragmentIptvChannelsBinding extends LiveDataBinding {
    public final RecyclerView recyclerView;
    private IPTVChannelsViewModel viewModel;

    public FragmentIptvChannelsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        recyclerView = root.findViewById(R.id.recyclerView);
    }

    public IPTVChannelsViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(IPTVChannelsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected void bind() {
    }
}
