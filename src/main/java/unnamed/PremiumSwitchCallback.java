/*
 * Invoked as a one-argument Kotlin function by the switch paywall: kind 0 pushes the billing
 * client's current product details into the activity, while any other kind reads the value as a
 * purchase outcome and closes the screen on success.
 */
package unnamed;

import solmenia.app.tvremote.R;
import solmenia.app.tvremote.ui.activity.UpgradePremiumSwitchActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callback for the switch paywall. Kind 0 shows product details, and kind 1 closes the screen
 * when a purchase went through.
 */
public final class PremiumSwitchCallback implements Function1 {
    public final UpgradePremiumSwitchActivity activity;
    public final int kind;

    public PremiumSwitchCallback(UpgradePremiumSwitchActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        // For kinds other than 0 the value must be a Boolean; false leaves the screen open.
        if (kind == 0) {
            activity.applyProductDetails(activity.billingClientLifecycle.productDetails);
        } else if ((Boolean) value) {
            // -1 is Activity.RESULT_OK, so the launching screen learns the purchase succeeded.
            activity.setResult(-1);
            activity.finish();
            if (android.os.Build.VERSION.SDK_INT < 34) {
                activity.overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
            }
        }
        // Unit satisfies Function1's return for Kotlin callers.
        return Unit.INSTANCE;
    }
}
