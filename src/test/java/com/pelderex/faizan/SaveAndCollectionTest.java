/*
 * Checks that freezing a frame on a camera screen and pressing save writes exactly one JPEG into
 * the app's external files folder, hands it to the media scanner, starts the collection screen and
 * finishes the camera screen. The magnifier tests steer the ad path through the public
 * interstitialAd field. An ad is delivered by a task posted to the main looper, a shown ad closes
 * at once, and an ad more than an hour old fails to show. In each of these cases the save must
 * still complete. Other tests check that saving never overwrites earlier images, that the launcher
 * saves without showing its ad, and that the collection lists every image.
 */
package com.pelderex.faizan;

import static com.pelderex.faizan.Screens.field;
import static com.pelderex.faizan.Screens.idle;
import static com.pelderex.faizan.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.pelderex.faizan.hassan.magnifier.R;
import com.pelderex.faizan.magnilite.MagnifierMain;
import com.pelderex.faizan.magnilite.cameraActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** Saving a frozen frame, behind an ad or at once, and the collection it opens. */
@RunWith(RobolectricTestRunner.class)
public class SaveAndCollectionTest {

    static File[] saved(Activity activity) {
        // Only names of the form Image-<digits>.jpg count, so other files in the folder never
        // affect the tallies below.
        return activity.getExternalFilesDir(null).listFiles((dir, name) -> name.matches("Image-\\d+\\.jpg"));
    }

    /** The file is written and scanned, the collection opens and the camera screen finishes. */
    static Intent assertSavedAndCollectionOpened(Activity activity) {
        File[] files = saved(activity);
        // Exactly one match is allowed, so a missing write or a second write both fail here.
        assertEquals(1, files.length);
        assertTrue(files[0].length() > 0);
        // The shadow records every path passed to the scanner, so finding this file's full path
        // shows that this file, and not some other, was scanned.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(files[0].toString()));
        // Robolectric hands back the oldest recorded start and removes it, so the first activity
        // started after the save is the one checked.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyCollectionActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The intent is returned so a caller can open the collection with exactly the extras the
        // camera screen sent.
        return next;
    }

    static Dialog freeze(Activity activity) {
        activity.findViewById(R.id.ibFreeze).performClick();
        // The freeze click must show its dialog synchronously, because the latest dialog is read
        // straight after it.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void magnifierSaveWithAnAdLoadedSavesAfterTheAdCloses() {
        cameraActivity activity = open(cameraActivity.class, true);
        // open() has already idled the looper, so the posted ad load has run and the field is set.
        assertNotNull(activity.interstitialAd);
        freeze(activity).findViewById(R.id.save).performClick();
        assertSavedAndCollectionOpened(activity);
        // the shown ad is gone and the next one is on its way
        assertNull(activity.interstitialAd);
        idle();
        assertNotNull(activity.interstitialAd);
    }

    @Test
    public void magnifierSaveWithNoAdSavesAtOnce() {
        cameraActivity activity = open(cameraActivity.class, true);
        // With no ad, the save must not wait for any dismissal callback.
        activity.interstitialAd = null;
        freeze(activity).findViewById(R.id.save).performClick();
        assertSavedAndCollectionOpened(activity);
    }

    @Test
    public void magnifierSaveWithAnAdThatCanNoLongerBeShownSavesAtOnceAndLoadsANewAd() {
        cameraActivity activity = open(cameraActivity.class, true);
        InterstitialAd expired = activity.interstitialAd;
        // Moving the clock 61 minutes puts the ad past its 60-minute lifetime, so show() reports a
        // failure instead of a dismissal. assertNotSame then proves a fresh ad was loaded rather
        // than the old one kept.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(61));
        freeze(activity).findViewById(R.id.save).performClick();
        assertSavedAndCollectionOpened(activity);
        idle();
        assertNotNull(activity.interstitialAd);
        assertNotSame(expired, activity.interstitialAd);
    }

    @Test
    public void mirrorSaveKeepsEveryEarlierImage() throws IOException {
        mirrorG activity = open(mirrorG.class, true);
        File folder = activity.getExternalFilesDir(null);
        // Names Image-0 to Image-9999 are taken by empty files. The save has to choose a name
        // outside that range, and none of these may be overwritten.
        for (int n = 0; n < 10000; n++) {
            assertTrue(new File(folder, "Image-" + n + ".jpg").createNewFile());
        }
        freeze(activity).findViewById(R.id.save).performClick();
        // The pre-made files are empty, so the only file with bytes is the new frame.
        File[] written = folder.listFiles(file -> file.length() > 0);
        assertEquals(1, written.length);
        // 10000 earlier files plus 1 new one: nothing was replaced.
        assertEquals(10001, saved(activity).length);
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(written[0].toString()));
        assertEquals(MyCollectionActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void launcherSaveWritesTheFrameWithoutAnAdAndTheCollectionShowsEveryImage() {
        MagnifierMain activity = open(MagnifierMain.class, true);
        InterstitialAd ad = activity.interstitialAd;
        // The ad is held aside during the capture so the capture cannot show it, then restored so
        // the later save has an ad available.
        activity.interstitialAd = null;
        activity.findViewById(R.id.ibCapture).performClick();
        // Idling delivers the capture's saved callback, which the capture posts through its
        // executor.
        idle();
        activity.interstitialAd = ad;

        freeze(activity).findViewById(R.id.save).performClick();
        Intent next = assertSavedAndCollectionOpened(activity);
        // The same ad object still being present shows the launcher save did not show or reload
        // it.
        assertSame(ad, activity.interstitialAd);

        MyCollectionActivity collection = open(MyCollectionActivity.class, next);
        LinearLayout images = collection.images;
        // One expected name is the frozen frame, the only Image-N match. The other is the captured
        // image, taken from savedImagePaths.
        List<String> names = Arrays.asList(saved(activity)[0].getName(),
                new File(activity.savedImagePaths.get(0)).getName());
        assertEquals(2, images.getChildCount());
        for (int i = 0; i < images.getChildCount(); i++) {
            // Each child must be an ImageView whose content description is one of the two file
            // names and which holds a decoded drawable.
            assertTrue(names.contains(images.getChildAt(i).getContentDescription().toString()));
            assertNotNull(((ImageView) images.getChildAt(i)).getDrawable());
        }
    }

    @Test
    public void launcherResumeClosesTheFreezeDialog() {
        MagnifierMain activity = open(MagnifierMain.class, true);
        Dialog dialog = freeze(activity);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.resume).performClick();
        assertFalse(dialog.isShowing());
        // Resume only closes the dialog; the screen stays open.
        assertFalse(activity.isFinishing());
    }
}
