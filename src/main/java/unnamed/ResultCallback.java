package unnamed;

import androidx.activity.result.ActivityResultCallback;

import com.journeyapps.barcodescanner.ScanIntentResult;

import solmenia.app.tvremote.ui.fragment.mirror.ScreenMirrorFragment;

/**
 * The mirroring screen's activity results, by kind. Kind 0: the notification permission; once
 * granted, mirroring starts. Kind 1: the scanned code of the TV browser's page, sent to the relay.
 */
public final class ResultCallback implements ActivityResultCallback<Object> {
    public final ScreenMirrorFragment fragment;
    public final int kind;

    public ResultCallback(ScreenMirrorFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Object result) {
        if (kind == 0) {
            if (Boolean.TRUE.equals(result)) {
                fragment.startMirroring();
            }
            return;
        }
        String code = ((ScanIntentResult) result).getContents();
        if (code != null) {
            fragment.emitRedirect(code);
        }
    }
}
