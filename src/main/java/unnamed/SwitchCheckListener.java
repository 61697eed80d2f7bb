/*
 * Handles a switch's checked-state change for one of two screens, chosen by the kind value given
 * at construction. For kind 1 it saves the haptic-feedback setting into the shared AppPreferences
 * instance, mirrors it into the settings view model and logs an enable or disable analytics event.
 * For any other kind it switches the upgrade screen between its two plans, refreshes the product
 * details and texts, and logs a trial-switch tap event.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.google.firebase.analytics.FirebaseAnalytics;

import solmenia.app.tvremote.application.RemoteApplication;
import solmenia.app.tvremote.ui.activity.UpgradePremiumSwitchActivity;
import solmenia.app.tvremote.ui.fragment.settings.SettingsFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * target is held as Object so one listener class can serve both screens; its real type must match
 * what kind selects.
 */
public final class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public SwitchCheckListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int kind = this.kind;
        Object target = this.target;
        // kind picks the target's type: 1 means a SettingsFragment, and any other value an
        // UpgradePremiumSwitchActivity; a target of another type fails the cast.
        switch (kind) {
            case 1:
                SettingsFragment settingsFragment = (SettingsFragment) target;
                SettingsState settingsState = settingsFragment.getViewModel();
                // AppPreferences.instance is created lazily on first use and then shared, so the
                // next line never reads a null instance.
                if (AppPreferences.instance == null) {
                    AppPreferences.instance = new AppPreferences(21);
                }
                AppPreferences preferenceStore = AppPreferences.instance;
                // The stored key holds the inverse: a checked switch writes disable_vibrate =
                // false, an unchecked one writes true.
                preferenceStore.putBoolean(!isChecked, "disable_vibrate");
                settingsState.hapticFeedbackEnabled.setValue(isChecked);
                if (isChecked) {
                    Bundle bundle = new Bundle();
                    // Event names are cut to at most 40 characters; this one has 25, so min(40,
                    // 25) = 25 keeps it whole.
                    String eventName = "zz_enable_haptic_feedback".substring(0, Math.min(40, 25));
                    RemoteApplication application = RemoteApplication.instance;
                    FirebaseAnalytics firebaseAnalytics = application.firebaseAnalytics;
                    // If the application's analytics field is still unset,
                    // throwUninitializedPropertyAccessException ends the handler before any event
                    // is logged, after the preference and view model were already updated.
                    if (firebaseAnalytics == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                        throw null;
                    }
                    firebaseAnalytics.logEvent(eventName, bundle);
                    return;
                }
                // Unchecked path: the same logging steps with the disable event, whose 26
                // characters are also kept whole.
                Bundle bundle = new Bundle();
                String eventName = "zz_disable_haptic_feedback".substring(0, Math.min(40, 26));
                RemoteApplication application = RemoteApplication.instance;
                FirebaseAnalytics firebaseAnalytics = application.firebaseAnalytics;
                if (firebaseAnalytics == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
                firebaseAnalytics.logEvent(eventName, bundle);
                return;
            default:
                final UpgradePremiumSwitchActivity upgradePremiumSwitchActivity = (UpgradePremiumSwitchActivity) target;
                // Checked selects the trial product, unchecked the regular one; it is set before
                // applyProductDetails so the shown details match the choice.
                upgradePremiumSwitchActivity.setSelectedPlan(isChecked ? upgradePremiumSwitchActivity.getMonthlySku() : upgradePremiumSwitchActivity.getYearlySku());
                // The billing client must already be set on the activity; otherwise the handler
                // throws after the selected plan was changed but before details and texts are
                // refreshed.
                BillingClientLifecycle billingClientLifecycle = upgradePremiumSwitchActivity.billingClientLifecycle;
                if (billingClientLifecycle == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("billingClientLifecycle");
                    throw null;
                }
                upgradePremiumSwitchActivity.applyProductDetails(billingClientLifecycle.productDetails);
                UpgradeBinding upgradeBinding = upgradePremiumSwitchActivity.binding;
                if (upgradeBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The plan name and notice texts each pick one of two string resources by
                // isChecked, and binding is checked again before each use.
                upgradeBinding.planNameText.setText(upgradePremiumSwitchActivity.getString(isChecked ? 2131951676 : 2131951730));
                UpgradeBinding upgradeBinding2 = upgradePremiumSwitchActivity.binding;
                if (upgradeBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                upgradeBinding2.noticeText.setText(upgradePremiumSwitchActivity.getString(isChecked ? 2131951774 : 2131951989));
                UpgradeBinding upgradeBinding3 = upgradePremiumSwitchActivity.binding;
                if (upgradeBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Regular plan info shows only while unchecked; GONE also frees its layout space.
                upgradeBinding3.regularPlanInfo.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                Bundle trialBundle = new Bundle();
                // One trial-switch event is logged for both toggle directions; its 19 characters
                // fit under the 40 cap.
                String trialEventName = "zz_tap_switch_trial".substring(0, Math.min(40, 19));
                RemoteApplication remoteApplication = RemoteApplication.instance;
                FirebaseAnalytics analytics = remoteApplication.firebaseAnalytics;
                if (analytics == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
                analytics.logEvent(trialEventName, trialBundle);
                return;
        }
    }
}
