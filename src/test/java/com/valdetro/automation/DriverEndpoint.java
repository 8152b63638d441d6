/*
 * Stands in for the driver's HTTP endpoints: it answers the application path and liveness queries
 * and queues each step it receives, so a test can take steps in arrival order.
 */
package com.valdetro.automation;

import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/** The tests' own HTTP server on localhost:9999, in the driver's place: it keeps the steps it is sent. */
public class DriverEndpoint {
	/**
	 * Filled by the server's handler threads and drained by the test thread; the blocking queue
	 * joins the two.
	 */
	private final BlockingQueue<JSONObject> steps = new LinkedBlockingQueue<>();
	private final HttpServer server;

	public DriverEndpoint(String applicationpath) throws IOException {
		// A fixed port: a second endpoint cannot bind while one is running.
		server = HttpServer.create(new InetSocketAddress("localhost", 9999), 0);
		server.createContext("/_s_/dyn/Driver_getJavaApplicationPath", exchange -> answer(exchange, applicationpath));
		server.createContext("/_s_/dyn/Driver_isAlive", exchange -> answer(exchange, "alive"));
		server.createContext("/_s_/dyn/Driver_setMobileSteps", exchange -> {
			// The raw query must start with step= and hold one URL-encoded JSON object; decoding
			// once turns the escapes back into characters.
			String step = exchange.getRequestURI().getRawQuery().substring("step=".length());
			steps.add(new JSONObject(URLDecoder.decode(step, StandardCharsets.UTF_8)));
			answer(exchange, "");
		});
		server.start();
	}

	private static void answer(HttpExchange exchange, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		// A length of -1 tells HttpExchange there is no body; 0 would mean a body of unknown
		// length.
		exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}

	public JSONObject nextStep() throws InterruptedException {
		JSONObject step = steps.poll(10, TimeUnit.SECONDS);
		assertNotNull(step, "no step arrived in 10 s");
		return step;
	}

	/** The next step with this action; the steps before it are passed over. */
	public JSONObject nextStep(String action) throws InterruptedException {
		JSONObject step = nextStep();
		// Skipped steps are lost, and each wait may take up to 10 s.
		while (!step.getString("action").equals(action)) {
			step = nextStep();
		}
		return step;
	}

	public static String data(JSONObject step) {
		// arguments holds the locator at index 0 and the object with the data at index 1.
		return step.getJSONArray("arguments").getJSONObject(1).getString("data");
	}

	public static JSONObject locator(JSONObject step) {
		return step.getJSONArray("arguments").getJSONObject(0);
	}

	public void stop() {
		server.stop(0);
	}
}
