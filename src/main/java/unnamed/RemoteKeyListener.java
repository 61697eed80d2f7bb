/*
 * Turns a tap on one remote-control button into a command for the connected device, plus an
 * analytics event. Each instance is bound at construction to one fragment and one integer button
 * id. onClick switches on that id to choose both what is sent and which event name is logged.
 * Sending goes through the fragment's listener, read fresh on every tap, by one of four routes:
 * key events, app launch requests, input events or RemoteUtils.sendRemoteCommand. Every branch
 * then logs to the Firebase Analytics instance held by RemoteApplication.instance, whether or not
 * a listener was present.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import solmenia.app.tvremote.application.RemoteApplication;
import solmenia.app.tvremote.ui.fragment.remote.RemoteFragment;

/**
 * Click handler for the remote screen buttons: buttonId picks the key sent to the host
 * and the analytics event that is logged for the tap.
 */
public final class RemoteKeyListener implements View.OnClickListener {
    /**
     * Chooses the switch branch in onClick. Values 0 to 28 have their own case, and any other
     * value, negatives included, falls to the default branch, so an id outside that range behaves
     * as the KEY1 button.
     */
    public final int buttonId;
    /**
     * Only its listener field is read, and only at click time, so a listener attached or cleared
     * after this object is built is seen on the next tap.
     */
    public final RemoteFragment fragment;

    /**
     * Stores both arguments without checks, so a null fragment would only fail later, with a
     * NullPointerException when onClick reads fragment.listener.
     */
    public RemoteKeyListener(RemoteFragment fragment, int buttonId) {
        this.buttonId = buttonId;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Branches group by send route: 0–3, 7, 9, 10 and 12 call sendKeyEvent with KEY_PRESS; 4,
        // 5 and 8 send a launch request for a package constant; 6 and 11 call sendInputEvent; 13
        // through 28 and the default call RemoteUtils.sendRemoteCommand.
        switch (buttonId) {
            case 0: {
                // Reading the listener into a local means the null check and the call below use
                // the same reference, even if the fragment's field changes in between.
                ActivityHost activityHost = fragment.listener;
                if (activityHost != null) {
                    // The final flag is true here and in cases 1–3 and 7, but false for SELECT,
                    // BACK and MENU in cases 9, 10 and 12. Set it per button when adding a key.
                    activityHost.sendKeyEvent(InputCommand.VOLUME_UP, KeyActionType.KEY_PRESS, true);
                }

                // The Bundle is left empty, so each logged event carries only its name and no
                // parameters.
                Bundle bundle = new Bundle();
                String text = "zz_tap_volume_up";
                // Event names are cut to at most 40 characters before logging, which matches
                // Firebase Analytics' event-name length limit. "zz_tap_volume_up" has 16
                // characters, so it passes through unchanged, as does every name in this switch.
                if (text.length() > 40) text = text.substring(0, 40);
                // Logging sits after the send and outside the null check, so the tap is recorded
                // even when no listener was attached and nothing was sent.
                RemoteApplication.instance.firebaseAnalytics.logEvent(text, bundle);
                break;
            }
            case 1: {
                ActivityHost activityHost = fragment.listener;
                if (activityHost != null) {
                    activityHost.sendKeyEvent(InputCommand.VOLUME_DOWN, KeyActionType.KEY_PRESS, true);
                }

                Bundle bundle = new Bundle();
                String text = "zz_tap_volume_down";
                if (text.length() > 40) text = text.substring(0, 40);
                RemoteApplication.instance.firebaseAnalytics.logEvent(text, bundle);

                break;
            }
            case 2: {
                ActivityHost activityHost = fragment.listener;
                if (activityHost != null) {
                    activityHost.sendKeyEvent(InputCommand.KEYBOARD, KeyActionType.KEY_PRESS, true);
                }

                Bundle bundle = new Bundle();
                String text = "zz_tap_keyboard";
                if (text.length() > 40) text = text.substring(0, 40);
                RemoteApplication.instance.firebaseAnalytics.logEvent(text, bundle);

                break;
            }
            case 3: {
                ActivityHost activityHost = fragment.listener;
                if (activityHost != null) {
                    activityHost.sendKeyEvent(InputCommand.VOICE, KeyActionType.KEY_PRESS, true);
                }

                Bundle bundle = new Bundle();
                String text = "zz_tap_voice";
                if (text.length() > 40) text = text.substring(0, 40);
                RemoteApplication.instance.firebaseAnalytics.logEvent(text, bundle);

                break;
            }
            case 4: {
                ActivityHost activityHost = fragment.listener;
                if (activityHost != null) {
                    // Cases 4, 5 and 8 ask the host to launch an app by package name instead of
                    // sending a key, so they pass no action type or flag.
                    activityHost.sendLaunchRequest(FireTvManager.NETFLIX_PACKAGE);
                }

                Bundle bundle = new Bundle();
                String text = "zz_tap_netflix";
                if (text.length() > 40) text = text.substring(0, 40);
                RemoteApplication.instance.firebaseAnalytics.logEvent(text, bundle);

                break;
            }
            case 5: {
                ActivityHost activityHost = fragment.listener;
                if (activityHost != null) {
                    activityHost.sendLaunchRequest(FireTvManager.YOUTUBE_PACKAGE);
                }

                Bundle bundle = new Bundle();
                String text = "zz_tap_youtube";
                if (text.length() > 40) text = text.substring(0, 40);
                RemoteApplication.instance.firebaseAnalytics.logEvent(text, bundle);

                break;
            }
            case 6: {
                ActivityHost activityHost = fragment.listener;
                if (activityHost != null) {
                    // Case 6 goes through sendInputEvent with a RemoteKey, passing false, while
                    // case 11 uses the same method for MUTE with true.
                    activityHost.sendInputEvent(RemoteKey.REC, false);
                }

                Bundle bundle = new Bundle();
                // Case 23 logs this same name, so the event alone does not show which of the two
                // record buttons was tapped.
                String text = "zz_tap_record";
                if (text.length() > 40) text = text.substring(0, 40);
                RemoteApplication.instance.firebaseAnalytics.logEvent(text, bundle);

                break;
            }
            case 7: {
                ActivityHost activityHost = fragment.listener;
                if (activityHost != null) {
                    // The command sent here is SLEEP while the event logged below is named
                    // zz_tap_settings, so analytics for this button are filed under that name.
                    activityHost.sendKeyEvent(InputCommand.SLEEP, KeyActionType.KEY_PRESS, true);
                }

                Bundle bundle = new Bundle();
                String text = "zz_tap_settings";
                if (text.length() > 40) text = text.substring(0, 40);
                RemoteApplication.instance.firebaseAnalytics.logEvent(text, bundle);

                break;
            }
            case 8: {
                ActivityHost activityHost = fragment.listener;
                if (activityHost != null) {
                    activityHost.sendLaunchRequest(FireTvManager.FIREBAT_PACKAGE);
                }

                Bundle bundle = new Bundle();
                String text = "zz_tap_prime_video";
                if (text.length() > 40) text = text.substring(0, 40);
                RemoteApplication.instance.firebaseAnalytics.logEvent(text, bundle);

                break;
            }
            case 9: {
                ActivityHost activityHost = fragment.listener;
                if (activityHost != null) {
                    // From here the key-event cases pass false as the final flag, unlike the
                    // volume, keyboard, voice and sleep cases above.
                    activityHost.sendKeyEvent(InputCommand.SELECT, KeyActionType.KEY_PRESS, false);
                }

                Bundle bundle = new Bundle();
                String text = "zz_tap_select";
                if (text.length() > 40) text = text.substring(0, 40);
                RemoteApplication.instance.firebaseAnalytics.logEvent(text, bundle);

                break;
            }
            case 10: {
                ActivityHost activityHost = fragment.listener;
                if (activityHost != null) {
                    activityHost.sendKeyEvent(InputCommand.BACK, KeyActionType.KEY_PRESS, false);
                }

                Bundle bundle = new Bundle();
                String text = "zz_tap_back";
                if (text.length() > 40) text = text.substring(0, 40);
                RemoteApplication.instance.firebaseAnalytics.logEvent(text, bundle);

                break;
            }
            case 11: {
                ActivityHost activityHost = fragment.listener;
                if (activityHost != null) {
                    // MUTE is sent as a RemoteKey input event here; case 24 sends a RemoteCommand
                    // MUTE by the other route.
                    activityHost.sendInputEvent(RemoteKey.MUTE, true);
                }

                Bundle bundle = new Bundle();
                // Case 24 logs this same mute name, so both mute buttons count as one event in
                // analytics.
                String text = "zz_tap_volume_mute";
                if (text.length() > 40) text = text.substring(0, 40);
                RemoteApplication.instance.firebaseAnalytics.logEvent(text, bundle);

                break;
            }
            case 12: {
                ActivityHost activityHost = fragment.listener;
                if (activityHost != null) {
                    activityHost.sendKeyEvent(InputCommand.MENU, KeyActionType.KEY_PRESS, false);
                }

                Bundle bundle = new Bundle();
                // Case 25 logs this same menu name, though it sends through sendRemoteCommand
                // instead of sendKeyEvent.
                String text = "zz_tap_menu";
                if (text.length() > 40) text = text.substring(0, 40);
                RemoteApplication.instance.firebaseAnalytics.logEvent(text, bundle);

                break;
            }
            case 13: {
                ActivityHost activityHost = fragment.listener;
                if (activityHost != null) {
                    // Every sendRemoteCommand call passes null as the third argument. The last
                    // argument is 2 here and in case 24, and 6 in every other such case.
                    RemoteUtils.sendRemoteCommand(activityHost, RemoteCommand.POWER, null, 2);
                }

                Bundle bundle = new Bundle();
                String text = "zz_tap_power_off";
                if (text.length() > 40) text = text.substring(0, 40);
                RemoteApplication.instance.firebaseAnalytics.logEvent(text, bundle);

                break;
            }
            case 14: {
                ActivityHost activityHost = fragment.listener;
                if (activityHost != null) {
                    // ENTER goes through sendRemoteCommand, while case 9's SELECT goes through
                    // sendKeyEvent, so the two reach the host by different methods.
                    RemoteUtils.sendRemoteCommand(activityHost, RemoteCommand.ENTER, null, 6);
                }

                Bundle bundle = new Bundle();
                String text = "zz_tap_enter";
                if (text.length() > 40) text = text.substring(0, 40);
                RemoteApplication.instance.firebaseAnalytics.logEvent(text, bundle);

                break;
            }
            case 15: {
                ActivityHost activityHost = fragment.listener;
                if (activityHost != null) {
                    // Cases 15 to 18 share one shape, differing only in the colour command and the
                    // event name.
                    RemoteUtils.sendRemoteCommand(activityHost, RemoteCommand.RED, null, 6);
                }

                Bundle bundle = new Bundle();
                String text = "zz_tap_red";
                if (text.length() > 40) text = text.substring(0, 40);
                RemoteApplication.instance.firebaseAnalytics.logEvent(text, bundle);

                break;
            }
            case 16: {
                ActivityHost activityHost = fragment.listener;
                if (activityHost != null) {
                    RemoteUtils.sendRemoteCommand(activityHost, RemoteCommand.GREEN, null, 6);
                }

                Bundle bundle = new Bundle();
                String text = "zz_tap_green";
                if (text.length() > 40) text = text.substring(0, 40);
                RemoteApplication.instance.firebaseAnalytics.logEvent(text, bundle);

                break;
            }
            case 17: {
                ActivityHost activityHost = fragment.listener;
                if (activityHost != null) {
                    RemoteUtils.sendRemoteCommand(activityHost, RemoteCommand.YELLOW, null, 6);
                }

                Bundle bundle = new Bundle();
                String text = "zz_tap_yellow";
                if (text.length() > 40) text = text.substring(0, 40);
                RemoteApplication.instance.firebaseAnalytics.logEvent(text, bundle);

                break;
            }
            case 18: {
                ActivityHost activityHost = fragment.listener;
                if (activityHost != null) {
                    RemoteUtils.sendRemoteCommand(activityHost, RemoteCommand.BLUE, null, 6);
                }

                Bundle bundle = new Bundle();
                String text = "zz_tap_blue";
                if (text.length() > 40) text = text.substring(0, 40);
                RemoteApplication.instance.firebaseAnalytics.logEvent(text, bundle);

                break;
            }
            case 19: {
                ActivityHost activityHost = fragment.listener;
                if (activityHost != null) {
                    // Cases 19 to 21 send play, pause and stop the same way, each with 6 as the
                    // last argument.
                    RemoteUtils.sendRemoteCommand(activityHost, RemoteCommand.PLAY, null, 6);
                }

                Bundle bundle = new Bundle();
                String text = "zz_tap_play";
                if (text.length() > 40) text = text.substring(0, 40);
                RemoteApplication.instance.firebaseAnalytics.logEvent(text, bundle);

                break;
            }
            case 20: {
                ActivityHost activityHost = fragment.listener;
                if (activityHost != null) {
                    RemoteUtils.sendRemoteCommand(activityHost, RemoteCommand.PAUSE, null, 6);
                }

                Bundle bundle = new Bundle();
                String text = "zz_tap_pause";
                if (text.length() > 40) text = text.substring(0, 40);
                RemoteApplication.instance.firebaseAnalytics.logEvent(text, bundle);

                break;
            }
            case 21: {
                ActivityHost activityHost = fragment.listener;
                if (activityHost != null) {
                    RemoteUtils.sendRemoteCommand(activityHost, RemoteCommand.STOP, null, 6);
                }

                Bundle bundle = new Bundle();
                String text = "zz_tap_stop";
                if (text.length() > 40) text = text.substring(0, 40);
                RemoteApplication.instance.firebaseAnalytics.logEvent(text, bundle);

                break;
            }
            case 22: {
                ActivityHost activityHost = fragment.listener;
                if (activityHost != null) {
                    // HOME is only reachable by sendRemoteCommand in this switch; no key-event
                    // case sends a home key.
                    RemoteUtils.sendRemoteCommand(activityHost, RemoteCommand.HOME, null, 6);
                }

                Bundle bundle = new Bundle();
                String text = "zz_tap_home";
                if (text.length() > 40) text = text.substring(0, 40);
                RemoteApplication.instance.firebaseAnalytics.logEvent(text, bundle);

                break;
            }
            case 23: {
                ActivityHost activityHost = fragment.listener;
                if (activityHost != null) {
                    // Case 6 also sends record, but as a RemoteKey input event with false, while
                    // this one is a RemoteCommand.
                    RemoteUtils.sendRemoteCommand(activityHost, RemoteCommand.REC, null, 6);
                }

                Bundle bundle = new Bundle();
                String text = "zz_tap_record";
                if (text.length() > 40) text = text.substring(0, 40);
                RemoteApplication.instance.firebaseAnalytics.logEvent(text, bundle);

                break;
            }
            case 24: {
                ActivityHost activityHost = fragment.listener;
                if (activityHost != null) {
                    // This is one of the two sendRemoteCommand calls that pass 2 rather than 6;
                    // the other is case 13, for POWER.
                    RemoteUtils.sendRemoteCommand(activityHost, RemoteCommand.MUTE, null, 2);
                }

                Bundle bundle = new Bundle();
                String text = "zz_tap_volume_mute";
                if (text.length() > 40) text = text.substring(0, 40);
                RemoteApplication.instance.firebaseAnalytics.logEvent(text, bundle);

                break;
            }
            case 25: {
                ActivityHost activityHost = fragment.listener;
                if (activityHost != null) {
                    // Case 12 also logs zz_tap_menu but sends InputCommand.MENU through
                    // sendKeyEvent.
                    RemoteUtils.sendRemoteCommand(activityHost, RemoteCommand.MENU, null, 6);
                }

                Bundle bundle = new Bundle();
                String text = "zz_tap_menu";
                if (text.length() > 40) text = text.substring(0, 40);
                RemoteApplication.instance.firebaseAnalytics.logEvent(text, bundle);

                break;
            }
            case 26: {
                ActivityHost activityHost = fragment.listener;
                if (activityHost != null) {
                    // Cases 26 and 27 send SOURCE and TOOLS, which no other route in this switch
                    // sends.
                    RemoteUtils.sendRemoteCommand(activityHost, RemoteCommand.SOURCE, null, 6);
                }

                Bundle bundle = new Bundle();
                String text = "zz_tap_source";
                if (text.length() > 40) text = text.substring(0, 40);
                RemoteApplication.instance.firebaseAnalytics.logEvent(text, bundle);

                break;
            }
            case 27: {
                ActivityHost activityHost = fragment.listener;
                if (activityHost != null) {
                    RemoteUtils.sendRemoteCommand(activityHost, RemoteCommand.TOOLS, null, 6);
                }

                Bundle bundle = new Bundle();
                String text = "zz_tap_tools";
                if (text.length() > 40) text = text.substring(0, 40);
                RemoteApplication.instance.firebaseAnalytics.logEvent(text, bundle);

                break;
            }
            case 28: {
                ActivityHost activityHost = fragment.listener;
                if (activityHost != null) {
                    // Case 28 is the last explicit id; the KEY1 button relies on reaching the
                    // default branch.
                    RemoteUtils.sendRemoteCommand(activityHost, RemoteCommand.KEY0, null, 6);
                }

                Bundle bundle = new Bundle();
                String text = "zz_tap_key0";
                if (text.length() > 40) text = text.substring(0, 40);
                RemoteApplication.instance.firebaseAnalytics.logEvent(text, bundle);

                break;
            }
            // Catches 29 and every other id without its own case, sending KEY1 and logging
            // zz_tap_key1. A new button needs its own case above this one, or it will act as KEY1.
            default: {
                ActivityHost activityHost = fragment.listener;
                if (activityHost != null) {
                    RemoteUtils.sendRemoteCommand(activityHost, RemoteCommand.KEY1, null, 6);
                }

                Bundle bundle = new Bundle();
                String text = "zz_tap_key1";
                if (text.length() > 40) text = text.substring(0, 40);
                // No break follows, because this is the last branch and control leaves the switch
                // here anyway.
                RemoteApplication.instance.firebaseAnalytics.logEvent(text, bundle);
            }
        }
    }
}
