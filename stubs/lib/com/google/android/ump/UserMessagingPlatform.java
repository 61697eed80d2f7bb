// Stand-in for Google UMP's UserMessagingPlatform. There is no consent server: an update answers
// from the setting "ump.privacy_options" (REQUIRED or NOT_REQUIRED, the default), and the forms
// are plain dialogs.
package com.google.android.ump;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

public final class UserMessagingPlatform {
    private static Status status;

    private UserMessagingPlatform() {
    }

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (status == null) {
            status = new Status();
        }
        return status;
    }

    /** Consent is asked only where the privacy options are required; else the form is not shown. */
    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        // Checks the privacy options requirement, where the SDK checks the consent status.
        if (getConsentInformation(activity).getPrivacyOptionsRequirementStatus() == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
            showPrivacyOptionsForm(activity, listener);
        } else {
            listener.onConsentFormDismissed(null);
        }
    }

    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle("Privacy options")
                .setMessage("Ads may use data from this device.")
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(dialog -> listener.onConsentFormDismissed(null))
                .show();
    }

    private static final class Status implements ConsentInformation {
        private PrivacyOptionsRequirementStatus requirement = PrivacyOptionsRequirementStatus.UNKNOWN;

        @Override
        public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
            return requirement;
        }

        @Override
        public boolean canRequestAds() {
            // True after any update, even REQUIRED; the SDK needs obtained consent.
            return requirement != PrivacyOptionsRequirementStatus.UNKNOWN;
        }

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params, OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
            requirement = "REQUIRED".equals(System.getProperty("ump.privacy_options"))
                    ? PrivacyOptionsRequirementStatus.REQUIRED : PrivacyOptionsRequirementStatus.NOT_REQUIRED;
            // Answers at once on the caller's thread; the SDK answers after a network request.
            onSuccess.onConsentInfoUpdateSuccess();
        }
    }
}
