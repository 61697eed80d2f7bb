/*
 * Turns taps on the remote screen's buttons into commands for the hosting activity and into
 * analytics events. Each instance is bound to one RemoteFragment and one integer action code, both
 * fixed at construction. onClick switches on that code and reads the fragment's listener. If the
 * listener is present, it forwards a key, an input event, an app launch or an input action to it.
 * Every branch then logs a named event with an empty Bundle through the application-wide analytics
 * instance, whether or not the host was present, and returns. Codes 0 to 28 have their own
 * branches, and any other value takes the default branch.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import solmenia.app.tvremote.application.RemoteApplication;
import solmenia.app.tvremote.ui.activity.MainActivity;
import solmenia.app.tvremote.ui.fragment.remote.RemoteFragment;

/**
 * The same class serves every button on the remote screen, and the action code given to each
 * instance decides which branch runs on a tap.
 */
public final class LgButtonListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values outside 0 to 28, negatives included, fall to the
     * default branch, which dispatches INFO.
     */
    public final int action;
    /**
     * Its listener field is read on every click rather than cached, so the host that receives a
     * command is whatever is attached at tap time.
     */
    public final RemoteFragment fragment;

    /**
     * Neither argument is checked here; a null fragment only fails later, when onClick
     * dereferences fragment.listener and throws NullPointerException.
     */
    public LgButtonListener(RemoteFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    /**
     * Every branch keeps the same order: read the host, send the command only when the host is
     * non-null, then log the event. Most branches cast the host to MainActivity to reach
     * sendRemoteButton or launchApp, so those codes need the host to be a MainActivity or the cast
     * throws ClassCastException. Branches that call sendInputEvent or
     * RemoteUtils.dispatchInputAction use the ActivityHost type directly.
     */
    @Override
    public final void onClick(View view) {
        // Taken once before the switch because two codes, 25 and 27, both send EXIT.
        LgRemoteKey exitKey = LgRemoteKey.EXIT;
        RemoteFragment fragment = this.fragment;
        // Each case ends in return, so no case falls through into the next one.
        switch (this.action) {
            case 0:
                // When the listener is null there is no host to receive the key; the command is
                // skipped, but the tap is still logged below.
                ActivityHost activityHost = fragment.listener;
                if (activityHost != null) {
                    ((MainActivity) activityHost).sendRemoteButton(LgRemoteKey.REC, false);
                }
                Bundle params = new Bundle();
                // The event name is the only information recorded; the Bundle carries no
                // parameters.
                RemoteApplication.instance.firebaseAnalytics.logEvent("zz_tap_record", params);
                return;
            // Mute is the only sendRemoteButton call here that passes true as the second argument;
            // every other key send passes false.
            case 1:
                ActivityHost activityHost2 = fragment.listener;
                if (activityHost2 != null) {
                    ((MainActivity) activityHost2).sendRemoteButton(LgRemoteKey.MUTE, true);
                }
                Bundle params2 = new Bundle();
                RemoteApplication.instance.firebaseAnalytics.logEvent("zz_tap_volume_mute", params2);
                return;
            // This branch goes through sendInputEvent with a RemoteKey, not sendRemoteButton with
            // a LgRemoteKey.
            case 2:
                ActivityHost activityHost3 = fragment.listener;
                if (activityHost3 != null) {
                    activityHost3.sendInputEvent(RemoteKey.HELP, false);
                }
                Bundle params3 = new Bundle();
                RemoteApplication.instance.firebaseAnalytics.logEvent("zz_tap_help", params3);
                return;
            case 3:
                ActivityHost activityHost4 = fragment.listener;
                if (activityHost4 != null) {
                    ((MainActivity) activityHost4).sendRemoteButton(LgRemoteKey.MENU, false);
                }
                Bundle params4 = new Bundle();
                RemoteApplication.instance.firebaseAnalytics.logEvent("zz_tap_menu", params4);
                return;
            case 4:
                ActivityHost activityHost5 = fragment.listener;
                if (activityHost5 != null) {
                    ((MainActivity) activityHost5).sendRemoteButton(LgRemoteKey.SOURCE, false);
                }
                Bundle params5 = new Bundle();
                RemoteApplication.instance.firebaseAnalytics.logEvent("zz_tap_source", params5);
                return;
            case 5:
                ActivityHost activityHost6 = fragment.listener;
                if (activityHost6 != null) {
                    ((MainActivity) activityHost6).sendRemoteButton(LgRemoteKey.THREED, false);
                }
                Bundle params6 = new Bundle();
                RemoteApplication.instance.firebaseAnalytics.logEvent("zz_tap_3d_mode", params6);
                return;
            // Codes 6 to 11 and 13 to 16 map in order onto KEY0 to KEY9, for example 6 to KEY0, 11
            // to KEY5 and 13 to KEY6, because code 12 breaks the run.
            case 6:
                ActivityHost activityHost7 = fragment.listener;
                if (activityHost7 != null) {
                    ((MainActivity) activityHost7).sendRemoteButton(LgRemoteKey.KEY0, false);
                }
                Bundle params7 = new Bundle();
                RemoteApplication.instance.firebaseAnalytics.logEvent("zz_tap_key0", params7);
                return;
            case 7:
                ActivityHost activityHost8 = fragment.listener;
                if (activityHost8 != null) {
                    ((MainActivity) activityHost8).sendRemoteButton(LgRemoteKey.KEY1, false);
                }
                Bundle params8 = new Bundle();
                RemoteApplication.instance.firebaseAnalytics.logEvent("zz_tap_key1", params8);
                return;
            case 8:
                ActivityHost activityHost9 = fragment.listener;
                if (activityHost9 != null) {
                    ((MainActivity) activityHost9).sendRemoteButton(LgRemoteKey.KEY2, false);
                }
                Bundle params9 = new Bundle();
                RemoteApplication.instance.firebaseAnalytics.logEvent("zz_tap_key2", params9);
                return;
            case 9:
                ActivityHost activityHost10 = fragment.listener;
                if (activityHost10 != null) {
                    ((MainActivity) activityHost10).sendRemoteButton(LgRemoteKey.KEY3, false);
                }
                Bundle params10 = new Bundle();
                RemoteApplication.instance.firebaseAnalytics.logEvent("zz_tap_key3", params10);
                return;
            case 10:
                ActivityHost activityHost11 = fragment.listener;
                if (activityHost11 != null) {
                    ((MainActivity) activityHost11).sendRemoteButton(LgRemoteKey.KEY4, false);
                }
                Bundle params11 = new Bundle();
                RemoteApplication.instance.firebaseAnalytics.logEvent("zz_tap_key4", params11);
                return;
            case 11:
                ActivityHost activityHost12 = fragment.listener;
                if (activityHost12 != null) {
                    ((MainActivity) activityHost12).sendRemoteButton(LgRemoteKey.KEY5, false);
                }
                Bundle params12 = new Bundle();
                RemoteApplication.instance.firebaseAnalytics.logEvent("zz_tap_key5", params12);
                return;
            // Code 12 sends digit 0 as a RemoteKey through sendInputEvent, yet logs the same
            // zz_tap_key0 event as code 6, so analytics counts both under one name.
            case 12:
                ActivityHost activityHost13 = fragment.listener;
                if (activityHost13 != null) {
                    activityHost13.sendInputEvent(RemoteKey.KEY0, false);
                }
                Bundle params13 = new Bundle();
                RemoteApplication.instance.firebaseAnalytics.logEvent("zz_tap_key0", params13);
                return;
            case 13:
                ActivityHost activityHost14 = fragment.listener;
                if (activityHost14 != null) {
                    ((MainActivity) activityHost14).sendRemoteButton(LgRemoteKey.KEY6, false);
                }
                Bundle params14 = new Bundle();
                RemoteApplication.instance.firebaseAnalytics.logEvent("zz_tap_key6", params14);
                return;
            case 14:
                ActivityHost activityHost15 = fragment.listener;
                if (activityHost15 != null) {
                    ((MainActivity) activityHost15).sendRemoteButton(LgRemoteKey.KEY7, false);
                }
                Bundle params15 = new Bundle();
                RemoteApplication.instance.firebaseAnalytics.logEvent("zz_tap_key7", params15);
                return;
            case 15:
                ActivityHost activityHost16 = fragment.listener;
                if (activityHost16 != null) {
                    ((MainActivity) activityHost16).sendRemoteButton(LgRemoteKey.KEY8, false);
                }
                Bundle params16 = new Bundle();
                RemoteApplication.instance.firebaseAnalytics.logEvent("zz_tap_key8", params16);
                return;
            case 16:
                ActivityHost activityHost17 = fragment.listener;
                if (activityHost17 != null) {
                    ((MainActivity) activityHost17).sendRemoteButton(LgRemoteKey.KEY9, false);
                }
                Bundle params17 = new Bundle();
                RemoteApplication.instance.firebaseAnalytics.logEvent("zz_tap_key9", params17);
                return;
            case 17:
                ActivityHost activityHost18 = fragment.listener;
                if (activityHost18 != null) {
                    ((MainActivity) activityHost18).sendRemoteButton(LgRemoteKey.GUIDE, false);
                }
                Bundle params18 = new Bundle();
                RemoteApplication.instance.firebaseAnalytics.logEvent("zz_tap_guide", params18);
                return;
            case 18:
                ActivityHost activityHost19 = fragment.listener;
                if (activityHost19 != null) {
                    ((MainActivity) activityHost19).sendRemoteButton(LgRemoteKey.CHLIST, false);
                }
                Bundle params19 = new Bundle();
                RemoteApplication.instance.firebaseAnalytics.logEvent("zz_tap_chlist", params19);
                return;
            case 19:
                ActivityHost activityHost20 = fragment.listener;
                if (activityHost20 != null) {
                    ((MainActivity) activityHost20).sendRemoteButton(LgRemoteKey.DASH, false);
                }
                Bundle params20 = new Bundle();
                RemoteApplication.instance.firebaseAnalytics.logEvent("zz_tap_dash", params20);
                return;
            // Codes 20 to 22 open a streaming app through launchApp with a StreamingLinks value
            // instead of sending a key.
            case 20:
                ActivityHost activityHost21 = fragment.listener;
                if (activityHost21 != null) {
                    ((MainActivity) activityHost21).launchApp(StreamingLinks.netflix);
                }
                Bundle params21 = new Bundle();
                RemoteApplication.instance.firebaseAnalytics.logEvent("zz_tap_netflix", params21);
                return;
            case 21:
                ActivityHost activityHost22 = fragment.listener;
                if (activityHost22 != null) {
                    ((MainActivity) activityHost22).launchApp(StreamingLinks.youtube);
                }
                Bundle params22 = new Bundle();
                RemoteApplication.instance.firebaseAnalytics.logEvent("zz_tap_youtube", params22);
                return;
            case 22:
                ActivityHost activityHost23 = fragment.listener;
                if (activityHost23 != null) {
                    ((MainActivity) activityHost23).launchApp(StreamingLinks.appleTv);
                }
                Bundle params23 = new Bundle();
                RemoteApplication.instance.firebaseAnalytics.logEvent("zz_tap_appletv", params23);
                return;
            // Like code 12, code 23 sends a digit as a RemoteKey through sendInputEvent and shares
            // its event name, zz_tap_key1, with code 7.
            case 23:
                ActivityHost activityHost24 = fragment.listener;
                if (activityHost24 != null) {
                    activityHost24.sendInputEvent(RemoteKey.KEY1, false);
                }
                Bundle params24 = new Bundle();
                RemoteApplication.instance.firebaseAnalytics.logEvent("zz_tap_key1", params24);
                return;
            // Codes 24 and 26 both send LgRemoteKey.BACK but log different events, zz_tap_back and
            // zz_tap_return; code 28 also logs zz_tap_back through a different send path.
            case 24:
                ActivityHost activityHost25 = fragment.listener;
                if (activityHost25 != null) {
                    ((MainActivity) activityHost25).sendRemoteButton(LgRemoteKey.BACK, false);
                }
                Bundle params25 = new Bundle();
                RemoteApplication.instance.firebaseAnalytics.logEvent("zz_tap_back", params25);
                return;
            // Codes 25 and 27 send the same key and log the same event, zz_tap_exit.
            case 25:
                ActivityHost activityHost26 = fragment.listener;
                if (activityHost26 != null) {
                    ((MainActivity) activityHost26).sendRemoteButton(exitKey, false);
                }
                Bundle params26 = new Bundle();
                RemoteApplication.instance.firebaseAnalytics.logEvent("zz_tap_exit", params26);
                return;
            case 26:
                ActivityHost activityHost27 = fragment.listener;
                if (activityHost27 != null) {
                    ((MainActivity) activityHost27).sendRemoteButton(LgRemoteKey.BACK, false);
                }
                Bundle params27 = new Bundle();
                RemoteApplication.instance.firebaseAnalytics.logEvent("zz_tap_return", params27);
                return;
            case 27:
                ActivityHost activityHost28 = fragment.listener;
                if (activityHost28 != null) {
                    ((MainActivity) activityHost28).sendRemoteButton(exitKey, false);
                }
                Bundle params28 = new Bundle();
                RemoteApplication.instance.firebaseAnalytics.logEvent("zz_tap_exit", params28);
                return;
            // Code 28 and the default branch go through RemoteUtils.dispatchInputAction with an
            // InputKey rather than a key enum; the null and 14 arguments are passed unchanged.
            case 28:
                ActivityHost activityHost29 = fragment.listener;
                if (activityHost29 != null) {
                    RemoteUtils.dispatchInputAction(activityHost29, InputKey.BACK, null, 14);
                }
                Bundle params29 = new Bundle();
                RemoteApplication.instance.firebaseAnalytics.logEvent("zz_tap_back", params29);
                return;
            // Reached for any code not listed above, for example 29 or -1, so an unexpected code
            // sends INFO instead of doing nothing.
            default:
                ActivityHost activityHost30 = fragment.listener;
                if (activityHost30 != null) {
                    RemoteUtils.dispatchInputAction(activityHost30, InputKey.INFO, null, 14);
                }
                Bundle params30 = new Bundle();
                RemoteApplication.instance.firebaseAnalytics.logEvent("zz_tap_info", params30);
                return;
        }
    }
}
