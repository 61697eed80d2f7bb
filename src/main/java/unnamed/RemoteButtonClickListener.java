/*
 * Turns a tap on one remote-control button into a command for the activity host, then records an
 * analytics event for that tap. Each instance is bound to one fragment and one action number.
 * onClick switches on that number to choose one of three kinds of command: a key press through
 * MainActivity.sendKeyPressed, an input action routed through RemoteUtils.dispatchInputAction, or
 * an app launch through launchRokuChannel or openSonyApp. The host is read from the fragment's
 * listener field on every tap, so a command is sent only while that field is non-null. The
 * analytics event is logged in every branch either way. The input button also keeps a cycling
 * position in the fragment's view model.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import solmenia.app.tvremote.application.RemoteApplication;
import solmenia.app.tvremote.ui.activity.MainActivity;
import solmenia.app.tvremote.ui.fragment.remote.RemoteFragment;

public final class RemoteButtonClickListener implements View.OnClickListener {
    /**
     * Fixed at construction. Any value outside 0 to 28, negative ones included, reaches the
     * default branch, which sends BACK just as case 27 does.
     */
    public final int actionId;
    /**
     * The fragment is kept rather than its listener, so each tap reads fragment.listener afresh. A
     * host attached or detached after construction is picked up on the next tap.
     */
    public final RemoteFragment fragment;

    /**
     * Neither argument is checked. A null fragment would only show up as a NullPointerException
     * when the first tap reads its listener.
     */
    public RemoteButtonClickListener(RemoteFragment remoteFragment, int actionId) {
        this.actionId = actionId;
        this.fragment = remoteFragment;
    }

    /**
     * Android delivers clicks on the main thread, so taps on these buttons are handled one at a
     * time.
     */
    @Override
    public final void onClick(View v) {
        // BACK is the fallback key used by case 27 and the default branch. Key cases overwrite it
        // with their own key, but only within that case.
        RemoteKey buttonType = RemoteKey.BACK;
        RemoteFragment fragment;
        ActivityHost mainListener;
        // Every case ends in its own return, so nothing falls through. The order of the cases only
        // matches numbers and carries no meaning.
        switch (this.actionId) {
            case 0:
                fragment = this.fragment;
                mainListener = fragment.listener;
                // sendKeyPressed, launchRokuChannel and openSonyApp are only reached through a cast to
                // MainActivity, so any other ActivityHost implementation would throw
                // ClassCastException on these buttons. The dispatchInputAction cases take the
                // ActivityHost directly.
                if (mainListener != null) {
                    buttonType = RemoteKey.KEY2;
                    ((MainActivity) mainListener).sendKeyPressed(buttonType, false);
                }
                // The event is logged even when the listener is null and nothing was sent, so tap
                // counts reflect presses rather than delivered commands.
                logTap("zz_tap_key2");
                return;
            case 1:
                mainListener = this.fragment.listener;
                if (mainListener != null) {
                    // The trailing integer differs between cases and is handed to
                    // dispatchInputAction unchanged: 14 here and for home, select and instant
                    // replay, 6 for mute, keyboard, voice and power off, and 2 for input.
                    RemoteUtils.dispatchInputAction(mainListener, InputKey.PLAY, null, 14);
                }
                logTap("zz_tap_play_pause");
                return;
            case 2:
                mainListener = this.fragment.listener;
                if (mainListener != null) {
                    RemoteUtils.dispatchInputAction(mainListener, InputKey.VOLUME_MUTE, null, 6);
                }
                logTap("zz_tap_volume_mute");
                return;
            case 3:
                mainListener = this.fragment.listener;
                if (mainListener != null) {
                    RemoteUtils.dispatchInputAction(mainListener, InputKey.KEYBOARD, null, 6);
                }
                logTap("zz_tap_keyboard");
                return;
            case 4:
                mainListener = this.fragment.listener;
                if (mainListener != null) {
                    RemoteUtils.dispatchInputAction(mainListener, InputKey.VOICE, null, 6);
                }
                logTap("zz_tap_voice");
                return;
            case 5:
                mainListener = this.fragment.listener;
                // The string is passed to launchRokuChannel exactly as written.
                if (mainListener != null) {
                    ((MainActivity) mainListener).launchRokuChannel("12");
                }
                // This event name is also used by case 23, so the two Netflix launch paths are
                // counted together in analytics.
                logTap("zz_tap_netflix");
                return;
            case 6:
                mainListener = this.fragment.listener;
                if (mainListener != null) {
                    RemoteUtils.dispatchInputAction(mainListener, InputKey.HOME, null, 14);
                }
                logTap("zz_tap_home");
                return;
            case 7:
                mainListener = this.fragment.listener;
                if (mainListener != null) {
                    ((MainActivity) mainListener).launchRokuChannel("837");
                }
                // This event name is also used by case 24, so both YouTube launch paths share one
                // count.
                logTap("zz_tap_youtube");
                return;
            case 8:
                fragment = this.fragment;
                mainListener = fragment.listener;
                if (mainListener != null) {
                    buttonType = RemoteKey.KEY3;
                    ((MainActivity) mainListener).sendKeyPressed(buttonType, false);
                }
                logTap("zz_tap_key3");
                return;
            case 9:
                mainListener = this.fragment.listener;
                if (mainListener != null) {
                    ((MainActivity) mainListener).launchRokuChannel("551012");
                }
                logTap("zz_tap_appletv");
                return;
            case 10:
                mainListener = this.fragment.listener;
                if (mainListener != null) {
                    RemoteUtils.dispatchInputAction(mainListener, InputKey.POWER_OFF, null, 6);
                }
                logTap("zz_tap_power_off");
                return;
            case 11:
                mainListener = this.fragment.listener;
                if (mainListener != null) {
                    // The cycling position lives in the view model rather than in this listener.
                    // It is therefore shared by every listener that reads the same fragment's view
                    // model.
                    RemoteViewModel inputSourceCycler = this.fragment.getViewModel();
                    // Increment, then wrap. With three input keys and index 2, index becomes 3,
                    // which is not below the size, so it resets to 0 and the first key is sent.
                    // Starting from 0, a tap sends the key at position 1.
                    int index = inputSourceCycler.index + 1;
                    // The field briefly holds the unwrapped value, but it is overwritten with the
                    // wrapped value before anything reads it, so only that later write matters.
                    inputSourceCycler.index = index;
                    // The list must be non-empty. With no keys, index ends at 0 and get(0) throws
                    // IndexOutOfBoundsException.
                    if (index >= inputSourceCycler.inputKeys.size()) {
                        index = 0;
                    }
                    inputSourceCycler.index = index;
                    // The same wrapped index is both stored and used for lookup, so the next tap
                    // continues from the key just sent.
                    RemoteUtils.dispatchInputAction(mainListener, inputSourceCycler.inputKeys.get(index), null, 2);
                }
                logTap("zz_tap_input");
                return;
            case 12:
                mainListener = this.fragment.listener;
                if (mainListener != null) {
                    RemoteUtils.dispatchInputAction(mainListener, InputKey.SELECT, null, 14);
                }
                logTap("zz_tap_select");
                return;
            case 13:
                mainListener = this.fragment.listener;
                if (mainListener != null) {
                    RemoteUtils.dispatchInputAction(mainListener, InputKey.INTANT_REPLAY, null, 14);
                }
                logTap("zz_tap_instant_replay");
                return;
            case 14:
                fragment = this.fragment;
                mainListener = fragment.listener;
                if (mainListener != null) {
                    buttonType = RemoteKey.KEY4;
                    ((MainActivity) mainListener).sendKeyPressed(buttonType, false);
                }
                logTap("zz_tap_key4");
                return;
            case 15:
                fragment = this.fragment;
                mainListener = fragment.listener;
                if (mainListener != null) {
                    buttonType = RemoteKey.KEY5;
                    ((MainActivity) mainListener).sendKeyPressed(buttonType, false);
                }
                logTap("zz_tap_key5");
                return;
            case 16:
                fragment = this.fragment;
                mainListener = fragment.listener;
                if (mainListener != null) {
                    buttonType = RemoteKey.KEY6;
                    ((MainActivity) mainListener).sendKeyPressed(buttonType, false);
                }
                logTap("zz_tap_key6");
                return;
            case 17:
                fragment = this.fragment;
                mainListener = fragment.listener;
                if (mainListener != null) {
                    buttonType = RemoteKey.KEY7;
                    ((MainActivity) mainListener).sendKeyPressed(buttonType, false);
                }
                logTap("zz_tap_key7");
                return;
            case 18:
                fragment = this.fragment;
                mainListener = fragment.listener;
                if (mainListener != null) {
                    buttonType = RemoteKey.KEY8;
                    ((MainActivity) mainListener).sendKeyPressed(buttonType, false);
                }
                logTap("zz_tap_key8");
                return;
            case 19:
                fragment = this.fragment;
                mainListener = fragment.listener;
                if (mainListener != null) {
                    buttonType = RemoteKey.KEY9;
                    ((MainActivity) mainListener).sendKeyPressed(buttonType, false);
                }
                logTap("zz_tap_key9");
                return;
            case 20:
                fragment = this.fragment;
                mainListener = fragment.listener;
                if (mainListener != null) {
                    buttonType = RemoteKey.OPTIONS;
                    ((MainActivity) mainListener).sendKeyPressed(buttonType, false);
                }
                logTap("zz_tap_options");
                return;
            case 21:
                fragment = this.fragment;
                mainListener = fragment.listener;
                if (mainListener != null) {
                    buttonType = RemoteKey.DOT;
                    ((MainActivity) mainListener).sendKeyPressed(buttonType, false);
                }
                logTap("zz_tap_dot");
                return;
            case 22:
                fragment = this.fragment;
                mainListener = fragment.listener;
                if (mainListener != null) {
                    buttonType = RemoteKey.CC;
                    ((MainActivity) mainListener).sendKeyPressed(buttonType, false);
                }
                logTap("zz_tap_cc");
                return;
            case 23:
                mainListener = this.fragment.listener;
                if (mainListener != null) {
                    // The launch link is read from SonyManager at tap time, so a change to that
                    // field takes effect on the next tap.
                    String url = SonyManager.netflixUrl;
                    ((MainActivity) mainListener).openSonyApp(url);
                }
                logTap("zz_tap_netflix");
                return;
            case 24:
                mainListener = this.fragment.listener;
                if (mainListener != null) {
                    String url = SonyManager.youtubeUrl;
                    ((MainActivity) mainListener).openSonyApp(url);
                }
                logTap("zz_tap_youtube");
                return;
            case 25:
                mainListener = this.fragment.listener;
                if (mainListener != null) {
                    String url = SonyManager.primeVideoUrl;
                    ((MainActivity) mainListener).openSonyApp(url);
                }
                logTap("zz_tap_primevideo");
                return;
            case 26:
                fragment = this.fragment;
                mainListener = fragment.listener;
                if (mainListener != null) {
                    buttonType = RemoteKey.ENTER;
                    ((MainActivity) mainListener).sendKeyPressed(buttonType, false);
                }
                logTap("zz_tap_enter");
                return;
            case 27:
                fragment = this.fragment;
                mainListener = fragment.listener;
                if (mainListener != null) {
                    ((MainActivity) mainListener).sendKeyPressed(buttonType, false);
                }
                // This name is shared with the default branch, so taps on unrecognised action
                // numbers are counted as back taps.
                logTap("zz_tap_back");
                return;
            case 28:
                fragment = this.fragment;
                mainListener = fragment.listener;
                if (mainListener != null) {
                    buttonType = RemoteKey.EXIT;
                    ((MainActivity) mainListener).sendKeyPressed(buttonType, false);
                }
                logTap("zz_tap_exit");
                return;
            // Reached for any unmatched actionId. buttonType still holds its BACK fallback here,
            // and the event is logged under the back name.
            default:
                fragment = this.fragment;
                mainListener = fragment.listener;
                if (mainListener != null) {
                    ((MainActivity) mainListener).sendKeyPressed(buttonType, false);
                }
                logTap("zz_tap_back");
                return;
        }
    }

    // Analytics event names are capped at 40 characters.
    private static void logTap(String eventName) {
        // The bundle stays empty, so each event carries only its name and no parameters.
        Bundle bundle = new Bundle();
        // Math.min keeps the end index within range for short names. A 45-character name would
        // keep its first 40 characters. Every name passed in this file is shorter, for example
        // zz_tap_instant_replay at 21 characters, and so passes unchanged.
        String name = eventName.substring(0, Math.min(40, eventName.length()));
        // The analytics instance is read from the static application field on every call instead
        // of being cached, so it must be set before the first tap.
        FirebaseAnalytics firebaseAnalytics = RemoteApplication.instance.firebaseAnalytics;
        // This assumes RemoteApplication has already been initialised with a FirebaseAnalytics
        // instance. Logging happens after the command is sent, so if sending throws, no event is
        // recorded.
        firebaseAnalytics.logEvent(name, bundle);
    }
}
