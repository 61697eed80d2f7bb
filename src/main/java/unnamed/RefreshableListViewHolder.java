/*
 * Data-binding base for a layout with two buttons, an app list and a swipe-to-refresh container,
 * holding the bound AppsViewModel in itemState.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class RefreshableListViewHolder extends ViewDataBinding
{
    public static final int DEFAULT_VIEW_TYPE;
    public AppsViewModel itemState;
    public final Button btnWifi;
    public final Button btnSetting;
    public final RecyclerView rvApps;
    public final SwipeRefreshLayout swipeRefresh;

    static {
        DEFAULT_VIEW_TYPE = 0;
    }

    public RefreshableListViewHolder(DataBindingComponent bindingComponent, View view, Button primaryButton, Button secondaryButton, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
        // 3 is the count of observable local fields passed to ViewDataBinding. The first button
        // becomes btnWifi and the second becomes btnSetting.
        super(bindingComponent, view, 3);
        this.btnWifi = primaryButton;
        this.btnSetting = secondaryButton;
        this.rvApps = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }
}
