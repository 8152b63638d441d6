/*
 * Tests of sending recorded steps to the driver endpoint and of the liveness check.
 */
package com.valdetro.automation.datas;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valdetro.automation.DriverEndpoint;

import org.junit.jupiter.api.Test;

class ActionSenderTest {

	@Test
	void isAliveOnlyWhileTheDriverAnswers() throws Exception {
		DriverEndpoint driver = new DriverEndpoint("");
		assertTrue(ActionSender.isAlive());
		driver.stop();
		// Once the endpoint stops, the liveness check answers false.
		assertFalse(ActionSender.isAlive());
	}

	@Test
	void aClickFollowedByADoubleClickIsDropped() throws Exception {
		DriverEndpoint driver = new DriverEndpoint("");
		// All three steps are queued before any sending. Only the double click and the later click
		// arrive, so the click right before a double click is dropped.
		ActionMaker.createCustomRecorderAction("Java_ClickButton", "first");
		ActionMaker.createCustomRecorderAction("Java_DoubleClick", "second");
		ActionMaker.createCustomRecorderAction("Java_Click", "third");
		ActionSender.sendDataToRecorder();
		assertEquals("second", DriverEndpoint.data(driver.nextStep()));
		assertEquals("third", DriverEndpoint.data(driver.nextStep()));
		driver.stop();
	}
}
