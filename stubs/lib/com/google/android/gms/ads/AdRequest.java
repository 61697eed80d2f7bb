// Stand-in for Google Mobile Ads' AdRequest: an empty request; the stand-in never fills an ad.
package com.google.android.gms.ads;

public class AdRequest {
    /** Error code of a request that found no ad. */
    public static final int ERROR_CODE_NO_FILL = 3;

    AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }

    /** The stand-in's own: hands the no-fill answer to onFailed on the main thread, as the SDK calls back there. */
    public static void answerNoFill(final Failure onFailed) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> onFailed.onAdFailedToLoad(new LoadAdError(ERROR_CODE_NO_FILL, "No fill.")));
    }

    /** What every stand-in load callback has in common. */
    public interface Failure {
        void onAdFailedToLoad(LoadAdError error);
    }
}
