// Stand-in for Google UMP's ConsentInformation: the consent status the app asks about.
package com.google.android.ump;

import android.app.Activity;

/**
 * The SDK's interface also has getConsentStatus and reset.
 */
public interface ConsentInformation {
    PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus();

    boolean canRequestAds();

    void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params, OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure);

    enum PrivacyOptionsRequirementStatus {
        NOT_REQUIRED, REQUIRED, UNKNOWN
    }

    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
