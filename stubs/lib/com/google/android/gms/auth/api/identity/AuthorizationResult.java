// Stand-in for play-services-auth's AuthorizationResult: an access token, or the screen that asks the user
package com.google.android.gms.auth.api.identity;

import android.app.PendingIntent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class AuthorizationResult {
    private final String accessToken;
    private final PendingIntent pendingIntent;
    private final GoogleSignInAccount account;

    AuthorizationResult(String accessToken, PendingIntent pendingIntent, GoogleSignInAccount account) {
        this.accessToken = accessToken;
        this.pendingIntent = pendingIntent;
        this.account = account;
    }

    public String getAccessToken() {
        return accessToken;
    }

    /** True when the user must first choose the account and consent (through getPendingIntent). */
    public boolean hasResolution() {
        return pendingIntent != null;
    }

    public PendingIntent getPendingIntent() {
        return pendingIntent;
    }

    public GoogleSignInAccount toGoogleSignInAccount() {
        return account;
    }
}
