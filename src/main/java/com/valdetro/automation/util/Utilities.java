/*
 * Small helpers for recording: drawing a highlight around a component, naming a control by its
 * simple class name or a logical name, parsing a point string and bringing a window to the front.
 */
package com.valdetro.automation.util;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Window;
import java.awt.geom.Rectangle2D;

import javafx.scene.Node;

import javax.swing.JDialog;
import javax.swing.JFrame;

public class Utilities {

	public static void highlight(Component comp) {
		// Draws straight onto the parent's current graphics, so the parent must be displayable,
		// and the outline disappears at the parent's next repaint.
		Graphics2D g = (Graphics2D) comp.getParent().getGraphics();
		BasicStroke wideStroke = new BasicStroke(6.0f, BasicStroke.CAP_BUTT,
				BasicStroke.JOIN_BEVEL);
		g.setStroke(wideStroke);
		g.setColor(Color.RED);
		// Bounds are in the parent's coordinates. A component at (10, 20) sized 100 by 30 gets a
		// rectangle at (12, 22) sized 96 by 26, with the 6-pixel stroke centered on that edge.
		g.draw(new Rectangle2D.Double(comp.getX() + 2, comp.getY() + 2,
				comp.getWidth()-4, comp.getHeight()-4));
		g.dispose();
	}
	public static String getControlType(Component comp) {
		// Keeps the text after the last dot of the class name, so a nested class keeps its $ part,
		// as in Outer$Inner.
		String[] splitedclassname=comp.getClass().getName().split("\\.");
		return splitedclassname[splitedclassname.length-1];
	}
	public static String getJavaFXControlType(Node comp) {
		String[] splitedclassname=comp.getClass().getName().split("\\.");
		return splitedclassname[splitedclassname.length-1];
	}
	public static String getLogicalName(Component comp){
		   // Falls back from accessible name to component name to class name. getComponentId
		   // supplies an empty string when the component has no name.
		   if(!SwingRecorderUtils.getAccessibleName(comp).isEmpty()){
			   return SwingRecorderUtils.getAccessibleName(comp);
		   }
		   else if(!SwingRecorderUtils.getComponentId(comp).isEmpty()){
			   return SwingRecorderUtils.getComponentId(comp);
		   }
		   else{
			    return getControlType(comp);
		   }
	}
	public static String getJavaFXLogicalName(Node comp){
		   if(!JavaFxRecorderUtils.getAccessibleName(comp).isEmpty()){
			   return JavaFxRecorderUtils.getAccessibleName(comp);
		   }
		   else if(!JavaFxRecorderUtils.getComponentId(comp).isEmpty()){
			   return JavaFxRecorderUtils.getComponentId(comp);
		   }
		   else{
			    return getJavaFXControlType(comp);
		   }
	}
	
	//ParseCoordinat
	public static Point parsePoints(String points) {
		try{
		// The first and last characters are dropped as brackets, and only the first two
		// comma-separated numbers are read: "(12, 34)" gives Point(12, 34). A null string, a
		// missing number or a non-integer gives null.
		points=points.substring(1, points.length()-1);
		String[] arrpoint=points.split(",");
		return new Point(Integer.parseInt(arrpoint[0].trim()), Integer.parseInt(arrpoint[1].trim()));
		}
		catch(Exception e){
			return null;
		}
	}
	
	
	//set focus
	public static void setFocusOnWindow(Window win) {
		
		// Only frames and dialogs are raised; any other window, such as a JWindow, is left as it
		// is.
		if (win instanceof JFrame) {
			win.toFront();
		} else if (win instanceof java.awt.Frame) {
			win.toFront();
		} else if (win instanceof JDialog) {
			win.toFront();
		} else if (win instanceof java.awt.Dialog) {
			win.toFront();
		}
		
		
	}
}
