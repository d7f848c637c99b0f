// Stand-in for the Google Mobile Ads SDK's InterstitialAd (ad services are not rebuilt here): it never fills.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {}
    // As with the service's own interstitial, the unit id can be set only once.
    public void setAdUnitId(String adUnitId) {
        if (this.adUnitId != null) { throw new IllegalStateException("The ad unit ID can only be set once on InterstitialAd."); }
        this.adUnitId = adUnitId;
    }
    public String getAdUnitId() { return adUnitId; }
    public void setAdListener(AdListener adListener) { this.adListener = adListener; }
    public void loadAd(AdRequest request) { request.answerNoFill(() -> adListener); }
    // Never reached here: no interstitial is ever loaded.
    public void show() {}
}
