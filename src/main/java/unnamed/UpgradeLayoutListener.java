package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import solmenia.app.tvremote.ui.activity.UpgradePremiumOptionsActivity;
import solmenia.app.tvremote.ui.activity.UpgradePremiumSwitchActivity;

/**
 * Slides a paywall's content in once it has been laid out: kind 1 the options screen, 2 the switch
 * screen.
 */
public final class UpgradeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Object activity;
    public final int kind;

    public UpgradeLayoutListener(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onGlobalLayout() {
        View content = kind == 1 ? ((UpgradePremiumOptionsActivity) activity).binding.contentLayout : ((UpgradePremiumSwitchActivity) activity).binding.contentLayout;
        // Only the first layout has the height to start from.
        content.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        content.setTranslationY(content.getHeight() / 4f);
        content.setAlpha(0f);
        content.animate().translationY(0f).alpha(1f).start();
    }
}
