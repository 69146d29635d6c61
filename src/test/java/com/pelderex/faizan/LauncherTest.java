/*
 * Checks that the package's launch intent resolves to the magnifier, and that the screen it opens
 * shows its four controls and a live preview with no visible action bar.
 */
package com.pelderex.faizan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.camera.view.PreviewView;

import com.pelderex.faizan.hassan.magnifier.R;
import com.pelderex.faizan.magnilite.MagnifierMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start: the launcher entry opens the magnifier screen with its controls. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherOpensTheMagnifierWithItsControls() {
        // All permissions are granted first, so the camera can start and the preview has a frame
        // to return.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Screens.PERMISSIONS);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.pelderex.faizan.hassan.magnifier");
        assertEquals(MagnifierMain.class.getName(), launch.getComponent().getClassName());

        MagnifierMain activity = Screens.open(MagnifierMain.class, launch);
        for (int id : new int[]{R.id.zoomBar, R.id.ibCapture, R.id.ibFreeze, R.id.ibFlash}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        assertNotNull(((PreviewView) activity.findViewById(R.id.viewFinder1)).getBitmap());
        // The check passes whether the theme has no action bar at all or has one that is hidden.
        assertTrue(activity.getSupportActionBar() == null || !activity.getSupportActionBar().isShowing());
    }
}
