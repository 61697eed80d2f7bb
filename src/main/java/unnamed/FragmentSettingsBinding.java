/*
 * Binds the settings screen to a SettingsState, whose three LiveData booleans drive the premium
 * row's text, the privacy row's visibility and the haptic switch. The constructor and setViewModel
 * mark the binding dirty and ask for a rebind. executeBindings then registers each LiveData in its
 * local field slot. After that, a value change arrives in onFieldChange, which marks the binding
 * dirty and returns true so the framework rebinds. A null state or a null value reads as false.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import solmenia.app.tvremote.R;

/**
 * Binding of R.layout.fragment_settings. Local fields: 0 storedSetting (the premium row's text),
 * 1 privacyOptionsVisible (the privacy row), 2 hapticFeedbackEnabled (the switch).
 */
public final class FragmentSettingsBinding extends ViewDataBinding {
    public final SwitchCompat settingSwitch;
    public final TextView firstOption;
    public final TextView secondOption;
    public final TextView thirdOption;
    public final TextView fourthOption;
    public final TextView fifthOption;
    public final TextView sixthOption;
    public final TextView seventhOption;
    private SettingsState viewModel;
    private boolean dirty;

    public FragmentSettingsBinding(DataBindingComponent bindingComponent, View root) {
        // 3 is the number of local field slots, matching the three updateLiveDataRegistration
        // calls with ids 0 to 2.
        super(bindingComponent, root, 3);
        settingSwitch = root.findViewById(R.id.setting_switch);
        firstOption = root.findViewById(R.id.first_option);
        secondOption = root.findViewById(R.id.second_option);
        thirdOption = root.findViewById(R.id.third_option);
        fourthOption = root.findViewById(R.id.fourth_option);
        fifthOption = root.findViewById(R.id.fifth_option);
        sixthOption = root.findViewById(R.id.sixth_option);
        seventhOption = root.findViewById(R.id.seventh_option);
        setRootTag(root);
        // Schedules a first bind even before a view model is set. With a null state the rows show
        // upgrade_premium, the privacy row is gone and the switch is unchecked.
        invalidateAll();
    }

    public static FragmentSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_settings, parent, attachToParent);
    }

    public SettingsState getViewModel() {
        return viewModel;
    }

    public void setViewModel(SettingsState viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        SettingsState state = viewModel;
        // With no state all three are null, which also drops the LiveData watched for an earlier
        // state.
        MutableLiveData<Boolean> stored = state != null ? state.storedSetting : null;
        MutableLiveData<Boolean> privacy = state != null ? state.privacyOptionsVisible : null;
        MutableLiveData<Boolean> haptic = state != null ? state.hapticFeedbackEnabled : null;
        updateLiveDataRegistration(0, stored);
        updateLiveDataRegistration(1, privacy);
        updateLiveDataRegistration(2, haptic);
        // safeUnbox turns a null Boolean into false, so before storedSetting has a value the row
        // offers the upgrade.
        firstOption.setText(safeUnbox(stored != null ? stored.getValue() : null) ? R.string.premium_active : R.string.upgrade_premium);
        // GONE rather than INVISIBLE, so a hidden privacy row takes no space.
        seventhOption.setVisibility(safeUnbox(privacy != null ? privacy.getValue() : null) ? View.VISIBLE : View.GONE);
        boolean checked = safeUnbox(haptic != null ? haptic.getValue() : null);
        // Set only on a change, so a bind that changes nothing does not reach the switch's listener.
        if (settingSwitch.isChecked() != checked) {
            settingSwitch.setChecked(checked);
        }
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
        dirty = true;
        // A change in any slot counts the same, and the whole layout is rebound.
        return true;
    }
}
