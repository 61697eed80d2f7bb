/*
 * Function1 called with a Boolean for the premium upgrade screen. The kind chosen at construction
 * selects which of two reactions runs, and both return Unit.
 */
package unnamed;

import android.os.Build;

import solmenia.app.tvremote.R;
import solmenia.app.tvremote.ui.activity.UpgradePremiumOptionsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PremiumOptionsCallback implements Function1 {
    public final int kind;
    public final UpgradePremiumOptionsActivity activity;

    // 0 — Applies the billing client's product details to the activity.
    // 1 — Closes the activity with RESULT_OK when the value is true.
    public PremiumOptionsCallback(UpgradePremiumOptionsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object statusObject) {
        // The argument is cast before the switch. Kind 0 never reads it, while kind 1 unboxes it,
        // so a null there throws a NullPointerException.
        Boolean status = (Boolean) statusObject;
        Unit unit = Unit.INSTANCE;
        UpgradePremiumOptionsActivity activity = this.activity;
        switch (kind) {
            case 0:
                BillingClientLifecycle billingClientLifecycle = activity.billingClientLifecycle;
                // billingClientLifecycle must be set before this callback fires; if it is null,
                // Intrinsics.throwUninitializedPropertyAccessException is called instead of
                // applying the details.
                if (billingClientLifecycle != null) {
                    activity.applyProductDetails(billingClientLifecycle.productDetails);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("billingClientLifecycle");
                    throw null;
                }
                return unit;

            default:
                if (status) {
                    // The result is set before finish so that it reaches the caller that started
                    // this activity.
                    activity.setResult(-1);
                    activity.finish();
                    // The slide animation is applied only below API level 34; from 34 on, this
                    // code sets no transition.
                    if (Build.VERSION.SDK_INT < 34) {
                        activity.overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                    }
                }
                return unit;
        }
    }
}
