package unnamed;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Holds two buttons, a list and a swipe-to-refresh layout. itemState is unset until assigned.
 */
public abstract class RefreshableListViewHolder extends BaseViewHolder
{
    public static final int DEFAULT_VIEW_TYPE;
    public AppsViewModel itemState;
    public final Button primaryButton;
    public final Button secondaryButton;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;

    static {
        DEFAULT_VIEW_TYPE = 0;
    }

    public RefreshableListViewHolder(UserData userData, View view, Button primaryButton, Button secondaryButton, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
        super(userData, view, 3);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }
}
