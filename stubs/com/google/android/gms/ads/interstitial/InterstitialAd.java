// Stand-in for the ad service's interstitial ad (com.google.android.gms.ads.interstitial.InterstitialAd):
// every load serves an ad through the main looper, and a shown ad closes at once; an ad older than an
// hour has expired and fails to show.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAd {
    static final long LIFETIME_MILLIS = 60 * 60 * 1000;

    final long loadedAt = SystemClock.uptimeMillis();
    FullScreenContentCallback callback;

    public static void load(Context context, String adUnitId, AdRequest request,
            InterstitialAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new InterstitialAd()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        if (callback == null) {
            return;
        }
        if (SystemClock.uptimeMillis() - loadedAt > LIFETIME_MILLIS) {
            callback.onAdFailedToShowFullScreenContent(new AdError("The ad has expired."));
        } else {
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        }
    }
}
