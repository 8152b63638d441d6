/*
 * Test support: builds a shown JFrame of Swing controls, builds playback requests in the JSON form
 * ActionParser reads, and drives the screen with Robot. The methods read and write the static
 * fields, so show must run before request, play or the fields are used; each call of show replaces
 * them. waitUntil and onEdt let the test thread wait for Swing state and read it on the event
 * dispatch thread.
 */
package com.valdetro.automation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valdetro.automation.playback.ActionParser;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import org.json.JSONObject;

/**
 * A shown JFrame holding one of each control, each named with setName, and the ways the tests
 * drive it: playback requests as the driver sends them, and java.awt.Robot for a user's input.
 */
public class Controls {
	/**
	 * Set on the event dispatch thread by show and read by the tests; each call of show replaces
	 * them.
	 */
	public static JFrame frame;
	public static JTextField textField;
	public static JTextArea textArea;
	public static JButton button;
	public static JCheckBox checkBox;
	public static JRadioButton radioOne;
	public static JComboBox<String> comboBox;
	public static JList<String> list;
	public static JTable table;
	public static JTabbedPane tabs;
	public static JTree tree;
	/**
	 * The two counters grow with each button press and each text field action and are never reset,
	 * so a test reads the count before acting and compares after.
	 */
	public static final AtomicInteger buttonPresses = new AtomicInteger();
	public static final AtomicInteger textFieldActions = new AtomicInteger();

	/**
	 * The name becomes the id the recorder puts in a step's locator, such as "button".
	 */
	private static <T extends JComponent> T named(T comp, String name) {
		comp.setName(name);
		return comp;
	}

	public static void show(String title) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			frame = new JFrame(title);
			// GridLayout with 0 rows and 3 columns adds rows as needed: the ten cells fill four
			// rows.
			JPanel content = new JPanel(new GridLayout(0, 3, 4, 4));
			content.add(textField = named(new JTextField(12), "textField"));
			content.add(textArea = named(new JTextArea(), "textArea"));
			content.add(button = named(new JButton("Press"), "button"));
			content.add(checkBox = named(new JCheckBox("Check"), "checkBox"));
			JPanel radioPanel = named(new JPanel(), "radioPanel");
			ButtonGroup group = new ButtonGroup();
			// Only radioOne is named and kept; "Two" joins the same ButtonGroup, so selecting one
			// clears the other.
			for (JRadioButton radio : new JRadioButton[] {radioOne = named(new JRadioButton("One"), "radioOne"), new JRadioButton("Two")}) {
				group.add(radio);
				radioPanel.add(radio);
			}
			content.add(radioPanel);
			content.add(comboBox = named(new JComboBox<>(new String[] {"Red", "Green", "Blue"}), "comboBox"));
			content.add(list = named(new JList<>(new String[] {"Apple", "Banana", "Cherry"}), "list"));
			content.add(table = named(new JTable(new Object[][] {{"a", "b"}, {"c", "d"}, {"e", "f"}}, new Object[] {"Left", "Right"}), "table"));
			content.add(tabs = named(new JTabbedPane(), "tabs"));
			tabs.addTab("One", new JLabel("First"));
			tabs.addTab("Two", new JLabel("Second"));
			DefaultMutableTreeNode root = new DefaultMutableTreeNode("root");
			DefaultMutableTreeNode a = new DefaultMutableTreeNode("a");
			a.add(new DefaultMutableTreeNode("b"));
			root.add(a);
			content.add(tree = named(new JTree(root), "tree"));
			textField.setToolTipText("Type here");
			button.setToolTipText("Presses");
			checkBox.setToolTipText("Checks");
			radioOne.setToolTipText("First radio");
			button.addActionListener(e -> buttonPresses.incrementAndGet());
			textField.addActionListener(e -> textFieldActions.incrementAndGet());
			frame.setContentPane(content);
			frame.setSize(600, 400);
			frame.setVisible(true);
		});
		// The window may not report showing yet when invokeAndWait returns; waitForIdle then lets
		// pending events finish before any click.
		waitUntil(() -> frame.isShowing());
		new Robot().waitForIdle();
	}

	/** A playback request with every key that ActionParser requires, and the extra keys given in pairs. */
	public static String request(String action, String type, String data, String value, String controltype, String... extra) {
		// title is the frame's own so the window lookup finds it, and relativePoints defaults to
		// 10,10 inside the component.
		JSONObject request = new JSONObject().put("action", action).put("type", type).put("data", data)
				.put("value", value).put("mode", "Swing").put("isRegex", false).put("relativePoints", "[10,10]")
				.put("winpoints", "[0,0]").put("title", frame.getTitle()).put("timeout", 0).put("controlNumber", controltype);
		// JSONObject.put replaces a key, so extra pairs override the defaults; an odd count of
		// extra strings throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < extra.length; i += 2) {
			request.put(extra[i], extra[i + 1]);
		}
		return request.toString();
	}

	public static JSONObject play(String action, String data, String value, String controltype, String... extra) {
		// The locator type is always "id", so data names the component by its setName.
		return ActionParser.parseAction(request(action, "id", data, value, controltype, extra));
	}

	public static void assertResult(String output, JSONObject result) {
		// The whole result serves as the failure message.
		assertEquals(output, result.getString("output"), result.toString());
	}

	public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
		// At most 100 waits of 50 ms, 5 s in all; the condition is checked once more after the
		// loop.
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
		}
		assertTrue(condition.getAsBoolean(), "condition not met in 5 s");
	}

	public static <T> T onEdt(Callable<T> read) throws Exception {
		AtomicReference<T> result = new AtomicReference<>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(read.call());
			} catch (Exception e) {
				// A checked exception from read is wrapped here, and invokeAndWait rethrows it as
				// InvocationTargetException.
				throw new IllegalStateException(e);
			}
		});
		return result.get();
	}

	/** Clicks at a point of the component, as a user does, clicks times in a row. */
	public static void click(Component comp, Point point, int clicks) throws Exception {
		// The screen position is read on the dispatch thread, and the Robot moves only once, so
		// every click of a multi-click lands on the same point.
		Point origin = onEdt(comp::getLocationOnScreen);
		Robot robot = new Robot();
		robot.mouseMove(origin.x + point.x, origin.y + point.y);
		// The presses follow each other at once, so two clicks are reported as one double click
		// with click count 2.
		for (int i = 0; i < clicks; i++) {
			robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
			robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		}
		robot.waitForIdle();
	}
}
