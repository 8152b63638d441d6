/*
 * Turns recorded user interactions on Swing, AWT and JavaFX components into JSON step strings and
 * appends them to the shared Global.allstepsqueue, which ActionSender's thread drains. The Swing
 * path filters events and queues a launch step once. It also queues a window-wait step when the
 * top window's title changes. It then renames the generic action by component type before building
 * the step. A click on a combo box or its arrow button is remembered in a static field, so that
 * the next list selection is recorded as a drop-down choice on that combo box. Every step has the
 * same layout: an action, an empty popup name, and an arguments array holding a locator object and
 * then a data object.
 */
package com.valdetro.automation.datas;

import com.valdetro.automation.util.Global;
import com.valdetro.automation.util.JavaFxRecorderUtils;
import com.valdetro.automation.util.SwingRecorderUtils;
import com.valdetro.automation.util.Utilities;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.List;
import java.awt.TextArea;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Vector;

import javafx.scene.Node;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActionMaker {
	/**
	 * Set by the first Swing action that gets past the filters, so the launch step is queued only
	 * once; nothing here resets it.
	 */
	private static boolean islaunchcalled = false;
	/**
	 * Combo box armed by a click on it or on its arrow button; the next JList or List selection
	 * consumes and clears it and records the step against the combo box.
	 */
	private static Component comboboxcomponent = null;
	/**
	 * Walks parent links from treeNode and inserts each ancestor at the front, so a node under A
	 * under root yields [node], then [A, node], then [root, A, node]; a null node gives null.
	 */
	public static TreePath getPath(TreeNode treeNode) {
		ArrayList<Object> nodes = new ArrayList<Object>();
		if (treeNode != null) {
			nodes.add(treeNode);
			treeNode = treeNode.getParent();
			while (treeNode != null) {
				nodes.add(0, treeNode);
				treeNode = treeNode.getParent();
			}
		}

		return nodes.isEmpty() ? null : new TreePath(nodes.toArray());
	}
	/**
	 * action is a generic name such as Java_Click or Java_TypeTextOnEditBox, value is the typed or
	 * selected data, and event is optional and supplies only the pointer offset.
	 */
	public static void createRecorderAction(String action, Component comp, String value, MouseEvent event) {
		// Disabled components produce no step.
		if(!comp.isEnabled())
		{
			return;
		}
		// The combo box itself and its arrow button only arm comboboxcomponent; the step is
		// written when the popup list selection arrives.
		if(comp instanceof JButton && comp.getParent()!=null && comp.getParent() instanceof JComboBox)
		{
			comboboxcomponent = comp.getParent();
			return;
		}
		if(comp instanceof JComboBox)
		{
			comboboxcomponent = comp;
			return;
		}
		// Components whose direct parent is a JTable are skipped entirely.
		if(comp.getParent()!=null && comp.getParent() instanceof JTable)
		{
			return;
		}
		// Before the first recorded step, a launch step is queued with the application path
		// fetched from the recorder service.
		if(islaunchcalled==false)
		{
			islaunchcalled = true;
			ActionSender.addLaunchApplication();
		}
		// Assumes at least one window exists; the title comes from the last window in the returned
		// list.
		Vector<Window> allwindows = SwingRecorderUtils.getAllWindows();
		String title = SwingRecorderUtils.getTitle(allwindows.get(allwindows.size()-1));
		try
		{
			if(title==null)
			{
				title = "";
			}
			// A wait step is queued only when the title is non-empty and differs from the last
			// one, but the global title is updated even when it is empty, so "Main", then "", then
			// "Main" queues a second wait for "Main".
			if(title.equals(Global.globaltitle)==false && title.isEmpty()==false)
			{
				createCustomRecorderAction("Java_WaitForWindow", title);
			}
		}catch(Exception ex)
		{
			
		}
		Global.globaltitle = title;
		int px = 0,py=0;
		if(event!=null)
		{
			px = event.getX();
			py = event.getY();
		}
	
		// Any exception in this block is ignored, and recording continues with action and value as
		// far as they were set.
		try
		{
			// List selections are rewritten: with an armed combo box the step targets the combo
			// box as a drop-down choice, otherwise it selects a list item; the value is the
			// selected item's text.
			if(comp instanceof JList)
			{
				JList jlist = (JList)comp;
				if(comboboxcomponent!=null)
				{
					comp = comboboxcomponent;
					comboboxcomponent=null;
					action = "Java_SelectDropDownItem";
					value = jlist.getSelectedValue().toString();					
				}
				else
				{
				action = "Java_SelectItemFromList";
				value = jlist.getSelectedValue().toString();
				}
			}
			if(comp instanceof List)
			{
				List list = (List)comp;
				if(comboboxcomponent!=null)
				{
					comp = comboboxcomponent;
					comboboxcomponent=null;
					action = "Java_SelectDropDownItem";
					value = list.getSelectedItem();
				}
				else
				{
				action = "Java_SelectItemFromList";
				value = list.getSelectedItem();
				}
			}
			// Radio buttons, checkboxes, tabs and trees get their own click actions; this runs
			// before the button and menu renaming below, so those checks see only clicks left
			// unchanged here.
			if(action.equals("Java_Click"))
			{
				if(comp instanceof JRadioButton)
				{
					action = "Java_SelectRadioButton";
				}
				if((comp instanceof Checkbox || comp instanceof JCheckBox) )
				{
					// The action is picked from the state the box reports at this call: a
					// selected box records a deselect.
					if(comp instanceof Checkbox ? ((Checkbox)comp).getState() : ((AbstractButton)comp).isSelected())
					{
						action = "Java_DeselectCheckbox";
					}
					else
					{
						action = "Java_SelectCheckbox";
					}
				}
				if(comp instanceof JTabbedPane)
				{
					action = "Java_SelectTab";
					// The value is the selected index as text, e.g. "2" for the third tab.
					value = String.valueOf(((JTabbedPane)comp).getSelectedIndex());
				}
				if(comp instanceof JTree)
				{
					TreePath tp = ((JTree)comp).getSelectionPath();
					action = "Java_SelectTreeItem";
					// TreePath's string form lists the path elements in brackets, e.g. "[root, A,
					// leaf]".
					value = tp.toString();
				}
				
				
			}
		}
		catch(Exception ex)
		{
			
		}
		// Text entry is split into text-area, password and plain edit-box actions.
		if(action.equals("Java_TypeTextOnEditBox"))
		{
			if(comp instanceof JTextArea || comp instanceof TextArea)
			{
				action = "Java_TypeTextInTextArea";
			}
			else if(comp instanceof JPasswordField)
			{
				action = "Java_TypeSecureText";
			}
		}
		if(action.equals("Java_Click"))
		{
			if(comp instanceof JButton || comp instanceof Button)
			{
				action = "Java_ClickButton";
			}
			if(comp instanceof JMenu)
			{
				action = "Java_ClickMenu";
			}
		}
		
		String name = SwingRecorderUtils.getAccessibleName(comp);
		String id = SwingRecorderUtils.getComponentId(comp);
		
		JSONObject mainstep = new JSONObject();
			try {
				mainstep.put("action", action);
				mainstep.put("popupname", "");

				JSONObject orobject = new JSONObject();
				// An empty name or id is left out of the locator instead of being written as an
				// empty string.
				if(!name.isEmpty())
				orobject.put("name", name);
				if(!id.isEmpty())
				orobject.put("id", id);
				orobject.put("class", comp.getClass().getName());
				orobject.put("mode", "Swing");
				orobject.put("controlType", Utilities.getControlType(comp));
				// Typing and drop-down steps locate the control by its own computed xpath; every
				// other action uses Global.clickableobjectxpath, which this method does not set.
				if((action.equals("Java_TypeTextOnEditBox") || action.equals("Java_TypeTextInTextArea") || action.equals("Java_TypeSecureText") || action.equals("Java_SelectDropDownItem")))
				{
					orobject.put("xpath:idRelative", SwingRecorderUtils.getAbsoluteAdvanceXpath(comp));					
				}
				else
				{
					orobject.put("xpath:idRelative", Global.clickableobjectxpath);
				}
				// PX/PY are the mouse event's coordinates relative to the component; X/Y are the
				// component's position within its parent.
				orobject.put("PX", px);
				orobject.put("PY", py);
				orobject.put("height", comp.getHeight());
				orobject.put("width", comp.getWidth());
				orobject.put("X", comp.getX());
				orobject.put("Y", comp.getY());
				orobject.put("logicalname", Utilities.getLogicalName(comp));

				// The parent geometry is taken from Global.parentwindow, not from the window whose
				// title was read above.
				JSONObject parentobject = new JSONObject();
				parentobject.put("title", title);
				parentobject.put("height", Global.parentwindow.getHeight());
				parentobject.put("width", Global.parentwindow.getWidth());
				parentobject.put("X", Global.parentwindow.getX());
				parentobject.put("Y", Global.parentwindow.getY());
				orobject.put("parent", parentobject);
				
				JSONObject dataargs = new JSONObject();
				dataargs.put("data", value);
				dataargs.put("type", "string");

				JSONArray objectarray = new JSONArray();
				objectarray.put(orobject);
				objectarray.put(dataargs);

				mainstep.put("arguments", objectarray);
				// The step is queued as a JSON string for ActionSender's polling thread.
				Global.allstepsqueue.add(mainstep.toString());
			} catch (Exception e) {				
				e.printStackTrace();
			}

	}
	/**
	 * JavaFX counterpart: nothing is filtered and the action is recorded exactly as given.
	 */
	public static void createRecorderAction(String action, Node comp, String value, javafx.scene.input.MouseEvent event) {
		String title = JavaFxRecorderUtils.getTitle(Global.globaljavafxparent);
		// Unlike the Swing path, any change of title, including to an empty one, queues a wait
		// step, and the global title is updated only on change.
		if(title.equals(Global.globaltitle)==false)
		{
			createCustomRecorderAction("Java_WaitForWindow", title);
			Global.globaltitle = title;
		}
		int px = 0,py=0;
		if(event!=null)
		{
			px = (int)event.getX();
			py = (int)event.getY();
		}

		
		String name = JavaFxRecorderUtils.getAccessibleName(comp);
		String id = JavaFxRecorderUtils.getComponentId(comp);
		
		JSONObject mainstep = new JSONObject();
			try {
				mainstep.put("action", action);
				mainstep.put("popupname", "");

				JSONObject orobject = new JSONObject();
				// In JavaFX mode, name and id get a "{0}" suffix.
				if(!name.isEmpty())
				orobject.put("name", name+"{0}");
				if(!id.isEmpty())
				orobject.put("id", id+"{0}");
				orobject.put("class", comp.getClass().getName());
				orobject.put("mode", "JavaFX");
				orobject.put("controlType", Utilities.getJavaFXControlType(comp));
				orobject.put("xpath:idRelative", JavaFxRecorderUtils.getAbsoluteAdvanceXpath(comp));
				orobject.put("PX", px);
				orobject.put("PY", py);
				// Size comes from the node's local bounds, and X/Y are written as the string "0"
				// rather than as a position.
				orobject.put("height", comp.getBoundsInLocal().getHeight());
				orobject.put("width", comp.getBoundsInLocal().getWidth());
				orobject.put("X", "0");
				orobject.put("Y", "0");
				orobject.put("logicalname", Utilities.getJavaFXLogicalName(comp));

				JSONObject parentobject = new JSONObject();
				parentobject.put("title", title);
				parentobject.put("height", Global.globaljavafxparent.getHeight());
				parentobject.put("width", Global.globaljavafxparent.getWidth());
				parentobject.put("X", Global.globaljavafxparent.getX());
				parentobject.put("Y", Global.globaljavafxparent.getY());
				orobject.put("parent", parentobject);
				
				JSONObject dataargs = new JSONObject();
				dataargs.put("data", value);
				dataargs.put("type", "string");

				JSONArray objectarray = new JSONArray();
				objectarray.put(orobject);
				objectarray.put(dataargs);

				mainstep.put("arguments", objectarray);
				Global.allstepsqueue.add(mainstep.toString());
			} catch (Exception e) {				
				e.printStackTrace();				
				// Besides the stack trace, the message is shown to the user through Logger.
				Logger.logError(e.getMessage());
			}

	}
	/**
	 * Builds a step with no target control: every locator and parent field is an empty string and
	 * mode is Swing, so only action and value carry information; the shown code uses it for launch
	 * and wait-for-window steps.
	 */
	public static void createCustomRecorderAction(String action, String value) {
	
				
		JSONObject mainstep = new JSONObject();
			try {
				mainstep.put("action", action);
				mainstep.put("popupname", "");
				JSONObject orobject = new JSONObject();
				orobject.put("name", "");
				orobject.put("id", "");
				orobject.put("mode", "Swing");
				orobject.put("controlType", "");
				orobject.put("xpath:idRelative", "");
				orobject.put("PX", "");
				orobject.put("PY", "");
				orobject.put("height", "");
				orobject.put("width", "");
				orobject.put("X", "");
				orobject.put("Y", "");

				JSONObject parentobject = new JSONObject();
				parentobject.put("title", "");
				parentobject.put("height", "");
				parentobject.put("width", "");
				parentobject.put("X", "");
				parentobject.put("Y", "");
				orobject.put("parent", parentobject);
				
				JSONObject dataargs = new JSONObject();
				dataargs.put("data", value);
				dataargs.put("type", "string");

				JSONArray objectarray = new JSONArray();
				objectarray.put(orobject);
				objectarray.put(dataargs);

				mainstep.put("arguments", objectarray);
				Global.allstepsqueue.add(mainstep.toString());
			} catch (Exception e) {				
				e.printStackTrace();
			}

	}
	
}
