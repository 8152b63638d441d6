/*
 * Drives and inspects Swing lists and combo boxes during playback, with each static method taking
 * the target component and returning a ReturnData. Selection finds the item that equals the given
 * string and selects it through the component's accessibility interfaces. Reading returns the text
 * of the current selection. The existence check searches the items without changing the selection.
 * A component that is neither a JList nor a JComboBox gets an "Element is not a List" failure, and
 * where a value is taken, a null value is rejected before the component is checked.
 */
package com.valdetro.automation.playback.list;

import com.valdetro.automation.util.ReturnData;

import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.text.Position;

public class PlaybackMethods {

	/**
	 * Scans the model from index 0 and acts on the first element equal to value, so an element
	 * that is not an equal string never matches; for items ["Red", "Blue"] and value "Blue", index
	 * 1 is selected.
	 */
	public static ReturnData selectListItem(Component c, String value) {
		if (value != null) {
			if (c instanceof JComboBox) {
				JComboBox<?> comboBox = (JComboBox<?>) c;
				for (int i = 0; i < comboBox.getModel().getSize(); i++) {
					if (comboBox.getModel().getElementAt(i).equals(value)) {
						try {
							// Selects index i through the accessible selection, then runs
							// accessible action 0 on the same component.
							comboBox.getAccessibleContext().getAccessibleSelection().addAccessibleSelection(i);
							comboBox.getAccessibleContext().getAccessibleAction().doAccessibleAction(0);
						} catch (Exception e) {
							return new ReturnData("True", "", true, true);
						}							
						return new ReturnData("True", "", true, true);
					}
				}
				// Reached only after every element has been compared without a match, which
				// includes an empty model.
				return new ReturnData("False", "Item not present in List", false, false);
			} else if (c instanceof JList) {
				JList jList = (JList) c;
				for (int i = 0; i < jList.getModel().getSize(); i++) {
					if (jList.getModel().getElementAt(i).equals(value)) {
						try {
							jList.getAccessibleContext().getAccessibleSelection().addAccessibleSelection(i);	
							jList.getAccessibleContext().getAccessibleAction().doAccessibleAction(0);
						} catch (Exception e) {
							return new ReturnData("True", "", true, true);
						}						
						return new ReturnData("True", "", true, true);
					}
				}
				return new ReturnData("False", "Item not present in List", false, false);
			}
			return new ReturnData("False", "Element is not a List", false, false);
		}
		return new ReturnData("False", "Value can not be null", false, false);
	}

	/**
	 * With nothing selected, the result is an empty string marked as success; a selected item is
	 * returned through toString, and for a JList that is getSelectedValue's item.
	 */
	public static ReturnData getSelectedListItem(Component c) {
		if (c instanceof JList) {
			JList jList = (JList) c;
			if (jList.getSelectedValue() != null) {
				return new ReturnData(jList.getSelectedValue().toString(), "", true, true);
			}
			return new ReturnData("", "", true, true);
		} else if (c instanceof JComboBox) {
			JComboBox<?> comboBox = (JComboBox<?>) c;
			if (comboBox.getSelectedItem() != null) {
				return new ReturnData(comboBox.getSelectedItem().toString(), "", true, true);
			}
			return new ReturnData("", "", true, true);
		}

		return new ReturnData("False", "Element is not a List", false, false);

	}
	
	public static ReturnData verifyListItemExists(Component c, String value) {
		if (value != null) {
			if (c instanceof JList) {
				JList jList = (JList) c;
				// getNextMatch accepts an element whose text starts with value, ignoring case, so
				// "ap" finds "Apple"; the combo box branch below needs the whole text to be equal.
				int index = jList.getNextMatch(value, 0, Position.Bias.Forward);
				if (index != -1) {
					return new ReturnData("True", "", true, true);
				}
				else
				{
					return new ReturnData("False", "Value not present in List", false, false);
				}
			} else if (c instanceof JComboBox) {
				JComboBox<?> comboBox = (JComboBox<?>) c;
				for (int i = 0; i < comboBox.getItemCount(); i++) {
					if(comboBox.getItemAt(i).toString() != null)
					{
						if(comboBox.getItemAt(i).toString().equals(value))
						{
							return new ReturnData("True", "", true, true);
						}
					}
				}
				return new ReturnData("False", "Value not present in List", false, false);
			}
			return new ReturnData("False", "Element is not a List", false, false);
		}
		return new ReturnData("False", "Value can not be null", false, false);
	}

}
