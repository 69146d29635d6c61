package app.folder.tree;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.FileObserver;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.folder.watch.DirectoryListListener;
import app.folder.watch.DirectoryLister;
import app.folder.watch.FileEntry;
import app.folder.watch.FileEventListener;
import app.folder.watch.FileObserverRegistry;

import com.pelderex.faizan.hassan.magnifier.R;

import java.util.ArrayList;

@SuppressLint("WrongConstant")
public class TreeNode extends LinearLayout implements FileEventListener {
    public Context context;
    public boolean expanded = false;
    public LinearLayout childrenContainer;
    public ImageView arrow;
    public TextView nameView;
    public String name = "";
    public ArrayList<String> whiteList = null;
    public TreeNode parentNode = null;
    public String path = "";
    public boolean shouldListOnlyOnOpen = false;
    public TreeView treeView = null;
    public TreeNode self = null;

    public TreeNode(Context context) {
        super(context);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
        self = this;
    }

    public static void rebuild(TreeNode treeNode) {
        treeNode.buildView();
    }

    @Override
    public void onFileEvent(int event, String changedPath) {
        if (getTreeView() != null) {
            // File events arrive off the main thread, so the rebuild is posted back to the view's
            // thread.
            post(new RebuildRunnable());
        } else {
            Log.v("FileManager:TreeNode", "getTreeView() is null.");
        }
    }

    public class RebuildRunnable implements Runnable {
        @Override
        public void run() {
            TreeNode.rebuild(TreeNode.this);
        }
    }

    /**
     * Expands, selects this node and notifies the listener; doAfterExpand runs after children load
     * when they are listed on open, or at once otherwise.
     */
    public void expand(Runnable doAfterExpand) {
        boolean wasExpanded = expanded;
        if (!wasExpanded) {
            setExpanded(true);
            if (getShouldListOnlyOnOpen()) {
                // doAfterExpand runs once the children are in.
                loadChildren(doAfterExpand);
            }
        }

        // Set as selected
        getTreeView().setSelectedPath(getPath());
        // Send notification
        if (getTreeView() != null) {
            if (getTreeView().getTreeListener() != null) {
                getTreeView().selectAndNotify(this, whiteList);
            }
        }

        // finally, run if the node was already expanded or its children are not listed on open
        if ((wasExpanded || !getShouldListOnlyOnOpen()) && doAfterExpand != null) {
            doAfterExpand.run();
        }
    }

    /**
     * First call creates the row views; later calls keep them and reload children.
     */
    public final void buildView() {
        if (nameView == null || childrenContainer == null) {
            removeAllViews();
            //name
            LinearLayout nameHolder = new LinearLayout(context);
            nameHolder.setOrientation(LinearLayout.HORIZONTAL);
            // arrow
            arrow = new ImageView(context);
            arrow.setVisibility(View.INVISIBLE);
            arrow.setOnClickListener(new ExpandClickListener());
            nameHolder.addView(arrow);
            // name
            nameView = new TextView(context);
            nameView.setSingleLine();
            nameView.setTextColor(Color.BLACK);
            final float scale1 = getResources().getDimension(R.dimen.tree_text_size);
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale1);
            nameView.setPadding(5, 0, 0, 0);
            nameView.setGravity(Gravity.CENTER_VERTICAL);
            nameView.setTag(this);
            nameView.setOnClickListener(new NodeClickListener());
            nameHolder.addView(nameView);
            // the full name holder
            addView(nameHolder);

            // create the children container
            childrenContainer = new LinearLayout(context);
            childrenContainer.setOrientation(LinearLayout.VERTICAL);
            childrenContainer.setPadding(30, 0, 0, 0);
            childrenContainer.setVisibility(View.GONE);

            // Applies the stored state only when it differs from the current one, so a node built
            // expanded stays collapsed here.
            setExpanded(expanded);
            // find the children
            DirectoryLister.list(getContext(), path, 2, whiteList, new ChildListListener());
            addView(childrenContainer);
        } else {
            loadChildren(null);
        }
        nameView.setText(name);
        nameView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.folder), null, null, null);
        arrow.setImageResource(expanded ? R.drawable.arrow_open : R.drawable.arrow_closed);

        // setup notify for file system changing for this path
        final String path_local = getPath();
        final TreeNode self_tmp = self;
        if (!FileObserverRegistry.observersByPath.containsKey(path_local)) {
            FileObserverRegistry.observersByPath.put(path_local, new ArrayList<FileEventListener>());
            // MODIFY | CLOSE_WRITE | MOVED_FROM | MOVED_TO | CREATE | DELETE | DELETE_SELF
            FileObserverRegistry.PathFileObserver pathObserver =
                    new FileObserverRegistry.PathFileObserver(path_local, 1994, path_local);
            FileObserverRegistry.observers.add(pathObserver);
            pathObserver.startWatching();
        }
        // A node is added once per path, and taken off when it leaves the screen.
        if (!FileObserverRegistry.observersByPath.get(path_local).contains(self_tmp))
            FileObserverRegistry.observersByPath.get(path_local).add(self_tmp);

        getNameView().setBackgroundResource(R.drawable.tree_selected_node_bg);
        // Clears the highlight just set, so building never leaves a node marked selected.
        getNameView().setBackgroundDrawable(null);
    }

    /**
     * A node replaced on reload, or closed with its screen, stops listening for file events.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // buildView registered the node before it was added to a view
        FileObserverRegistry.observersByPath.get(getPath()).remove(this);
    }

    public TreeNode getChildNode(int i) {
        return ((TreeNode) childrenContainer.getChildAt(i));
    }

    /**
     * Loads the list of children for the path and gets the expanded state for them if possible,
     * and *assumes* that the container has been emptied
     */
    public final void loadChildren(final Runnable postAddExecute) {
        final int childCount = childrenContainer.getChildCount();
        DirectoryLister.list(getContext(), path, 2, whiteList,
                new DirectoryListListener() {
                    @Override
                    public void onDirectoryListed(String reqPath, final ArrayList<FileEntry> list) {
                        // Results for a path this node no longer holds are dropped.
                        if (reqPath.equals(TreeNode.this.getPath())) {
                            childrenContainer.post(new Runnable() {
                                @Override
                                public void run() {
                                    // A collapsed node that lists only on open keeps its old
                                    // children.
                                    if (getShouldListOnlyOnOpen() == true && expanded == false) {
                                    } else {
                                        // remove any children
                                        childrenContainer.removeAllViews();
                                        for (int i = 0; i < list.size(); ++i) {
                                            if (whiteList == null || whiteList.contains(list.get(i).name.toLowerCase())) {
                                                // get the node for the child
                                                TreeNode node = TreeNode.this.buildChildNode(list.get(i));
                                                // add the node to the linear layout
                                                childrenContainer.addView(node);
                                                // see if we should expand the child: it holds the selected folder
                                                String selected = getTreeView().getSelectedPath();
                                                if (selected != null && (selected + "/").startsWith(list.get(i).path + "/")) {
                                                    node.setExpandedAndLoad(true, new ExpandToPathRunnable(TreeNode.this, node));
                                                }
                                            }
                                        }
                                        // re-set expanded to set arrow image
                                        arrow.setImageResource(childrenContainer.getVisibility() == View.VISIBLE ? R.drawable.arrow_open : R.drawable.arrow_closed);
                                    }
                                    // set the arrow visibility
                                    arrow.setVisibility(list.size() == 0 ? View.INVISIBLE : View.VISIBLE);
                                    // check if we should run anything
                                    if (postAddExecute != null) postAddExecute.run();
                                }
                            });
                        }
                    }
                });
    }

    /**
     * The child inherits the listing mode and tree but not the whitelist; setPath goes last
     * because it builds the view.
     */
    private TreeNode buildChildNode(FileEntry info) {
        boolean shouldListOnlyOnOpen = getShouldListOnlyOnOpen();

        // build this node
        TreeNode temp = new TreeNode(context);
        temp.setShouldListOnlyOnOpen(shouldListOnlyOnOpen);
        // set the tree root
        temp.setTreeView(getTreeView());
        // set the name
        temp.setName(info.name);
        // set the path
        temp.setPath(info.path);
        // set the parent
        temp.setParentNode(self);
        return temp;
    }

    public class ChildListListener implements DirectoryListListener {

        @Override
        public void onDirectoryListed(final String path, final ArrayList<FileEntry> list) {
            if (path.equals(getPath())) {
                arrow.post(new Runnable() {
                    @Override
                    public void run() {
                        // set the arrow visibility
                        arrow.setVisibility(list.size() == 0 ? View.INVISIBLE : View.VISIBLE);
                    }
                });
            }
        }
    }

    /**
     * Takes a path relative to this node, e.g. "b/c"; expands the child named "b", then recurses
     * with "c" once it has loaded.
     */
    public void expandToPath(String path) {
        for (int i = 0; i < getChildNodeCount(); ++i) {
            if (getChildNode(i).getName().equals(path.split("/")[0])) {
                // Only the leading "name/" is taken off; a path of just the name is kept whole.
                final String rest = path.substring(path.indexOf('/') + 1);
                final TreeNode category = getChildNode(i);
                category.expand(new Runnable() {
                    @Override
                    public void run() {
                        if (!rest.equals("")) {
                            // recurse
                            category.expandToPath(rest);
                        }
                    }
                });
                break;
            }
        }
    }

    public class ExpandClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // switch state
            setExpanded(expanded ? false : true);
        }
    }

    public class NodeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Tapping the already-selected node toggles it; tapping any other node expands and
            // selects it.
            if (getTreeView().getSelectedPath() != null && getTreeView().getSelectedPath().equals(getPath())) {
                getTreeView().setSelectedNode(self);
                setExpanded(expanded ? false : true);
                if (getTreeView() != null) {
                    if (getTreeView().getTreeListener() != null) {
                        // Send notification
                        getTreeView().selectAndNotify(self, whiteList);
                    }
                }
            } else {
                expand(null);
            }
        }
    }

    /**
     * No-op when the state is unchanged, so runAfterLoad is dropped and only runs after a real
     * expansion that lists on open.
     */
    public void setExpandedAndLoad(boolean setExpanded, Runnable runAfterLoad) {
        if (expanded != setExpanded) {
            // set the value
            expanded = setExpanded;
            // set the children container
            if (childrenContainer != null) {
                childrenContainer.setVisibility(expanded ? View.VISIBLE : View.GONE);
                // set the arrow image
                if (arrow != null) {
                    arrow.setImageResource(expanded ? R.drawable.arrow_open : R.drawable.arrow_closed);
                }
            }
            if (expanded && getShouldListOnlyOnOpen()) {
                // load children
                loadChildren(runAfterLoad);
            }
        }
    }

    public void setExpanded(boolean setExpanded) {
        // call the other method without a runnable after completion
        setExpandedAndLoad(setExpanded, null);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentNode(TreeNode tn) {
        parentNode = tn;
    }

    /**
     * Setting the path triggers a full build, so tree and listing mode must be set first.
     */
    public void setPath(String path) {
        this.path = path;
        buildView();
    }

    public void setTreeView(TreeView tv) {
        treeView = tv;
    }

    public void setShouldListOnlyOnOpen(boolean solo) {
        shouldListOnlyOnOpen = solo;
    }

    public void setWhiteList(ArrayList<String> whiteList) {
        this.whiteList = whiteList;
    }

    public String getName() {
        return name;
    }

    public TreeNode getParentNode() {
        return parentNode;
    }

    public String getPath() {
        return path;
    }

    public TreeView getTreeView() {
        return treeView;
    }

    public boolean getShouldListOnlyOnOpen() {
        return shouldListOnlyOnOpen;
    }

    public int getChildNodeCount() {
        return childrenContainer.getChildCount();
    }

    public TextView getNameView() {
        return nameView;
    }
}
