/*
 * Reads identifying details from AWT and Swing components for recording and playback: accessible
 * name, component name, window title, edit-box text, and a path locator built from the parent
 * chain. Most string getters fall back to an empty string instead of null, so callers can compare
 * results or test for emptiness directly. getAllWindows lists the visible top-level windows, and
 * getParentWindow climbs to a component's enclosing window.
 */
package com.valdetro.automation.util;

import com.valdetro.automation.datas.Logger;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.Window;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.accessibility.AccessibleContext;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JWindow;

public class SwingRecorderUtils {

	//GetAccessibleName
	public static String getAccessibleName(Component comp) {
		AccessibleContext ac;
		try {
			ac = comp.getAccessibleContext();
			// A missing context, a missing name or any exception while reading them yields an
			// empty string, so the result is never null.
			if((ac!=null)&&(ac.getAccessibleName()!=null))
			{
				return ac.getAccessibleName();
			}
			else
			{
				return "";
			}
		} catch (Exception e) {
			return "";
		}
	}

	//GetComponentId
	public static String getComponentId(Component comp) {
		if(!(comp instanceof Component)){return "";}
		else
		{
			try {
				String compid=comp.getName();
				// A null name makes this equals call throw, and the catch returns an empty string.
				// A null component fails the instanceof test above and also gives an empty string.
				if((compid.equals(null)))return "";
				else return compid;
			} catch (Exception e) {
				return "";
			}
		}
	}



	//GetCurrentWindows
	public static Vector<Window> getAllWindows() {
		try {
			// Window.getWindows is looked up and invoked reflectively as a static method, hence
			// the null target. Any reflective failure is printed and an empty vector is returned.
			java.lang.reflect.Method getWindowsMethod = Window.class.getMethod("getWindows");

			Window[] windows = (Window[]) getWindowsMethod.invoke(null);

			Vector<Window> allwindows=new Vector<Window>();
			for (Window window : windows) {
				// Windows that are hidden or not yet shown are left out.
				if(window.isVisible()){
				System.out.println("***Window "+window);
					allwindows.add(window);
				}
			}
			return allwindows;
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		return new Vector<Window>();
	}


	//GetAbsoluteAdvanceXpath
	public static String getAbsoluteAdvanceXpath(Component component) {
		//iterate and get all parents
		String xpath="";
		Component current=component;
		// Adds one segment per component below the top-level one: a name segment when there is an
		// accessible name, otherwise a 1-based sibling index. Example: an unnamed JPanel that is
		// the second child of its container and holds a button named Save ends the path with
		// "\JPanel[2]\JButton[@text=Save]".
		while(current.getParent()!=null){
			String text=getAccessibleName(current);
			// Tab panes always use the index form, even when they have an accessible name.
			if(text!=null&&(!text.isEmpty())&&(!(current instanceof JTabbedPane))){
				//if node is having attached label
				String[] splitedclassname=current.getClass().getName().split("\\.");
				xpath="\\"+splitedclassname[splitedclassname.length-1]+"[@text="+text+"]"+xpath;
			}
			else{
				//get index & parent components
				Container parcomp=current.getParent();
				int index=0;
				Component[] comps = parcomp.getComponents();
				if(comps.length>0){
					for(Component comp:comps){
						index++;
						if(comp.equals(current))break;
					}
				}
				String[] splitedclassname=current.getClass().getName().split("\\.");
				xpath="\\"+splitedclassname[splitedclassname.length-1]+"["+index+"]"+xpath;
			}
			current=current.getParent();
		}
		return xpath;
	}
	//GetParentWindow
	public static Component getParentWindow(Component comp) {	       
		// Climbs from the component itself, so a window passed in is returned unchanged. Null
		// comes back when the chain ends without a window, for example for a component not yet
		// added to one.
		Component _parent =comp;
		while( _parent!=null)
		{
			if( _parent instanceof java.awt.Frame )
			{
				return _parent;
			}
			else if( _parent instanceof java.awt.Dialog )
			{
				return _parent;
			}
			else if(_parent instanceof JDialog)
			{				
				return _parent;
			}
			else if( _parent instanceof JFrame )
			{
				return _parent;
			}
			else if( _parent instanceof JInternalFrame )
			{
				// An internal frame stops the climb, so a component inside one gets the internal
				// frame rather than the outer frame that holds the desktop.
				return _parent;
			}
			else if( _parent instanceof Frame )
			{				
				return _parent;
			}
			else if( _parent instanceof javax.swing.JWindow )
			{
				return _parent;
			}
			else{
				_parent = _parent.getParent();
			}			
		}
		return null;
	}
	//getTitle
	public static String getTitle(Component comp){	
		if( comp instanceof java.awt.Frame ){
			return ((java.awt.Frame)comp).getTitle();
		}else if( comp instanceof java.awt.Dialog ){
			return ((java.awt.Dialog)comp).getTitle();
		}else if( comp instanceof JDialog ){
			return ((javax.swing.JDialog)comp).getTitle();
		}else if( comp instanceof JFrame ){
			return ((javax.swing.JFrame)comp).getTitle();
		}else if( comp instanceof JInternalFrame ){
			return ((javax.swing.JInternalFrame)comp).getTitle();
		}else if( comp instanceof JWindow ){
			// A JWindow has no title, so its component name is returned instead.
			return ((javax.swing.JWindow)comp).getName();
		}else {
			// Any other component is logged by its superclass name and yields an empty string,
			// which callers then compare as its title.
			Logger.logError(comp.getClass().getSuperclass().getName());
			return "";	
		}	
	}
	
		public static String getEditBoxText(Component comp){
			// Known text components are read directly. Anything else goes to a reflective getText
			// lookup, and an empty string comes back when no method yields a non-null string.
			if( comp instanceof TextField ){
				return ((TextField)comp).getText();
			}
			if( comp instanceof TextArea ){
				return ((TextArea)comp).getText();
			}
			if( comp instanceof JTextField ){
				return ((JTextField)comp).getText();
			}
			if( comp instanceof JTextArea ){
				return ((JTextArea)comp).getText();
			}
			if( comp instanceof JEditorPane ){
				return ((JEditorPane)comp).getText();
			}
			if( comp instanceof javax.swing.text.JTextComponent ){
				return ((javax.swing.text.JTextComponent)comp).getText();
			}
			else{
				// The first public no-argument getText that returns non-null wins. A call that
				// fails ends the search with an empty string.
				Class cls = comp.getClass();
				 Method[] allMethods = cls.getMethods();
				    for (Method m : allMethods) {
				    	if(m.getName().equals("getText") && m.getParameterCount()==0){
				    		System.out.println("Method found ");
							try {
								Object text = m.invoke(comp);
				    			if(text ==null){
				    				continue;
				    			}
								return (String) text;
							} catch (IllegalAccessException e) {
								e.printStackTrace();
								return "";
							} catch (IllegalArgumentException e) {
								e.printStackTrace();
								return "";
							} catch (InvocationTargetException e) {
								e.printStackTrace();
								return "";
							}
				    	}
				    }
				    return "";
			}
			
		}
	/**
	 * Skips the type checks of getEditBoxText and always uses the reflective lookup, so it also
	 * covers Swing text components through their public getText.
	 */
	public static String getEditBoxTextByReflection(Component comp){
		Class cls = comp.getClass();
		 Method[] allMethods = cls.getMethods();
		    for (Method m : allMethods) {
		    	if(m.getName().equals("getText") && m.getParameterCount()==0){
		    		System.out.println("Method found ");
					try {
						Object text = m.invoke(comp);
		    			if(text ==null){
		    				continue;
		    			}
						return (String) text;
					} catch (IllegalAccessException e) {
						e.printStackTrace();
						return "";
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
						return "";
					} catch (InvocationTargetException e) {
						e.printStackTrace();
						return "";
					}
		    	}
		    }
		
		return "";
	}
}
