/*
 * Counts and checks radio buttons for playback, returning each outcome as a ReturnData.
 * getRadioButtonCount wraps the recursive findRadioButtonCount, and each verify method casts the
 * component to the Swing type it reads.
 */
package com.valdetro.automation.playback.radiobutton;

import com.valdetro.automation.util.ReturnData;

import java.awt.Component;
import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JRadioButton;

public class PlaybackMethods {

	public static ReturnData getRadioButtonCount(Component comp) {
		return new ReturnData(String.valueOf(findRadioButtonCount(comp)), "", true, true);
	}

	/**
	 * Walks the whole child tree depth first, where a JRadioButton adds one and its own children
	 * are searched too. A panel holding two radio buttons and a sub-panel with one more gives 3.
	 * The component must be a Container, and the component passed in is never counted itself.
	 */
	public static int findRadioButtonCount(Component comp) {
		int count = 0;
		Component[] child = ((Container) comp).getComponents();

		if (child.length == 0) {
			return 0;
		}

		for (int i = 0; i < child.length; i++) {
			if (child[i] instanceof JRadioButton) {
				count++;
			}
			count += findRadioButtonCount(child[i]);
		}
		return count;
	}

	public static ReturnData verifyRadioButtonSelected(Component comp) {
		if (((AbstractButton) comp).isSelected()) {
			return new ReturnData("True", "", true, true);
		}

		return new ReturnData("False", "Verification Failed", false, false);
	}

	public static ReturnData verifyRadioButtonEnabled(Component comp) {
		if (comp.isEnabled()) {
			return new ReturnData("True", "", true, true);
		}
		return new ReturnData("False", "Verification Failed", false, false);
	}

	public static ReturnData verifyRadioButtonToolTip(Component comp, String tooltip) {
		// Fails when the tooltip is null or empty, whatever tooltip was passed; otherwise the
		// tooltip must equal it exactly.
		if (((JComponent) comp).getToolTipText() == null || ((JComponent) comp).getToolTipText().isEmpty()) {
			return new ReturnData("False", "Verification Failed", false, false);
		} else if (!((JComponent) comp).getToolTipText().equals(tooltip)) {
			return new ReturnData("False", "Verification Failed", false, false);

		} else {
			return new ReturnData("True", "", true, true);
		}

	}

}
