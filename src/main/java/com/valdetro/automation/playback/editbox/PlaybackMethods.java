/*
 * Edit box playback jobs. Typing comes in two forms: key events dispatched on the event dispatch
 * thread, which insert at the caret, and a whole-text replace from the generic class, optionally
 * followed by an Enter key. Reads and checks use SwingRecorderUtils helpers and the shared verify
 * and fetch classes.
 */
package com.valdetro.automation.playback.editbox;

import com.valdetro.automation.util.ReturnData;
import com.valdetro.automation.util.SwingRecorderUtils;

import java.awt.Component;
import java.awt.Point;
import java.awt.TextComponent;
import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

public class PlaybackMethods {

	/**
	 * Clicks the box, so the caret stands where it was clicked, then types value there one key
	 * at a time. The text already in the box stays.
	 */
	public static ReturnData typeKeysOnEditBox(Component comp, Point point, String value) {
		com.valdetro.automation.playback.generic.PlaybackMethods.clickOnComponent(comp, point);
		// KEY_TYPED with VK_UNDEFINED carries only the character, which the text component inserts
		// at the caret.
		return pressKeys(comp, KeyEvent.KEY_TYPED, KeyEvent.VK_UNDEFINED, value);
	}

	/**
	 * Sets the text to value, then presses Enter, so the box's action listeners fire.
	 */
	public static ReturnData typeTextAndEnterEditBox(Component comp, Point point, String value) {
		ReturnData typed = com.valdetro.automation.playback.generic.PlaybackMethods.typeTextOnComponent(comp, point, value);
		// If the replace failed, as on a component that is not an edit box, that result is
		// returned and no Enter is sent.
		if (!typed.getBoolean("status")) {
			return typed;
		}
		// A KEY_PRESSED Enter fires a JTextField's action listeners; the tests see their count
		// rise by one.
		return pressKeys(comp, KeyEvent.KEY_PRESSED, KeyEvent.VK_ENTER, "\n");
	}

	/**
	 * Hands each key to the component on the event dispatch thread, where Swing moves the caret
	 * after each insert.
	 */
	private static ReturnData pressKeys(Component comp, int id, int keycode, String keys) {
		try {
			// invokeAndWait returns only after every key has been dispatched, so the caller sees
			// the changed text; an exception thrown during dispatch comes back wrapped in
			// InvocationTargetException and is caught below.
			SwingUtilities.invokeAndWait(() -> {
				for (char key : keys.toCharArray()) {
					comp.dispatchEvent(new KeyEvent(comp, id, System.currentTimeMillis(), 0, keycode, key));
				}
			});
		} catch (Exception e) {
			return new ReturnData("False", e.getMessage(), false, false);
		}
		return new ReturnData("True", "", true, true);
	}

	public static ReturnData getEditBoxName(Component comp) {
		return new ReturnData(SwingRecorderUtils.getAccessibleName(comp), "", true, true);
	}

	public static ReturnData getTextFromEditBox(Component comp) {
		return new ReturnData(SwingRecorderUtils.getEditBoxText(comp), "", true, true);
	}

	public static ReturnData getEditBoxToolTip(Component comp) {
		return com.valdetro.automation.playback.fetch.PlaybackMethods.getObjectToolTip(comp);
	}

	public static ReturnData verifyEditBoxEnabled(Component comp) {
		return com.valdetro.automation.playback.verify.PlaybackMethods.verifyObjectEnabled(comp);
	}

	public static ReturnData verifyEditBoxEditable(Component comp) {
		// JTextComponent and AWT TextComponent share no type, so each is tested; any other
		// component answers "False" instead of throwing.
		if ((comp instanceof JTextComponent && ((JTextComponent) comp).isEditable()) || (comp instanceof TextComponent && ((TextComponent) comp).isEditable())) {
			return new ReturnData("True", "Verified", true, true);
		}
		return new ReturnData("False", "Verification Failed", false, false);
	}

	public static ReturnData verifyEditBoxToolTip(Component comp, String value) {
		if (value == null) {
			return new ReturnData("False", "Value can not be null", false, false);
		}
		return com.valdetro.automation.playback.verify.PlaybackMethods.verifyObjectToolTip(comp, value);
	}

	public static ReturnData verifyEditBoxName(Component comp, String value) {
		return verify(SwingRecorderUtils.getAccessibleName(comp), value);
	}

	public static ReturnData verifyEditBoxText(Component comp, String value) {
		return verify(SwingRecorderUtils.getEditBoxText(comp), value);
	}

	private static ReturnData verify(String actual, String value) {
		if (value == null) {
			return new ReturnData("False", "Value can not be null", false, false);
		}
		// Exact, case-sensitive match; a null actual text fails, since equals(null) is false.
		if (value.equals(actual)) {
			return new ReturnData("True", "Verified", true, true);
		}
		return new ReturnData("False", "Verification Failed", false, false);
	}

}
