package unnamed;

import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.journeyapps.barcodescanner.ScanOptions;

import solmenia.app.tvremote.application.RemoteApplication;
import solmenia.app.tvremote.ui.fragment.mirror.ScreenMirrorFragment;

import java.util.Arrays;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * One listener class serves several views. Action 0 calls onMirrorClicked, 1 opens a tutorial
 * link, and any other value starts QR scanning.
 */
public final class MirrorClickListener implements View.OnClickListener {
    public final int action;
    public final ScreenMirrorFragment fragment;

    public MirrorClickListener(ScreenMirrorFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        ScreenMirrorFragment screenMirrorFragment = this.fragment;
        switch (i) {

            case 0:
                screenMirrorFragment.startMirroring();
                break;

            case 1:

                // The click is ignored when the fragment has no activity or its activity is
                // finishing.
                if (screenMirrorFragment.getActivity() != null) {
                    if (!screenMirrorFragment.requireActivity().isFinishing()) {
                        int ordinal = ConnectionManager.mode.ordinal();

                        // Ordinals 1 and 2 each log their own event and open their own link. Other
                        // launch states do nothing.
                        if (ordinal != 1) {
                            if (ordinal == 2) {
                                // Event names are capped at 40 characters. This name is 24 long,
                                // so it is kept whole.
                                String substring = "zz_tap_tutorial_miracast".substring(0, Math.min(40, 24));

                                Bundle bundle3 = new Bundle();

                                RemoteApplication remoteApplication3 = RemoteApplication.instance;

                                FirebaseAnalytics firebaseAnalytics3 = RemoteApplication.instance.firebaseAnalytics;
                                if (firebaseAnalytics3 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                                    throw null;
                                }

                                firebaseAnalytics3.logEvent(substring, bundle3);
                                screenMirrorFragment.openUrlInChrome("https://www.youtube.com/watch?v=3HOuRqnoNPU");
                            }
                        } else {

                            // Same 40-character cap. This name is 26 long and stays whole.
                            String substring = "zz_tap_tutorial_web_mirror".substring(0, Math.min(40, 26));

                            Bundle bundle3 = new Bundle();

                            RemoteApplication remoteApplication3 = RemoteApplication.instance;

                            FirebaseAnalytics firebaseAnalytics3 = RemoteApplication.instance.firebaseAnalytics;
                            if (firebaseAnalytics3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                                throw null;
                            }

                            firebaseAnalytics3.logEvent(substring, bundle3);
                            screenMirrorFragment.openUrlInChrome("http://www.youtube.com/watch?v=03cCryE2JLE");
                        }
                    }
                }


                break;




            // Any action other than 0 and 1 lands here.
            default:


                // Same 40-character cap. This name is 19 long and is kept whole.
                String substring = "zz_tap_scan_qr_code".substring(0, Math.min(40, 19));

                Bundle bundle3 = new Bundle();

                RemoteApplication remoteApplication3 = RemoteApplication.instance;

                FirebaseAnalytics firebaseAnalytics3 = RemoteApplication.instance.firebaseAnalytics;
                if (firebaseAnalytics3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }

                // The event is logged before the scanner is launched, so a failed launch still
                // counts the tap.
                firebaseAnalytics3.logEvent(substring, bundle3);


                ScanOptions options = new ScanOptions();
                options.setDesiredBarcodeFormats(Arrays.asList("QR_CODE"));
                Map hashMap = options.getMoreExtras();
                hashMap.put("PROMPT_MESSAGE", "Scan a qrcode");
                hashMap.put("SCAN_CAMERA_ID", 0);
                hashMap.put("BEEP_ENABLED", Boolean.FALSE);
                hashMap.put("BARCODE_IMAGE_ENABLED", Boolean.TRUE);
                screenMirrorFragment.getSettingsLauncher().launch(options);



                break;
        }
    }
}
