/*
 * Gives the screen-mirroring fragment direct handles to its views, each looked up by id once in
 * the constructor. The mode choices are radio buttons typed as CompoundButton, held alongside
 * their RadioGroup. findViewById returns null for an id absent from the inflated layout, so such a
 * field stays null instead of failing at construction. Nothing is observed, so rebinding does
 * nothing and no binding is ever pending.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import solmenia.app.tvremote.R;

/** Binding of the screen-mirroring screen (fragment_screen_mirror). */
public final class FragmentScreenMirrorBinding extends ViewDataBinding {
    public final TextView startStreaming;
    public final ViewGroup overlay;
    public final View modeSection;
    /**
     * Reading this group's checked id tells which mode radio is selected.
     */
    public final RadioGroup switchView;
    /**
     * Typed as CompoundButton, so callers can read isChecked or attach a checked-change listener
     * without depending on the exact widget class.
     */
    public final CompoundButton webRadio;
    public final CompoundButton miracastRadio;
    public final CompoundButton directRadio;
    public final View notice;
    public final Button startButton;
    public final View webHint;
    public final Button controlButton;
    public final EditText editText;
    public final Button stopButton;

    public FragmentScreenMirrorBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        startStreaming = root.findViewById(R.id.startStreaming);
        overlay = root.findViewById(R.id.overlay);
        modeSection = root.findViewById(R.id.modeSection);
        switchView = root.findViewById(R.id.switchView);
        webRadio = root.findViewById(R.id.webRadio);
        miracastRadio = root.findViewById(R.id.miracastRadio);
        directRadio = root.findViewById(R.id.directRadio);
        notice = root.findViewById(R.id.notice);
        startButton = root.findViewById(R.id.startButton);
        webHint = root.findViewById(R.id.webHint);
        controlButton = root.findViewById(R.id.controlButton);
        editText = root.findViewById(R.id.editText);
        stopButton = root.findViewById(R.id.stopButton);
        // Tags the root with this binding, so DataBindingUtil.getBinding on the same view returns
        // it later.
        setRootTag(root);
    }

    public static FragmentScreenMirrorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_screen_mirror, parent, attachToParent);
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
