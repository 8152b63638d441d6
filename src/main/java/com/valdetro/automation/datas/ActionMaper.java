/*
 * Maps every component to the action name "Click", whatever its type.
 */
package com.valdetro.automation.datas;

import java.awt.Component;

public class ActionMaper {
	public static String mapAction(Component comp) {
		return "Click";
	}
}
