package com.valdetro.automation;

import com.valdetro.automation.datas.ActionSender;
import com.valdetro.automation.datas.JavaFxRecorder;
import com.valdetro.automation.datas.SwingRecorder;
import com.valdetro.automation.playback.Server;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.lang.instrument.Instrumentation;

/**
 * The start: loaded with java -javaagent: into the application under test, it runs before the
 * application's main.
 */
public class Agent {

	public static void premain(String args, Instrumentation instrumentation) {
		Server.StartPlayackServer();
		ActionSender.sendDataToRecorder();
		Toolkit.getDefaultToolkit().addAWTEventListener(new SwingRecorder(),
				AWTEvent.MOUSE_EVENT_MASK | AWTEvent.KEY_EVENT_MASK | AWTEvent.FOCUS_EVENT_MASK);
		try {
			Class.forName("javafx.stage.Window");
		} catch (ClassNotFoundException e) {
			// A Swing-only application has no JavaFX.
			return;
		}
		JavaFxRecorder.start();
	}
}
