/*
 * Vertical container for root folder nodes that keeps the selected path and the highlighted node,
 * and passes selections to one listener. expandRootPath expands a root equal to the path, or
 * expands a root that prefixes it and then walks its children down the remaining names. Path and
 * node are set separately: setSelectedNode moves the highlight, while setSelectedPath only clears
 * it on null.
 */
package app.folder.tree;

import android.content.Context;
import android.widget.LinearLayout;

import com.pelderex.faizan.hassan.magnifier.R;

import java.util.ArrayList;

public class TreeView extends LinearLayout {

	/**
	 * Null until set, and while null expandRootPath does nothing.
	 */
	public TreeNode[] rootNodes;
	public String[] rootNodeNames;
	public String[] rootNodePaths;
	public String selectedPath;
	public boolean shouldListOnlyOnOpen;
	public ArrayList<String> whiteList;
	public TreeViewListener treeListener;

	public TreeNode selectedNode;

	public TreeView(Context context){
		super(context);
	}

	public void expandRootPath(String path){
		if (rootNodes != null){
			// With the trailing "/" added, an exact match needs a root path stored with one.
			if (!path.endsWith("/"))
				path += "/";
			for (int i = 0; i < rootNodes.length; i++){
				if (path.equals(rootNodes[i].getPath())){
					rootNodes[i].expand(null);
					rootNodes[i].setExpanded(true);
				}
				else if (path.startsWith(rootNodes[i].getPath())){
					final TreeNode node = rootNodes[i];
					// Root "/sdcard" and path "/sdcard/pics/" give rest "pics/", which
					// expandToPath resolves to the child named "pics".
					final String rest = path.replace(node.getPath() + "/", "");
					// This runs after the root's children load when they are listed on open,
					// otherwise at once.
					rootNodes[i].expand(new Runnable(){
						@Override
						public void run() {
							node.expandToPath(rest);
						}
					});
					rootNodes[i].setExpandedAndLoad(true, null);
				}
			}
		}
	}

	public TreeNode[] getRootNodes(){
		return rootNodes;
	}

	public TreeNode getSelectedNode(){
		return selectedNode;
	}

	public String getSelectedPath(){
		return selectedPath;
	}

	public boolean getShouldListOnlyOnOpen(){
		return shouldListOnlyOnOpen;
	}
	public TreeViewListener getTreeListener(){
		return treeListener;
	}

	public void selectAndNotify(TreeNode node, ArrayList<String> whiteList){
		setSelectedNode(node);		
		if (getTreeListener() != null)
			getTreeListener().onTreeItemSelected(node.getPath());
	}

	public void setSelectedNode(TreeNode node){
		// unmark old as selected
		if (selectedNode != null){
			selectedNode.getNameView().setBackgroundDrawable(null);
		}
		selectedNode = node;
		if (node != null)
			selectedNode.getNameView().setBackgroundResource(R.drawable.tree_selected_node_bg);
	}

	public void setSelectedPath(String path){
		selectedPath = path;
		if (path == null){
			if (selectedNode != null)
				selectedNode.getNameView().setBackgroundDrawable(null);
			selectedNode = null;
		}
	}

	public void setShouldListOnlyOnOpen(boolean b){
		shouldListOnlyOnOpen = b;
	}

	public void setTreeListener(TreeViewListener listener){
		treeListener = listener;
	}

}
