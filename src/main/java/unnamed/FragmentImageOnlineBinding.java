/*
 * Holds direct references to the image-online screen's shimmer container, its content layout and
 * its grid, plus a view model slot that nothing here reads. The views are found once, when the
 * binding is built. No fields are observed, so every update hook is a no-op and the binding never
 * reports pending work.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import solmenia.app.tvremote.R;

/**
 * Binding of fragment_image_online: the shimmer shown while the screen starts, then the image
 * grid. The layout binds no view model values.
 */
public class FragmentImageOnlineBinding extends ViewDataBinding {
    /**
     * Maps each view id to the slot that mapBindings fills. Every slot used (1 to 3) must stay
     * below the array length passed in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.shimmer_view_container, 1);
        sViewsWithIds.put(R.id.layout_image_online, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
    }

    public final View shimmerViewContainer;
    public final View layoutImageOnline;
    public final RecyclerView recyclerView;
    protected ImageOnlineViewModel mViewModel;

    public FragmentImageOnlineBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The 4 is the array length and must exceed the largest slot in sViewsWithIds, so an id
        // added with a higher slot needs this number raised too.
        Object[] bindings = mapBindings(root, 4, null, sViewsWithIds);
        shimmerViewContainer = (View) bindings[1];
        layoutImageOnline = (View) bindings[2];
        recyclerView = (RecyclerView) bindings[3];
        setRootTag(root);
    }

    /**
     * Only stores the model. No rebind is requested, because executeBindings binds nothing.
     */
    public void setViewModel(ImageOnlineViewModel viewModel) {
        mViewModel = viewModel;
    }

    public ImageOnlineViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
