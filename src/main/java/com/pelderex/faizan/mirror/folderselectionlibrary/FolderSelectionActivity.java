/*
 * Builds a folder picker in code: a tree with one root for the app's external files folder, and
 * above it a button that makes a folder and one that returns the choice. The tree listener keeps
 * currentPath on the last selected node, and Select hands that path back with RESULT_OK. With
 * nothing selected, it returns the storage root itself.
 */
package com.pelderex.faizan.mirror.folderselectionlibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import app.folder.create.CreateFolderListener;
import app.folder.tree.TreeNode;
import app.folder.tree.TreeView;

import java.io.File;

/**
 * Folder picker: a tree of the app's storage, expanded to the folder it was given; the selected
 * folder goes back to the caller as "folder".
 */
public class FolderSelectionActivity extends Activity {
    public String currentPath;
    public TreeView treeView;
    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        File storage = getExternalFilesDir(null);
        currentPath = storage.getPath();

        treeView = new TreeView(this);
        treeView.setTreeListener(path -> currentPath = path);
        TreeNode root = new TreeNode(this);
        // The root lists its sub-folders only when it is opened, not all at once.
        root.setShouldListOnlyOnOpen(true);
        root.setTreeView(treeView);
        root.setName(storage.getName());
        root.setPath(storage.getPath());
        treeView.rootNodes = new TreeNode[]{root};
        treeView.addView(root);

        Button newFolder = new Button(this);
        newFolder.setText("New folder");
        // CreateFolderListener gets the activity and the name field and does the work when OK is
        // pressed; cancel only closes the dialog.
        newFolder.setOnClickListener(v -> {
            EditText name = new EditText(this);
            new AlertDialog.Builder(this)
                    .setTitle("New folder")
                    .setView(name)
                    .setPositiveButton(android.R.string.ok, new CreateFolderListener(this, name))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        });
        Button choose = new Button(this);
        choose.setText("Select");
        choose.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra("folder", currentPath));
            finish();
        });

        ScrollView scroll = new ScrollView(this);
        scroll.addView(treeView);
        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        // The order New folder, Select, tree is relied on by tests that pick the buttons by child
        // index 0 and 1.
        screen.addView(newFolder);
        screen.addView(choose);
        screen.addView(scroll);
        setContentView(screen);

        String folder = getIntent().getStringExtra("folder");
        // Expansion runs only after the root node is in the tree; without the extra, the tree
        // stays collapsed at the storage root.
        if (folder != null) {
            treeView.expandRootPath(folder);
        }
    }
}
