package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Parcel;
import android.os.ResultReceiver;

import androidx.credentials.playservices.controllers.identityauth.HiddenActivity;
import androidx.credentials.playservices.controllers.identitycredentials.IdentityCredentialApiHiddenActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Transformations;

import com.google.android.gms.auth.api.identity.BeginSignInResult;
import com.google.android.gms.identitycredentials.PendingGetCredentialHandle;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.analytics.FirebaseAnalytics;

import solmenia.app.tvremote.ui.activity.MainActivity;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

/**
 * One callback type whose meaning is picked by caseId. Payload and context are cast differently in
 * each case, so they must match the case chosen at construction or a ClassCastException follows.
 */
public final class CredentialResultHandler implements ResultCallback {
    public final int caseId;
    public final Object payload;
    public final Object context;

    public CredentialResultHandler(int n, Object object, Object object2) {
        this.caseId = n;
        this.payload = object;
        this.context = object2;
    }

    @Override
    public final Object invoke(Object object) {
        Object t;
        int n = this.caseId;
        ComponentArgs result = null;
        Unit unit2 = Unit.INSTANCE;
        Object object3 = this.context;
        t = this.payload;
        switch (n) {
            case 1: {
                CancellationSignal signal = (CancellationSignal) t;
                GetCredentialController controller = (GetCredentialController) object3;
                Context context = controller.context;
                PendingGetCredentialHandle handle = (PendingGetCredentialHandle) object;
                // If the signal is already cancelled, no activity is started, but Unit is still
                // returned.
                if (!CancellationChecks.isCancelled(signal)) {
                    Intent intent = new Intent(context, IdentityCredentialApiHiddenActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    ResultReceiver resultReceiver = controller.resultReceiver;
                    // Round-trip through a Parcel so the activity receives a plain ResultReceiver
                    Parcel parcel = Parcel.obtain();
                    resultReceiver.writeToParcel(parcel, 0);
                    // Rewind before reading back, or createFromParcel would start at the end of
                    // the written data.
                    parcel.setDataPosition(0);
                    ResultReceiver receiver = ResultReceiver.CREATOR.createFromParcel(parcel);
                    parcel.recycle();
                    intent.putExtra("RESULT_RECEIVER", receiver);
                    intent.putExtra("EXTRA_FLOW_PENDING_INTENT", handle.getPendingIntent());
                    intent.putExtra("EXTRA_ERROR_NAME", "GET_UNKNOWN");
                    context.startActivity(intent);
                }
                return unit2;
            }
            case 0: {
                CancellationSignal signal = (CancellationSignal) t;
                BeginSignInController controller = (BeginSignInController) object3;
                Context context = controller.context;
                BeginSignInResult signInResult = (BeginSignInResult) object;
                if (!CancellationChecks.isCancelled(signal)) {
                    Intent intent = new Intent(context, HiddenActivity.class);
                    HiddenActivityIntents.prepare(controller.resultReceiver, intent, "BEGIN_SIGN_IN");
                    intent.putExtra("EXTRA_FLOW_PENDING_INTENT", signInResult.getPendingIntent());
                    // A failed launch is reported through the controller's executor instead of
                    // being thrown to the caller.
                    try {
                        context.startActivity(intent);
                    } catch (Exception e) {
                        // Checked again because cancellation may have arrived between the first
                        // check and the failed launch.
                        if (!CancellationChecks.isCancelled(signal)) {
                            controller.getExecutor().execute(new IndexedRunnable(controller, 16));
                        }
                    }
                }
                return unit2;
            }
            case 2: {
                CancellationSignal signal = (CancellationSignal) t;
                SignInIntentController controller = (SignInIntentController) object3;
                Context context = controller.context;
                PendingIntent pendingIntent = (PendingIntent) object;
                if (!CancellationChecks.isCancelled(signal)) {
                    Intent intent = new Intent(context, HiddenActivity.class);
                    HiddenActivityIntents.prepare(controller.resultReceiver, intent, "SIGN_IN_INTENT");
                    intent.putExtra("EXTRA_FLOW_PENDING_INTENT", pendingIntent);
                    try {
                        context.startActivity(intent);
                    } catch (Exception e) {
                        if (!CancellationChecks.isCancelled(signal)) {
                            controller.getExecutor().execute(new IndexedRunnable(controller, 17));
                        }
                    }
                }
                return unit2;
            }
            case 3: {
                String device = (String) t;
                FireTvPinListener listener = (FireTvPinListener) object3;
                String pin = (String) object;
                FireTvPinSubmitter.submit(pin, device, listener);
                Bundle bundle = new Bundle();
                // Event names are cut to at most 40 characters
                String event = "zz_firetv_submit_input_pin".substring(0, Math.min(40, 26));
                FirebaseAnalytics analytics = AnalyticsManager.getInstance().firebaseAnalytics;
                analytics.logEvent(event, bundle);
                return unit2;
            }
            case 4: {
                ConnectionState state = (ConnectionState) t;
                Context context = (Context) object3;
                Throwable error = (Throwable) object;
                // The connecting and failed flags are set before the dialog, so the state is
                // updated even if showing it fails.
                state.connecting.setValue(Boolean.FALSE);
                state.failed.setValue(Boolean.TRUE);
                String title = context.getString(2131951754);
                String message = error.getLocalizedMessage();
                String button = context.getString(2131952005);
                AlertDialogs.show(context, title, message, button, null, 32);
                error.printStackTrace();
                return unit2;
            }
            case 5: {
                DelayedTaskRunner runner = (DelayedTaskRunner) t;
                TaskRunnable task = (TaskRunnable) object3;
                runner.handler.removeCallbacks(task);
                return unit2;
            }
            case 6: {
                ConnectionListener listener = (ConnectionListenerImpl) t;
                FragmentActivity activity = (FragmentActivity) object3;
                Throwable error = (Throwable) object;
                listener.setConnecting(false);
                listener.setFailed(true);
                // No dialog is shown on a finishing activity, but the listener flags are still
                // updated.
                if (!activity.isFinishing()) {
                    String title = activity.getString(2131951754);
                    String message = error.getLocalizedMessage();
                    String button = activity.getString(2131952005);
                    AlertDialogs.show(activity, title, message, button, null, 32);
                }
                return unit2;
            }
            case 7: {
                SessionRegistry registry = (SessionRegistry) t;
                AtomicReference reference = (AtomicReference) object3;
                SessionHandle handle = (SessionHandle) object;
                // Cancel the scope and clear all sessions before releasing any waiter.
                CoroutineHelpers.cancel(handle.connection.scope);
                ((ConcurrentHashMap) registry.sessions).clear();
                // getAndSet(null) takes the pending signal out once, so a second call finds null
                // and completes nothing.
                CompletableSignal previous = (DeferredSignal) reference.getAndSet(null);
                if (previous != null) {
                    previous.complete(unit2);
                }
                return unit2;
            }
            case 8: {
                KeyAction2 action = (KeyAction2) t;
                FragmentActivity activity = (MainActivity) object3;
                Outcome outcome = (Outcome) object;
                // The guide opens only after a failed result, with no active Roku connection, and
                // never for KEY_DOWN.
                if (Outcome.exceptionOrNull(outcome.value) != null && RokuConnections.active.isEmpty() && action != KeyAction2.KEY_DOWN) {
                    Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("GuideRokuDialogFragment");
                    Fragment dialog;
                    if (fragment instanceof BottomSheetDialogFragment) {
                        dialog = (BottomSheetDialogFragment) fragment;
                    } else {
                        dialog = null;
                    }
                    // The tag lookup keeps a second guide from stacking; the event is logged only
                    // when a new dialog is shown.
                    if (dialog == null || !dialog.isAdded()) {
                        Bundle bundle = new Bundle();
                        // The name has 27 characters, under the cap of 40, so it stays whole.
                        String event = "zz_roku_tv_block_connection".substring(0, Math.min(40, 27));
                        FirebaseAnalytics analytics = AnalyticsManager.getInstance().firebaseAnalytics;
                        analytics.logEvent(event, bundle);
                        new GuideRokuDialogFragment().show(activity.getSupportFragmentManager(), "GuideRokuDialogFragment");
                    }
                }
                return unit2;
            }
            case 9: {
                KeyEvent2 destination = (KeyEvent2) t;
                RouteController controller = ((RouteHost) object3).controller;
                RouteOptionsBuilder builder = (RouteOptionsBuilder) object;
                AnimationSettings animations = builder.animations;
                // Both animations are zeroed for every destination, not only for groups.
                animations.enterAnim = 0;
                animations.exitAnim = 0;
                // A destination that is not a group leaves popUpTo unset. A null current is
                // compared as a null parent.
                if (destination instanceof KeyEventGroup) {
                    // Pop up to the root's last node only when no node of the hierarchy is the current node's parent
                    Iterator iterator = SequenceUtils.generate(new IndexedFunction(21), destination).iterator();
                    KeyEvent2 node;
                    KeyEvent2 current;
                    do {
                        if (!iterator.hasNext()) {
                            KeyEventGroup root = controller.getRoot();
                            builder.popUpToId = ((KeyEvent2) SequenceUtils.last(SequenceUtils.generate(new IndexedFunction(22), root))).details.id;
                            builder.popUpToSet = true;
                            return unit2;
                        }
                        node = (KeyEvent2) iterator.next();
                        // The current node is read again on each step of the walk.
                        current = controller.getCurrent();
                    } while (!Checks.areEqual(node, current != null ? current.parent : null));
                }
                return unit2;
            }
            case 10: {
                RouteNavigator navigator = (RouteNavigator) t;
                RouteOptions options = (RouteOptions) object3;
                ComponentArgs entry = (ComponentArgs) object;
                ArgumentHolder arguments = entry.arguments;
                KeyEvent2 destination = entry.destination;
                // A null destination, or a null result from navigate, returns null.
                if (destination != null) {
                    KeyEvent2 navigated = navigator.navigate(destination, arguments.getValues(), options);
                    if (navigated != null) {
                        // The existing entry is reused when navigation lands on the same
                        // destination. Otherwise a new entry is built with the destination's
                        // defaults merged into the arguments.
                        result = navigated.equals(destination) ? entry : navigator.getState().createEntry(navigated, navigated.withDefaults(arguments.getValues()));
                    }
                }
                return result;
            }
            case 11: {
                String device = (String) t;
                PinCallback listener = (PinCallback) object3;
                String pin = (String) object;
                Bundle bundle = new Bundle();
                // The name has 24 characters, so the cap of 40 leaves it whole.
                String event = "zz_sony_submit_input_pin".substring(0, Math.min(40, 24));
                FirebaseAnalytics analytics = solmenia.app.tvremote.application.RemoteApplication.instance.firebaseAnalytics;
                analytics.logEvent(event, bundle);
                // A new main-dispatcher scope is created on each submission.
                kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SonyConnectBlock(pin, device, listener, null));
                return unit2;
            }
            // Cases 12 and 13, and any other id through default, need a MediatorLiveData payload.
            case 12:
                return Transformations.b((MediatorLiveData) t, (ResultCallback) object3, object);
            case 13:
                return Transformations.d((MediatorLiveData) t, (LiveDataMapper) object3, object);
            default:
                return Transformations.c((MediatorLiveData) t, (LiveDataSwitcher) object3, object);
        }
    }
}
