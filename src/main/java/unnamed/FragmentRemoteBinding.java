/*
 * Abstract base for the remote screen's binding. It holds the seven panel bindings handed in by
 * the subclass constructor and the current RemoteViewModel. The subclass decides how setting the
 * model reaches the panels. The 17 passed to the superclass reserves that many observed-field
 * slots for the subclass to register. inflate returns the binding object created for
 * fragment_remote, which is a concrete subclass.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import solmenia.app.tvremote.R;

/**
 * Binding of fragment_remote: the seven brand panels and the view model they show. The
 * implementation is RemoteCombineLayoutBinding.
 */
public abstract class FragmentRemoteBinding extends ViewDataBinding {
    /** Vizio. */
    public final TvRemoteBinding sidePanel;
    /** Fire TV. */
    public final ToggleItem secondaryPanel;
    /** Android TV. */
    public final TvRemoteBinding mainPanel;
    /** Roku. */
    public final ControlItem extraPanel;
    /** Sony. */
    public final TvRemoteBinding topPanel;
    /** LG webOS. */
    public final TvRemoteBinding remotePanel;
    /** Samsung. */
    public final TvRemoteBinding bottomPanel;
    /**
     * Protected so that the subclass's setViewModel can store the model returned by getViewModel.
     */
    protected RemoteViewModel viewModel;

    protected FragmentRemoteBinding(DataBindingComponent component, View root, TvRemoteBinding sidePanel, ToggleItem secondaryPanel, TvRemoteBinding mainPanel, ControlItem extraPanel, TvRemoteBinding topPanel, TvRemoteBinding remotePanel, TvRemoteBinding bottomPanel) {
        super(component, root, 17);
        this.sidePanel = sidePanel;
        this.secondaryPanel = secondaryPanel;
        this.mainPanel = mainPanel;
        this.extraPanel = extraPanel;
        this.topPanel = topPanel;
        this.remotePanel = remotePanel;
        this.bottomPanel = bottomPanel;
    }

    /**
     * Each subclass must assign the model to viewModel, or getViewModel keeps returning the old
     * one.
     */
    public abstract void setViewModel(RemoteViewModel viewModel);

    public RemoteViewModel getViewModel() {
        return viewModel;
    }

    public static FragmentRemoteBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_remote, root, attachToRoot, null);
    }
}
