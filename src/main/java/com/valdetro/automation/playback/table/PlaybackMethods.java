/*
 * Plays back actions and checks against a JTable, with each method casting the component to JTable
 * and answering with a ReturnData. Row and column arrive as strings and are parsed with
 * Integer.parseInt, so non-numeric input throws instead of producing a failure result. A click
 * selects the cell in the table, then moves a Robot to the cell's centre on screen and presses and
 * releases the left button. The text methods flatten all cells into one string, so a full-table
 * check is a single equality test.
 */
package com.valdetro.automation.playback.table;

import com.valdetro.automation.util.ReturnData;

import java.awt.AWTException;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.InputEvent;

import javax.swing.JTable;

public class PlaybackMethods {

    /**
     * Arguments come as column then row, the reverse of clickTableCellAndWait. The click point is
     * the cell centre on screen, so a table at screen position (100, 200) with a cell rect of x
     * 50, y 32, width 80 and height 16 gives (190, 240).
     */
    public static ReturnData clickTableCell(Component comp, String column, String row){
        JTable jTable = (JTable) comp;
        jTable.setCellSelectionEnabled(true);
        jTable.changeSelection(Integer.parseInt(row), Integer.parseInt(column), false, false);
        jTable.requestFocus();
        Rectangle rect = jTable.getCellRect(Integer.parseInt(row), Integer.parseInt(column), true);
        int x = (int) (comp.getLocationOnScreen().getX() + rect.getX() + rect.getWidth() / 2.00);
        int y = (int) (comp.getLocationOnScreen().getY() + rect.getY() + rect.getHeight() / 2.00);
        try {
            Robot bot = new Robot();
            bot.mouseMove(x, y);
            bot.mousePress(InputEvent.BUTTON1_MASK);
            Thread.sleep(200);
            bot.mouseRelease(InputEvent.BUTTON1_MASK);
        } catch (AWTException e) {
        	e.printStackTrace();
        	return new ReturnData("False", e.getMessage(), false, false);
        } catch (InterruptedException e) {
        	e.printStackTrace();
        	return new ReturnData("False", e.getMessage(), false, false);
        }
		return new ReturnData("True", "", true, true);
    }
    
	/**
	 * Performs the same selection and centred Robot click as clickTableCell, then sleeps for wait
	 * seconds, so a wait of 3 pauses for 3000 ms.
	 */
	public static ReturnData clickTableCellAndWait(Component comp, String row, String column, int wait) {
		
		JTable jTable = (JTable) comp;
		jTable.setCellSelectionEnabled(true);
		jTable.changeSelection(Integer.parseInt(row), Integer.parseInt(column), false, false);
		jTable.requestFocus();
		Rectangle rect = jTable.getCellRect(Integer.parseInt(row), Integer.parseInt(column), true);
		int x = (int) (comp.getLocationOnScreen().getX() + rect.getX() + rect.getWidth() / 2.00);
		int y = (int) (comp.getLocationOnScreen().getY() + rect.getY() + rect.getHeight() / 2.00);
		try {
			Robot bot = new Robot();
			bot.mouseMove(x, y);
			bot.mousePress(InputEvent.BUTTON1_MASK);
			Thread.sleep(200);
			bot.mouseRelease(InputEvent.BUTTON1_MASK);
		} catch (AWTException e) {
			e.printStackTrace();
			return new ReturnData("False", e.getMessage(), false, false);
		} catch (InterruptedException e) {
			e.printStackTrace();
			return new ReturnData("False", e.getMessage(), false, false);
		}
		
		try {
			Thread.sleep(wait*1000); 
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		return new ReturnData("True", "", true, true);
	}
	
	/**
	 * Joins every cell row by row, left to right, with each cell followed by ";". A 2x2 table of
	 * a, b / c, d gives "a;b;c;d;", a null cell shows as "null", and a table with no rows gives an
	 * empty string.
	 */
	public static ReturnData getFullTableText(Component comp)
	{
		JTable jTable = (JTable) comp;
        int rowcount = jTable.getRowCount();
        int columncount = jTable.getColumnCount();
        String fulltabletext = "";
		for (int i = 0; i < rowcount; i++)
		{
			for (int j = 0; j < columncount; j++)
			{
				fulltabletext = fulltabletext + jTable.getValueAt(i, j) + ";";
			}
		}	
		return new ReturnData(fulltabletext, "", true, true);			
	}

	public static ReturnData getTableRowCount(Component comp) {
		return new ReturnData(String.valueOf(((JTable) comp).getRowCount()), "", true, true);
	}

	public static ReturnData getTableColumnCount(Component comp) {
		return new ReturnData(String.valueOf(((JTable) comp).getColumnCount()), "", true, true);
	}

	/**
	 * Builds the text exactly as getFullTableText does and needs an exact match, trailing ";"
	 * included, so "a;b;c;d" fails against the 2x2 example.
	 */
	public static ReturnData verifyFullTableText(Component comp, String value)
	{
		JTable jTable = (JTable) comp;
        int rowcount = jTable.getRowCount();
        int columncount = jTable.getColumnCount();
        String fulltabletext = "";
		for (int i = 0; i < rowcount; i++)
		{
			for (int j = 0; j < columncount; j++)
			{
				fulltabletext = fulltabletext + jTable.getValueAt(i, j) + ";";
			}
		}	
		if (fulltabletext.equals(value)) {
			return new ReturnData("True", "Verified", true, true);
		}
		return new ReturnData("False", "Verification Failed", false, false);		
	}

	public static ReturnData verifyTableRowCount(Component comp, String value)
	{
		JTable jTable = (JTable)comp;

        // Compares decimal text, so for 5 rows "5" passes but "05" or " 5" fails.
        if(String.valueOf(jTable.getRowCount()).equals(value))
		{
			return new ReturnData("True", "Verified", true, true);
		}
		return new ReturnData("False", "Verification Failed", false, false);
	}

	public static ReturnData verifyTableColumnCount(Component comp, String value) {
		
		JTable jTable = (JTable)comp;

		if(String.valueOf(jTable.getColumnCount()).equals(value))
		{
			return new ReturnData("True", "Verified", true, true);
		}
		return new ReturnData("False", "Verification Failed", false, false);
	}

	/**
	 * Reads the header from the header's column model, so column is a view position, and the
	 * header value is turned into text with toString.
	 */
	public static ReturnData getTableColumnHeader(Component comp, String column) {
		
		return new ReturnData(((JTable) comp).getTableHeader().getColumnModel().getColumn(Integer.parseInt(column)).getHeaderValue().toString(), "", true, true);
	}

	public static ReturnData verifyTableColumnHeader(Component comp, String column, String value) {
		
		if(((JTable) comp).getTableHeader().getColumnModel().getColumn(Integer.parseInt(column)).getHeaderValue().toString().equals(value))
		{
			return new ReturnData("True", "Verified", true, true);
		}
		
		return new ReturnData("False", "Verification Failed", false, false);
	}

	/**
	 * Checks editability on the model, then selects and focuses the cell and writes an empty
	 * string followed by value as two successive model updates; nothing is typed through the
	 * keyboard.
	 */
	public static ReturnData typeTextInTableCell(Component comp, String row, String column, String value) {

		JTable jTable = (JTable) comp;

		if(jTable.getModel().isCellEditable(Integer.parseInt(row), Integer.parseInt(column)))
		{
            jTable.setCellSelectionEnabled(true);
            jTable.changeSelection(Integer.parseInt(row), Integer.parseInt(column), false, false);
            jTable.requestFocus();
            jTable.getModel().setValueAt("", Integer.parseInt(row), Integer.parseInt(column));
            jTable.getModel().setValueAt(value, Integer.parseInt(row), Integer.parseInt(column));
            return new ReturnData("True", "", true, true);
		}
		else
		{
			return new ReturnData("False", "Cell is not editable", false, false);
		}
	}

}
