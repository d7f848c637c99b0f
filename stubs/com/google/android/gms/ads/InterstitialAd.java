// Stand-in for the Google Mobile Ads SDK's InterstitialAd (ad services are not rebuilt here): it never fills.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener adListener;

    public InterstitialAd(Context context) {}
    public void setAdUnitId(String adUnitId) {}
    public void setAdListener(AdListener adListener) { this.adListener = adListener; }
    public void loadAd(AdRequest request) { request.answerNoFill(() -> adListener); }
    // Never reached here: no interstitial is ever loaded.
    public void show() {}
}
