/*
 * Turns Swing and AWT input into recorded steps. A mouse release records a click at once. A key
 * release in a text box only remembers that box, and its text is recorded when the same box later
 * loses focus, so a run of keystrokes yields one typing step holding the final text.
 */
package com.valdetro.automation.datas;

import com.valdetro.automation.util.Global;
import com.valdetro.automation.util.SwingRecorderUtils;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.TextComponent;
import java.awt.event.AWTEventListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.text.JTextComponent;

/**
 * Records Swing and AWT input. The listener sees each event before its component acts on it.
 */
public class SwingRecorder implements AWTEventListener {

	@Override
	public void eventDispatched(AWTEvent event) {
		// The listener is registered in Agent for mouse, key and focus events, whose sources are
		// components.
		Component comp = (Component) event.getSource();
		if (event.getID() == MouseEvent.MOUSE_RELEASED) {
			MouseEvent mouseevent = (MouseEvent) event;
			Global.parentwindow = SwingRecorderUtils.getParentWindow(comp);
			Global.clickableobjectxpath = SwingRecorderUtils.getAbsoluteAdvanceXpath(comp);
			// On the second release of a double click the count is 2, and the first release was
			// already recorded as a single click; otherwise ActionMaper picks the suffix, such as
			// ClickButton for a JButton in the tests.
			String action = mouseevent.getClickCount() == 2 ? "Java_DoubleClick" : "Java_" + ActionMaper.mapAction(comp);
			ActionMaker.createRecorderAction(action, comp, "", mouseevent);
		} else if (event.getID() == KeyEvent.KEY_RELEASED && (comp instanceof JTextComponent || comp instanceof TextComponent)) {
			Global.editablecomponent = comp;
		} else if (event.getID() == FocusEvent.FOCUS_LOST && comp == Global.editablecomponent) {
			// The typed text is recorded once, when the box loses focus.
			Global.editablecomponent = null;
			Global.parentwindow = SwingRecorderUtils.getParentWindow(comp);
			ActionMaker.createRecorderAction("Java_TypeTextOnEditBox", comp, SwingRecorderUtils.getEditBoxText(comp), null);
		}
	}
}
