package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import solmenia.app.tvremote.ui.fragment.apps.AppsFragment;

/**
 * Listener of a fragment's widgets, picked by kind. Kind 1: pulling the apps list down asks the TV
 * for its apps again.
 */
public final class FragmentListener implements SwipeRefreshLayout.OnRefreshListener {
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
}
