/*
 * Runs one small UI task chosen by kind. Kind 0 opens a dialog for typing a code on a TV remote
 * connection, kind 7 pushes a holder's state to a list of observers, and kind 27 shows an error
 * dialog. Kind 28 refreshes the main screen after a connection change, including the mirror mode.
 * Other kinds do nothing, because the switch has no default.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;


import androidx.lifecycle.Observer;

import com.connectsdk.device.ConnectableDevice;
import com.google.android.material.R;

import solmenia.app.tvremote.ui.activity.MainActivity;
import solmenia.app.tvremote.ui.activity.device.ListDeviceActivity;
import solmenia.app.tvremote.ui.fragment.mirror.ScreenMirrorFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * One Runnable for many small tasks. The kind fixes which branch runs and which types first and
 * second must be.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public TaskRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        int kind = this.kind;
        ScreenMirrorFragment fragment = null;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                AndroidTvRemoteConnection connection = (AndroidTvRemoteConnection) first;
                KeepAliveTask task = (KeepAliveTask) second;
                try {
                    // The dialog is built only while the connection still has a keep-alive task;
                    // with none, run returns silently, and any exception raised while building it
                    // is printed and swallowed.
                    if (connection.keepAliveTask != null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(connection.activity);
                        View dialogView = LayoutInflater.from(connection.activity).inflate(2131492952, null);
                        EditText editText = dialogView.findViewById(2131296577);
                        builder.setView(dialogView);
                        builder.setTitle(connection.activity.getString(2131951753));
                        builder.setMessage(connection.activity.getString(2131951750));
                        builder.setCancelable(false);
                        // The positive button and the editor action both receive the connection,
                        // task and field, so either path can submit the typed code.
                        builder.setPositiveButton(connection.activity.getString(2131952081), new CodeConfirmListener(connection, task, editText));
                        builder.setNegativeButton(connection.activity.getString(2131951685), new DialogCancelListener(connection, 0));
                        connection.dialog = builder.create();
                        connection.dialog.show();
                        // The buttons are looked up only after show, because AlertDialog creates
                        // its buttons when it is shown.
                        connection.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(androidx.core.content.ContextCompat.getColor(connection.activity, R.color.design_default_color_secondary_variant));
                        connection.dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(androidx.core.content.ContextCompat.getColor(connection.activity, R.color.design_default_color_secondary_variant));
                        Button button = connection.dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                        editText.setOnEditorActionListener(new CodeEditorActionListener(connection, task, editText));
                        // The watcher receives the positive button, so typing in the field can act
                        // on that button.
                        editText.addTextChangedListener(new InputTextWatcher(button, 0));
                        if (connection.dialog.getWindow() != null) {
                            // SOFT_INPUT_STATE_ALWAYS_VISIBLE: the keyboard opens together
                            // with the dialog for typing the code.
                            connection.dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                        }
                        // Focus moves to the field last, after the soft-input mode has been set.
                        editText.requestFocus();
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 7:
                // Each observer gets the holder's current state in list order, and an empty list
                // notifies no one.
                for (Observer callback : (List<Observer>) first) {
                    callback.onChanged(((StateHolder) second).state);
                }
                return;
            case 27:
                ListDeviceActivity listDeviceActivity = (ListDeviceActivity) first;
                Throwable error = (Throwable) second;
                try {
                    // The title comes from a string resource and the message is the error's
                    // localized text; if showing the dialog fails, the exception is printed, not
                    // rethrown.
                    Dialogs.showMessage(listDeviceActivity, listDeviceActivity.getString(2131951754), error.getLocalizedMessage(), null, null);
                    return;
                } catch (Exception dialogException) {
                    dialogException.printStackTrace();
                    return;
                }
            case 28:
                MainActivity mainActivity = (MainActivity) first;
                Boolean connected = (Boolean) second;
                ArrayList mediaItems = MainActivity.mediaItemList;
                ConnectableDevice currentConnectableDevice = ConnectionManager.device;
                String friendlyName;
                // Falls back to a string resource when no device is set or the device has no
                // friendly name.
                if (currentConnectableDevice == null || (friendlyName = currentConnectableDevice.getFriendlyName()) == null) {
                    friendlyName = mainActivity.getString(2131951663);
                }
                mainActivity.setToolbarTitle(friendlyName);
                boolean isConnected = connected.booleanValue();
                MenuItem menuItem = mainActivity.connectMenuItem;
                if (menuItem != null) {
                    // Switches between two icons by connection state; with no menu item yet, only
                    // the options menu is invalidated.
                    menuItem.setIcon(isConnected ? androidx.core.content.ContextCompat.getDrawable(mainActivity, 2131689703) : androidx.core.content.ContextCompat.getDrawable(mainActivity, 2131689702));
                }
                mainActivity.invalidateOptionsMenu();
                // Finds the host fragment and its primary navigation child; the mode is updated
                // only when that child is a ScreenMirrorFragment, and otherwise nothing more
                // happens.
                androidx.fragment.app.Fragment fragmentById = mainActivity.getSupportFragmentManager().findFragmentById(2131296891);
                if (fragmentById != null) {
                    androidx.fragment.app.Fragment child = fragmentById.getChildFragmentManager().getPrimaryNavigationFragment();
                    if (child != null) {
                        if (child instanceof ScreenMirrorFragment) {
                            fragment = (ScreenMirrorFragment) child;
                        }
                        if (fragment != null) {
                            // The result is WEB when not connected and DIRECT when direct
                            // mirroring is supported; otherwise it is DIRECT if the direct app is
                            // available, else MIRACAST, so connected, unsupported and app missing
                            // gives MIRACAST.
                            ConnectionManager.mode = !ConnectionManager.isConnected() ? MirrorMode.WEB : !ConnectionManager.isDirectSupported() ? !ConnectionManager.isDirectAppAvailable() ? MirrorMode.MIRACAST : MirrorMode.DIRECT : MirrorMode.DIRECT;
                            // The views and analytics are refreshed only after
                            // ConnectionManager.mode has been assigned.
                            fragment.updateModeViews();
                            fragment.logMirrorAnalytics();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
