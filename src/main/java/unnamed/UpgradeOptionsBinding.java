/*
 * Holds the views of the upgrade_options paywall, resolved by id once when the binding is built,
 * so the activity's code can read prices into them and set its buttons' listeners. There are no
 * bound variables, so the data-binding hooks do no work.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import solmenia.app.tvremote.R;

/**
 * Binding of R.layout.upgrade_options, the paywall with the default, alternate and one-time plans.
 * It binds no variables.
 */
public final class UpgradeOptionsBinding extends ViewDataBinding {
    public final View contentLayout;
    public final ImageButton closeButton;
    public final Button restoreButton;
    public final View subscriptionOptionsView;
    public final Button yearlyButton;
    public final TextView defaultPlanPriceText;
    public final Button subscribeButton;
    public final TextView alternatePlanPriceText;
    public final View oneTimeOptionLayout;
    public final ImageView oneTimeIcon;
    public final TextView oneTimePriceText;
    public final View subscriptionInfoView;
    public final Button purchaseButton;

    public UpgradeOptionsBinding(DataBindingComponent bindingComponent, View root) {
        // A null binding component is accepted. The 0 declares no observable local fields, and
        // onFieldChange agrees with that by always returning false.
        super(bindingComponent, root, 0);
        // Every lookup runs once against the same root. An id that is missing from the inflated
        // layout leaves its final field null for the life of the binding.
        contentLayout = root.findViewById(R.id.content_layout);
        closeButton = root.findViewById(R.id.close_button);
        restoreButton = root.findViewById(R.id.restore_button);
        subscriptionOptionsView = root.findViewById(R.id.subscription_options_view);
        yearlyButton = root.findViewById(R.id.yearly_button);
        defaultPlanPriceText = root.findViewById(R.id.default_plan_price_text);
        subscribeButton = root.findViewById(R.id.subscribe_button);
        alternatePlanPriceText = root.findViewById(R.id.alternate_plan_price_text);
        oneTimeOptionLayout = root.findViewById(R.id.one_time_option_layout);
        oneTimeIcon = root.findViewById(R.id.one_time_icon);
        oneTimePriceText = root.findViewById(R.id.one_time_price_text);
        subscriptionInfoView = root.findViewById(R.id.subscription_info_view);
        purchaseButton = root.findViewById(R.id.purchase_button);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, so the framework never waits on this binding before drawing.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // No observables are registered, so no change can request a rebind.
        return false;
    }
}
