package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import solmenia.app.tvremote.R;
import solmenia.app.tvremote.application.RemoteApplication;
import solmenia.app.tvremote.ui.activity.UpgradePremiumActivity;

import kotlin.text.StringsKt;

/**
 * One click listener class serves several buttons on the upgrade screen, and the action index
 * picks the button.
 */
public final class UpgradeClickListener implements View.OnClickListener {
    public final int action;
    public final UpgradePremiumActivity activity;

    public UpgradeClickListener(UpgradePremiumActivity upgradePremiumActivity, int i) {
        this.action = i;
        this.activity = upgradePremiumActivity;
    }

    @Override
    public final void onClick(View view) {
        // productId is read before the switch, and only the default branch uses it.
        String str = this.activity.productId;
        UpgradePremiumActivity upgradePremiumActivity = this.activity;
        switch (this.action) {
            case 0:
                Bundle bundle = new Bundle();
                RemoteApplication.instance.firebaseAnalytics.logEvent("zz_tap_upgrade_onetime", bundle);
                upgradePremiumActivity.purchase("onetime");
                return;
            case 1:
                // -1 is Activity.RESULT_OK, so the caller sees a successful result even though the
                // screen was simply closed.
                upgradePremiumActivity.setResult(-1);
                upgradePremiumActivity.finish();
                // The two animation resources are applied only below API 34. On newer versions, no
                // transition override is made here.
                if (Build.VERSION.SDK_INT < 34) {
                    upgradePremiumActivity.overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                    return;
                }
                return;
            case 2:
                String str2 = upgradePremiumActivity.trialProductId;
                // Any trial id that does not contain "yearly" is logged as a weekly trial.
                if (StringsKt.contains(str2, "yearly", false)) {
                    Bundle bundle2 = new Bundle();
                    RemoteApplication.instance.firebaseAnalytics.logEvent("zz_tap_start_yearly_trial", bundle2);
                } else {
                    Bundle bundle3 = new Bundle();
                    RemoteApplication.instance.firebaseAnalytics.logEvent("zz_tap_start_weekly_trial", bundle3);
                }
                // A trial id not listed in productIds is replaced by sub.yearly.trial. The event
                // above still reflects the original id.
                if (BillingClientLifecycle.productIds.contains(str2)) {
                    upgradePremiumActivity.purchase(str2);
                    return;
                } else {
                    upgradePremiumActivity.purchase("sub.yearly.trial");
                    return;
                }
            default:
                // The event name is chosen from trialProductId, not from the productId bought
                // below.
                if (StringsKt.contains(upgradePremiumActivity.trialProductId, "monthly", false)) {
                    Bundle bundle4 = new Bundle();
                    RemoteApplication.instance.firebaseAnalytics.logEvent("zz_tap_upgrade_monthly", bundle4);
                } else {
                    Bundle bundle5 = new Bundle();
                    RemoteApplication.instance.firebaseAnalytics.logEvent("zz_tap_upgrade_yearly", bundle5);
                }
                // A productId not listed in productIds falls back to sub.monthly.
                if (BillingClientLifecycle.productIds.contains(str)) {
                    upgradePremiumActivity.purchase(str);
                    return;
                } else {
                    upgradePremiumActivity.purchase("sub.monthly");
                    return;
                }
        }
    }
}
