package unnamed;

import android.app.AlertDialog;
import android.app.job.JobParameters;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;
import androidx.lifecycle.DispatchQueue;
import androidx.work.impl.WorkDatabase;

import com.connectsdk.device.ConnectableDevice;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.material.R;
import com.google.common.base.Supplier;
import com.google.common.util.concurrent.Callables;
import com.google.common.util.concurrent.ClosingFuture;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.protobuf.LegacyUnredactedTextFormat;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.journeyapps.barcodescanner.CaptureActivity;

import solmenia.app.tvremote.ui.activity.MainActivity;
import solmenia.app.tvremote.ui.activity.device.ListDeviceActivity;
import solmenia.app.tvremote.ui.fragment.mirror.ScreenMirrorFragment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;

/**
 * One Runnable for many small tasks. The kind fixes which branch runs and which types first and
 * second must be. Kinds not listed, including values above 28, run the default branch.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public TaskRunnable(int i, Object first, Object second) {
        this.kind = i;
        this.first = first;
        this.second = second;
    }

    /**
     * The transition argument is not stored. This constructor always builds kind 21, which
     * computes the view's bounds into rect.
     */
    public TaskRunnable(TransitionSupport transitionSupport, View view, Rect rect) {
        this.kind = 21;
        this.first = view;
        this.second = rect;
    }

    @Override
    public void run() {
        int kind = this.kind;
        ScreenMirrorFragment fragment = null;
        String imagePath = null;
        int segmentIndex = 0;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                AndroidTvRemoteConnection connection = (AndroidTvRemoteConnection) first;
                KeepAliveTask task = (KeepAliveTask) second;
                try {
                    // The code dialog is built only while connection.keepAliveTask is non-null.
                    // Otherwise the task does nothing.
                    if (connection.keepAliveTask != null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(connection.activity);
                        View inflate = LayoutInflater.from(connection.activity).inflate(2131492952, null);
                        EditText editText = (EditText) inflate.findViewById(2131296577);
                        builder.setView(inflate);
                        builder.setTitle(connection.activity.getString(2131951753));
                        builder.setMessage(connection.activity.getString(2131951750));
                        builder.setCancelable(false);
                        builder.setPositiveButton(connection.activity.getString(2131952081), new CodeConfirmListener(connection, task, editText));
                        builder.setNegativeButton(connection.activity.getString(2131951685), new DialogCancelListener(connection, 0));
                        connection.dialog = builder.create();
                        connection.dialog.show();
                        // AlertDialog creates its buttons only during show(), so colouring and
                        // wiring the buttons must come after it.
                        connection.dialog.getButton(-1).setTextColor(ResourceLookup.getColor(connection.activity, R.color.design_default_color_secondary_variant));
                        connection.dialog.getButton(-2).setTextColor(ResourceLookup.getColor(connection.activity, R.color.design_default_color_secondary_variant));
                        Button button = connection.dialog.getButton(-1);
                        editText.setOnEditorActionListener(new CodeEditorActionListener(connection, task, editText));
                        editText.addTextChangedListener(new InputTextWatcher(button, 0));
                        if (connection.dialog.getWindow() != null) {
                            // 5 is SOFT_INPUT_STATE_ALWAYS_VISIBLE, so the keyboard opens together
                            // with the dialog for typing the code.
                            connection.dialog.getWindow().setSoftInputMode(5);
                        }
                        editText.requestFocus();
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                OrderedExecutor executor = (OrderedExecutor) first;
                Runnable runnable = (Runnable) second;
                try {
                    runnable.run();
                    return;
                } finally {
                    executor.scheduleNext();
                }
            case 2:
                Callables.b((Supplier) first, (Runnable) second);
                return;
            case 3:
                WorkScheduler scheduler = (WorkScheduler) first;
                // The id is passed as the UUID's string form.
                String uuid = ((UUID) second).toString();
                PathMatcher.cancelWorkById(scheduler, uuid);
                return;
            case 4:
                WorkDatabase workDatabase = (WorkDatabase) first;
                WorkScheduler workScheduler = (WorkScheduler) second;
                WorkSpecQueries dao = workDatabase.u();
                dao.getClass();
                // Only rows with this tag whose state is not 2, 3 or 5 are selected. Each selected
                // id is then cancelled on its own.
                BoundQuery query = BoundQuery.acquire(1, "SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN (SELECT work_spec_id FROM worktag WHERE tag=?)");
                query.bindString(1, "offline_ping_sender_work");
                WorkDatabase database = dao.database;
                database.b();
                Cursor cursor = database.m(query);
                ArrayList arrayList;
                try {
                    arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList.add(cursor.getString(0));
                    }
                } finally {
                    // The cursor and query are both released even if reading a row fails.
                    cursor.close();
                    query.release();
                }
                // Cancelling happens after the cursor is closed, so no query is open during the
                // scheduler calls.
                for (String id : (ArrayList<String>) arrayList) {
                    PathMatcher.cancelWorkById(workScheduler, id);
                }
                return;
            case 5:
                PreferenceStore preferenceStore = (PreferenceStore) first;
                ScanResult scanResult = (ScanResult) second;
                Result result = scanResult.result;
                CaptureController controller = (CaptureController) preferenceStore.owner;
                CaptureActivity captureActivity = controller.activity;
                // The frame is saved only when saveImage is set. Otherwise imagePath stays null
                // and no path extra is sent.
                if (controller.saveImage) {
                    SourceFrame frame = scanResult.frame;
                    FrameData frameData = frame.data;
                    int rotation = frame.rotation;
                    Rect rect = new Rect(0, 0, frameData.width, frameData.height);
                    YuvImage yuvImage = new YuvImage(frameData.bytes, frame.imageFormat, frameData.width, frameData.height, null);
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // The YUV frame is compressed to JPEG at quality 90 and decoded at half size.
                    // For example, a 1920×1080 frame becomes a 960×540 bitmap.
                    yuvImage.compressToJpeg(rect, 90, byteArrayOutputStream);
                    byte[] byteArray = byteArrayOutputStream.toByteArray();
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 2;
                    Bitmap decodeByteArray = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length, options);
                    // A non-zero rotation makes a rotated copy. At 90 degrees the width and height
                    // swap, so 960×540 becomes 540×960.
                    if (rotation != 0) {
                        Matrix matrix = new Matrix();
                        matrix.postRotate((float) rotation);
                        decodeByteArray = Bitmap.createBitmap(decodeByteArray, 0, 0, decodeByteArray.getWidth(), decodeByteArray.getHeight(), matrix, false);
                    }
                    // The file goes into the cache directory. An IOException is only logged, and
                    // the scan result is still returned, just without the image path.
                    try {
                        File createTempFile = File.createTempFile("barcodeimage", ".jpg", captureActivity.getCacheDir());
                        FileOutputStream fileOutputStream = new FileOutputStream(createTempFile);
                        decodeByteArray.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                        fileOutputStream.close();
                        imagePath = createTempFile.getAbsolutePath();
                    } catch (IOException ioException) {
                        Log.w("jz", "Unable to create temporary file and store bitmap! " + ioException);
                    }
                }
                Intent intent = new Intent("com.google.zxing.client.android.SCAN");
                intent.addFlags(524288);
                intent.putExtra("SCAN_RESULT", result.getText());
                intent.putExtra("SCAN_RESULT_FORMAT", result.getBarcodeFormat().toString());
                byte[] rawBytes = result.getRawBytes();
                // Null or empty raw bytes add no extra at all, so a receiver never gets an empty
                // array.
                if (rawBytes != null && rawBytes.length > 0) {
                    intent.putExtra("SCAN_RESULT_BYTES", rawBytes);
                }
                Map resultMetadata = result.getResultMetadata();
                if (resultMetadata != null) {
                    if (resultMetadata.containsKey(ResultMetadataType.UPC_EAN_EXTENSION)) {
                        intent.putExtra("SCAN_RESULT_UPC_EAN_EXTENSION", resultMetadata.get(ResultMetadataType.UPC_EAN_EXTENSION).toString());
                    }
                    Number number = (Number) resultMetadata.get(ResultMetadataType.ORIENTATION);
                    if (number != null) {
                        intent.putExtra("SCAN_RESULT_ORIENTATION", number.intValue());
                    }
                    String errorCorrectionLevel = (String) resultMetadata.get(ResultMetadataType.ERROR_CORRECTION_LEVEL);
                    if (errorCorrectionLevel != null) {
                        intent.putExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL", errorCorrectionLevel);
                    }
                    Iterable<byte[]> iterable = (Iterable) resultMetadata.get(ResultMetadataType.BYTE_SEGMENTS);
                    if (iterable != null) {
                        // Each byte segment gets its own numbered extra, starting at _0, in the
                        // map's iteration order.
                        for (byte[] segment : iterable) {
                            intent.putExtra("SCAN_RESULT_BYTE_SEGMENTS_" + segmentIndex, segment);
                            segmentIndex++;
                        }
                    }
                }
                if (imagePath != null) {
                    intent.putExtra("SCAN_RESULT_IMAGE_PATH", imagePath);
                }
                // -1 is Activity.RESULT_OK. The result is set before the capture activity is
                // finished.
                captureActivity.setResult(-1, intent);
                controller.finishActivity();
                return;
            case 6:
                ClosingFuture closingFuture = (ClosingFuture) first;
                ClosingFuture.b((ClosingFuture.ValueAndCloserConsumer) second, closingFuture);
                return;
            case 7:
                // Callbacks are notified in list order, and each one reads the holder's state at
                // its own turn.
                for (StateCallback callback : (List<StateCallback>) first) {
                    callback.onState(((StateHolder) second).state);
                }
                return;
            case 8:
                CrashlyticsCore.h((CrashlyticsCore) first, (Map) second);
                return;
            case 9:
                CrashlyticsCore.c((CrashlyticsCore) first, (Throwable) second);
                return;
            case 10:
                CrashlyticsCore.d((CrashlyticsCore) first, (String) second);
                return;
            case 11:
                ((BeginSignInController) first).getCallback().onResult((CredentialResponse) second);
                return;
            case 12:
                ((BeginSignInController) first).getCallback().onError(((ValueRef) second).element);
                return;
            case 13:
                ((BeginSignInController) first).getCallback().onError((GetCredentialFailure) second);
                return;
            case 14:
                ((ResultListener) first).onError(second);
                return;
            case 15:
                ((SignInIntentController) first).getCallback().onError(((ValueRef) second).element);
                return;
            case 16:
                ((SignInIntentController) first).getCallback().onResult((CredentialResponse) second);
                return;
            case 17:
                ((SignInIntentController) first).getCallback().onError((ProviderFailure) second);
                return;
            case 18:
                ((SignInIntentController) first).getCallback().onError((GetCredentialFailure) second);
                return;
            case 19:
                CredentialProviderPlayServicesImpl.$r8$lambda$AS0yfz0pVQO1Ewzm5zGeHqWtm6I((ResultListener) first, (Exception) second);
                return;
            case 20:
                CredentialProviderPlayServicesImpl.$r8$lambda$EfEsA0oxTYc7AqOZZSNy2cLCz_o((ResultListener) first, (ValueRef) second);
                return;
            case 21:
                TransitionSupport.computeBounds((Rect) second, (View) first);
                return;
            case 22:
                TransitionCompletion completion = (TransitionCompletion) first;
                androidx.fragment.app.a0 operation = (androidx.fragment.app.a0) second;
                // The completion call comes before the logging check, so it runs whether or not
                // anything is logged.
                completion.a();
                if (androidx.fragment.app.u.H(2)) {
                    StringBuilder sb = new StringBuilder("Transition for operation ");
                    sb.append(operation);
                    sb.append(" has completed");
                    Log.v("FragmentManager", sb.toString());
                    return;
                }
                return;
            case 23:
                DispatchQueue.a((DispatchQueue) first, (Runnable) second);
                return;
            case 24:
                ((EventProcessor) first).process((PendingEvent) second);
                return;
            case 25:
                JobInfoSchedulerService.a((JobInfoSchedulerService) first, (JobParameters) second);
                return;
            case 26:
                LegacyUnredactedTextFormat.c((String[]) first, second);
                return;
            case 27:
                ListDeviceActivity listDeviceActivity = (ListDeviceActivity) first;
                Throwable error = (Throwable) second;
                int state = ListDeviceActivity.defaultState;
                try {
                    // If showing the error dialog fails, the exception is printed and dropped.
                    Dialogs.showMessage(listDeviceActivity, listDeviceActivity.getString(2131951754), error.getLocalizedMessage(), null, null);
                    return;
                } catch (Exception dialogException) {
                    dialogException.printStackTrace();
                    return;
                }
            case 28:
                MainActivity mainActivity = (MainActivity) first;
                Boolean connected = (Boolean) second;
                ArrayList mediaItems = MainActivity.mediaItemList;
                ConnectableDevice currentConnectableDevice = ConnectionManager.device;
                String friendlyName;
                // The title falls back to a string resource when no device is current or the
                // device has no friendly name.
                if (currentConnectableDevice == null || (friendlyName = currentConnectableDevice.getFriendlyName()) == null) {
                    friendlyName = mainActivity.getString(2131951663);
                }
                mainActivity.setToolbarTitle(friendlyName);
                boolean booleanValue = connected.booleanValue();
                MenuItem menuItem = mainActivity.connectMenuItem;
                if (menuItem != null) {
                    // connectMenuItem can be null. In that case only the menu is invalidated.
                    menuItem.setIcon(booleanValue ? androidx.core.content.ContextCompat.getDrawable(mainActivity, 2131689703) : androidx.core.content.ContextCompat.getDrawable(mainActivity, 2131689702));
                }
                mainActivity.invalidateOptionsMenu();
                // The mode refresh happens only when a ScreenMirrorFragment is found under the
                // container fragment. Every other case returns quietly.
                androidx.fragment.app.Fragment fragmentById = mainActivity.getSupportFragmentManager().findFragmentById(2131296891);
                if (fragmentById != null) {
                    androidx.fragment.app.Fragment child = fragmentById.getChildFragmentManager().getPrimaryNavigationFragment();
                    if (child != null) {
                        if (child instanceof ScreenMirrorFragment) {
                            fragment = (ScreenMirrorFragment) child;
                        }
                        if (fragment != null) {
                            // When not connected, the mode is WEB. When direct mirroring or media
                            // mirroring is supported, it is DIRECT. Otherwise it is MIRACAST.
                            ConnectionManager.mode = !ConnectionManager.isConnected() ? MirrorMode.WEB : !ConnectionManager.isDirectSupported() ? !ConnectionManager.isDirectAppAvailable() ? MirrorMode.MIRACAST : MirrorMode.DIRECT : MirrorMode.DIRECT;
                            fragment.updateModeViews();
                            fragment.logMirrorAnalytics();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                MoreExecutors.c((BlockingQueue) first, (ListenableFuture) second);
                return;
        }
    }
}
