package com.valdetro.automation.datas;

import com.valdetro.automation.util.Global;
import com.valdetro.automation.util.JavaFxRecorderUtils;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.control.Control;
import javafx.scene.control.TextInputControl;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.stage.Stage;
import javafx.stage.Window;

/**
 * Records JavaFX input. Each shown Stage is hooked once; the stages are looked for again every
 * second, since the toolkit and its stages start after the agent.
 */
public class JavaFxRecorder {

	public static void start() {
		Thread t = new Thread(new Runnable() {

			@Override
			public void run() {
				while (true) {
					try {
						Platform.runLater(JavaFxRecorder::hookStages);
					} catch (IllegalStateException ex) {
						// The toolkit has not started yet.
					}
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		});
		t.setDaemon(true);
		t.start();
	}

	private static void hookStages() {
		for (Window window : Window.getWindows()) {
			if (window instanceof Stage && !Global.allhookedstage.contains(window)) {
				Stage stage = (Stage) window;
				Global.allhookedstage.add(stage);
				stage.addEventFilter(MouseEvent.MOUSE_RELEASED, event -> recordClick(stage, event));
				stage.addEventFilter(KeyEvent.KEY_RELEASED, event -> {
					if (event.getTarget() instanceof TextInputControl) {
						Global.JFXeditablecomponent = (Node) event.getTarget();
					}
				});
			}
		}
	}

	private static void recordClick(Stage stage, MouseEvent event) {
		// The clicked control is the picked node's nearest Control, or the picked node itself.
		Node picked = event.getPickResult().getIntersectedNode();
		Node node = picked;
		while (node != null && !(node instanceof Control)) {
			node = node.getParent();
		}
		if (node == null) {
			node = picked;
		}
		if (node == null) {
			return;
		}
		Global.globaljavafxparent = stage;
		Node editbox = Global.JFXeditablecomponent;
		if (editbox != null && editbox != node) {
			Global.JFXeditablecomponent = null;
			ActionMaker.createRecorderAction("Java_TypeTextOnEditBox", editbox, JavaFxRecorderUtils.getEditBoxText(editbox), null);
		}
		ActionMaker.createRecorderAction(event.getClickCount() == 2 ? "Java_DoubleClick" : "Java_Click", node, "", event);
	}
}
