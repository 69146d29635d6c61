package app.magnifier.ads;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.pelderex.faizan.magnilite.cameraActivity;

/**
 * Interstitial callback whose dismissal, or failure to show, runs a capture and then requests a
 * fresh ad for the next show.
 */
public class AdDismissCallback extends FullScreenContentCallback {
    public final cameraActivity activity;

    public AdDismissCallback(cameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when fullscreen content is dismissed.
        Log.d("TAG", "The ad was dismissed.");
        cameraActivity.triggerCapture(activity);
        // Reloading after dismissal is needed because the shown ad is cleared in
        // onAdShowedFullScreenContent and cannot be shown twice.
        activity.loadInterstitialAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // An ad that can't be shown, e.g. an expired one, is dropped and the capture runs at once.
        activity.interstitialAd = null;
        cameraActivity.triggerCapture(activity);
        activity.loadInterstitialAd();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Called when fullscreen content is shown.
        activity.interstitialAd = null;
        Log.d("TAG", "The ad was shown.");
    }
}
