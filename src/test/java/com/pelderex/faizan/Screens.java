/*
 * Shared Robolectric helpers for these tests. They start a screen through its full lifecycle, with
 * or without runtime permissions, and run the tasks queued on the main looper. They also send
 * touch events, tap preference rows by title, and read or write public fields by reflection. Work
 * such as ad loads and capture callbacks is posted to the main looper and only runs when a test
 * idles it, so open() idles before returning.
 */
package com.pelderex.faizan;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Test helpers: open a screen as Android does, let the main looper run, touch, read fields. */
final class Screens {
    /**
     * Granting all three before the screen is created means any permission check it makes at start
     * sees them as granted.
     */
    static final String[] PERMISSIONS = {"android.permission.CAMERA",
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    static <T extends Activity> T open(Class<T> type, boolean granted) {
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        }
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() drives the activity through create, start, resume and becoming visible. The idle
        // afterwards runs whatever those steps posted.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        // Runs only tasks already due. The clock does not move, so delayed tasks stay queued until
        // idleFor advances it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper and its clock run until the condition holds, for background work. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each round moves the looper clock 10 ms and sleeps 10 ms of real time so background
        // threads can progress. After 300 rounds, about 3 seconds, the assert fails if the
        // condition still does not hold.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, with no meta state. The coordinates are in the
        // view's own space.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Taps the preference's row in the settings list. */
    static void click(PreferenceActivity activity, String title) {
        ListView list = activity.getListView();
        ListAdapter rows = list.getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            Object row = rows.getItem(i);
            // contentEquals compares the String with the CharSequence title by content, and rows
            // that are not Preferences are skipped. The first match wins, so a duplicate title is
            // never reached.
            if (row instanceof Preference && title.contentEquals(((Preference) row).getTitle())) {
                list.performItemClick(null, i, rows.getItemId(i));
                return;
            }
        }
        // A missing title fails the test rather than silently doing nothing.
        throw new AssertionError("no preference " + title);
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) {
        try {
            // getField finds only public fields, inherited ones included. A private field becomes
            // NoSuchFieldException, which is rethrown as AssertionError.
            Field field = owner.getClass().getField(name);
            // The cast is unchecked, so a wrong T only fails at the caller as a
            // ClassCastException.
            return (T) field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void set(Object owner, String name, Object value) {
        try {
            owner.getClass().getField(name).set(owner, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private Screens() {
    }
}
