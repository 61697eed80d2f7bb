package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Trace;
import android.view.Choreographer;
import android.view.inputmethod.InputMethodManager;

import com.connectsdk.service.capability.MediaControl;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.common.io.CharSource;
import com.google.common.util.concurrent.ClosingFuture;
import com.google.common.util.concurrent.Futures;
import com.google.firebase.installations.FirebaseInstallations;
import com.journeyapps.barcodescanner.BarcodeView;

import solmenia.app.tvremote.service.AppService;
import solmenia.app.tvremote.ui.activity.InstallRokuChannelActivity;
import solmenia.app.tvremote.ui.activity.MainActivity;
import solmenia.app.tvremote.ui.fragment.casts.CastsFragment;
import solmenia.app.tvremote.ui.fragment.googledrive.GoogleDriveFragment;
import solmenia.app.tvremote.ui.fragment.googlephotos.GooglePhotosFragment;
import solmenia.app.tvremote.ui.fragment.keyboard.KeyboardFragment;
import solmenia.app.tvremote.widget.ButtonTouch;
import solmenia.app.tvremote.widget.ImageButtonTouch;

import java.io.BufferedReader;
import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Future;

/**
 * One Runnable that dispatches on kind. Each kind casts target to a different type, so the kind
 * given at construction must match the target's type or run() throws ClassCastException.
 */
public final class TaskRunnable2 implements Runnable {
    public final int kind;

    public final Object target;

    /**
     * kind picks the branch in run(). Any value outside 0 to 28 falls to the default branch, which
     * treats target as a ResultSink.
     */
    public TaskRunnable2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            // Recreates the activity unless it is already finishing.
            case 0: {
                Activity activity = (Activity) target;
                if (!activity.isFinishing()) {
                    Handler handler = ActivityRestarter.mainHandler;
                    Method method = ActivityRestarter.relaunchMethod;
                    int sdkInt = Build.VERSION.SDK_INT;
                    // On API 28 and above recreate() is called directly and the reflective path is
                    // never tried.
                    if (sdkInt >= 28) {
                        activity.recreate();
                        return;
                    }
                    // The reflective path needs one of the stop methods on every API level. On API
                    // 26/27 it also needs the relaunch method. Otherwise control falls through to
                    // plain recreate().
                    if (((sdkInt != 26 && sdkInt != 27) || method != null)
                            && (ActivityRestarter.stopActivityMethod != null || ActivityRestarter.stopActivityCompatMethod != null)) {
                        try {
                            Object token = ActivityRestarter.tokenField.get(activity);
                            if (token != null) {
                                Object activityThread = ActivityRestarter.mainThreadField.get(activity);
                                if (activityThread != null) {
                                    Application application = activity.getApplication();
                                    RecreationCallbacks callbacks = new RecreationCallbacks(activity);
                                    // The callbacks are registered and the kind-2 task is queued
                                    // with the token before the relaunch starts.
                                    application.registerActivityLifecycleCallbacks(callbacks);
                                    handler.post(new PostedTask(callbacks, 2, token, false));
                                    // API 26/27 relaunch through the activity thread instead of recreate()
                                    boolean isOreo = sdkInt == 26 || sdkInt == 27;
                                    try {
                                        if (isOreo) {
                                            Boolean bool = Boolean.FALSE;
                                            // The arguments are the token, then nulls, 0 and false
                                            // flags. Their order and count must match the
                                            // reflected method's parameters, or invoke throws.
                                            method.invoke(activityThread, token, null, null, 0, bool, null, null, bool, bool);
                                        } else {
                                            activity.recreate();
                                        }
                                    } finally {
                                        // This is posted in finally, so the kind-3 task receives
                                        // the callbacks even when invoke or recreate throws.
                                        handler.post(new PostedTask(application, 3, callbacks, false));
                                    }
                                    return;
                                }
                            }
                        } catch (Throwable ignored) {
                        }
                    }
                    // Reached when a reflective field or method is missing, a field value is null,
                    // or any step above threw. The catch swallows the error and control ends up
                    // here.
                    activity.recreate();
                    return;
                }
                return;
            }
            case 1: {
                // An ad is loaded only when none is held. An existing ad is left untouched.
                AdManager adManager = (AdManager) target;
                if (adManager.currentAd == null) {
                    adManager.loadAd();
                    return;
                }
                return;
            }
            // One animation frame. It advances every registered spring motion, drops the finished
            // ones, and posts the next frame while any remain.
            case 2: {
                FrameAnimationHandler scheduler = (FrameAnimationHandler) ((FrameAnimationHandler) target).owner.handler;
                long frameTime = SystemClock.uptimeMillis();
                ArrayList animations = scheduler.animations;
                // frameTime drives the spring steps. now decides whether delayed starts have
                // elapsed.
                long now = SystemClock.uptimeMillis();
                // Slots can be null. Finished motions are nulled in place rather than removed, so
                // indices stay valid during this loop. Compaction happens after the loop.
                for (int i = 0; i < animations.size(); i++) {
                    SpringMotion motion = (SpringMotion) animations.get(i);
                    if (motion != null) {
                        SmallArrayMap delayedStartTimes = scheduler.delayedStartTimes;
                        Long startTime = (Long) delayedStartTimes.get(motion);
                        if (startTime != null) {
                            // A delayed motion is skipped until its start time is strictly in the
                            // past. After that its delay entry is dropped so it is not checked
                            // again.
                            if (startTime >= now) {
                                continue;
                            } else {
                                delayedStartTimes.remove(motion);
                            }
                        }
                        long lastFrameTime = motion.lastFrameTime;
                        // lastFrameTime 0 marks the first frame after a start. The time is
                        // recorded and the current value applied, with no physics step.
                        if (lastFrameTime == 0) {
                            motion.lastFrameTime = frameTime;
                            motion.applyValue(motion.value);
                        } else {
                            motion.lastFrameTime = frameTime;
                            float durationScale = SpringMotion.getHandler().durationScale;
                            // Elapsed time is divided by the duration scale, e.g. 16 ms at scale
                            // 0.5 gives 32 ms. A scale of 0 maps to Integer.MAX_VALUE ms.
                            long deltaTime = durationScale == 0.0f ? 2147483647L : (long) ((frameTime - lastFrameTime) / durationScale);
                            float pendingPosition = motion.pendingFinalPosition;
                            boolean finished;
                            // Skip-to-end applies any pending final position, jumps to it with
                            // zero velocity, and finishes the motion this frame.
                            if (motion.skipToEndRequested) {
                                // Float.MAX_VALUE is the sentinel for "no pending final position"
                                // throughout.
                                if (pendingPosition != Float.MAX_VALUE) {
                                    motion.spring.finalPosition = pendingPosition;
                                    motion.pendingFinalPosition = Float.MAX_VALUE;
                                }
                                motion.value = (float) motion.spring.finalPosition;
                                motion.velocity = 0.0f;
                                motion.skipToEndRequested = false;
                                finished = true;
                            } else {
                                SpringModel wrapped = motion.spring;
                                float startValue = motion.value;
                                float startVelocity = motion.velocity;
                                if (pendingPosition != Float.MAX_VALUE) {
                                    // step half the frame, move to the new final position, then step the rest
                                    long halfDelta = deltaTime / 2L;
                                    MotionState complete = wrapped.advance(startValue, startVelocity, halfDelta);
                                    SpringModel wrapped2 = motion.spring;
                                    wrapped2.finalPosition = motion.pendingFinalPosition;
                                    motion.pendingFinalPosition = Float.MAX_VALUE;
                                    MotionState complete2 = wrapped2.advance(complete.value, complete.velocity, halfDelta);
                                    motion.value = complete2.value;
                                    motion.velocity = complete2.velocity;
                                } else {
                                    MotionState complete3 = wrapped.advance(startValue, startVelocity, deltaTime);
                                    motion.value = complete3.value;
                                    motion.velocity = complete3.velocity;
                                }
                                // The value is clamped to the finite float range so an overshoot
                                // never reaches applyValue as infinity.
                                motion.value = Math.max(motion.value, -3.4028235E38f);
                                motion.value = Math.min(motion.value, Float.MAX_VALUE);
                                float clampedValue = motion.value;
                                float currentVelocity = motion.velocity;
                                SpringModel springModel = motion.spring;
                                springModel.getClass();
                                // A motion finishes only when both |velocity| and the distance to
                                // the final position are under their thresholds. It then snaps
                                // exactly onto the final position.
                                if (!(Math.abs(currentVelocity) < springModel.velocityThreshold)
                                        || !(Math.abs(clampedValue - (float) springModel.finalPosition) < springModel.valueThreshold)) {
                                    finished = false;
                                } else {
                                    motion.value = (float) motion.spring.finalPosition;
                                    motion.velocity = 0.0f;
                                    finished = true;
                                }
                            }
                            motion.value = Math.min(motion.value, Float.MAX_VALUE);
                            motion.value = Math.max(motion.value, -3.4028235E38f);
                            motion.applyValue(motion.value);
                            if (finished) {
                                ArrayList endListeners = motion.endListeners;
                                // On finish the motion stops and its handler slot is nulled, with
                                // listDirty set for later compaction. lastFrameTime is reset so a
                                // restart takes the first-frame path.
                                motion.running = false;
                                FrameAnimationHandler animationHandler = SpringMotion.getHandler();
                                animationHandler.delayedStartTimes.remove(motion);
                                ArrayList handlerAnimations = animationHandler.animations;
                                int indexOf = handlerAnimations.indexOf(motion);
                                if (indexOf >= 0) {
                                    handlerAnimations.set(indexOf, null);
                                    animationHandler.listDirty = true;
                                }
                                motion.lastFrameTime = 0L;
                                motion.startValueSet = false;
                                // If any end listener is non-null, Failures.fail() is called and
                                // the method returns. The rest of the frame is abandoned,
                                // including compaction and the next frame post.
                                for (int k = 0; k < endListeners.size(); k++) {
                                    if (endListeners.get(k) != null) {
                                        Failures.fail();
                                        return;
                                    }
                                }
                                // Null slots are removed back to front so each removal does not
                                // shift indices still to be visited.
                                for (int k = endListeners.size() - 1; k >= 0; k--) {
                                    if (endListeners.get(k) == null) {
                                        endListeners.remove(k);
                                    }
                                }
                            }
                        }
                    }
                }
                // Compaction runs only after the loop, so the indices used inside the loop stay
                // stable.
                if (scheduler.listDirty) {
                    for (int i2 = animations.size() - 1; i2 >= 0; i2--) {
                        if (animations.get(i2) == null) {
                            animations.remove(i2);
                        }
                    }
                    // On API 33+ the duration-scale listener is unregistered and the holder
                    // cleared once no animations remain.
                    if (animations.size() == 0 && Build.VERSION.SDK_INT >= 33) {
                        ListenerHolder listenerHolder = scheduler.durationScaleHolder;
                        ValueAnimator.unregisterDurationScaleChangeListener((DurationScaleListener) listenerHolder.listener);
                        listenerHolder.listener = null;
                    }
                    scheduler.listDirty = false;
                }
                // The next frame is requested only while animations remain. An empty list ends the
                // frame loop.
                if (animations.size() > 0) {
                    ((Choreographer) scheduler.choreographerHolder.choreographer).postFrameCallback(new FrameCallbackWrapper(scheduler.frameRunnable));
                    return;
                }
                return;
            }
            case 3: {
                // Notification 50 is cancelled before the service leaves the foreground and stops
                // itself.
                AppService appService = (AppService) target;
                ((NotificationManager) appService.notifications.manager).cancel(50);
                appService.stopForeground(true);
                appService.stopSelf();
                return;
            }
            case 4: {
                DeferredWork work = ((WorkTrigger) target).work;
                // The pending flag is cleared before execute(), so execute() already sees it as
                // false.
                work.pending = false;
                work.execute();
                return;
            }
            case 5: {
                ButtonTouch buttonTouch = (ButtonTouch) target;
                // KEY_DOWN is re-sent only while the button is still held. A release before this
                // runs sends nothing.
                if (buttonTouch.touching) {
                    ChannelCallback channelCallback = buttonTouch.onKeyEvent;
                    if (channelCallback != null) {
                        channelCallback.invoke(KeyAction2.KEY_DOWN);
                        return;
                    }
                    return;
                }
                return;
            }
            case 6: {
                BarcodeViewActions.restart((BarcodeView) ((BarcodeViewHolder) target).barcodeView);
                return;
            }
            case 7: {
                CarouselLayoutManager.d((CarouselLayoutManager) target);
                return;
            }
            case 8: {
                // mediaControl is read fresh before each use, so a value cleared between calls is
                // skipped.
                MediaProgressPoller poller = (MediaProgressPoller) target;
                MediaControl mediaControl = ConnectionManager.mediaControl;
                if (mediaControl != null) {
                    mediaControl.getPosition(poller.positionListener);
                }
                // A negative duration means it is still unknown, so it is requested again on every
                // poll until set.
                if (poller.duration < 0) {
                    MediaControl mediaControl2 = ConnectionManager.mediaControl;
                    if (mediaControl2 != null) {
                        mediaControl2.getDuration(poller.durationListener);
                    }
                }
                MediaControl mediaControl3 = ConnectionManager.mediaControl;
                // The play-state subscription is made at most once per poller.
                if (mediaControl3 != null && !poller.playStateSubscribed) {
                    mediaControl3.subscribePlayState(poller.playStateListener);
                    poller.playStateSubscribed = true;
                }
                // The poller re-schedules itself only while polling is on.
                if (poller.polling) {
                    poller.poll();
                    return;
                }
                return;
            }
            case 9: {
                CastsFragment castsFragment = (CastsFragment) target;
                // hintView is set to GONE (8) only when the test on Constants.state passes. A null
                // binding throws.
                if (StringBuilders.test(Constants.state)) {
                    CastsBinding binding = castsFragment.binding;
                    if (binding != null) {
                        binding.hintView.setVisibility(8);
                        return;
                    } else {
                        CompatSupport.throwUninitialized("binding");
                        throw null;
                    }
                }
                return;
            }
            case 10: {
                CharSource.a((BufferedReader) target);
                return;
            }
            case 11: {
                ClosingFuture.c((AutoCloseable) target);
                return;
            }
            case 12: {
                ClosingFuture.d((ClosingFuture) target);
                return;
            }
            case 13: {
                ((MenuOwner) target).invalidateMenu();
                return;
            }
            case 14: {
                // The pending task runs at most once. It is cleared only after run() returns, so a
                // throw leaves it set.
                OneShotTask oneShotTask = (OneShotTask) target;
                Runnable runnable = oneShotTask.pendingTask;
                if (runnable != null) {
                    runnable.run();
                    oneShotTask.pendingTask = null;
                    return;
                }
                return;
            }
            case 15: {
                DrawnReporter.report((DrawnReporter) target);
                return;
            }
            case 16: {
                ((SelectorLaunchTask) target).resultCallback().onError(new SelectorException("Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context.", 4));
                return;
            }
            case 17: {
                ((SelectorQueryTask) target).resultCallback().onError(new SelectorException("Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context.", 4));
                return;
            }
            case 18: {
                ListReleaser.release((ArrayList) target, 4);
                return;
            }
            case 19: {
                FirebaseInstallations.d((FirebaseInstallations) target);
                return;
            }
            case 20: {
                FontRequestLoader loader = (FontRequestLoader) target;
                Object lock = loader.lock;
                // The loader stops early if its callback was already cleared. The callback is read
                // again under the lock before each notification, so a callback cleared meanwhile
                // is never called.
                synchronized (lock) {
                    if (loader.callback == null) {
                        return;
                    }
                }
                try {
                    FontInfo fontInfo = loader.fetchFont();
                    int resultCode = fontInfo.resultCode;
                    if (resultCode == 2) {
                        synchronized (loader.lock) {
                        }
                    }
                    // Any non-zero result code is thrown here and reported through onFailed below.
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    EmojiMetadataRepo metadataRepo;
                    try {
                        Method traceMethod = TraceHelper.traceMethod;
                        // Each beginSection is closed in its own finally, so trace sections stay
                        // balanced when a step throws.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        FontProviderHelper fontProviderHelper = loader.fontProviderHelper;
                        Context context = loader.context;
                        fontProviderHelper.getClass();
                        FontInfo[] fontInfos = {fontInfo};
                        CompatSupport typefaceImpl = TypefaceFactory.impl;
                        Trace.beginSection(TraceNames.sectionName("TypefaceCompat.createFromFontInfo"));
                        Typeface typeface;
                        try {
                            typeface = TypefaceFactory.impl.createFromFontInfo(context, fontInfos, 0);
                        } finally {
                            Trace.endSection();
                        }
                        MappedByteBuffer buffer = FileMapper.mapFile(loader.context, fontInfo.uri);
                        // Both the mapped file and the typeface are required. Either one being
                        // null fails the load.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            metadataRepo = new EmojiMetadataRepo(typeface, MetadataReader.read(buffer));
                        } finally {
                            Trace.endSection();
                        }
                    } finally {
                        Trace.endSection();
                    }
                    synchronized (loader.lock) {
                        MetadataTarget callback = loader.callback;
                        if (callback != null) {
                            callback.onLoaded(metadataRepo);
                        }
                    }
                    // cleanUp runs after notifying, on both the success and the failure path.
                    loader.cleanUp();
                } catch (Throwable error) {
                    synchronized (loader.lock) {
                        MetadataTarget callback = loader.callback;
                        if (callback != null) {
                            callback.onFailed(error);
                        }
                    }
                    loader.cleanUp();
                }
                return;
            }
            case 21: {
                Futures.b((Future) target);
                return;
            }
            case 22: {
                ((PendingRefresh) target).refresh();
                return;
            }
            case 23: {
                GoogleDriveFragment googleDriveFragment = (GoogleDriveFragment) target;
                // The title is set only while a host is attached. The host is cast to
                // MainActivity, so any other host type throws.
                ActivityHost activityHost = googleDriveFragment.activityHost;
                if (activityHost != null) {
                    ((MainActivity) activityHost).setToolbarTitle(googleDriveFragment.getViewModel().getTitle());
                    return;
                }
                return;
            }
            case 24: {
                ((DriveBrowser) target).openFolder("root");
                return;
            }
            case 25: {
                // The loading flag is turned on and one inserted row is announced at items.size(),
                // just past the last item. A missing adapter or items list throws.
                ImageOnlineAdapter imageOnlineAdapter = ((GooglePhotosFragment) target).googlePhotosAdapter;
                if (imageOnlineAdapter != null) {
                    imageOnlineAdapter.showLoading = true;
                    List list = imageOnlineAdapter.items;
                    if (list != null) {
                        imageOnlineAdapter.notifyItemInserted(list.size());
                        return;
                    } else {
                        CompatSupport.throwUninitialized("items");
                        throw null;
                    }
                }
                CompatSupport.throwUninitialized("googlePhotosAdapter");
                throw null;
            }
            case 26: {
                ImageButtonTouch imageButtonTouch = (ImageButtonTouch) target;
                // Same as kind 5, but the button is marked repeating before KEY_DOWN is re-sent,
                // even when no callback is set.
                if (imageButtonTouch.touching) {
                    imageButtonTouch.repeating = true;
                    ChannelCallback channelCallback2 = imageButtonTouch.onKeyEvent;
                    if (channelCallback2 != null) {
                        channelCallback2.invoke(KeyAction2.KEY_DOWN);
                        return;
                    }
                    return;
                }
                return;
            }
            case 27: {
                InstallRokuChannelActivity installRokuChannelActivity = (InstallRokuChannelActivity) target;
                int defaultState = InstallRokuChannelActivity.DEFAULT_STATE;
                RokuManager commandSender = RokuManager.INSTANCE;
                RokuManager.requestState(new RokuChannelCallback(installRokuChannelActivity, 1));
                return;
            }
            case 28: {
                // The input field is focused first, so getCurrentFocus() has a view for the soft
                // keyboard. Flag 1 is SHOW_IMPLICIT.
                KeyboardFragment keyboardFragment = (KeyboardFragment) target;
                KeyboardBinding keyboardBinding = keyboardFragment.binding;
                if (keyboardBinding != null) {
                    keyboardBinding.inputField.requestFocus();
                    Activity activity2 = keyboardFragment.getActivity();
                    if (activity2 != null) {
                        InputHelper inputHelper = InputHelpers.helper;
                        if (activity2.getCurrentFocus() != null) {
                            InputMethodManager inputMethodManager = (InputMethodManager) activity2.getSystemService("input_method");
                            Objects.requireNonNull(inputMethodManager);
                            inputMethodManager.showSoftInput(activity2.getCurrentFocus(), 1);
                        }
                    }
                    return;
                }
                CompatSupport.throwUninitialized("binding");
                throw null;
            }
            default: {
                // Only this branch accepts a null target. The sink is completed with null.
                ResultSink resultSink = (ResultSink) target;
                if (resultSink != null) {
                    resultSink.complete(null);
                    return;
                }
                return;
            }
        }
    }
}
