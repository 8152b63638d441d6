/*
 * Selects and inspects the tabs of a JTabbedPane for playback, returning each outcome as a
 * ReturnData. A tab is selected by an index parsed from a string, but its existence is checked by
 * exact title.
 */
package com.valdetro.automation.playback.tabpanel;

import com.valdetro.automation.util.ReturnData;

import java.awt.Component;

import javax.swing.JTabbedPane;

public class PlaybackMethods {

	public static ReturnData selectTab(Component c, String value) {
		if (value != null) {
			if (c instanceof JTabbedPane) {
				JTabbedPane jTabbedPane = (JTabbedPane) c;
				// Only indexes from 0 to the tab count minus one are selected, so with three tabs
				// "2" selects the last and "3" fails; a non-numeric value throws
				// NumberFormatException.
				if (Integer.parseInt(value) >= 0 && Integer.parseInt(value) < jTabbedPane.getTabCount()) {
					jTabbedPane.setSelectedIndex(Integer.parseInt(value));
					return new ReturnData("True", "", true, true);
				}
				return new ReturnData("False", "Index not present", false, false);
			}
			return new ReturnData("False", "Element is not Tab Panel", false, false);
		}
		return new ReturnData("False", "Value can not be null", false, false);
	}

	public static ReturnData verifyTabItemExists(Component c, String value) {
		int flag = 0;
		if (value != null) {
			if (c instanceof JTabbedPane) {
				JTabbedPane jTabbedPane = (JTabbedPane) c;
				for (int i = 0; i < jTabbedPane.getTabCount(); i++) {
					if (jTabbedPane.getTitleAt(i).equals(value)) {
						flag = 1;
						break;
					}
				}
				if (flag == 1) {
					return new ReturnData("True", "Verified", true, true);
				}
				return new ReturnData("False", "Verification Failed", false, false);
			}
			return new ReturnData("False", "Element is not Tab Panel", false, false);
		}
		return new ReturnData("False", "Value can not be null", false, false);
	}

	/**
	 * getSelectedIndex gives -1 when no tab is selected, and that case returns an empty title
	 * marked as success.
	 */
	public static ReturnData getSelectedTabItem(Component c) {

		JTabbedPane jTabbedPane = (JTabbedPane) c;
		int index = jTabbedPane.getSelectedIndex();
		if (index >= 0) {
			return new ReturnData(jTabbedPane.getTitleAt(index), "", true, true);
		}

		return new ReturnData("", "", true, true);
	}

}
