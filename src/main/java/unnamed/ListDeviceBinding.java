/*
 * Abstract data-binding base that exposes the device list layout's views as final fields, set once
 * by the subclass constructor.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** Binding of the device list layout (list_device). */
public abstract class ListDeviceBinding extends ViewDataBinding {
    /**
     * The container, recycler, button and banner only hold view references; no bound value changes
     * them.
     */
    public final ConstraintLayout contentView;
    public final RecyclerView deviceRecycler;
    public final Button actionButton;
    public final FrameLayout bannerLayout;
    /**
     * searching and slowHint are the two views whose visibility the binding implementation
     * changes.
     */
    public final TextView searching;
    public final TextView slowHint;

    /**
     * localFieldCount is the number of observable fields the subclass tracks;
     * ListDeviceBindingImpl passes 2.
     */
    protected ListDeviceBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ConstraintLayout contentView, RecyclerView deviceRecycler, Button actionButton, FrameLayout bannerLayout, TextView searching, TextView slowHint) {
        super(bindingComponent, root, localFieldCount);
        this.contentView = contentView;
        this.deviceRecycler = deviceRecycler;
        this.actionButton = actionButton;
        this.bannerLayout = bannerLayout;
        this.searching = searching;
        this.slowHint = slowHint;
    }
}
