/*
 * Renders any activity of the app off-device. The class named on the command line is started the
 * way the system would start it, and a pending permission prompt is answered with grants. After
 * the main looper drains, the decor view is drawn into a bitmap, saved as a PNG and walked to
 * print its view tree, so one run shows both how a screen looks and which views, ids and texts it
 * holds.
 */
package com.pelderex.faizan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (README): opens the activity named by -Dactivity (default the launcher) through an
 * Intent, as Android does, grants the permissions it asks for as a user does at the prompt, lets
 * the main looper run, writes the window as target/<activity>.png and prints its views.
 * Run: mvn -q test -Dtest=AppLauncher -Dactivity=<fully qualified activity class>
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        String name = System.getProperty("activity", "com.pelderex.faizan.magnilite.MagnifierMain");
        // A class that is not an Activity fails here with ClassCastException before anything
        // starts.
        Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        // setup() drives the activity through create, start and resume, so a permission request
        // made in any of them is already recorded.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowActivity.PermissionsRequest prompt = shadowOf(activity).getLastRequestedPermission();
        if (prompt != null) {
            shadowOf(activity.getApplication()).grantPermissions(prompt.requestedPermissions);
            // A new int array is all zeros, which is PERMISSION_GRANTED, so every requested
            // permission reads as granted.
            activity.onRequestPermissionsResult(prompt.requestCode, prompt.requestedPermissions,
                    new int[prompt.requestedPermissions.length]);
        }
        shadowOf(Looper.getMainLooper()).idle();

        View window = activity.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screen));
        File png = new File("target", type.getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen of " + name + ": " + png.getAbsolutePath());
        print(window, "");
    }

    /**
     * Prints one line per view, depth first, indenting two spaces per level. For example, a photo
     * in the collection prints as the ImageView class name followed by its file name in quotes.
     */
    static void print(View view, String indent) {
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
        System.out.println(indent + view.getClass().getName() + id + (text == null ? "" : " \"" + text + "\""));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
