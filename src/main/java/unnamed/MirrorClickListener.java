/*
 * Reacts to clicks on the screen-mirroring fragment's views according to a fixed action code.
 * Action 0 hands off straight to the fragment. The tutorial branch chooses a video from the
 * ordinal of ConnectionManager.mode. For the tutorial and scan branches, a Firebase Analytics
 * event is logged through the application's shared instance before the fragment opens a URL or
 * launches a QR scan.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.zxing.client.android.Intents;
import com.journeyapps.barcodescanner.ScanOptions;

import solmenia.app.tvremote.application.RemoteApplication;
import solmenia.app.tvremote.ui.fragment.mirror.ScreenMirrorFragment;

import java.util.Arrays;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * One listener class serves several views. Action 0 calls startMirroring, 1 opens a tutorial
 * link, and any other value starts QR scanning.
 */
public final class MirrorClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; selects the branch in onClick.
     */
    public final int action;
    public final ScreenMirrorFragment fragment;

    public MirrorClickListener(ScreenMirrorFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        ScreenMirrorFragment screenMirrorFragment = this.fragment;
        switch (action) {

            case 0:
                screenMirrorFragment.startMirroring();
                break;

            case 1:

                // getActivity is checked first because requireActivity throws when the fragment is
                // detached; nothing happens if the activity is finishing.
                if (screenMirrorFragment.getActivity() != null) {
                    if (!screenMirrorFragment.requireActivity().isFinishing()) {
                        // Ordinal 1 opens one tutorial and ordinal 2 another; any other ordinal
                        // does nothing.
                        int ordinal = ConnectionManager.mode.ordinal();

                        if (ordinal != 1) {
                            if (ordinal == 2) {
                                // The cap of 40 matches Firebase's event-name length limit;
                                // Math.min(40, 24) gives 24, the literal's full length, so the
                                // name is kept whole.
                                String eventName = "zz_tap_tutorial_miracast".substring(0, Math.min(40, 24));

                                Bundle bundle = new Bundle();

                                RemoteApplication application = RemoteApplication.instance;

                                FirebaseAnalytics firebaseAnalytics = application.firebaseAnalytics;
                                // The property is late-initialized, so an unset value throws
                                // UninitializedPropertyAccessException; the throw null that
                                // follows is unreachable.
                                if (firebaseAnalytics == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                                    throw null;
                                }

                                firebaseAnalytics.logEvent(eventName, bundle);
                                screenMirrorFragment.openUrlInChrome("https://www.youtube.com/watch?v=3HOuRqnoNPU");
                            }
                        } else {

                            // The same cap applies here: Math.min(40, 26) equals the name's length
                            // of 26.
                            String eventName = "zz_tap_tutorial_web_mirror".substring(0, Math.min(40, 26));

                            Bundle bundle = new Bundle();

                            RemoteApplication application = RemoteApplication.instance;

                            FirebaseAnalytics firebaseAnalytics = application.firebaseAnalytics;
                            if (firebaseAnalytics == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                                throw null;
                            }

                            firebaseAnalytics.logEvent(eventName, bundle);
                            screenMirrorFragment.openUrlInChrome("http://www.youtube.com/watch?v=03cCryE2JLE");
                        }
                    }
                }


                break;




            default:


                // Math.min(40, 19) keeps all 19 characters of the event name.
                String eventName = "zz_tap_scan_qr_code".substring(0, Math.min(40, 19));

                Bundle bundle = new Bundle();

                RemoteApplication application = RemoteApplication.instance;

                FirebaseAnalytics firebaseAnalytics = application.firebaseAnalytics;
                if (firebaseAnalytics == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }

                firebaseAnalytics.logEvent(eventName, bundle);


                // Limits scanning to QR codes and sets a prompt, camera 0, no beep and saving of
                // the barcode image, then launches through the fragment's launcher.
                ScanOptions options = new ScanOptions();
                options.setDesiredBarcodeFormats(Arrays.asList("QR_CODE"));
                Map extrasMap = options.getMoreExtras();
                extrasMap.put(Intents.Scan.PROMPT_MESSAGE, "Scan a qrcode");
                extrasMap.put(Intents.Scan.CAMERA_ID, 0);
                extrasMap.put(Intents.Scan.BEEP_ENABLED, Boolean.FALSE);
                extrasMap.put(Intents.Scan.BARCODE_IMAGE_ENABLED, Boolean.TRUE);
                screenMirrorFragment.getSettingsLauncher().launch(options);



                break;
        }
    }
}
