// Stand-in for the Google Mobile Ads SDK's AdRequest (ad services are not rebuilt here).
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

public class AdRequest {
    public static class Builder {
        public AdRequest build() { return new AdRequest(); }
    }

    // No ad network is reached: the answer comes later on the main looper, as no fill (code 3).
    void answerNoFill(final Supplier<AdListener> listener) {
        new Handler(Looper.getMainLooper()).post(() -> { if (listener.get() != null) { listener.get().onAdFailedToLoad(3); } });
    }
}
