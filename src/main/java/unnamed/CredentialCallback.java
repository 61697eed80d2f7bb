/*
 * Callback for Google Play services tasks whose behaviour depends on kind and on five untyped
 * slots. As an OnFailureListener, kind 1 passes the slots and the exception to
 * CredentialProviderPlayServicesImpl, and any other kind retries a failed credential-manager get
 * flow through an older sign-in flow. As a Continuation, then ignores kind and passes the slots
 * and the finished task to ConfigFetchHandler. Each slot must hold the type its branch casts to,
 * or a ClassCastException is thrown.
 */
package unnamed;

import android.content.Context;
import android.os.CancellationSignal;
import android.util.Log;

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;

public final class CredentialCallback implements Continuation, OnFailureListener {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    /**
     * Slot order matters: the default failure branch expects request, provider host, listener,
     * executor and cancellation signal, while kind 1 expects provider, pending request, signal,
     * executor and listener.
     */
    public CredentialCallback(Object first, Object second, Object third, Object fourth, Object fifth, int i) {
        this.kind = i;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public void onFailure(Exception exc) {
        int i = this.kind;
        Object fifth = this.fifth;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (i) {
            case 1:
                CredentialProviderPlayServicesImpl.$r8$lambda$1UTL_i4hwhJk_BYM4Zcx0ZRJ19w((CredentialProviderPlayServicesImpl) first, (PendingRequest) second, (CancellationSignal) third, (Executor) fourth, (ResultListener) fifth, exc);
                return;
            default:
                CredentialRequest request = (CredentialRequest) first;
                Context context = ((CredentialProviderHost) second).context;
                ResultListener listener = (ResultListener) third;
                Executor executor = (Executor) fourth;
                CancellationSignal cancellationSignal = (CancellationSignal) fifth;
                CredentialProviderPlayServicesImpl.Companion companion = CredentialProviderPlayServicesImpl.Companion;
                // The first GetSignInWithGoogleOption found sends the request to
                // SignInIntentController; if the options run out, including when the list is
                // empty, BeginSignInController starts instead, so exactly one controller runs.
                Iterator it = request.options.iterator();
                while (true) {
                    if (it.hasNext()) {
                        if (it.next() instanceof GetSignInWithGoogleOption) {
                            Log.w("GetCredentialController", "Pre-u credman get flow failed for get sign in intent; retrying with gis flow");
                            new SignInIntentController(context).start(request, cancellationSignal, executor, listener);
                            return;
                        }
                    } else {
                        Log.w("GetCredentialController", "Pre-u credman get flow failed; retrying with gis flow");
                        new BeginSignInController(context).start(request, cancellationSignal, executor, listener);
                        return;
                    }
                }
        }
    }

    @Override
    public Object then(Task task) {
        // first must be a ConfigFetchHandler, second and third Tasks, fourth a Date and fifth a
        // Map.
        return ConfigFetchHandler.a((ConfigFetchHandler) this.first, (Task) this.second, (Task) this.third, (Date) this.fourth, (Map) this.fifth, task);
    }
}
