/*
 * Runs one of several actions on a MainActivity, chosen by the integer code given at construction,
 * with run switching on that code. Code 1 handles a new connection. It sets the loading state and
 * posts a ConnectionStateEvent. It logs one device-type event and, when a device is present, a
 * sanitized manufacturer event. It then posts a DelayedAction with code 3 to run two seconds later
 * and may ask for an app review at once. The other codes gate the upgrade screen, the upgrade
 * offer dialog and the menu on policy, premium and lifecycle checks.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.ViewGroup;

import com.connectsdk.device.ConnectableDevice;
import com.google.firebase.analytics.FirebaseAnalytics;

import solmenia.app.tvremote.application.RemoteApplication;
import solmenia.app.tvremote.ui.activity.MainActivity;

import java.util.regex.Pattern;

public final class MainActivityTask implements Runnable {

    /**
     * Codes 0 to 6 each have their own case, and any other value falls to the default case, which
     * shows the notice presenter.
     */
    public final int action;
    public final MainActivity activity;

    public MainActivityTask(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    // Event names are cut to at most 40 characters before logging.
    private static void logEvent(String eventName) {
        Bundle bundle = new Bundle();
        // Names of 40 characters or fewer pass through unchanged, while a 45-character name keeps
        // only its first 40.
        String name = eventName.substring(0, Math.min(40, eventName.length()));
        // Events go out with an empty Bundle, so they carry no parameters.
        FirebaseAnalytics firebaseAnalytics = RemoteApplication.instance.firebaseAnalytics;
        firebaseAnalytics.logEvent(name, bundle);
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                // The upgrade screen needs both conditions: the policy check fails and premium is
                // not active.
                if (!PolicyChecker.isAllowed(Constants.policy) && !RemoteApplication.instance.getPremiumActive()) {
                    MainActivity.showUpgradeScreen(activity, false, null);
                }
                return;
            case 1:
                activity.getRemoteViewModel().loadingState.setValue(Boolean.TRUE);
                org.greenrobot.eventbus.EventBus.getDefault().post(new ConnectionStateEvent());
                // The first matching check wins, so a device that passes several checks logs only
                // one device-type event, in this order.
                if (ConnectionManager.isRoku()) {
                    logEvent("zz_device_roku_tv");
                } else if (ConnectionManager.isFireTv()) {
                    logEvent("zz_device_firetv");
                } else if (ConnectionManager.isLgTv()) {
                    logEvent("zz_device_lg_tv");
                } else if (ConnectionManager.isSamsungTv()) {
                    logEvent("zz_device_samsung_tv");
                } else if (ConnectionManager.getSonyTv()) {
                    logEvent("zz_device_sony_tv");
                } else if (ConnectionManager.getVizioTv()) {
                    logEvent("zz_device_vizio_tv");
                } else if (ConnectionManager.getAndroidTv()) {
                    logEvent("zz_device_android_tv");
                } else {
                    logEvent("zz_device_others_tv");
                }
                ConnectableDevice connectedDevice = ConnectionManager.device;
                if (connectedDevice != null) {
                    // Spaces become underscores, every other character outside [A-Za-z0-9_] is removed.
                    Pattern invalidChars = Pattern.compile("[^A-Za-z0-9_]");
                    String manufacturer = RemoteHelpers.getManufacturers(connectedDevice);
                    // A null manufacturer becomes empty and logs just "zz_connected_". "My TV-1"
                    // becomes "My_TV-1" and then "My_TV1". The 13-character prefix leaves 27
                    // characters before logEvent truncates.
                    String sanitizedName = invalidChars.matcher((manufacturer == null ? "" : manufacturer).replace(" ", "_")).replaceAll("");
                    logEvent("zz_connected_".concat(sanitizedName));
                }
                // The Handler is bound to the main looper, so the delayed action runs on the UI
                // thread 2000 ms later regardless of the calling thread.
                new Handler(Looper.getMainLooper()).postDelayed(new DelayedAction(3), 2000L);
                // Samsung is left out of this list, and the review is requested only while the
                // activity is resumed.
                if ((ConnectionManager.isRoku() || ConnectionManager.isFireTv() || ConnectionManager.isLgTv() || ConnectionManager.getSonyTv() || ConnectionManager.getAndroidTv() || ConnectionManager.getVizioTv()) && activity.resumed) {
                    RateAppHelper.requestReview(activity);
                }
                return;
            case 2:
                // When the policy allows, the root layout is emptied and the upgrade menu item is
                // hidden, and each null reference is skipped.
                if (PolicyChecker.isAllowed(Constants.policy)) {
                    ViewGroup viewGroup = activity.rootLayout;
                    if (viewGroup != null) {
                        viewGroup.removeAllViews();
                    }
                    MenuItem menuItem = activity.upgradeMenuItem;
                    if (menuItem != null) {
                        menuItem.setVisible(false);
                        return;
                    }
                    return;
                }
                return;
            case 3:
                // A finishing or paused activity skips the review, and a failure is printed and
                // logged as an event instead of propagating.
                if (activity.resumed && !activity.isFinishing()) {
                    try {
                        RateAppHelper.requestReview(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                        logEvent("zz_rate_app_exception");
                    }
                }
                return;
            case 4:
                // The dialog shows only if no other dialog is flagged as showing and the activity
                // is alive, resumed and due for an upgrade prompt.
                if (!DialogState.dialogShowing && !activity.isDestroyed() && activity.resumed && PolicyChecker.shouldShowUpgrade()) {
                    Dialog dialog = activity.upgradeOfferDialog;
                    if (dialog != null) {
                        // The listener is attached before show so that it fires for this showing.
                        dialog.setOnShowListener(new DialogShowListener(activity, 1));
                    }
                    Dialog dialog2 = activity.upgradeOfferDialog;
                    if (dialog2 != null) {
                        dialog2.show();
                    }
                }
                return;
            case 5:
                // Asks the framework to rebuild the options menu, for example to reflect a changed
                // upgrade item.
                activity.invalidateOptionsMenu();
                return;
            case 6:
                PopupPresenter.INSTANCE.show(activity);
                return;
            default:
                NoticePresenter.INSTANCE.show(activity);
                return;
        }
    }
}
