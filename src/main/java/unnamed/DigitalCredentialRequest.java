/*
 * Passes every option to the base class under a fixed type string and stores the JSON. It then
 * validates the JSON, so the base constructor has already run by the time validation fails.
 */
package unnamed;

import android.os.Bundle;

import java.util.Set;

import org.json.JSONObject;

/**
 * Credential option of the digital credential type; the request JSON must be non-empty and valid.
 */
public final class DigitalCredentialRequest extends CredentialOptionBase {

    public final String credentialJson;

    public DigitalCredentialRequest(int priority, Bundle credentialData, Bundle candidateQueryData, String credentialJson, Set allowedChallengeProviders, boolean isAutoSelectAllowed, boolean preferImmediatelyAvailableCredentials) {

        super(priority, credentialData, candidateQueryData, "androidx.credentials.TYPE_DIGITAL_CREDENTIAL", allowedChallengeProviders, isAutoSelectAllowed, preferImmediatelyAvailableCredentials);

        this.credentialJson = credentialJson;

        // A null string throws NullPointerException here, and an empty one skips parsing and goes
        // straight to the failure.
        if (credentialJson.length() != 0) {
            try {
                // The parsed object is thrown away, because parsing is done only to prove the text
                // is a JSON object.
                new JSONObject(credentialJson);
                return;
            } catch (Exception e) {
                // invalid JSON is reported below
            }
        }
        Errors.fail("credentialJson must not be empty, and must be a valid JSON");
        throw null;
    }
}
