// Stand-in for Google Sign-In (play-services-auth): one local test account, named by the setting
// tvremote.google.account ("Test User" when unset), signs in; tests may make it refuse.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashSet;
import java.util.Locale;

public final class GoogleSignIn {
    /** The status a user's refusal gives (SIGN_IN_CANCELLED). */
    static final int CANCELLED = 12501;
    static GoogleSignInAccount signedIn;
    static boolean refusing;

    private GoogleSignIn() {
    }

    /** A test's call: from now on every sign-in is refused (true) or accepted (false). */
    public static void refuse(boolean refuse) {
        refusing = refuse;
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return signedIn;
    }

    /** The result of the sign-in screen: the test account, or a refusal. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (refusing || data == null) {
            return Tasks.forException(new ApiException(new Status(CANCELLED)));
        }
        String name = System.getProperty("tvremote.google.account", "Test User");
        String email = name.toLowerCase(Locale.ROOT).replace(' ', '.') + "@example.com";
        // The library's factory: id, id token, email, display name, given and family name, photo,
        // expiry, obfuscated id, granted scopes.
        signedIn = GoogleSignInAccount.zaa(email, null, email, name, null, null, null, Long.MAX_VALUE / 1000, email, new HashSet<>());
        return Tasks.forResult(signedIn);
    }
}
