/*
 * A data binding for the media grid layout that exposes its RecyclerView and holds an
 * AllMediaViewModel. bind does nothing, so setting the view model changes no view by itself.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import solmenia.app.tvremote.R;

/** Binding of fragment_all_media: the grid. */
public final class AllMediaBinding extends LiveDataBinding {
    public final RecyclerView rvImage;
    private AllMediaViewModel viewModel;

    public AllMediaBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        rvImage = root.findViewById(R.id.rvImage);
    }

    /**
     * The layout must be fragment_all_media, or the binding DataBindingUtil returns is not of this
     * type.
     */
    public static AllMediaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_all_media, parent, attachToParent);
    }

    public AllMediaViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(AllMediaViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected void bind() {
    }
}
