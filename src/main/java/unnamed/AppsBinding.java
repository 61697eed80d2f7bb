/*
 * Binds the apps screen's layout to an AppsViewModel, showing or hiding the premium background and
 * the not-connected panel from the model's two LiveData flags. One dirty flag, read and written
 * only under the binding's own monitor, marks that a rebind is due. Setting the model,
 * invalidateAll and any observed field change set it, and executeBindings clears it before reading
 * the values.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import solmenia.app.tvremote.R;

/**
 * Binding of the apps screen (fragment_apps). The premium background shows while showBackground is
 * true; the not-connected message with the Wi-Fi and settings buttons while notConnected is.
 */
public final class AppsBinding extends RefreshableListViewHolder {
    private final View background;
    private final View notConnectedPanel;
    private boolean dirty;

    public AppsBinding(DataBindingComponent bindingComponent, View root) {
        // The Wi-Fi button, settings button, list and swipe-refresh layout are looked up by id and
        // handed to the superclass.
        super(bindingComponent, root, root.findViewById(R.id.btn_wifi), root.findViewById(R.id.btn_setting), root.findViewById(R.id.rv_apps), root.findViewById(R.id.swipe_refresh));
        background = root.findViewById(R.id.premium_background);
        notConnectedPanel = root.findViewById(R.id.not_connected_panel);
        setRootTag(root);
        // Called only after both view fields are assigned, because executeBindings sets their
        // visibility.
        invalidateAll();
    }

    public static AppsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_apps, parent, attachToParent);
    }

    public AppsViewModel getViewModel() {
        return itemState;
    }

    public void setViewModel(AppsViewModel viewModel) {
        itemState = viewModel;
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        synchronized (this) {
            dirty = true;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before the values are read, so a change that lands during this bind sets the
            // flag again and is not lost.
            dirty = false;
        }
        AppsViewModel viewModel = itemState;
        Boolean showBackground = null;
        Boolean notConnected = null;
        if (viewModel != null) {
            // Registering on every bind attaches the observers to whichever model is current, in
            // slots 0 and 1.
            updateLiveDataRegistration(0, viewModel.showBackground);
            updateLiveDataRegistration(1, viewModel.notConnected);
            showBackground = viewModel.showBackground.getValue();
            notConnected = viewModel.notConnected.getValue();
        }
        // safeUnbox turns null into false, so with no model or an unset flag both views are GONE.
        background.setVisibility(safeUnbox(showBackground) ? View.VISIBLE : View.GONE);
        notConnectedPanel.setVisibility(safeUnbox(notConnected) ? View.VISIBLE : View.GONE);
    }
}
