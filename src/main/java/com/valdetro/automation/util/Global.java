/*
 * Holds process-wide mutable state as public static fields, shared by every class that reads or
 * assigns them. Nothing here coordinates access beyond the per-call locking that Vector gives.
 */
package com.valdetro.automation.util;

import java.awt.Component;
import java.util.Vector;

import javafx.scene.Node;
import javafx.stage.Stage;

public class Global {	
	public static Component parentwindow=null;//window which is being hooked 
	public static Component editablecomponent=null;
	public static Node JFXeditablecomponent=null;
	public static Vector<String> allstepsqueue=new Vector<String>();
	public static String globaltitle="";
	public static Stage globaljavafxparent=null;
	public static Vector<Stage> allhookedstage=new Vector<Stage>();	
	public static Vector<Component> allswingcomponents=new Vector<Component>();
	public static boolean isregex=false;
	public static String clickableobjectxpath="";
	public static String editableobjectxpath="";
}
