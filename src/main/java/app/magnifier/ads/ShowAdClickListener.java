package app.magnifier.ads;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.pelderex.faizan.magnilite.cameraActivity;

/**
 * Shows an interstitial before saving the bitmap; the save always happens, either after the ad
 * closes or at once when no ad is loaded or it fails to show.
 */
public class ShowAdClickListener implements View.OnClickListener {
    public final cameraActivity activity;
    public final Bitmap bitmap;

    public ShowAdClickListener(cameraActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void onClick(View v) {
        if (activity.interstitialAd != null) {
            InterstitialAd ad = activity.interstitialAd;
            // The callback must be set before show() so the dismissal event, and with it the save,
            // is not missed.
            ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when fullscreen content is dismissed.
                    Log.d("TAG", "The ad was dismissed.");
                    // Saving waits until the ad is dismissed, so a user who never closes the ad
                    // never gets the file written.
                    cameraActivity.saveBitmap(activity, bitmap);
                    activity.loadInterstitialAd();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // An ad that can't be shown, e.g. an expired one, is dropped and the save goes
                    // ahead at once.
                    activity.interstitialAd = null;
                    cameraActivity.saveBitmap(activity, bitmap);
                    activity.loadInterstitialAd();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when fullscreen content is shown.
                    activity.interstitialAd = null;
                    Log.d("TAG", "The ad was shown.");
                }

            });
            activity.interstitialAd.show(activity);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
            // Without a loaded ad the save is immediate, and a load is started so a later tap may
            // show one.
            cameraActivity.saveBitmap(activity, bitmap);
            activity.loadInterstitialAd();
        }
    }
}
