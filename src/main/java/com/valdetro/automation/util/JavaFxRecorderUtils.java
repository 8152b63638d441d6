/*
 * Derives readable identifiers for JavaFX nodes by reflection and builds a path locator from a
 * node up to its scene root. getAccessibleName prefers an editable control's prompt text and then
 * any getText result. getAbsoluteAdvanceXpath uses that name, or else the node's position among
 * its siblings, for each step up the parent chain.
 */
package com.valdetro.automation.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.stage.Stage;

public class JavaFxRecorderUtils {
	
	//GetAccessibleName
		public static String getAccessibleName(Node comp) {
			 Class cls = comp.getClass();
			 Method[] allMethods = cls.getMethods();
			    for (Method m : allMethods) {
			    	// Matched by name among the public methods, so any node type with isEditable
			    	// qualifies. A true result makes the prompt text the name; false or null moves
			    	// on to the next method.
			    	if(m.getName().equals("isEditable")){
			    	try {
		    			Object value = m.invoke(comp);
		    			if(value ==null){
		    				continue;
		    			}
		    			if((Boolean) value){
		    				// A node that has isEditable but no public getPromptText ends the
		    				// search with an empty string, without trying getText.
		    				Object promptxt = cls.getMethod("getPromptText").invoke(comp);
		    				if(promptxt ==null){
		    					continue;
		    				}
		    				return (String) promptxt;	    				
		    			}
		    		 } catch (NoSuchMethodException e) {
		    			e.printStackTrace();
		    			return "";
		    		} catch (SecurityException e) {
		    			e.printStackTrace();
		    			return "";
		    		} catch (IllegalAccessException e) {
		    			 e.printStackTrace();
		    		} catch (IllegalArgumentException e) {
		    			e.printStackTrace();
		    		} catch (InvocationTargetException e) {
		    			e.printStackTrace();}
			    	}
			    }
			    // Reached only when no prompt text was found. The first public no-argument getText
			    // that returns non-null supplies the name, and getMethods lists methods in no
			    // fixed order.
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
		
		/**
		 * Always returns an empty string, so getJavaFXLogicalName falls through to the control
		 * type when a node has no accessible name.
		 */
		public static String getComponentId(Node comp) {
			return "";
		}
		//GetAbsoluteAdvanceXpath
		public static String getAbsoluteAdvanceXpath(Node component) {
		    //iterate and get all parents
		    String xpath="";
		    Node current=component;
		    // The node whose parent is null, the scene root, gets no segment of its own. Example:
		    // an OK Button inside an HBox that is the second child of the root VBox yields
		    // "\HBox[2]\Button[@text=OK]".
		    while(current.getParent()!=null){
		    	String text=getAccessibleName(current);
		    	if(text!=null&&(!text.isEmpty())){
		    		//if node is having attached label
		    			String[] splitedclassname=current.getClass().getName().split("\\.");
		    			// Segments are prepended, so the finished string reads from the root side
		    			// down to the starting node. The name is inserted as it is, without
		    			// quoting.
		    			xpath="\\"+splitedclassname[splitedclassname.length-1]+"[@text="+text+"]"+xpath;
		    		}
		    	else{
		    		//get index & parent components
		    		Parent parcomp=current.getParent();
		    		// The index is 1-based: it counts siblings up to and including the current
		    		// node.
		    		int index=0;
		    		ObservableList<Node> comps = parcomp.getChildrenUnmodifiable();
		    		if(comps.size()>0){
		    			for(Node comp:comps){
		    				index++;
		    				if(comp.equals(current))break;
		    			}
		    		}
		    		String[] splitedclassname=current.getClass().getName().split("\\.");
		    		xpath="\\"+splitedclassname[splitedclassname.length-1]+"["+index+"]"+xpath;
		    	}
		    	current=getParent(current);
		    }
		    return xpath;
	    }
		
		//GetParent 
		public static Parent getParent(Node comp){		
			return comp.getParent();		
		}
		
		//getTitle
		public static String getTitle(Stage stage){
			return stage.getTitle();
			
		}
		
		//GetEditBoxText
		public static String getEditBoxText(Node comp){
			// Uses the same reflective getText lookup as the second pass of getAccessibleName,
			// without the prompt text step.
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
