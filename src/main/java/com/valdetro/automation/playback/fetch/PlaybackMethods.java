/*
 * Reads a component's text or tooltip for playback; both reads answer status true.
 */
package com.valdetro.automation.playback.fetch;

import com.valdetro.automation.util.ReturnData;
import com.valdetro.automation.util.SwingRecorderUtils;

import java.awt.Component;
import java.util.Objects;

import javax.swing.JComponent;

public class PlaybackMethods {

	/**
	 * Any component with a public getText; one without gives "".
	 */
	public static ReturnData getObjectText(Component comp) {
		return new ReturnData(SwingRecorderUtils.getEditBoxTextByReflection(comp), "", true, true);
	}

	public static ReturnData getObjectToolTip(Component comp) {
		// The cast needs a JComponent. An unset tooltip is null and becomes "", so it reads as an
		// empty output.
		return new ReturnData(Objects.toString(((JComponent) comp).getToolTipText(), ""), "", true, true);
	}

}
