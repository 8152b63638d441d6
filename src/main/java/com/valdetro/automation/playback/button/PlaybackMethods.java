/*
 * Button playback jobs, each handed on to the shared verify and fetch classes.
 */
package com.valdetro.automation.playback.button;

import com.valdetro.automation.util.ReturnData;

import java.awt.Component;

public class PlaybackMethods {

	public static ReturnData verifyButtonToolTip(Component comp, String value) {
		// A null expected tooltip answers "False" with a message here rather than reaching the
		// shared check.
		if (value == null) {
			return new ReturnData("False", "Value can not be null", false, false);
		}
		return com.valdetro.automation.playback.verify.PlaybackMethods.verifyObjectToolTip(comp, value);
	}

	public static ReturnData getButtonToolTip(Component comp) {
		return com.valdetro.automation.playback.fetch.PlaybackMethods.getObjectToolTip(comp);
	}

	public static ReturnData verifyButtonEnabled(Component comp) {
		return com.valdetro.automation.playback.verify.PlaybackMethods.verifyObjectEnabled(comp);
	}

}
