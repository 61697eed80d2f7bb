/*
 * Binding for the video list screen. mapBindings finds the RecyclerView through the id-to-slot
 * table, and the view model is only stored for the fragment. No fields are observed, so every
 * update hook is a no-op and hasPendingBindings is always false.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import solmenia.app.tvremote.R;

/** Binding of fragment_youtube: the video list. The layout binds no view model values. */
public class FragmentYoutubeBinding extends ViewDataBinding {
    /**
     * Slot numbers index the array mapBindings returns, so each slot must stay below the length
     * passed in the constructor, which is 2 here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.recycler_view, 1);
    }

    public final RecyclerView recyclerView;
    protected YouTubeViewModel mViewModel;

    public FragmentYoutubeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(root, 2, null, sViewsWithIds);
        recyclerView = (RecyclerView) bindings[1];
        setRootTag(root);
    }

    public static FragmentYoutubeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_youtube, root, attachToRoot);
    }

    /**
     * Storing the model triggers no rebind, since executeBindings binds nothing.
     */
    public void setViewModel(YouTubeViewModel viewModel) {
        mViewModel = viewModel;
    }

    public YouTubeViewModel getViewModel() {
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
