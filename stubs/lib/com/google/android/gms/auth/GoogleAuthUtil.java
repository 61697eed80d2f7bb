// Stand-in for play-services-auth's GoogleAuthUtil: the signed-in test account's access token
package com.google.android.gms.auth;

import android.accounts.Account;
import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.io.IOException;
import java.util.UUID;

public final class GoogleAuthUtil {
    private GoogleAuthUtil() {
    }

    /**
     * The token for scope; only the signed-in account gets one. It is the setting
     * tvremote.google.token, made once when unset, so the stand-in servers know it.
     */
    public static synchronized String getToken(Context context, Account account, String scope) throws IOException {
        GoogleSignInAccount signedIn = GoogleSignIn.getLastSignedInAccount(context);
        if (signedIn == null || !signedIn.getAccount().equals(account)) {
            throw new IOException("Account not signed in: " + account);
        }
        String token = System.getProperty("tvremote.google.token");
        if (token == null) {
            token = "standin-" + UUID.randomUUID();
            System.setProperty("tvremote.google.token", token);
        }
        return token;
    }
}
