/*
 * Handles taps on the premium upgrade screen; each instance carries an action code and the
 * UpgradePremiumActivity it acts on. Code 0 buys the one-time product, code 1 closes the screen,
 * code 2 starts a trial, and any other code buys a subscription. The purchase branches log an
 * analytics event first and then call purchase, falling back to a fixed product id when the wanted
 * id is not in BillingClientLifecycle.productIds.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import solmenia.app.tvremote.R;
import solmenia.app.tvremote.application.RemoteApplication;
import solmenia.app.tvremote.ui.activity.UpgradePremiumActivity;

import kotlin.text.StringsKt;

public final class UpgradeClickListener implements View.OnClickListener {
    public final int action;
    public final UpgradePremiumActivity activity;

    public UpgradeClickListener(UpgradePremiumActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Read before the switch and used only by the default branch; it holds the activity's
        // value at the moment of the tap.
        String productId = this.activity.productId;
        UpgradePremiumActivity upgradePremiumActivity = this.activity;
        switch (this.action) {
            case 0:
                Bundle bundle = new Bundle();
                RemoteApplication.instance.firebaseAnalytics.logEvent("zz_tap_upgrade_onetime", bundle);
                upgradePremiumActivity.purchase("onetime");
                return;
            case 1:
                // Activity.RESULT_OK is set, so the caller sees a successful result even though the
                // screen was simply closed.
                upgradePremiumActivity.setResult(Activity.RESULT_OK);
                upgradePremiumActivity.finish();
                // The slide animation is applied only below API level 34; on newer versions no
                // transition is overridden here.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    upgradePremiumActivity.overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                    return;
                }
                return;
            case 2:
                String trialProductId = upgradePremiumActivity.trialProductId;
                // Case-sensitive, since ignoreCase is false: an id like sub.yearly.trial logs the
                // yearly event, while any id without lowercase yearly logs the weekly one.
                if (StringsKt.contains(trialProductId, "yearly", false)) {
                    Bundle yearlyTrialBundle = new Bundle();
                    RemoteApplication.instance.firebaseAnalytics.logEvent("zz_tap_start_yearly_trial", yearlyTrialBundle);
                } else {
                    Bundle weeklyTrialBundle = new Bundle();
                    RemoteApplication.instance.firebaseAnalytics.logEvent("zz_tap_start_weekly_trial", weeklyTrialBundle);
                }
                // An id unknown to the billing lifecycle falls back to sub.yearly.trial, even if
                // the weekly event was logged.
                if (BillingClientLifecycle.productIds.contains(trialProductId)) {
                    upgradePremiumActivity.purchase(trialProductId);
                    return;
                } else {
                    upgradePremiumActivity.purchase("sub.yearly.trial");
                    return;
                }
            default:
                // The event is chosen from trialProductId, but the purchase below uses productId,
                // so the two come from different fields.
                if (StringsKt.contains(upgradePremiumActivity.trialProductId, "monthly", false)) {
                    Bundle monthlyBundle = new Bundle();
                    RemoteApplication.instance.firebaseAnalytics.logEvent("zz_tap_upgrade_monthly", monthlyBundle);
                } else {
                    Bundle yearlyBundle = new Bundle();
                    RemoteApplication.instance.firebaseAnalytics.logEvent("zz_tap_upgrade_yearly", yearlyBundle);
                }
                if (BillingClientLifecycle.productIds.contains(productId)) {
                    upgradePremiumActivity.purchase(productId);
                    return;
                } else {
                    upgradePremiumActivity.purchase("sub.monthly");
                    return;
                }
        }
    }
}
