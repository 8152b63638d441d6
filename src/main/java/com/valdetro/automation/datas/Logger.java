/*
 * Reports an error by showing the message in a modal dialog with no parent window.
 */
package com.valdetro.automation.datas;

import javax.swing.JOptionPane;

public class Logger {
	public static void logError(String msg)
	{
		JOptionPane.showMessageDialog(null, msg);
	}
}
