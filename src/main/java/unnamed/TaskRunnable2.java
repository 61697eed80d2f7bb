/*
 * Runnable whose kind code picks one of many small tasks and casts target to the type that task
 * expects, so a mismatched target throws ClassCastException. The listed kinds load an ad, shut
 * down the app service, run deferred work, send key-down for held touch buttons, poll media
 * playback, adjust fragment views and menus, and refresh state. Any kind not listed, such as 0 or
 * 2, falls to the default branch, which treats target as a ResultSink and completes it with null.
 * Kind and target are fixed at construction.
 */
package unnamed;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.ComponentActivity;

import com.connectsdk.service.capability.MediaControl;

import solmenia.app.tvremote.service.AppService;
import solmenia.app.tvremote.ui.activity.InstallRokuChannelActivity;
import solmenia.app.tvremote.ui.activity.MainActivity;
import solmenia.app.tvremote.ui.fragment.casts.CastsFragment;
import solmenia.app.tvremote.ui.fragment.googledrive.GoogleDriveFragment;
import solmenia.app.tvremote.ui.fragment.googlephotos.GooglePhotosFragment;
import solmenia.app.tvremote.ui.fragment.keyboard.KeyboardFragment;
import solmenia.app.tvremote.widget.ButtonTouch;
import solmenia.app.tvremote.widget.ImageButtonTouch;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function1;

public final class TaskRunnable2 implements Runnable {
    public final int kind;

    public final Object target;

    public TaskRunnable2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 1: {
                AdManager adManager = (AdManager) target;
                // An ad is loaded only when none is held, so running this again does not replace a
                // loaded ad.
                if (adManager.currentAd == null) {
                    adManager.loadAd();
                    return;
                }
                return;
            }
            case 3: {
                AppService appService = (AppService) target;
                ((NotificationManager) appService.notifications.manager).cancel(50);
                appService.stopForeground(true);
                appService.stopSelf();
                return;
            }
            case 4: {
                DeferredWork work = ((WorkTrigger) target).work;
                // pending is cleared before execute runs, so any check of pending made during
                // execute sees false.
                work.pending = false;
                work.execute();
                return;
            }
            case 5: {
                ButtonTouch buttonTouch = (ButtonTouch) target;
                // KEY_DOWN is sent only while the button is still held; if the touch has ended or
                // no callback is set, nothing happens.
                if (buttonTouch.touching) {
                    Function1 keyEventCallback = buttonTouch.onKeyEvent;
                    if (keyEventCallback != null) {
                        keyEventCallback.invoke(KeyActionType.KEY_DOWN);
                        return;
                    }
                    return;
                }
                return;
            }
            case 8: {
                CastControlViewModel poller = (CastControlViewModel) target;
                // Reads the static ConnectionManager.mediaControl again before each step and skips
                // that step when it is null. The position is requested on every run, and the
                // duration only while poller.duration is negative.
                MediaControl mediaControl = ConnectionManager.mediaControl;
                if (mediaControl != null) {
                    mediaControl.getPosition(poller.positionListener);
                }
                if (poller.duration < 0) {
                    mediaControl = ConnectionManager.mediaControl;
                    if (mediaControl != null) {
                        mediaControl.getDuration(poller.durationListener);
                    }
                }
                mediaControl = ConnectionManager.mediaControl;
                // isPlayStateSubscribed limits the play-state subscription to one per poller, even
                // though this runs repeatedly.
                if (mediaControl != null && !poller.isPlayStateSubscribed) {
                    mediaControl.subscribePlayState(poller.playStateListener);
                    poller.isPlayStateSubscribed = true;
                }
                // poll() is called again only while polling is true, so clearing polling ends the
                // cycle after the current run.
                if (poller.polling) {
                    poller.poll();
                    return;
                }
                return;
            }
            case 9: {
                CastsFragment castsFragment = (CastsFragment) target;
                // The hint is hidden (8 is View.GONE) only when PolicyChecker allows
                // Constants.policy; an unset binding then throws.
                if (PolicyChecker.isAllowed(Constants.policy)) {
                    CastsBinding binding = castsFragment.binding;
                    if (binding != null) {
                        binding.hintView.setVisibility(8);
                        return;
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                return;
            }
            case 13: {
                ((ComponentActivity) target).invalidateMenu();
                return;
            }
            case 14: {
                OneShotTask oneShotTask = (OneShotTask) target;
                // The stored task runs at most once because it is cleared after running; if run
                // throws, pendingTask stays set.
                Runnable runnable = oneShotTask.pendingTask;
                if (runnable != null) {
                    runnable.run();
                    oneShotTask.pendingTask = null;
                    return;
                }
                return;
            }
            case 18: {
                ListReleaser.release((ArrayList) target, 4);
                return;
            }
            case 22: {
                ((PendingRefresh) target).refresh();
                return;
            }
            case 23: {
                GoogleDriveFragment googleDriveFragment = (GoogleDriveFragment) target;
                // Sets the MainActivity toolbar title to the selected folder's title; nothing
                // happens when no host is attached, and a host of another type makes the cast
                // throw.
                ActivityHost activityHost = googleDriveFragment.activityHost;
                if (activityHost != null) {
                    ((MainActivity) activityHost).setToolbarTitle(googleDriveFragment.getViewModel().getSelectFolderTitle());
                    return;
                }
                return;
            }
            case 24: {
                ((GoogleDriveViewModel) target).openFolder("root");
                return;
            }
            case 25: {
                ImageOnlineAdapter imageOnlineAdapter = ((GooglePhotosFragment) target).googlePhotosAdapter;
                if (imageOnlineAdapter != null) {
                    // Shows the footer and reports an insertion at items.size(), one past the last
                    // item; for example, with 20 items this calls notifyItemInserted(20). An unset
                    // adapter or item list throws.
                    imageOnlineAdapter.footerVisible = true;
                    List list = imageOnlineAdapter.items;
                    if (list != null) {
                        imageOnlineAdapter.notifyItemInserted(list.size());
                        return;
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("items");
                        throw null;
                    }
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("googlePhotosAdapter");
                throw null;
            }
            case 26: {
                ImageButtonTouch imageButtonTouch = (ImageButtonTouch) target;
                if (imageButtonTouch.touching) {
                    // Unlike kind 5, this also sets repeating before sending KEY_DOWN, and does
                    // both only while the button is still touched.
                    imageButtonTouch.repeating = true;
                    Function1 keyEventCallback = imageButtonTouch.onKeyEvent;
                    if (keyEventCallback != null) {
                        keyEventCallback.invoke(KeyActionType.KEY_DOWN);
                        return;
                    }
                    return;
                }
                return;
            }
            case 27: {
                InstallRokuChannelActivity installRokuChannelActivity = (InstallRokuChannelActivity) target;
                // Starts the mirror channel query with a RokuChannelCallback in mode 1 that is
                // bound to this activity.
                RokuManager.queryMirrorChannel(new RokuChannelCallback(installRokuChannelActivity, 1));
                return;
            }
            case 28: {
                // The input field is focused first, so getCurrentFocus() has a view for the soft
                // keyboard, shown with SHOW_IMPLICIT.
                KeyboardFragment keyboardFragment = (KeyboardFragment) target;
                // An unset binding throws. When no activity is attached, the field is still
                // focused but no keyboard is shown, and requireNonNull throws if the input method
                // service is unavailable.
                FragmentKeyboardBinding keyboardBinding = keyboardFragment.binding;
                if (keyboardBinding != null) {
                    keyboardBinding.editText.requestFocus();
                    Activity activity2 = keyboardFragment.getActivity();
                    if (activity2 != null) {
                        if (activity2.getCurrentFocus() != null) {
                            InputMethodManager inputMethodManager = (InputMethodManager) activity2.getSystemService(Context.INPUT_METHOD_SERVICE);
                            Objects.requireNonNull(inputMethodManager);
                            inputMethodManager.showSoftInput(activity2.getCurrentFocus(), InputMethodManager.SHOW_IMPLICIT);
                        }
                    }
                    return;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            default: {
                ResultSink resultSink = (ResultSink) target;
                // A null target is skipped; otherwise the sink is completed with a null result.
                if (resultSink != null) {
                    resultSink.complete(null);
                    return;
                }
                return;
            }
        }
    }
}
