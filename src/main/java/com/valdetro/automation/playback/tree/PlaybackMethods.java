/*
 * Selects a node in a JTree from a bracketed path string such as "[Root, Folder, File]" and
 * reports the result in a ReturnData. selectTreeItem splits the string into segments. For each
 * segment, find searches depth-first, ignoring case, for a node with that text and gives the
 * TreePath to select. From the second segment on, findnode moves the search root to the node just
 * matched, so the next segment is looked up only in that node's subtree.
 */
package com.valdetro.automation.playback.tree;

import com.valdetro.automation.util.ReturnData;

import java.awt.Component;
import java.util.Enumeration;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class PlaybackMethods
{
	//tree
	public static ReturnData selectTreeItem(Component c,String treepath)
	{
		if(treepath!=null&&(!treepath.equals("")))
		{
			JTree jt=(JTree)c;
			// Drops the first and last characters, the brackets: "[a, b]" becomes "a, b", which
			// the split below turns into {"a", "b"}. Segments must be separated by a comma and
			// exactly one space.
			treepath=treepath.substring(1,treepath.length()-1);
			String treeparts[]=treepath.split(", ");
			DefaultMutableTreeNode root =(DefaultMutableTreeNode)jt.getModel().getRoot(); 
			TreePath path =find(root,treeparts[0]);
			// A single segment is accepted only when it equals the root's text exactly, case
			// included, as in "[Root]". Anything else is reported as a badly formatted path.
			if(treeparts.length==1&&(!((jt.getModel().getRoot().toString().equals(treepath)))))
			{
				return new ReturnData("False","Path is not in correct format(eg.[a, b, c, d, e]).",false,false);
			}
			jt.setSelectionPath(path);
			for(int i=1;i<treeparts.length;i++)
			{
				path =find(root,treeparts[i]);
				// find returns null when no node matches, so path.toString throws and the catch
				// turns that into a failure naming the missing segment. The selection made for
				// earlier segments is left in place.
				try{
				 System.out.println("Path::::"+path.toString());
				}
				catch(NullPointerException npe)
				{
					return new ReturnData("False",treeparts[i]+" not present at this path",false,false);
				}
				jt.setSelectionPath(path);
				jt.scrollPathToVisible(path);
				root=findnode(root, treeparts[i]);
			}
			return new ReturnData("True","",true,true);
		}
		else
		{
			return new ReturnData("False","Value not provided",false,false);
		}
	}
	private static DefaultMutableTreeNode findnode(DefaultMutableTreeNode root,String srch)
	{
	     Enumeration en= root.depthFirstEnumeration();
	     DefaultMutableTreeNode node ;
	     while (en.hasMoreElements()) 
	      {
	        node=(DefaultMutableTreeNode)(en.nextElement());
	        String actual =node.toString();
	        if(actual.equalsIgnoreCase(srch))
	            return node;              
	      }
	     return null;
	}
	private static TreePath find(DefaultMutableTreeNode root,String srch)
	{
	     Enumeration en= root.depthFirstEnumeration();
	     DefaultMutableTreeNode node ;
	     while (en.hasMoreElements()) {
	        node=(DefaultMutableTreeNode)(en.nextElement());
	        String acctual =node.toString();
	        if(acctual.equalsIgnoreCase(srch))
	              return new TreePath(node.getPath());        
	      }
	     return null;
	}
}
