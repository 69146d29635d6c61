package app.ads.callbacks;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.pelderex.faizan.mirrorG;

/**
 * Interstitial callback of the mirror screen: the capture waits until the ad is dismissed, or runs
 * at once when it fails to show, then a fresh ad is requested for the next show.
 */
public class CaptureAdCallback extends FullScreenContentCallback {
    public final mirrorG activity;

    public CaptureAdCallback(mirrorG activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("TAG", "The ad was dismissed.");
        mirrorG.capturePhoto(activity);
        activity.loadInterstitialAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // An ad that can't be shown, e.g. an expired one, is dropped and the capture runs at once.
        activity.interstitialAd = null;
        mirrorG.capturePhoto(activity);
        activity.loadInterstitialAd();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // A shown ad cannot be shown again.
        activity.interstitialAd = null;
        Log.d("TAG", "The ad was shown.");
    }
}
