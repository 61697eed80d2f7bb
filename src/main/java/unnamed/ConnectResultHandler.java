/*
 * Reacts to the outcome of a device connection, passed to invoke as a success flag and an optional
 * Throwable, in one of two ways chosen by the constructor. The device-list form acts only while
 * its activity is alive: it posts a UI-thread task, then either connects and pairs the chosen
 * device or posts an error task. The pin form reports success to its PinCallback and logs an
 * analytics event, and reports failure directly when the error message is "1002". Otherwise it
 * hands the device key and null to the manager's update, logs another event and shows a choice
 * dialog wired back to the same callback.
 */
package unnamed;

import android.os.Bundle;

import com.connectsdk.device.ConnectableDevice;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import solmenia.app.tvremote.application.RemoteApplication;
import solmenia.app.tvremote.ui.activity.device.ListDeviceActivity;

public final class ConnectResultHandler implements Function2<Boolean, Throwable, Unit> {
    /**
     * first and second hold the constructor inputs for each kind, never the outcome; the outcome
     * comes in through invoke.
     */
    public final int kind;
    public final ListDeviceActivity activity;
    public final Object first;
    public final Object second;

    /**
     * Kind 1: first is the PinCallback and second the device key; the activity hosts any dialog
     * that gets shown.
     */
    public ConnectResultHandler(PinCallback pinCallback, String deviceKey, ListDeviceActivity listDeviceActivity) {
        this.kind = 1;
        this.first = pinCallback;
        this.second = deviceKey;
        this.activity = listDeviceActivity;
    }

    @Override
    public final Unit invoke(Boolean successArg, Throwable errorArg) {
        switch (this.kind) {
            case 0: {
                ConnectableDevice connectableDevice = (ConnectableDevice) this.first;
                ConnectableDevice fallbackDevice = (ConnectableDevice) this.second;
                boolean success = successArg.booleanValue();
                Throwable error = errorArg;
                ListDeviceActivity listDeviceActivity = this.activity;
                // Nothing runs once the activity is finishing or destroyed, so a late result does
                // not touch a torn-down screen.
                if (!listDeviceActivity.isFinishing() && !listDeviceActivity.isDestroyed()) {
                    // The ListDeviceRunnable with code 5 is posted before either outcome is
                    // handled.
                    listDeviceActivity.runOnUiThread(new ListDeviceRunnable(listDeviceActivity, 5));
                    if (success) {
                        // Connects to the first device, or to the fallback when the first is null.
                        listDeviceActivity.connectAndPair(connectableDevice == null ? fallbackDevice : connectableDevice);
                    } else if (error != null && !listDeviceActivity.isFinishing() && !listDeviceActivity.isDestroyed()) {
                        // A failure without a Throwable posts nothing; with one, liveness is
                        // checked again before the error task is queued.
                        listDeviceActivity.runOnUiThread(new TaskRunnable(27, listDeviceActivity, error));
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                PinCallback pinCallback = (PinCallback) this.first;
                String deviceKey = (String) this.second;
                boolean success = successArg.booleanValue();
                Throwable error = errorArg;
                if (success) {
                    pinCallback.invoke(Boolean.TRUE, error);
                    Bundle bundle = new Bundle();
                    // Keeps at most 40 characters, the Firebase Analytics limit for event names;
                    // min(40, 29) = 29 is the literal's full length, so the whole name is logged.
                    String eventName = "zz_sony_old_session_connected".substring(0, Math.min(40, 29));
                    RemoteApplication remoteApplication = RemoteApplication.instance;
                    FirebaseAnalytics firebaseAnalytics = remoteApplication.firebaseAnalytics;
                    // An uninitialised firebaseAnalytics throws here rather than dropping the
                    // event.
                    if (firebaseAnalytics == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                        throw null;
                    }
                    firebaseAnalytics.logEvent(eventName, bundle);
                } else if (error != null && kotlin.jvm.internal.Intrinsics.areEqual(error.getMessage(), "1002")) {
                    pinCallback.invoke(Boolean.FALSE, error);
                } else {
                    // Every other failure, including one with a null error, updates the key's
                    // value to null, logs the 22-character event name and then asks the user
                    // through a choice dialog.
                    SonyManager.update(deviceKey, null);
                    Bundle bundle = new Bundle();
                    String eventName = "zz_sony_show_input_pin".substring(0, Math.min(40, 22));
                    RemoteApplication remoteApplication = RemoteApplication.instance;
                    FirebaseAnalytics firebaseAnalytics = remoteApplication.firebaseAnalytics;
                    if (firebaseAnalytics == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                        throw null;
                    }
                    firebaseAnalytics.logEvent(eventName, bundle);
                    ListDeviceActivity listDeviceActivity = this.activity;
                    // Three handlers route the dialog back into the same PinCallback: a
                    // CredentialResultHandler with code 11 that also gets the device key, and
                    // PinActionListener variants 0 and 1.
                    Dialogs.showChoiceDialog(listDeviceActivity, listDeviceActivity.getString(2131951753), listDeviceActivity.getString(2131951751), listDeviceActivity.getString(2131952081), listDeviceActivity.getString(2131951738), listDeviceActivity.getString(2131951685), new CredentialResultHandler(11, deviceKey, pinCallback), new PinActionListener(pinCallback, 0), new PinActionListener(pinCallback, 1));
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }

    /**
     * Kind 0: first is the preferred device and second the fallback used when first is null.
     */
    public ConnectResultHandler(ListDeviceActivity listDeviceActivity, ConnectableDevice connectableDevice, ConnectableDevice fallbackDevice) {
        this.kind = 0;
        this.activity = listDeviceActivity;
        this.first = connectableDevice;
        this.second = fallbackDevice;
    }
}
