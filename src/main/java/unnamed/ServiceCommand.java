/*
 * Parcelable command that delivers itself to AppService inside an Intent. startAppService builds
 * the Intent with buildServiceIntent and picks the start call by whether AppService.isRunning is
 * set. Subclasses supply the parcel content.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Parcelable;

import androidx.core.content.ContextCompat;

import solmenia.app.tvremote.service.AppService;

public abstract class ServiceCommand implements Parcelable {

    // Sends this command to AppService; failures to start the service are ignored.
    public final void startAppService(Context context) {
        // A running service gets a plain startService. Otherwise the service is started as a
        // foreground service, which on API 26 and above must call startForeground soon after
        // starting.
        if (AppService.isRunning) {
            Intent serviceIntent = buildServiceIntent(context);
            try {
                // On API 33 and above, without POST_NOTIFICATIONS granted, the
                // command is dropped.
                if (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED)) {
                    context.startService(serviceIntent);
                }
            } catch (Throwable ignored) {
            }
        } else {
            Intent serviceIntent = buildServiceIntent(context);
            try {
                if (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED)) {
                    ContextCompat.startForegroundService(context, serviceIntent);
                }
            } catch (Throwable ignored) {
            }
        }
    }

    public final Intent buildServiceIntent(Context context) {
        Intent intent = new Intent(context.getApplicationContext(), AppService.class);
        // The command itself is the extra under EXTRA_PARCELABLE, so every subclass must be
        // parcelable.
        intent.putExtra("EXTRA_PARCELABLE", this);
        return intent;
    }

    @Override
    public String toString() {
        // String output shows only the concrete command class name.
        return getClass().getSimpleName();
    }
}
