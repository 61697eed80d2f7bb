/*
 * Gives the upgrade paywall's code direct references to its views, each looked up once by id in
 * the constructor. With no variables to apply, every binding hook here is empty or answers false.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import solmenia.app.tvremote.R;

/**
 * Binding of R.layout.upgrade, the paywall with the trial switch. It binds no variables.
 */
public final class UpgradeBinding extends ViewDataBinding {
    public final View contentLayout;
    public final ImageButton closeButton;
    public final TextView planNameText;
    public final SwitchCompat planSwitch;
    public final TextView priceText;
    public final TextView noticeText;
    public final View regularPlanInfo;
    public final View subscriptionOptionsView;
    public final View subscriptionInfoView;
    public final Button continueButton;

    public UpgradeBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 means no observable fields are tracked, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0);
        // findViewById returns null for an id that is not in the inflated layout, so these fields
        // rely on the layout containing every id.
        contentLayout = root.findViewById(R.id.content_layout);
        closeButton = root.findViewById(R.id.close_button);
        planNameText = root.findViewById(R.id.plan_name_text);
        planSwitch = root.findViewById(R.id.plan_switch);
        priceText = root.findViewById(R.id.price_text);
        noticeText = root.findViewById(R.id.notice_text);
        regularPlanInfo = root.findViewById(R.id.regular_plan_info);
        subscriptionOptionsView = root.findViewById(R.id.subscription_options_view);
        subscriptionInfoView = root.findViewById(R.id.subscription_info_view);
        continueButton = root.findViewById(R.id.continue_button);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // No state ever changes, so the binding never reports pending work and a rebind is never
        // scheduled for it.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
