/*
 * Packs several unrelated one-argument callbacks into one class: the constructor stores a case
 * number and two captured objects, and invoke casts them per case and applies the callback
 * argument. The cases submit a Fire TV or Sony PIN with an analytics event, mark a connection as
 * failed and show an error dialog, cancel a pending Handler task, or show a Roku guide sheet after
 * a failed key action. Every path returns Unit, including unknown case numbers.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.analytics.FirebaseAnalytics;

import solmenia.app.tvremote.ui.activity.MainActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CredentialResultHandler implements Function1 {
    /**
     * Selects the branch in invoke; only 3, 4, 5, 6, 8 and 11 do any work.
     */
    public final int caseId;
    /**
     * Cast per case to a device key, a ConnectionStatus, a Handler or a KeyActionType.
     */
    public final Object payload;
    /**
     * Cast per case to a listener, a Context, an activity or the task to cancel.
     */
    public final Object context;

    public CredentialResultHandler(int caseId, Object payload, Object context) {
        this.caseId = caseId;
        this.payload = payload;
        this.context = context;
    }

    @Override
    public final Object invoke(Object object) {
        Object t;
        int caseId = this.caseId;
        Unit unit2 = Unit.INSTANCE;
        Object contextObject = this.context;
        t = this.payload;
        switch (caseId) {
            case 3: {
                String deviceKey = (String) t;
                ConnectResultHandler listener = (ConnectResultHandler) contextObject;
                // The callback argument is the entered PIN; the event is logged only after
                // submitting it.
                String pin = (String) object;
                FireTvPinSubmitter.submit(pin, deviceKey, listener);
                Bundle bundle = new Bundle();
                // Event names are cut to at most 40 characters
                String event = "zz_firetv_submit_input_pin".substring(0, Math.min(40, 26));
                FirebaseAnalytics analytics = solmenia.app.tvremote.application.RemoteApplication.instance.firebaseAnalytics;
                analytics.logEvent(event, bundle);
                return unit2;
            }
            case 4: {
                ConnectionStatus state = (ConnectionStatus) t;
                Context context = (Context) contextObject;
                Throwable error = (Throwable) object;
                // Connecting is cleared and failed is set before the dialog opens.
                state.connecting.setValue(Boolean.FALSE);
                state.failed.setValue(Boolean.TRUE);
                String title = context.getString(2131951754);
                String message = error.getLocalizedMessage();
                String button = context.getString(2131952005);
                Dialogs.showMessage(context, title, message, button, null);
                error.printStackTrace();
                return unit2;
            }
            case 5: {
                // The callback argument is ignored; this only drops pending posts of the task.
                Handler delayedTaskRunner = (Handler) t;
                TaskRunnable task = (TaskRunnable) contextObject;
                delayedTaskRunner.removeCallbacks(task);
                return unit2;
            }
            case 6: {
                ConnectionStatus state = (ConnectionStatus) t;
                FragmentActivity activity = (FragmentActivity) contextObject;
                Throwable error = (Throwable) object;
                // Same as case 4 but through setters, and no stack trace is printed.
                state.setConnecting(false);
                state.setFailed(true);
                // No dialog is shown on a finishing activity, but the state flags are still
                // updated.
                if (!activity.isFinishing()) {
                    String title = activity.getString(2131951754);
                    String message = error.getLocalizedMessage();
                    String button = activity.getString(2131952005);
                    Dialogs.showMessage(activity, title, message, button, null);
                }
                return unit2;
            }
            case 8: {
                KeyActionType action = (KeyActionType) t;
                FragmentActivity activity = (MainActivity) contextObject;
                Object outcome = object;
                // Acts only when the outcome holds an exception, the active Roku list is empty and
                // the action is not KEY_DOWN.
                if (Outcome.exceptionOrNull(outcome) != null && RokuManager.getActive().isEmpty() && action != KeyActionType.KEY_DOWN) {
                    Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("GuideRokuDialogFragment");
                    Fragment dialog;
                    if (fragment instanceof BottomSheetDialogFragment) {
                        dialog = (BottomSheetDialogFragment) fragment;
                    } else {
                        dialog = null;
                    }
                    // Looking the sheet up by tag stops a second copy from being shown while one
                    // is added; the event is logged only when a new sheet is shown.
                    if (dialog == null || !dialog.isAdded()) {
                        Bundle bundle = new Bundle();
                        String event = "zz_roku_tv_block_connection".substring(0, Math.min(40, 27));
                        FirebaseAnalytics analytics = solmenia.app.tvremote.application.RemoteApplication.instance.firebaseAnalytics;
                        analytics.logEvent(event, bundle);
                        new GuideRokuDialogFragment().show(activity.getSupportFragmentManager(), "GuideRokuDialogFragment");
                    }
                }
                return unit2;
            }
            case 11: {
                String deviceKey = (String) t;
                PinCallback listener = (PinCallback) contextObject;
                String pin = (String) object;
                // Unlike case 3, the event is logged before the PIN is sent.
                Bundle bundle = new Bundle();
                String event = "zz_sony_submit_input_pin".substring(0, Math.min(40, 24));
                FirebaseAnalytics analytics = solmenia.app.tvremote.application.RemoteApplication.instance.firebaseAnalytics;
                analytics.logEvent(event, bundle);
                // Sends the PIN in a coroutine on the main dispatcher in a fresh scope; invoke
                // does not wait for it.
                kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SonyConnectBlock(pin, deviceKey, listener, null));
                return unit2;
            }
            // Any other case number, such as 7, does nothing and returns Unit.
            default:
                return unit2;
        }
    }
}
