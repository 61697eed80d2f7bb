/*
 * Each method hands the work to a new library contract chosen by kind: ScanContract for kind 5 and
 * RequestPermission for every other kind, not only 1. The untyped input is cast to ScanOptions or
 * String to match.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanOptions;

/**
 * An activity result contract, by kind. Kind 1: asks for a permission (its name) and gives whether
 * it is granted. Kind 5: scans a barcode (ScanOptions) and gives the ScanIntentResult.
 */
public final class PermissionRequestContract extends ActivityResultContract<Object, Object> {
    public final int kind;

    public PermissionRequestContract(int kind) {
        this.kind = kind;
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        if (kind == 5) {
            return new ScanContract().createIntent(context, (ScanOptions) input);
        }
        return new ActivityResultContracts.RequestPermission().createIntent(context, (String) input);
    }

    @Override
    public SynchronousResult<Object> getSynchronousResult(Context context, Object input) {
        if (kind == 5) {
            // A scan has no synchronous result, so kind 5 always launches the scanner.
            return null;
        }
        SynchronousResult<Boolean> result = new ActivityResultContracts.RequestPermission().getSynchronousResult(context, (String) input);
        // RequestPermission answers at once, without launching, when the permission is already
        // granted. The Boolean result is rewrapped because a SynchronousResult<Boolean> is not a
        // SynchronousResult<Object>.
        return result == null ? null : new SynchronousResult<>(result.getValue());
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        if (kind == 5) {
            return new ScanContract().parseResult(resultCode, intent);
        }
        return new ActivityResultContracts.RequestPermission().parseResult(resultCode, intent);
    }
}
