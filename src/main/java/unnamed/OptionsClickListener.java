package unnamed;

import android.view.View;

import solmenia.app.tvremote.R;
import solmenia.app.tvremote.ui.activity.UpgradePremiumOptionsActivity;

/**
 * Buttons of the options paywall: 0 subscribes to the alternate plan, 1 to the default plan, 2 pays
 * once (or, with the one-time purchase owned, continues), 3 closes, 4 restores purchases.
 */
public final class OptionsClickListener implements View.OnClickListener {
    public final UpgradePremiumOptionsActivity activity;
    public final int kind;

    public OptionsClickListener(UpgradePremiumOptionsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        BillingClientLifecycle billing = activity.billingClientLifecycle;
        switch (kind) {
            case 0:
                billing.purchase(activity, activity.getAlternateSku());
                return;
            case 1:
                billing.purchase(activity, activity.getDefaultSku());
                return;
            case 2:
                if (!activity.getSelectedPlan().equals("onetime")) {
                    billing.purchase(activity, "onetime");
                    return;
                }
                // -1 is Activity.RESULT_OK: the one-time purchase is owned.
                activity.setResult(-1);
            case 3:
                activity.finish();
                if (android.os.Build.VERSION.SDK_INT < 34) {
                    activity.overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                }
                return;
            default:
                billing.refresh(true);
        }
    }
}
