// Stand-in for Google Mobile Ads (play-services-ads is not served): a custom-format native ad.
package com.google.android.gms.ads.nativead;

public interface NativeCustomFormatAd {
    NativeAd.Image getImage(String assetName);

    CharSequence getText(String assetName);

    String getCustomFormatId();

    void performClick(String assetName);

    void recordImpression();

    void destroy();

    interface OnCustomFormatAdLoadedListener {
        void onCustomFormatAdLoaded(NativeCustomFormatAd ad);
    }

    interface OnCustomClickListener {
        void onCustomClick(NativeCustomFormatAd ad, String assetName);
    }
}
