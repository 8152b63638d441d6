/*
 * Checks end to end that JavaFX input on a stage shown after the agent starts reaches the driver:
 * the typed text first, then the click.
 */
package com.valdetro.automation.datas;

import static com.valdetro.automation.DriverEndpoint.data;
import static com.valdetro.automation.DriverEndpoint.locator;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.valdetro.automation.Agent;
import com.valdetro.automation.Controls;
import com.valdetro.automation.DriverEndpoint;
import com.valdetro.automation.util.Global;

import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.concurrent.CompletableFuture;

import javafx.application.Platform;
import javafx.geometry.Bounds;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.TextField;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;

class JavaFxRecorderTest {

	private static void click(Robot robot, Node node) throws Exception {
		CompletableFuture<Bounds> bounds = new CompletableFuture<>();
		// The bounds are read on the JavaFX thread, and get blocks the test thread until they are
		// ready.
		Platform.runLater(() -> bounds.complete(node.localToScreen(node.getBoundsInLocal())));
		robot.mouseMove((int) bounds.get().getCenterX(), (int) bounds.get().getCenterY());
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		robot.waitForIdle();
		Thread.sleep(300);
	}

	@Test
	void typedTextThenClickArriveFromAHookedStage() throws Exception {
		DriverEndpoint driver = new DriverEndpoint("");
		// premain reads neither argument; the JavaFX classes are present here, so the FX recorder
		// starts as well.
		Agent.premain(null, null);
		CompletableFuture<Stage> shown = new CompletableFuture<>();
		// The toolkit starts after the agent, so the recorder's once-a-second poll must find and
		// hook this stage; waitUntil below gives it up to 5 s.
		Platform.startup(() -> {
			Stage stage = new Stage();
			stage.setTitle("FX Recorded");
			stage.setScene(new Scene(new VBox(new TextField(), new Button("Press FX")), 300, 120));
			stage.show();
			shown.complete(stage);
		});
		Stage stage = shown.get();
		Node field = stage.getScene().getRoot().getChildrenUnmodifiable().get(0);
		Node button = stage.getScene().getRoot().getChildrenUnmodifiable().get(1);
		Controls.waitUntil(() -> Global.allhookedstage.contains(stage));
		Robot robot = new Robot();
		click(robot, field);
		for (int key : new int[] {KeyEvent.VK_H, KeyEvent.VK_I}) {
			robot.keyPress(key);
			robot.keyRelease(key);
		}
		robot.waitForIdle();
		Thread.sleep(300);
		// Clicking a node other than the field makes the recorder send the remembered typed text
		// before the click.
		click(robot, button);

		// nextStep skips any earlier steps, and the click must then be the very next one.
		JSONObject typed = driver.nextStep("Java_TypeTextOnEditBox");
		assertEquals("hi", data(typed));
		assertEquals("JavaFX", locator(typed).getString("mode"));
		assertEquals("FX Recorded", locator(typed).getJSONObject("parent").getString("title"));
		JSONObject press = driver.nextStep();
		assertEquals("Java_Click", press.getString("action"));
		assertEquals("JavaFX", locator(press).getString("mode"));
		assertEquals("FX Recorded", locator(press).getJSONObject("parent").getString("title"));
		assertEquals("Press FX{0}", locator(press).getString("name"));
	}
}
