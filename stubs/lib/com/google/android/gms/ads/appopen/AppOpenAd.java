// Stand-in for Google Mobile Ads' AppOpenAd: loads never fill, so no ad is ever shown.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public abstract class AppOpenAd {
    public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback callback) {
        AdRequest.answerNoFill(callback);
    }

    public abstract void show(Activity activity);

    public abstract static class AppOpenAdLoadCallback implements AdRequest.Failure {
        public void onAdLoaded(AppOpenAd ad) {
        }

        @Override
        public void onAdFailedToLoad(LoadAdError error) {
        }
    }
}
