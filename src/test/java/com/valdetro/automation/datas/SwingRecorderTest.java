/*
 * End-to-end recording tests: the agent runs in the test JVM with the Controls frame, Robot acts
 * as the user, and each test reads the resulting steps from one shared driver endpoint. Steps
 * queue in arrival order, so most tests use nextStep with an action to pass over clicks they do
 * not check.
 */
package com.valdetro.automation.datas;

import static com.valdetro.automation.Controls.*;
import static com.valdetro.automation.DriverEndpoint.data;
import static com.valdetro.automation.DriverEndpoint.locator;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.valdetro.automation.Agent;
import com.valdetro.automation.DriverEndpoint;

import java.awt.Checkbox;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.KeyEvent;

import javax.swing.JList;
import javax.swing.plaf.basic.ComboPopup;

import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** What the agent records of a user's input on a Swing window, as it arrives at the driver. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class SwingRecorderTest {
	/**
	 * Shared by every test and never stopped, so steps left over by one test can still be queued
	 * when the next one reads.
	 */
	private static DriverEndpoint driver;

	@BeforeAll
	static void startAgent() throws Exception {
		// The path given here is expected back as the launch step's data.
		driver = new DriverEndpoint("/apps/sample.jar");
		Agent.premain(null, null);
		show("Recorded");
	}

	/**
	 * For example, bounds at 20,0 of size 40 by 16 give the point 40,8.
	 */
	private static Point centre(Rectangle bounds) {
		return new Point(bounds.x + bounds.width / 2, bounds.y + bounds.height / 2);
	}

	/**
	 * Only this test has an order; with OrderAnnotation the unannotated tests run after it, so its
	 * click is the first input and the launch and window steps come before it.
	 */
	@Test
	@Order(1)
	void firstClickArrivesAfterTheLaunchAndWindowSteps() throws Exception {
		click(button, new Point(10, 10), 1);
		JSONObject launch = driver.nextStep();
		assertEquals("Java_LaunchApplication", launch.getString("action"));
		assertEquals("/apps/sample.jar", data(launch));
		JSONObject wait = driver.nextStep();
		assertEquals("Java_WaitForWindow", wait.getString("action"));
		assertEquals("Recorded", data(wait));
		JSONObject press = driver.nextStep();
		assertEquals("Java_ClickButton", press.getString("action"));
		assertEquals("button", locator(press).getString("id"));
		assertEquals("Recorded", locator(press).getJSONObject("parent").getString("title"));
	}

	@Test
	void typedTextArrivesWhenTheBoxLosesFocus() throws Exception {
		click(textField, new Point(10, 10), 1);
		Robot robot = new Robot();
		for (int key : new int[] {KeyEvent.VK_H, KeyEvent.VK_I}) {
			robot.keyPress(key);
			robot.keyRelease(key);
		}
		robot.waitForIdle();
		// This click moves focus away from the field, which records the typed text.
		click(button, new Point(10, 10), 1);
		JSONObject typed = driver.nextStep("Java_TypeTextOnEditBox");
		assertEquals("hi", data(typed));
		assertEquals("textField", locator(typed).getString("id"));
	}

	@Test
	void doubleClickArrivesAsDoubleClick() throws Exception {
		// The first release is recorded as a plain click, which nextStep passes over.
		click(textArea, new Point(10, 10), 2);
		assertEquals("textArea", locator(driver.nextStep("Java_DoubleClick")).getString("id"));
	}

	@Test
	void selectionsArriveWithTheirValues() throws Exception {
		click(checkBox, new Point(10, 10), 1);
		assertEquals("checkBox", locator(driver.nextStep("Java_SelectCheckbox")).getString("id"));
		click(radioOne, new Point(10, 10), 1);
		assertEquals("radioOne", locator(driver.nextStep("Java_SelectRadioButton")).getString("id"));
		// Tab, tree row and list cell bounds are relative to their component, as click expects.
		click(tabs, centre(onEdt(() -> tabs.getBoundsAt(1))), 1);
		assertEquals("1", data(driver.nextStep("Java_SelectTab")));
		click(tree, centre(onEdt(() -> tree.getRowBounds(1))), 1);
		assertEquals("[root, a]", data(driver.nextStep("Java_SelectTreeItem")));
		click(list, centre(onEdt(() -> list.getCellBounds(1, 1))), 1);
		assertEquals("Banana", data(driver.nextStep("Java_SelectItemFromList")));
		click(comboBox, new Point(10, 10), 1);
		// The popup list is the combo UI's first accessible child; it is clicked only once it
		// shows, on its third item.
		JList<?> items = onEdt(() -> ((ComboPopup) comboBox.getUI().getAccessibleChild(comboBox, 0)).getList());
		waitUntil(items::isShowing);
		click(items, centre(onEdt(() -> items.getCellBounds(2, 2))), 1);
		JSONObject dropdown = driver.nextStep("Java_SelectDropDownItem");
		assertEquals("Blue", data(dropdown));
		assertEquals("comboBox", locator(dropdown).getString("id"));
		// A plain AWT Frame and Checkbox show that AWT components are recorded as Swing ones are.
		Frame awt = onEdt(() -> {
			Frame window = new Frame("AWT");
			window.add(new Checkbox("Tick")).setName("awtCheckBox");
			window.setSize(200, 100);
			window.setVisible(true);
			return window;
		});
		waitUntil(awt::isShowing);
		click(awt.getComponent(0), new Point(10, 10), 1);
		assertEquals("awtCheckBox", locator(driver.nextStep("Java_SelectCheckbox")).getString("id"));
		awt.dispose();
	}
}
