/*
 * Exercises the mirror settings screen and the magnifier preferences under Robolectric. Rows are
 * tapped by title through Screens.click, and entries are picked in the list dialog a
 * ListPreference opens. Each test then reads back summaries, values stored in the screen's shared
 * preferences, started intents or the About dialog. The camera test seeds two cameras in the
 * shadow before opening the screen, because the entry list is built when the screen is created.
 */
package com.pelderex.faizan;

import static com.pelderex.faizan.Screens.click;
import static com.pelderex.faizan.Screens.idle;
import static com.pelderex.faizan.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.hardware.Camera;
import android.preference.ListPreference;
import android.preference.Preference;
import android.widget.ListAdapter;

import com.pelderex.faizan.magnifier.PreferenceActivi;
import com.pelderex.faizan.mirror.Settings1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The mirror settings and the magnifier preferences. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** Picks an entry of the open list dialog. */
    static void choose(String entry) {
        // The list dialog must already be open, which means a row was clicked just before this
        // call.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListAdapter entries = dialog.getListView().getAdapter();
        for (int i = 0; i < entries.getCount(); i++) {
            // Entries are compared by the text shown, not by their stored values.
            if (entry.equals(entries.getItem(i).toString())) {
                dialog.getListView().performItemClick(null, i, i);
                // The list posts its own dismissal, which Robolectric's dialog window never runs.
                dialog.dismiss();
                // Idling runs anything the pick posted before the caller reads the summary or the
                // stored value.
                idle();
                return;
            }
        }
        throw new AssertionError("no entry " + entry);
    }

    static Preference find(Settings1 settings, String key) {
        return settings.findPreference(key);
    }

    @Test
    public void showsEveryPreference() {
        Settings1 settings = open(Settings1.class, false);
        ListAdapter rows = settings.getListView().getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rows.getCount(); i++) {
            // Every row is cast to Preference. Category headings such as "Settings" and "Extras"
            // are Preference rows themselves, so they appear among the titles.
            titles.add(((Preference) rows.getItem(i)).getTitle().toString());
        }
        assertEquals(Arrays.asList("Settings", "Camera in use", "Rotation", "Maximum brightness", "High fps",
                "Photos folder", "Extras", "More free apps", "Help", "Contact developer", "About"), titles);
    }

    @Test
    public void cameraInUseListsTheCamerasAndStoresTheChoice() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Camera 0 faces back and camera 1 faces front. Entries are numbered from 1, so "Camera 2"
        // is the front camera, and choosing "Camera 1" stores index "0".
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);
        Settings1 settings = open(Settings1.class, false);
        ListPreference camera = (ListPreference) find(settings, "camera_in_use");
        // the front camera is the default
        assertEquals("Camera 2", camera.getSummary());
        assertEquals(Arrays.asList("Camera 1", "Camera 2"), Arrays.asList(camera.getEntries()));

        click(settings, "Camera in use");
        choose("Camera 1");
        assertEquals("Camera 1", camera.getSummary());
        // The stored value is the camera index as a string, not the entry label.
        assertEquals("0", settings.prefs.getString("camera_in_use", null));
    }

    @Test
    public void rotationShowsItsLabelAndStoresTheChoice() {
        Settings1 settings = open(Settings1.class, false);
        Preference rotation = find(settings, "rotation");
        assertEquals("90°", rotation.getSummary());
        click(settings, "Rotation");
        choose("270°");
        assertEquals("270°", rotation.getSummary());
        // The 270° entry is stored as "3", which is 270 divided by 90.
        assertEquals("3", settings.prefs.getString("rotation", null));
    }

    @Test
    public void brightnessAndFpsToggleAndAreStored() {
        Settings1 settings = open(Settings1.class, false);
        click(settings, "Maximum brightness");
        click(settings, "High fps");
        // A single click turns each option off, so both start on. The default given to getBoolean
        // is the opposite of the expected value, so an unwritten key fails the assert.
        assertFalse(settings.prefs.getBoolean("set_brightness", true));
        assertFalse(settings.prefs.getBoolean("high_fps", true));
        click(settings, "High fps");
        // A second click turns the option back on, so each click toggles the stored value.
        assertTrue(settings.prefs.getBoolean("high_fps", false));
    }

    @Test
    public void extrasAndHelpDoTheirPart() {
        Settings1 settings = open(Settings1.class, false);
        click(settings, "More free apps");
        Intent market = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // The link opens through ACTION_VIEW with the market scheme.
        assertEquals("market", market.getData().getScheme());

        click(settings, "Contact developer");
        Intent mail = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("Magnifier 1.0 ("));
        // The mail intent carries a subject prefix and exactly one recipient address.
        assertEquals(1, mail.getStringArrayExtra(Intent.EXTRA_EMAIL).length);

        click(settings, "About");
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(about.isShowing());
        // The About row opens a dialog showing a fixed message.
        assertEquals("Magnifier version 1.0 - by SampleDev.", shadowOf(about).getMessage().toString());
    }

    @Test
    public void magnifierPreferencesOpenTheGalleryAndThePrivacyPolicy() {
        PreferenceActivi preferences = open(PreferenceActivi.class, false);
        click(preferences, "Open gallery");
        Intent gallery = shadowOf(preferences).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, gallery.getAction());
        // The gallery is opened by type only, for any image.
        assertEquals("image/*", gallery.getType());

        click(preferences, "Privacy policy");
        Intent policy = shadowOf(preferences).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        // The policy opens as a plain ACTION_VIEW on a fixed web address.
        assertEquals("https://apps.example/privacy-policy.html", policy.getDataString());
    }
}
