/*
 * Handles taps on remote-control buttons. Each listener is built with a fragment and an int code,
 * and on a click the code picks one action to run through the fragment's current host, then logs
 * one named analytics event. Actions take three routes: key or input events sent straight to the
 * host, dialog requests passed to RemoteUtils.openDialog with the host, and calls that first cast
 * the host to MainActivity. The host is read from the fragment at click time and may be null; the
 * action is then skipped, but the event is still logged. Every event carries an empty Bundle of
 * parameters.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import solmenia.app.tvremote.application.RemoteApplication;
import solmenia.app.tvremote.ui.activity.MainActivity;
import solmenia.app.tvremote.ui.fragment.remote.RemoteFragment;

/**
 * One instance serves one button, and the fragment and code are final, so a button whose role
 * changes needs a new listener.
 */
public final class RemoteButtonListener implements View.OnClickListener {
	/**
	 * The fragment's listener field is read on every click rather than once here, so a click sees
	 * a host that was attached or cleared after construction.
	 */
	public final RemoteFragment	fragment;

	/**
	 * No range check is made on type: codes 0 to 28 have their own branches, and any other value,
	 * including a negative one, runs the default mute branch.
	 */
	public RemoteButtonListener(RemoteFragment fragment, int type) {
		this.type = type;
		this.fragment = fragment;
	}

	public final int type;

	@Override
	public final void onClick(View v) {
		RemoteFragment fragment = this.fragment;

		int type = this.type;
		// Each branch repeats one pattern: read the host, null-check it, act, then build and log
		// the event. Adding a button means adding a case with both parts.
		switch (type) {
			case 0: {
				ActivityHost activityHost = fragment.listener;
				// This call needs no cast: the host need not be a MainActivity, and the click throws no
				// ClassCastException. Branches that call RemoteUtils.openDialog also pass the host
				// without a cast.
				if (activityHost != null) activityHost.sendInputEvent(RemoteKey.POWER, true);

				// event names are cut to at most 40 characters
				Bundle params = new Bundle();
				// Worked example: this name is 16 characters, so keptLength = min(40, 16) = 16 and
				// substring(0, 16) keeps it whole. Every name in this switch is at most 18
				// characters, so none is actually shortened.
				String name = "zz_tap_power_off";
				int nameLength = name.length();
				int keptLength = Math.min(40, nameLength);
				String keptName = name.substring(0, keptLength);
				// This relies on RemoteApplication.instance being set before any click reaches
				// this point, since the call is made on it after the action has already run.
				RemoteApplication.instance.getFirebaseAnalytics().logEvent(keptName, params);
				break;
			}

			case 1: {
				ActivityHost activityHost = fragment.listener;
				// Unlike case 0, this branch casts the host, so a host that is not a MainActivity
				// throws ClassCastException on this tap. Mute goes through sendAppCommand here,
				// not through the key-event path used by the default branch.
				if (activityHost != null) ((MainActivity) activityHost).sendAppCommand(DialogRequest.MUTE, true);

				Bundle params = new Bundle();
				String name = "zz_tap_volume_mute";
				int nameLength = name.length();
				int keptLength = Math.min(40, nameLength);
				String keptName = name.substring(0, keptLength);
				RemoteApplication.instance.getFirebaseAnalytics().logEvent(keptName, params);
				break;
			}

			case 2: {
				ActivityHost activityHost = fragment.listener;
				// Dialog branches hand both the host and a DialogRequest constant to
				// RemoteUtils.openDialog, and what the dialog shows is decided there, not in this
				// class.
				if (activityHost != null) RemoteUtils.openDialog(activityHost, DialogRequest.HOME);

				Bundle params = new Bundle();
				String name = "zz_tap_home";
				int nameLength = name.length();
				int keptLength = Math.min(40, nameLength);
				String keptName = name.substring(0, keptLength);
				RemoteApplication.instance.getFirebaseAnalytics().logEvent(keptName, params);
				break;
			}

			case 3: {
				ActivityHost activityHost = fragment.listener;
				if (activityHost != null) RemoteUtils.openDialog(activityHost, DialogRequest.CC);

				Bundle params = new Bundle();
				String name = "zz_tap_menu";
				int nameLength = name.length();
				int keptLength = Math.min(40, nameLength);
				String keptName = name.substring(0, keptLength);
				RemoteApplication.instance.getFirebaseAnalytics().logEvent(keptName, params);
				break;
			}

			case 4: {
				ActivityHost activityHost = fragment.listener;
				if (activityHost != null) RemoteUtils.openDialog(activityHost, DialogRequest.INPUT);

				Bundle params = new Bundle();
				String name = "zz_tap_source";
				int nameLength = name.length();
				int keptLength = Math.min(40, nameLength);
				String keptName = name.substring(0, keptLength);
				RemoteApplication.instance.getFirebaseAnalytics().logEvent(keptName, params);
				break;
			}

			case 5: {
				ActivityHost activityHost = fragment.listener;
				// Digit codes are not contiguous: KEY0 and KEY1 use types 5 and 6, KEY2 to KEY4
				// use 8 to 10 after STOP at 7, and KEY5 to KEY9 use 12 to 16 after INFO at 11. A
				// digit's type is therefore not its value plus a fixed offset.
				if (activityHost != null) RemoteUtils.openDialog(activityHost, DialogRequest.KEY0);

				Bundle params = new Bundle();
				String name = "zz_tap_key0";
				int nameLength = name.length();
				int keptLength = Math.min(40, nameLength);
				String keptName = name.substring(0, keptLength);
				RemoteApplication.instance.getFirebaseAnalytics().logEvent(keptName, params);
				break;
			}

			case 6: {
				ActivityHost activityHost = fragment.listener;
				if (activityHost != null) RemoteUtils.openDialog(activityHost, DialogRequest.KEY1);

				Bundle params = new Bundle();
				String name = "zz_tap_key1";
				int nameLength = name.length();
				int keptLength = Math.min(40, nameLength);
				String keptName = name.substring(0, keptLength);
				RemoteApplication.instance.getFirebaseAnalytics().logEvent(keptName, params);
				break;
			}

			case 7: {
				ActivityHost activityHost = fragment.listener;
				// STOP goes out as a direct input event with the flag false, where POWER in case 0
				// passes true.
				if (activityHost != null) activityHost.sendInputEvent(RemoteKey.STOP, false);

				Bundle params = new Bundle();
				String name = "zz_tap_stop";
				int nameLength = name.length();
				int keptLength = Math.min(40, nameLength);
				String keptName = name.substring(0, keptLength);
				RemoteApplication.instance.getFirebaseAnalytics().logEvent(keptName, params);
				break;
			}

			case 8: {
				ActivityHost activityHost = fragment.listener;
				if (activityHost != null) RemoteUtils.openDialog(activityHost, DialogRequest.KEY2);

				Bundle params = new Bundle();
				String name = "zz_tap_key2";
				int nameLength = name.length();
				int keptLength = Math.min(40, nameLength);
				String keptName = name.substring(0, keptLength);
				RemoteApplication.instance.getFirebaseAnalytics().logEvent(keptName, params);
				break;
			}

			case 9: {
				ActivityHost activityHost = fragment.listener;
				if (activityHost != null) RemoteUtils.openDialog(activityHost, DialogRequest.KEY3);

				Bundle params = new Bundle();
				String name = "zz_tap_key3";
				int nameLength = name.length();
				int keptLength = Math.min(40, nameLength);
				String keptName = name.substring(0, keptLength);
				RemoteApplication.instance.getFirebaseAnalytics().logEvent(keptName, params);
				break;
			}

			case 10: {
				ActivityHost activityHost = fragment.listener;
				if (activityHost != null) RemoteUtils.openDialog(activityHost, DialogRequest.KEY4);

				Bundle params = new Bundle();
				String name = "zz_tap_key4";
				int nameLength = name.length();
				int keptLength = Math.min(40, nameLength);
				String keptName = name.substring(0, keptLength);
				RemoteApplication.instance.getFirebaseAnalytics().logEvent(keptName, params);
				break;
			}

			case 11: {
				ActivityHost activityHost = fragment.listener;
				if (activityHost != null) RemoteUtils.openDialog(activityHost, DialogRequest.INFO);

				Bundle params = new Bundle();
				String name = "zz_tap_info";
				int nameLength = name.length();
				int keptLength = Math.min(40, nameLength);
				String keptName = name.substring(0, keptLength);
				RemoteApplication.instance.getFirebaseAnalytics().logEvent(keptName, params);
				break;
			}

			case 12: {
				ActivityHost activityHost = fragment.listener;
				if (activityHost != null) RemoteUtils.openDialog(activityHost, DialogRequest.KEY5);

				Bundle params = new Bundle();
				String name = "zz_tap_key5";
				int nameLength = name.length();
				int keptLength = Math.min(40, nameLength);
				String keptName = name.substring(0, keptLength);
				RemoteApplication.instance.getFirebaseAnalytics().logEvent(keptName, params);
				break;
			}

			case 13: {
				ActivityHost activityHost = fragment.listener;
				if (activityHost != null) RemoteUtils.openDialog(activityHost, DialogRequest.KEY6);

				Bundle params = new Bundle();
				String name = "zz_tap_key6";
				int nameLength = name.length();
				int keptLength = Math.min(40, nameLength);
				String keptName = name.substring(0, keptLength);
				RemoteApplication.instance.getFirebaseAnalytics().logEvent(keptName, params);
				break;
			}

			case 14: {
				ActivityHost activityHost = fragment.listener;
				if (activityHost != null) RemoteUtils.openDialog(activityHost, DialogRequest.KEY7);

				Bundle params = new Bundle();
				String name = "zz_tap_key7";
				int nameLength = name.length();
				int keptLength = Math.min(40, nameLength);
				String keptName = name.substring(0, keptLength);
				RemoteApplication.instance.getFirebaseAnalytics().logEvent(keptName, params);
				break;
			}

			case 15: {
				ActivityHost activityHost = fragment.listener;
				if (activityHost != null) RemoteUtils.openDialog(activityHost, DialogRequest.KEY8);

				Bundle params = new Bundle();
				String name = "zz_tap_key8";
				int nameLength = name.length();
				int keptLength = Math.min(40, nameLength);
				String keptName = name.substring(0, keptLength);
				RemoteApplication.instance.getFirebaseAnalytics().logEvent(keptName, params);
				break;
			}

			case 16: {
				ActivityHost activityHost = fragment.listener;
				if (activityHost != null) RemoteUtils.openDialog(activityHost, DialogRequest.KEY9);

				Bundle params = new Bundle();
				String name = "zz_tap_key9";
				int nameLength = name.length();
				int keptLength = Math.min(40, nameLength);
				String keptName = name.substring(0, keptLength);
				RemoteApplication.instance.getFirebaseAnalytics().logEvent(keptName, params);
				break;
			}

			case 17: {
				ActivityHost activityHost = fragment.listener;
				// PRECH, like the digit keys, goes through a dialog request rather than a direct
				// key event.
				if (activityHost != null) RemoteUtils.openDialog(activityHost, DialogRequest.PRECH);

				Bundle params = new Bundle();
				String name = "zz_tap_prech";
				int nameLength = name.length();
				int keptLength = Math.min(40, nameLength);
				String keptName = name.substring(0, keptLength);
				RemoteApplication.instance.getFirebaseAnalytics().logEvent(keptName, params);
				break;
			}

			case 18: {
				ActivityHost activityHost = fragment.listener;
				// This branch shares the event name zz_tap_home with case 2, even though case 2
				// opens a dialog and this one sends a HOME input event, so analytics counts the
				// two taps as one event.
				if (activityHost != null) activityHost.sendInputEvent(RemoteKey.HOME, false);

				Bundle params = new Bundle();
				String name = "zz_tap_home";
				int nameLength = name.length();
				int keptLength = Math.min(40, nameLength);
				String keptName = name.substring(0, keptLength);
				RemoteApplication.instance.getFirebaseAnalytics().logEvent(keptName, params);
				break;
			}

			case 19: {
				ActivityHost activityHost = fragment.listener;
				// Cases 19 to 21 also cast the host to MainActivity, and they differ only in the
				// app constant passed and the event name logged.
				if (activityHost != null) ((MainActivity) activityHost).launchVizioApp(VizioManager.NETFLIX);

				Bundle params = new Bundle();
				String name = "zz_tap_netflix";
				int nameLength = name.length();
				int keptLength = Math.min(40, nameLength);
				String keptName = name.substring(0, keptLength);
				RemoteApplication.instance.getFirebaseAnalytics().logEvent(keptName, params);
				break;
			}

			case 20: {
				ActivityHost activityHost = fragment.listener;
				if (activityHost != null) ((MainActivity) activityHost).launchVizioApp(VizioManager.YOUTUBE);

				Bundle params = new Bundle();
				String name = "zz_tap_youtube";
				int nameLength = name.length();
				int keptLength = Math.min(40, nameLength);
				String keptName = name.substring(0, keptLength);
				RemoteApplication.instance.getFirebaseAnalytics().logEvent(keptName, params);
				break;
			}

			case 21: {
				ActivityHost activityHost = fragment.listener;
				if (activityHost != null) ((MainActivity) activityHost).launchVizioApp(VizioManager.APPLETV);

				Bundle params = new Bundle();
				String name = "zz_tap_appletv";
				int nameLength = name.length();
				int keptLength = Math.min(40, nameLength);
				String keptName = name.substring(0, keptLength);
				RemoteApplication.instance.getFirebaseAnalytics().logEvent(keptName, params);
				break;
			}

			case 22: {
				ActivityHost activityHost = fragment.listener;
				// Case 27 logs the same zz_tap_settings name but sends a SETTINGS key press
				// instead of opening this dialog.
				if (activityHost != null) RemoteUtils.openDialog(activityHost, DialogRequest.SETTINGS);

				Bundle params = new Bundle();
				String name = "zz_tap_settings";
				int nameLength = name.length();
				int keptLength = Math.min(40, nameLength);
				String keptName = name.substring(0, keptLength);
				RemoteApplication.instance.getFirebaseAnalytics().logEvent(keptName, params);
				break;
			}

			case 23: {
				ActivityHost activityHost = fragment.listener;
				// Cases 23 and 25 are identical, as are cases 24 and 26, so either code of a pair
				// gives the same BACK or EXIT dialog and the same event.
				if (activityHost != null) RemoteUtils.openDialog(activityHost, DialogRequest.BACK);

				Bundle params = new Bundle();
				String name = "zz_tap_return";
				int nameLength = name.length();
				int keptLength = Math.min(40, nameLength);
				String keptName = name.substring(0, keptLength);
				RemoteApplication.instance.getFirebaseAnalytics().logEvent(keptName, params);
				break;
			}

			case 24: {
				ActivityHost activityHost = fragment.listener;
				if (activityHost != null) RemoteUtils.openDialog(activityHost, DialogRequest.EXIT);

				Bundle params = new Bundle();
				String name = "zz_tap_exit";
				int nameLength = name.length();
				int keptLength = Math.min(40, nameLength);
				String keptName = name.substring(0, keptLength);
				RemoteApplication.instance.getFirebaseAnalytics().logEvent(keptName, params);
				break;
			}

			case 25: {
				ActivityHost activityHost = fragment.listener;
				if (activityHost != null) RemoteUtils.openDialog(activityHost, DialogRequest.BACK);

				Bundle params = new Bundle();
				String name = "zz_tap_return";
				int nameLength = name.length();
				int keptLength = Math.min(40, nameLength);
				String keptName = name.substring(0, keptLength);
				RemoteApplication.instance.getFirebaseAnalytics().logEvent(keptName, params);
				break;
			}

			case 26: {
				ActivityHost activityHost = fragment.listener;
				if (activityHost != null) RemoteUtils.openDialog(activityHost, DialogRequest.EXIT);

				Bundle params = new Bundle();
				String name = "zz_tap_exit";
				int nameLength = name.length();
				int keptLength = Math.min(40, nameLength);
				String keptName = name.substring(0, keptLength);
				RemoteApplication.instance.getFirebaseAnalytics().logEvent(keptName, params);
				break;
			}

			case 27: {
				ActivityHost activityHost = fragment.listener;
				// Key-press branches pass KeyActionType.KEY_PRESS. The last flag is false here and
				// in case 28, and true only in the default branch.
				if (activityHost != null) activityHost.sendKeyEvent(InputCommand.SETTINGS, KeyActionType.KEY_PRESS, false);

				Bundle params = new Bundle();
				String name = "zz_tap_settings";
				int nameLength = name.length();
				int keptLength = Math.min(40, nameLength);
				String keptName = name.substring(0, keptLength);
				RemoteApplication.instance.getFirebaseAnalytics().logEvent(keptName, params);
				break;
			}

			case 28: {
				ActivityHost activityHost = fragment.listener;
				// Play/pause uses the same key-press path as case 27, with no cast, so it runs
				// with any non-null host.
				if (activityHost != null) activityHost.sendKeyEvent(InputCommand.MEDIA_PLAY_PAUSE, KeyActionType.KEY_PRESS, false);

				Bundle params = new Bundle();
				String name = "zz_tap_play_pause";
				int nameLength = name.length();
				int keptLength = Math.min(40, nameLength);
				String keptName = name.substring(0, keptLength);
				RemoteApplication.instance.getFirebaseAnalytics().logEvent(keptName, params);
				break;
			}

			default: {
				// This branch is reached by every type other than 0 to 28. It sends MUTE as a key
				// press with the flag true and logs zz_tap_mute, a different name from case 1's
				// zz_tap_volume_mute.
				ActivityHost activityHost = fragment.listener;
				if (activityHost != null) activityHost.sendKeyEvent(InputCommand.MUTE, KeyActionType.KEY_PRESS, true);

				Bundle params = new Bundle();
				String name = "zz_tap_mute";
				int nameLength = name.length();
				int keptLength = Math.min(40, nameLength);
				String keptName = name.substring(0, keptLength);
				RemoteApplication.instance.getFirebaseAnalytics().logEvent(keptName, params);
				break;
			}

		}
	}
}
