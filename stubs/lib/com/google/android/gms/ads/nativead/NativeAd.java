// Stand-in for Google Mobile Ads' NativeAd: the type of a loaded native ad (the stand-in loads none).
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
