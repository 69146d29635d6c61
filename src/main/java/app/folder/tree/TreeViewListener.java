/*
 * Receives the path of whichever tree node the tree selects.
 */
package app.folder.tree;

public interface TreeViewListener {
    void onTreeItemSelected(String path);
}
