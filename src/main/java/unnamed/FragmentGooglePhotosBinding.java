/*
 * Views are found with findViewById, and a single dirty boolean tracks pending work. setViewModel,
 * or a change in the observed account LiveData, marks the binding dirty and asks for a rebind.
 * Each pass registers the account LiveData again and sets three visibilities from whether it holds
 * an account.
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

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.SignInButton;

import solmenia.app.tvremote.R;

/**
 * Binding of R.layout.fragment_google_photos. Local field 0 googleAccountSelected: the sign-in
 * button without an account, the account and the grid with one.
 */
public final class FragmentGooglePhotosBinding extends ViewDataBinding {
    public final SignInButton btnSignIn;
    public final TextView tvUsername;
    public final RecyclerView recyclerView;
    private GooglePhotosViewModel viewModel;
    private boolean dirty;

    public FragmentGooglePhotosBinding(DataBindingComponent bindingComponent, View root) {
        // 1 is the number of local fields observed: field 0 is the account LiveData.
        super(bindingComponent, root, 1);
        btnSignIn = root.findViewById(R.id.btnSignIn);
        tvUsername = root.findViewById(R.id.tvUsername);
        recyclerView = root.findViewById(R.id.recyclerView);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentGooglePhotosBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_google_photos, parent, attachToParent);
    }

    public GooglePhotosViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(GooglePhotosViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Cleared before reading, so an account change during the pass marks the binding dirty
        // again.
        dirty = false;
        MutableLiveData<GoogleSignInAccount> account = viewModel != null ? viewModel.getGoogleAccountSelected() : null;
        // A null LiveData, when there is no view model, drops any earlier observation.
        updateLiveDataRegistration(0, account);
        // This tests for a non-null value, not a Boolean, so a missing view model, LiveData or
        // account all show the sign-in button.
        boolean hasAccount = account != null && account.getValue() != null;
        btnSignIn.setVisibility(hasAccount ? View.GONE : View.VISIBLE);
        tvUsername.setVisibility(hasAccount ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(hasAccount ? View.VISIBLE : View.GONE);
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
        // The only observed field is the account. Returning true makes the base class request a
        // rebind.
        dirty = true;
        return true;
    }
}
