/*
 * Views are found with findViewById, and one dirty boolean replaces per-field bits. setViewModel,
 * or a change in either observed LiveData, marks the binding dirty and asks for a rebind. Each
 * executeBindings pass registers both LiveData again and recomputes all four visibilities from
 * their current values.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.SignInButton;

import solmenia.app.tvremote.R;

/**
 * Binding of R.layout.fragment_google_drive. Local fields: 0 isSignedIn (the sign-in button
 * before, the account and the list after), 1 isFolderEmpty (the empty-folder text).
 */
public final class FragmentGoogleDriveBinding extends ViewDataBinding {
    public final SignInButton btnSignIn;
    public final TextView tvUsername;
    public final TextView tvEmpty;
    public final RecyclerView recyclerView;
    private GoogleDriveViewModel viewModel;
    private boolean dirty;

    public FragmentGoogleDriveBinding(DataBindingComponent bindingComponent, View root) {
        // 2 is the number of local fields observed, ids 0 and 1, as used by
        // updateLiveDataRegistration.
        super(bindingComponent, root, 2);
        btnSignIn = root.findViewById(R.id.btnSignIn);
        tvUsername = root.findViewById(R.id.tvUsername);
        tvEmpty = root.findViewById(R.id.tvEmpty);
        recyclerView = root.findViewById(R.id.recyclerView);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentGoogleDriveBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_google_drive, parent, attachToParent);
    }

    public GoogleDriveViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(GoogleDriveViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // dirty is cleared before the values are read, so a change that arrives during the pass
        // sets it again.
        dirty = false;
        // With no view model both sources are null, and registering null drops any earlier
        // observation.
        MutableLiveData<Boolean> signedIn = viewModel != null ? viewModel.isSignedIn() : null;
        MutableLiveData<Boolean> empty = viewModel != null ? viewModel.isFolderEmpty() : null;
        updateLiveDataRegistration(0, signedIn);
        updateLiveDataRegistration(1, empty);
        // safeUnbox maps a missing value to false, so the layout shows the signed-out state until
        // isSignedIn has a value.
        boolean isSignedIn = safeUnbox(signedIn != null ? signedIn.getValue() : null);
        btnSignIn.setVisibility(isSignedIn ? View.GONE : View.VISIBLE);
        tvUsername.setVisibility(isSignedIn ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(isSignedIn ? View.VISIBLE : View.GONE);
        // The empty text needs both flags. For example, signed in with isFolderEmpty null gives
        // GONE, and signed out with isFolderEmpty true also gives GONE.
        tvEmpty.setVisibility(isSignedIn && safeUnbox(empty != null ? empty.getValue() : null) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Either field's change rebinds everything. Returning true makes the base class request
        // that rebind.
        dirty = true;
        return true;
    }
}
