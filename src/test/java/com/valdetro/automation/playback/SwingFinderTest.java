/*
 * Sends playback requests as JSON strings to ActionParser.parseAction, and in one test through the
 * playback server's socket, against Swing controls that show("Controls") puts up once before any
 * test runs. Each test checks the reply's status, message or result, and where an action changes a
 * control it also checks the control's own state, mostly through waitUntil. The controls are
 * shared by every test, so changes made by one test persist into later ones. For that reason the
 * button tests read buttonPresses before each press and check only that it rose by exactly one.
 */
package com.valdetro.automation.playback;

import static com.valdetro.automation.Controls.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valdetro.automation.util.SwingRecorderUtils;

import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.ConnectException;
import java.net.Socket;

import javax.swing.JDialog;
import javax.swing.JFrame;

import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The playback jobs of the first commit's code, each sent as the driver sends it. */
class SwingFinderTest {

	/**
	 * Runs once for the class, so every test works on the same window and controls.
	 */
	@BeforeAll
	static void showControls() throws Exception {
		show("Controls");
	}

	@Test
	void serverAnswersARequestOnItsSocket() throws Exception {
		// The server takes the first port from 1145 up that nothing listens on.
		int port = 1145;
		// A port that accepts a connection is taken and the next one is tried, while a refused
		// connection ends the search; if 1145 and 1146 are in use, port ends at 1147.
		while (true) {
			try (Socket taken = new Socket("localhost", port)) {
				port++;
			} catch (ConnectException free) {
				break;
			}
		}
		// Started only after the probe, so that the server's own socket is not mistaken for a
		// taken port.
		Server.StartPlayackServer();
		int before = buttonPresses.get();
		String reply;
		try (Socket socket = new Socket("localhost", port)) {
			// writeUTF sends a two-byte length followed by modified UTF-8, and readUTF expects the
			// reply in the same framing, as the driver's play mode uses.
			new DataOutputStream(socket.getOutputStream()).writeUTF(request("_clickbutton", "id", "button", "", "JButton"));
			reply = new DataInputStream(socket.getInputStream()).readUTF();
		}
		assertTrue(new JSONObject(reply).getBoolean("status"), reply);
		waitUntil(() -> buttonPresses.get() == before + 1);
	}

	@Test
	void clicksAButtonFoundByNameIdAndXpath() throws Exception {
		// The xpath is built through onEdt, so the component tree is read on the Swing event
		// thread.
		String xpath = onEdt(() -> SwingRecorderUtils.getAbsoluteAdvanceXpath(button));
		String[][] finds = {{"name", "Press"}, {"id", "button"}, {"xpath", xpath}};
		// Each of the three locators presses the same button once, so the press count is read
		// again on every pass.
		for (String[] find : finds) {
			int before = buttonPresses.get();
			JSONObject result = ActionParser.parseAction(request("_clickbutton", find[0], find[1], "", "JButton"));
			assertTrue(result.getBoolean("status"), find[0] + " " + result);
			waitUntil(() -> buttonPresses.get() == before + 1);
		}
		assertResult("True", play("_waitforobject", "button", "", "JButton"));
	}

	@Test
	void windowActionsFindTheWindowByTitle() throws Exception {
		JFrame second = onEdt(() -> {
			JFrame window = new JFrame("Second");
			window.setSize(200, 100);
			window.setVisible(true);
			return window;
		});
		waitUntil(second::isShowing);
		// Window actions leave the locator empty and name the window by its title, given as an
		// extra key and value pair.
		assertTrue(ActionParser.parseAction(request("_minimizewindow", "id", "", "", "", "title", "Second")).getBoolean("status"));
		waitUntil(() -> second.getExtendedState() == Frame.ICONIFIED);
		ActionParser.parseAction(request("_restorewindow", "id", "", "", "", "title", "Second"));
		waitUntil(() -> second.getExtendedState() == Frame.NORMAL);
		// Xvfb has no window manager, and without one the toolkit refuses the maximized state.
		boolean maximizable = Toolkit.getDefaultToolkit().isFrameStateSupported(Frame.MAXIMIZED_BOTH);
		ActionParser.parseAction(request("_maximizewindow", "id", "", "", "", "title", "Second"));
		// Where the toolkit lacks the maximized state, the maximize request must leave the frame
		// in its normal state.
		waitUntil(() -> second.getExtendedState() == (maximizable ? Frame.MAXIMIZED_BOTH : Frame.NORMAL));
		JDialog dialog = onEdt(() -> {
			JDialog window = new JDialog(second, "Dialog");
			window.setSize(200, 100);
			window.setVisible(true);
			return window;
		});
		waitUntil(dialog::isShowing);
		// A JDialog has no extended state, so its maximize is checked by comparing its bounds with
		// the screen's usable area, read here before the request.
		Rectangle screen = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
		assertResult("True", ActionParser.parseAction(request("_maximizewindow", "id", "", "", "", "title", "Dialog")));
		waitUntil(() -> dialog.getBounds().equals(screen));
		// The same dialog answers False to a minimize request, although it answered True to
		// maximize and restore.
		assertResult("False", ActionParser.parseAction(request("_minimizewindow", "id", "", "", "", "title", "Dialog")));
		assertResult("True", ActionParser.parseAction(request("_restorewindow", "id", "", "", "", "title", "Dialog")));
		// Restore is judged only by the width falling below the screen's width.
		waitUntil(() -> dialog.getWidth() < screen.width);
		JSONObject none = ActionParser.parseAction(request("_maximizewindow", "id", "", "", "", "title", "Never shown"));
		assertEquals("Window not found", none.getString("message"));
		ActionParser.parseAction(request("_closewindow", "id", "", "", "", "title", "Second"));
		// Closing the window titled Second hides that window only, and the frame holding the
		// controls stays visible.
		assertFalse(second.isVisible());
		assertTrue(frame.isVisible());
	}

	@Test
	void verifiesAnObject() {
		assertResult("True", play("_verifyobjectenabled", "button", "", "JButton"));
		assertResult("True", play("_verifyobjectvisible", "button", "", "JButton"));
		// The third request field carries the expected value, here the button text and the
		// tooltip.
		assertResult("True", play("_verifyobjecttext", "button", "Press", "JButton"));
		assertResult("False", play("_verifyobjecttext", "button", "Other", "JButton"));
		assertResult("True", play("_verifyobjecttooltip", "button", "Presses", "JButton"));
		assertResult("False", play("_verifyobjecttooltip", "button", "Other", "JButton"));
	}

	@Test
	void readsAndVerifiesATable() {
		assertResult("3", play("_gettablerowcount", "table", "", "JTable"));
		assertResult("2", play("_gettablecolumncount", "table", "", "JTable"));
		assertResult("Right", play("_gettablecolumnheader", "table", "", "JTable", "column", "1"));
		// The full text of the six cells comes back with a semicolon after each cell, including
		// the last.
		assertResult("a;b;c;d;e;f;", play("_getfulltabletext", "table", "", "JTable"));
		assertResult("True", play("_verifytablerowcount", "table", "3", "JTable"));
		assertResult("False", play("_verifytablecolumncount", "table", "3", "JTable"));
		assertResult("True", play("_verifytablecolumnheader", "table", "Left", "JTable", "column", "0"));
		assertResult("True", play("_verifyfulltabletext", "table", "a;b;c;d;e;f;", "JTable"));
	}

	@Test
	void clicksAndTypesInTableCells() throws Exception {
		// Row and column are zero-based and passed as extra key and value pairs after the
		// component type.
		assertResult("True", play("_clicktablecell", "table", "", "JTable", "row", "1", "column", "0"));
		waitUntil(() -> table.getSelectedRow() == 1 && table.getSelectedColumn() == 0);
		assertResult("True", play("_clicktablecellandwait", "table", "", "JTable", "row", "2", "column", "1"));
		waitUntil(() -> table.getSelectedRow() == 2 && table.getSelectedColumn() == 1);
		assertResult("True", play("_typetextintablecell", "table", "new", "JTable", "row", "0", "column", "1"));
		// The typed value is read straight after the reply, with no waitUntil.
		assertEquals("new", table.getValueAt(0, 1));
		JSONObject outside = play("_clicktablecell", "table", "", "JTable", "row", "9", "column", "0");
		// Row 9 is out of range, and the message gives the table's size of 3 rows and 2 columns,
		// not the indices that were asked for.
		assertEquals("Table Row Column not in Range: Row=3, Column=2", outside.getString("message"));
	}

	@Test
	void selectsAndReadsAListItem() throws Exception {
		assertResult("True", play("_selectitemfromlist", "list", "Banana", "JList"));
		waitUntil(() -> "Banana".equals(list.getSelectedValue()));
		assertResult("Banana", play("_getselectedlistitem", "list", "", "JList"));
		assertResult("True", play("_verifylistitemexists", "list", "Cherry", "JList"));
		assertResult("False", play("_verifylistitemexists", "list", "Grape", "JList"));
	}

	@Test
	void selectsAndReadsATab() {
		// The tab index is zero-based, so index 1 selects the tab that is then read back as Two.
		assertResult("True", play("_selecttab", "tabs", "1", "JTabbedPane"));
		assertEquals(1, tabs.getSelectedIndex());
		assertResult("Two", play("_getselectedtabitem", "tabs", "", "JTabbedPane"));
		assertResult("True", play("_verifytabitemexists", "tabs", "One", "JTabbedPane"));
		assertResult("False", play("_verifytabitemexists", "tabs", "Three", "JTabbedPane"));
		// A tab action addressed to a JButton fails with a false status.
		assertFalse(play("_selecttab", "button", "1", "JButton").getBoolean("status"));
	}

	@Test
	void selectsATreePath() {
		// The path is written as TreePath.toString prints it, with the root first and the nodes
		// separated by a comma and a space.
		assertResult("True", play("_selecttreeitem", "tree", "[root, a, b]", "JTree"));
		assertEquals("[root, a, b]", tree.getSelectionPath().toString());
		JSONObject missing = play("_selecttreeitem", "tree", "[root, x]", "JTree");
		assertEquals("x not present at this path", missing.getString("message"));
	}

	@Test
	void selectsAndDeselectsACheckBox() throws Exception {
		play("_selectCheckbox", "checkBox", "", "JCheckBox");
		waitUntil(checkBox::isSelected);
		// The second select request depends on waitUntil having already seen the box selected.
		assertEquals("Checkbox Already Selected", play("_selectCheckbox", "checkBox", "", "JCheckBox").getString("message"));
		play("_deselectCheckbox", "checkBox", "", "JCheckBox");
		waitUntil(() -> !checkBox.isSelected());
	}

	@Test
	void selectsAndVerifiesARadioButton() throws Exception {
		play("_selectradiobutton", "radioOne", "", "JRadioButton");
		waitUntil(radioOne::isSelected);
		assertResult("True", play("_verifyradiobuttonselected", "radioOne", "", "JRadioButton"));
		assertResult("True", play("_verifyradiobuttonenabled", "radioOne", "", "JRadioButton"));
		assertResult("True", play("_verifyradiobuttontooltip", "radioOne", "First radio", "JRadioButton"));
		assertResult("False", play("_verifyradiobuttontooltip", "radioOne", "Other", "JRadioButton"));
		// The count is asked of the panel that holds the radio buttons, not of a button.
		assertResult("2", play("_getradiobuttoncount", "radioPanel", "", "JPanel"));
	}

	@Test
	void aMissingKeyOrComponentAnswersFalse() {
		JSONObject request = new JSONObject(request("_clickbutton", "id", "button", "", "JButton"));
		// With the title key removed, an otherwise valid click request answers False.
		request.remove("title");
		assertResult("False", ActionParser.parseAction(request.toString()));
		JSONObject absent = play("_clickbutton", "nothing", "", "JButton");
		assertEquals("Object doesn't exist", absent.getString("message"));
		assertFalse(absent.getBoolean("status"));
	}
}
