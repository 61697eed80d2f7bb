/*
 * Either closes the switch paywall activity or starts a billing purchase, based on kind and on the
 * plan id the activity reports as selected.
 */
package unnamed;

import android.view.View;

import solmenia.app.tvremote.R;
import solmenia.app.tvremote.ui.activity.UpgradePremiumSwitchActivity;

/**
 * Buttons of the switch paywall: 0 closes it, 1 buys the selected plan.
 */
public final class SwitchClickListener implements View.OnClickListener {
    public final UpgradePremiumSwitchActivity activity;
    public final int kind;

    public SwitchClickListener(UpgradePremiumSwitchActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0 || activity.getSelectedPlan().equals("onetime")) {
            // An owned one-time purchase leaves only "continue".
            activity.finish();
            // From API 34 this call is skipped, so the activity closes with the system's default
            // transition.
            if (android.os.Build.VERSION.SDK_INT < 34) {
                activity.overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
            }
            return;
        }
        // Only reached when kind is not 0 and the selected plan is not "onetime".
        activity.billingClientLifecycle.purchase(activity, activity.getSelectedPlan());
    }
}
