/*
 * Data binding for the casting hub: finds its views by id and, on each bind, shows or hides three
 * buttons from CastsViewModel.connected. That LiveData is registered under local id 0, the single
 * slot passed to the superclass, so each change rebinds. setViewModel calls invalidateAll so a new
 * model takes effect on the next bind. The cast, ad and hint views are only exposed as fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;

import com.google.android.ads.nativetemplates.TemplateView;

import solmenia.app.tvremote.R;

/** Binding of fragment_casts: disconnect and control show while a TV is connected, quick connect otherwise. */
public final class CastsBinding extends LiveDataBinding {
    public final View frmAds;
    public final TemplateView templateView;
    public final View btnCastVideo;
    public final View btnCastAudio;
    public final View btnCastImage;
    public final View btnCastAll;
    public final View btnDisconnect;
    public final View btnControl;
    public final View btnQuickConnect;
    public final View hintView;
    private CastsViewModel viewModel;

    public CastsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        frmAds = root.findViewById(R.id.frmAds);
        templateView = root.findViewById(R.id.templateView);
        btnCastVideo = root.findViewById(R.id.btnCastVideo);
        btnCastAudio = root.findViewById(R.id.btnCastAudio);
        btnCastImage = root.findViewById(R.id.btnCastImage);
        btnCastAll = root.findViewById(R.id.btnCastAll);
        btnDisconnect = root.findViewById(R.id.btnDisconnect);
        btnControl = root.findViewById(R.id.btnControl);
        btnQuickConnect = root.findViewById(R.id.btnQuickConnect);
        hintView = root.findViewById(R.id.hintView);
    }

    public static CastsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_casts, parent, attachToParent);
    }

    public CastsViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(CastsViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Override
    protected void bind() {
        MutableLiveData<Boolean> connected = viewModel == null ? null : viewModel.getConnected();
        updateLiveDataRegistration(0, connected);
        // safeUnbox turns null into false. With no model, or before connected holds a value, the
        // hub shows quick connect and hides disconnect and control.
        boolean isConnected = safeUnbox(connected == null ? null : connected.getValue());
        btnDisconnect.setVisibility(isConnected ? View.VISIBLE : View.GONE);
        btnControl.setVisibility(isConnected ? View.VISIBLE : View.GONE);
        // Quick connect is the exact inverse of the other two, so only one group is ever visible.
        btnQuickConnect.setVisibility(isConnected ? View.GONE : View.VISIBLE);
    }
}
