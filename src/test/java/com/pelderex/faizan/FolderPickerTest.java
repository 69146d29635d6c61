/*
 * Drives the photos-folder picker end to end, starting from the mirror settings. Each test begins
 * with Pictures/Mirror and Pictures/Old in the app's storage and the Mirror path stored as the
 * photos folder. Tree listings arrive from a background lister thread, so node lookups and path
 * checks poll with waitFor instead of reading at once.
 */
package com.pelderex.faizan;

import static com.pelderex.faizan.Screens.idle;
import static com.pelderex.faizan.Screens.open;
import static com.pelderex.faizan.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.FileObserver;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import app.folder.tree.TreeNode;
import app.folder.watch.DirectoryLister;
import app.folder.watch.FileObserverRegistry;

import com.pelderex.faizan.mirror.Settings1;
import com.pelderex.faizan.mirror.folderselectionlibrary.FolderSelectionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The photos-folder picker, opened from the mirror settings. */
@RunWith(RobolectricTestRunner.class)
public class FolderPickerTest {
    File storage;
    File stored;

    @Before
    public void folders() {
        storage = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        stored = new File(storage, "Pictures/Mirror");
        // Both mkdirs calls must create their folders. commit writes the preference before any
        // settings screen reads it.
        assertTrue(stored.mkdirs() && new File(storage, "Pictures/Old").mkdirs());
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("photos_folder", stored.getPath()).commit();
    }

    /**
     * Polls until the named child shows up, since the parent's listing is delivered from the
     * lister thread, then returns it.
     */
    static TreeNode child(TreeNode parent, String name) throws InterruptedException {
        waitFor(() -> find(parent, name) != null);
        return find(parent, name);
    }

    /**
     * Searches the parent's current children by exact name; gives null while the listing hasn't
     * arrived or the folder isn't there.
     */
    static TreeNode find(TreeNode parent, String name) {
        for (int i = 0; i < parent.getChildNodeCount(); i++) {
            if (parent.getChildNode(i).getName().equals(name)) {
                return parent.getChildNode(i);
            }
        }
        return null;
    }

    static View button(Activity picker, int index) {
        // The first child of the content frame is the picker's vertical layout, whose children are
        // New folder at 0, Select at 1 and the tree at 2.
        ViewGroup screen = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        return screen.getChildAt(index);
    }

    /**
     * Clicking the Photos folder preference starts the picker for a result; the shadow hands back
     * that request, so a test can open the picker with the same intent.
     */
    ShadowActivity.IntentForResult openFromSettings(Settings1 settings) {
        Screens.click(settings, "Photos folder");
        return shadowOf(settings).getNextStartedActivityForResult();
    }

    FolderSelectionActivity openPicker() {
        return open(FolderSelectionActivity.class, openFromSettings(open(Settings1.class, false)).intent);
    }

    @Test
    public void opensFromSettingsExpandedToTheStoredFolder() throws InterruptedException {
        ShadowActivity.IntentForResult request = openFromSettings(open(Settings1.class, false));
        assertEquals(0, request.requestCode);
        assertEquals(stored.getPath(), request.intent.getStringExtra("folder"));

        FolderSelectionActivity picker = open(FolderSelectionActivity.class, request.intent);
        // The picker selects the stored folder only after expansion has listed its way down. The
        // test therefore waits for currentPath, then expects Mirror, two levels under the root, as
        // the selected node.
        waitFor(() -> stored.getPath().equals(picker.currentPath));
        TreeNode root = picker.treeView.getRootNodes()[0];
        TreeNode mirror = child(child(root, "Pictures"), "Mirror");
        assertEquals(mirror, picker.treeView.getSelectedNode());
    }

    @Test
    public void tapSelectsAndListsAFolderAndTheArrowCollapsesAndExpandsIt() throws InterruptedException {
        FolderSelectionActivity picker = openPicker();
        TreeNode pictures = child(picker.treeView.getRootNodes()[0], "Pictures");
        TreeNode old = child(pictures, "Old");
        // Inner is made before Old is opened, so its appearing after the tap shows that the tap
        // lists the folder.
        new File(old.getPath(), "Inner").mkdir();
        old.getNameView().performClick();
        waitFor(() -> old.getPath().equals(picker.currentPath));
        assertEquals(old, picker.treeView.getSelectedNode());
        assertNotNull(child(old, "Inner"));

        pictures.arrow.performClick();
        assertEquals(View.GONE, pictures.childrenContainer.getVisibility());
        pictures.arrow.performClick();
        assertEquals(View.VISIBLE, pictures.childrenContainer.getVisibility());
    }

    @Test
    public void aFileEventRelistsTheFolderAndOnlyTheNodesOnScreenStayRegistered() throws InterruptedException {
        FolderSelectionActivity picker = openPicker();
        waitFor(() -> stored.getPath().equals(picker.currentPath));
        TreeNode pictures = child(picker.treeView.getRootNodes()[0], "Pictures");
        String old = child(pictures, "Old").getPath();
        assertTrue(new File(pictures.getPath(), "New").mkdir());
        // The CREATE event is delivered by hand to each observer watching the Pictures path, as
        // the system would after the mkdir above.
        for (FileObserver observer : FileObserverRegistry.observers) {
            if (((FileObserverRegistry.PathFileObserver) observer).path.equals(pictures.getPath())) {
                observer.onEvent(FileObserver.CREATE, "New");
            }
        }
        child(pictures, "New");
        // The observers for Old's path must hold exactly the Old node now on screen, so relisting
        // must not leave nodes from the earlier listing registered.
        assertEquals(Collections.singletonList(find(pictures, "Old")), FileObserverRegistry.observersByPath.get(old));
    }

    @Test
    public void newFolderIsCreatedShownAndSelectedAndABlankNameFails() throws InterruptedException {
        FolderSelectionActivity picker = openPicker();
        waitFor(() -> stored.getPath().equals(picker.currentPath));
        TreeNode mirror = picker.treeView.getSelectedNode();

        button(picker, 0).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("Trips");
        // The new folder goes under the selected node, Mirror, and its node then becomes the
        // selection.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(new File(stored, "Trips").isDirectory());
        TreeNode trips = child(mirror, "Trips");
        waitFor(() -> trips.getPath().equals(picker.currentPath));

        button(picker, 0).performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        // OK with the field left empty must create nothing and show the failure toast.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Failed to create folder", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listerGivesSubFoldersSortedByNameAndNothingForAnUnreadablePath() throws Exception {
        File pictures = new File(storage, "Pictures");
        // Pictures now holds A, b, note.txt and, from the setup, Mirror and Old. Only folders are
        // listed, and the expected A, b, Mirror, Old shows the sort ignores case; plain String
        // order would put b last.
        assertTrue(new File(pictures, "b").mkdir() && new File(pictures, "A").mkdir()
                && new File(pictures, "note.txt").createNewFile());
        // The list is synchronized because the callback runs on the lister thread.
        List<List<String>> listed = Collections.synchronizedList(new ArrayList<>());
        // Both listings go to the same single-thread executor, so the Pictures result is always
        // first, and the missing folder gives an empty list.
        for (File folder : new File[]{pictures, new File(storage, "missing")}) {
            DirectoryLister.list(RuntimeEnvironment.getApplication(), folder.getPath(), 2, null, (path, entries) -> {
                List<String> names = new ArrayList<>();
                entries.forEach(entry -> names.add(entry.name));
                listed.add(names);
            });
        }
        waitFor(() -> listed.size() == 2);
        assertEquals(Arrays.asList("A", "b", "Mirror", "Old"), listed.get(0));
        assertEquals(Arrays.asList(), listed.get(1));
    }

    @Test
    public void choosingReturnsTheFolderWhichSettingsStoresAndShows() throws InterruptedException {
        Settings1 settings = open(Settings1.class, false);
        ShadowActivity.IntentForResult request = openFromSettings(settings);
        FolderSelectionActivity picker = open(FolderSelectionActivity.class, request.intent);
        TreeNode old = child(child(picker.treeView.getRootNodes()[0], "Pictures"), "Old");
        old.getNameView().performClick();
        waitFor(() -> old.getPath().equals(picker.currentPath));

        button(picker, 1).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(old.getPath(), result.getStringExtra("folder"));

        // The picker's result reaches settings as its activity result, which must store the path
        // under photos_folder and show it as the preference summary.
        shadowOf(settings).receiveResult(request.intent, Activity.RESULT_OK, result);
        idle();
        assertEquals(old.getPath(), settings.prefs.getString("photos_folder", null));
        assertEquals(old.getPath(), settings.photosFolderPref.getSummary());
        // The chosen path differs from the one stored at setup, so the checks above pass only if
        // settings took the new value.
        assertFalse(old.getPath().equals(stored.getPath()));
    }
}
