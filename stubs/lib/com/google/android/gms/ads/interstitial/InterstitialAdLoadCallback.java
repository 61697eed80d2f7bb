// Stand-in for Google Mobile Ads' InterstitialAdLoadCallback.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

/**
 * The SDK's class has no Failure interface.
 */
public abstract class InterstitialAdLoadCallback implements AdRequest.Failure {
    public void onAdLoaded(InterstitialAd ad) {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
    }
}
