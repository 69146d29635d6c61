/*
 * Dialog button handler that creates the folder typed in nameInput, along with any missing parent
 * folders, then shows it in the activity's tree after a 500 ms wait, or shows a short toast when
 * creation fails.
 */
package app.folder.create;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.pelderex.faizan.hassan.magnifier.R;
import com.pelderex.faizan.mirror.folderselectionlibrary.FolderSelectionActivity;

import java.io.File;

/**
 * Creates the folder named in the dialog under the current path.
 */
public class CreateFolderListener implements DialogInterface.OnClickListener {
    public final FolderSelectionActivity activity;
    public final EditText nameInput;

    public CreateFolderListener(FolderSelectionActivity activity, EditText nameInput) {
        this.activity = activity;
        this.nameInput = nameInput;
    }

    @Override
    public void onClick(DialogInterface dlg, int btn) {
        // "/sdcard" plus "pics" gives "/sdcard/pics"; typed slashes make nested folders.
        final String path = activity.currentPath + "/" + nameInput.getText().toString();
        // mkdirs returns false when the folder already exists, so a name that is taken also shows
        // the toast.
        if (new File(path).mkdirs()) {
            // Expand the tree to the new folder after a short delay
            activity.treeView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    activity.treeView.expandRootPath(path);
                }
            }, 500);
        } else {
            Toast.makeText(activity.context, R.string.failed_to_create_folder, Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
