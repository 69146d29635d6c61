/*
 * Deferred step that makes child keep expanding toward the tree's selected path, taken relative to
 * node's path.
 */
package app.folder.tree;

public class ExpandToPathRunnable implements Runnable {
    public final TreeNode node;
    public final TreeNode child;

    public ExpandToPathRunnable(TreeNode node, TreeNode child) {
        this.node = node;
        this.child = child;
    }

    @Override
    public void run() {
        TreeNode treeNode = child;
        // Selected "/a/b/c" with node path "/a" leaves "b/c".
        treeNode.expandToPath(node.getTreeView().getSelectedPath().replace(node.getPath() + "/", ""));
    }
}
