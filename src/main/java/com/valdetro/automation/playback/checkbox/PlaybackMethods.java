/*
 * Checkbox playback jobs: status is read here, while enabled and tooltip checks go to the shared
 * verify and fetch classes.
 */
package com.valdetro.automation.playback.checkbox;

import com.valdetro.automation.util.ReturnData;

import java.awt.Component;

import javax.swing.AbstractButton;

public class PlaybackMethods {

	public static ReturnData verifyCheckBoxEnabled(Component comp) {
		return com.valdetro.automation.playback.verify.PlaybackMethods.verifyObjectEnabled(comp);
	}

	/**
	 * value is "True" or "False", in any case.
	 */
	public static ReturnData verifyCheckBoxStatus(Component comp, String value) {
		if (value == null) {
			return new ReturnData("False", "Value can not be null", false, false);
		}
		// The cast needs an AbstractButton such as JCheckBox. String.valueOf gives "true" or
		// "false", compared ignoring case, so a selected box verifies against "TRUE" but not
		// against "False".
		if (String.valueOf(((AbstractButton) comp).isSelected()).equalsIgnoreCase(value)) {
			return new ReturnData("True", "Verified", true, true);
		}
		return new ReturnData("False", "Verification Failed", false, false);
	}

	public static ReturnData getCheckBoxStatus(Component comp) {
		// Output is capitalised "True" or "False", a form the status check above accepts back.
		return new ReturnData(((AbstractButton) comp).isSelected() ? "True" : "False", "", true, true);
	}

	public static ReturnData verifyCheckBoxToolTip(Component comp, String value) {
		if (value == null) {
			return new ReturnData("False", "Value can not be null", false, false);
		}
		return com.valdetro.automation.playback.verify.PlaybackMethods.verifyObjectToolTip(comp, value);
	}

	public static ReturnData getCheckBoxToolTip(Component comp) {
		return com.valdetro.automation.playback.fetch.PlaybackMethods.getObjectToolTip(comp);
	}

}
