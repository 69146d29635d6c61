/*
 * Runs each camera test twice through the parameterized runner, once for the magnifier and once
 * for the mirror, each paired with the colour its camera's frames should carry. Tests open the
 * screen through Screens, act on views or dispatch touches, drain pending work with idle, then
 * read the activity's private state by field name: camera info and control, saved paths, the
 * current interstitial ad. The capture tests cover an ad that is absent, shown, or unable to be
 * shown, and the photo and next ad that follow.
 */
package com.pelderex.faizan;

import static com.pelderex.faizan.Screens.field;
import static com.pelderex.faizan.Screens.idle;
import static com.pelderex.faizan.Screens.open;
import static com.pelderex.faizan.Screens.touch;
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
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.ZoomState;
import androidx.camera.view.PreviewView;
import androidx.lifecycle.LiveData;


import com.pelderex.faizan.hassan.magnifier.R;
import com.pelderex.faizan.magnilite.cameraActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/** The camera jobs of both camera screens: the magnifier (back camera) and the mirror (front). */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class CameraScreensTest {
    final Class<? extends Activity> screen;
    final int cameraColour;

    /**
     * The name pattern puts the screen class in each test's name, so a failure shows which screen
     * broke.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> screens() {
        return Arrays.asList(new Object[][]{
                {cameraActivity.class, Camera.BACK_COLOUR},
                {mirrorG.class, Camera.FRONT_COLOUR}});
    }

    public CameraScreensTest(Class<? extends Activity> screen, int cameraColour) {
        this.screen = screen;
        this.cameraColour = cameraColour;
    }

    /**
     * Reads the screen's zoom through its cameraInfo field; getValue gives the current ZoomState,
     * so it reflects a change made just before the call.
     */
    static ZoomState zoom(Activity activity) {
        CameraInfo info = field(activity, "cameraInfo");
        LiveData<ZoomState> state = info.getZoomState();
        return state.getValue();
    }

    @Test
    public void previewShowsTheCameraFrame() {
        Activity activity = open(screen, true);
        PreviewView finder = activity.findViewById(R.id.viewFinder1);
        Bitmap frame = finder.getBitmap();
        assertNotNull(frame);
        assertEquals(finder.getWidth(), frame.getWidth());
        // The corner pixel must match this screen's colour, which shows that the right camera,
        // back or front, feeds the preview.
        assertEquals(cameraColour, frame.getPixel(0, 0));
        assertNotNull(finder.getDrawable());
    }

    @Test
    public void sliderSetsTheLinearZoom() {
        Activity activity = open(screen, true);
        SeekBar zoomBar = activity.findViewById(R.id.zoomBar);
        zoomBar.setProgress(50);
        // The test expects slider progress to map straight onto linear zoom, 50 giving 0.5, and
        // that 0.5 gives a ratio above 1.
        assertEquals(0.5f, zoom(activity).getLinearZoom(), 1e-6);
        assertTrue(zoom(activity).getZoomRatio() > 1f);
    }

    @Test
    public void pinchMultipliesTheZoomAndTheSliderFollows() {
        Activity activity = open(screen, true);
        pinch(activity, 180, 200, 400);
        SeekBar zoomBar = activity.findViewById(R.id.zoomBar);
        // 1.0 x 2 = 2.0, then the slider's step of 1/100 of the range rounds it down a little
        assertEquals(2f, zoom(activity).getZoomRatio(), 0.08f);
        // The slider shows linear zoom times 100. The added 0.01 stops float error from truncating
        // one step low: 0.29999998 x 100 = 29.999998 would cast to 29, but 30.009998 casts to 30.
        assertEquals((int) (zoom(activity).getLinearZoom() * 100 + 0.01f), zoomBar.getProgress());
        assertTrue(zoomBar.getProgress() > 0);
    }

    /** Two fingers spread along the diagonal: spans in pixels, the first puts the second finger down. */
    static void pinch(Activity activity, float... spans) {
        long now = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] fingers = {new MotionEvent.PointerProperties(),
                new MotionEvent.PointerProperties()};
        fingers[1].id = 1;
        // With n spans, the events are a pointer down at the first span, moves at each later span,
        // and a pointer up at the last. For 180, 200, 400 that is down at 180, moves at 200 and
        // 400, and up at 400, since the loop's last index reuses the final span.
        int[] actions = new int[spans.length + 2];
        actions[0] = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        Arrays.fill(actions, 1, spans.length, MotionEvent.ACTION_MOVE);
        actions[spans.length] = MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        touch(activity.getWindow().getDecorView(), MotionEvent.ACTION_DOWN, 10, 10);
        for (int i = 0; i <= spans.length; i++) {
            // Dividing by √2 moves the second finger that far along both axes, so its straight
            // distance from the first finger at (10, 10) equals the span; 400 gives an offset of
            // about 10 + 282.8.
            float offset = 10 + spans[Math.min(i, spans.length - 1)] / (float) Math.sqrt(2);
            MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
            at[0].x = at[0].y = 10;
            at[1].x = at[1].y = offset;
            activity.dispatchTouchEvent(MotionEvent.obtain(now, now + i, actions[i], 2, fingers, at,
                    0, 0, 1, 1, 0, 0, 0, 0));
        }
    }

    @Test
    public void tapOnThePreviewFocusesThere() {
        Activity activity = open(screen, true);
        PreviewView finder = activity.findViewById(R.id.viewFinder1);
        touch(finder, MotionEvent.ACTION_DOWN, 80, 100);
        touch(finder, MotionEvent.ACTION_UP, 80, 100);
        CameraControl control = field(activity, "cameraControl");
        // The focus point is the tap divided by the preview size; a tap at x 80 on a
        // 400-pixel-wide preview gives 0.2.
        assertEquals(80f / finder.getWidth(), control.focusPoint.x, 1e-6);
        assertEquals(100f / finder.getHeight(), control.focusPoint.y, 1e-6);
    }

    @Test
    public void flashButtonTogglesTheTorch() {
        Activity activity = open(screen, true);
        CameraControl control = field(activity, "cameraControl");
        activity.findViewById(R.id.ibFlash).performClick();
        assertTrue(control.torchOn);
        activity.findViewById(R.id.ibFlash).performClick();
        assertFalse(control.torchOn);
    }

    @Test
    public void captureWithoutAnAdWritesAPhotoAtOnce() {
        Activity activity = open(screen, true);
        // With no ad loaded, the capture button takes the photo straight away instead of waiting
        // for an ad.
        Screens.set(activity, "interstitialAd", null);
        activity.findViewById(R.id.ibCapture).performClick();
        // Draining pending work lets the save finish before its path and toast are read.
        idle();
        List<String> saved = field(activity, "savedImagePaths");
        assertEquals(1, saved.size());
        File photo = new File(saved.get(0));
        assertEquals(activity.getExternalFilesDir(null), photo.getParentFile());
        assertTrue(photo.getName().matches("Image_\\d+\\.jpg") && photo.length() > 0);
        assertEquals("Successfully Saved Image", ShadowToast.getTextOfLatestToast());
        // the no-ad path asks for the next ad
        assertNotNull(field(activity, "interstitialAd"));
    }

    @Test
    public void captureThatCannotBeWrittenReportsTheError() {
        Activity activity = open(screen, true);
        Screens.set(activity, "interstitialAd", null);
        // Pointing the output at a folder that was never created makes the write fail, so no path
        // is added.
        Screens.set(activity, "outputDirectory", new File(activity.getExternalFilesDir(null), "missing"));
        activity.findViewById(R.id.ibCapture).performClick();
        idle();
        assertTrue(((List<?>) field(activity, "savedImagePaths")).isEmpty());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error Saving Image"));
    }

    @Test
    public void captureWithAnAdLoadedTakesThePhotoAfterTheAdAndLoadsANewOne() {
        Activity activity = open(screen, true);
        Object shown = field(activity, "interstitialAd");
        assertNotNull(shown);
        activity.findViewById(R.id.ibCapture).performClick();
        // the ad was shown, so it is gone until the next one loads
        assertNull(field(activity, "interstitialAd"));
        // After pending work runs, one photo must be saved and a different ad object loaded,
        // matching the dismissal path of the capture's ad callback.
        idle();
        assertEquals(1, ((List<?>) field(activity, "savedImagePaths")).size());
        assertNotNull(field(activity, "interstitialAd"));
        assertNotSame(shown, field(activity, "interstitialAd"));
    }

    @Test
    public void captureWithAnAdThatCanNoLongerBeShownTakesThePhotoAtOnceAndLoadsANewAd() {
        Activity activity = open(screen, true);
        Object expired = field(activity, "interstitialAd");
        // Advancing the main looper's clock by 61 minutes leaves the loaded ad unable to be shown.
        // The capture then takes the failed-to-show path: the photo is taken at once and a new ad
        // is requested.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(61));
        activity.findViewById(R.id.ibCapture).performClick();
        idle();
        assertEquals(1, ((List<?>) field(activity, "savedImagePaths")).size());
        assertNotNull(field(activity, "interstitialAd"));
        assertNotSame(expired, field(activity, "interstitialAd"));
    }

    @Test
    public void freezeShowsTheFrameAndResumeClosesIt() {
        Activity activity = open(screen, true);
        activity.findViewById(R.id.ibFreeze).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ImageView image = dialog.findViewById(R.id.image);
        PreviewView finder = activity.findViewById(R.id.viewFinder1);
        // assertSame needs the dialog to show the very Bitmap object the preview returns.
        assertSame(finder.getBitmap(), ((BitmapDrawable) image.getDrawable()).getBitmap());
        dialog.findViewById(R.id.resume).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void withoutPermissionsItAsksTapsDoNoHarmAndTheCameraStartsOnceItIsGranted() {
        // Opened with false, unlike the other tests, so the screen asks for its permissions and
        // the taps below run with no camera.
        Activity activity = open(screen, false);
        ShadowActivity.PermissionsRequest prompt = shadowOf(activity).getLastRequestedPermission();
        assertEquals(44, prompt.requestCode);
        assertEquals(Arrays.asList(Screens.PERMISSIONS), Arrays.asList(prompt.requestedPermissions));

        activity.findViewById(R.id.ibFlash).performClick();
        Screens.set(activity, "interstitialAd", null);
        activity.findViewById(R.id.ibCapture).performClick();
        PreviewView finder = activity.findViewById(R.id.viewFinder1);
        touch(finder, MotionEvent.ACTION_DOWN, 50, 50);
        touch(finder, MotionEvent.ACTION_UP, 50, 50);
        pinch(activity, 180, 200, 400);
        idle();
        // None of the flash tap, the capture, the focus touch or the pinch may start a camera or
        // throw while permission is missing.
        assertNull(field(activity, "camera"));

        shadowOf(activity.getApplication()).grantPermissions(Screens.PERMISSIONS[1], Screens.PERMISSIONS[2]);
        // In the results, -1 is PERMISSION_DENIED and 0 is PERMISSION_GRANTED. Here the first
        // permission is refused and the other two granted, and the camera still stays off.
        activity.onRequestPermissionsResult(44, prompt.requestedPermissions, new int[]{-1, 0, 0});
        idle();
        assertNull(field(activity, "camera"));

        // storage can't be granted on a recent system, and the camera needs none
        shadowOf(activity.getApplication()).denyPermissions(Screens.PERMISSIONS[1], Screens.PERMISSIONS[2]);
        shadowOf(activity.getApplication()).grantPermissions(Screens.PERMISSIONS[0]);
        // Now only the first permission is granted and the camera starts, so that permission alone
        // gates the camera.
        activity.onRequestPermissionsResult(44, prompt.requestedPermissions, new int[]{0, -1, -1});
        idle();
        assertNotNull(field(activity, "camera"));
        assertNotNull(finder.getBitmap());
    }
}
