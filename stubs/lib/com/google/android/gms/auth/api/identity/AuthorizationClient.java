// Stand-in for play-services-auth's AuthorizationClient: grants the signed-in test account's token;
// with no account signed in, the user is first asked (the stand-in Google Sign-In picks the account)
package com.google.android.gms.auth.api.identity;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public class AuthorizationClient {
    private final Context context;

    AuthorizationClient(Context context) {
        this.context = context;
    }

    /**
     * Ignores the request and its scopes, unlike the SDK, which authorizes exactly the scopes
     * asked for.
     */
    public Task<AuthorizationResult> authorize(AuthorizationRequest request) {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        if (account == null) {
            Intent ask = new Intent("com.google.android.gms.auth.api.identity.AUTHORIZE");
            return Tasks.forResult(new AuthorizationResult(null, PendingIntent.getActivity(context, 0, ask, PendingIntent.FLAG_IMMUTABLE), null));
        }
        try {
            return Tasks.forResult(granted(account));
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }

    /** The answer of the screen authorize asked the user with. */
    public AuthorizationResult getAuthorizationResultFromIntent(Intent data) throws ApiException {
        // This stub signs the test account in here, while the SDK only reads the result the
        // consent screen returned.
        GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
        try {
            return granted(account);
        } catch (IOException e) {
            throw new ApiException(new Status(8, e.getMessage()));
        }
    }

    private AuthorizationResult granted(GoogleSignInAccount account) throws IOException {
        return new AuthorizationResult(GoogleAuthUtil.getToken(context, account.getAccount(), "oauth2"), null, account);
    }
}
