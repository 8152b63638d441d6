/*
 * Selects a combo box item by its displayed text.
 */
package com.valdetro.automation.playback.dropdown;

import com.valdetro.automation.util.ReturnData;

import java.awt.Component;

import javax.swing.JComboBox;

public class PlaybackMethods {

	/**
	 * Selects the first item whose text equals value.
	 */
	public static ReturnData selectDropDown(Component comp, String value) {
		if (value == null) {
			return new ReturnData("False", "Value can not be null", false, false);
		}
		JComboBox<?> comboBox = (JComboBox<?>) comp;
		for (int i = 0; i < comboBox.getItemCount(); i++) {
			// String.valueOf makes any item type comparable, and a null item reads "null"; the
			// match is exact and case-sensitive. Example: "Blue" among Red, Green, Blue selects
			// index 2.
			if (String.valueOf(comboBox.getItemAt(i)).equals(value)) {
				comboBox.setSelectedIndex(i);
				return new ReturnData("True", "", true, true);
			}
		}
		// On no match the current selection stays as it was.
		return new ReturnData("False", "Item not present in List", false, false);
	}

}
