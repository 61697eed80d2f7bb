// Stand-in for Google Mobile Ads' AdListener: banner and native load events.
package com.google.android.gms.ads;

public abstract class AdListener implements AdRequest.Failure {
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
    }
}
