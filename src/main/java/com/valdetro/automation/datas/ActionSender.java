/*
 * Talks to a recorder service over HTTP. A background thread drains the shared step queue and
 * sends each step as a URL parameter, one step per 200 ms poll. Two helpers make blocking GET
 * requests, one for the application path and one for a liveness check.
 */
package com.valdetro.automation.datas;

import com.valdetro.automation.util.Global;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ActionSender {

	/**
	 * Each call starts another endless polling thread on the same queue.
	 */
	public static void sendDataToRecorder() {
		Thread t = new Thread(new Runnable() {

			@Override
			public void run() {
				while (true) {

					if (Global.allstepsqueue.size() > 0) {
						// When a click step is directly followed by a double click, the click is
						// dropped, so a queue holding [Java_Click, Java_DoubleClick] sends only
						// the second. The match uses contains, so Java_ClickButton also counts.
						// Both steps must be queued at the same time; a click already sent is not
						// cancelled.
						if(Global.allstepsqueue.size()>1)
						{
							String step1 = Global.allstepsqueue.get(0);
							String step2 = Global.allstepsqueue.get(1);
							try
							{
								JSONObject obj1 = new JSONObject(step1);
								JSONObject obj2 = new JSONObject(step2);
								String action1 = obj1.getString("action");
								String action2 = obj2.getString("action");
								
								if(action1.contains("Java_Click") && action2.contains("Java_DoubleClick"))
								{
									Global.allstepsqueue.remove(0);//to ignore single click step if double click will come
								}
							}catch(JSONException ex)
							{
								ex.printStackTrace();
							}
						}
						
						String steps = Global.allstepsqueue.get(0);
						// The step is removed before the request, so it is not retried if sending
						// fails.
						Global.allstepsqueue.remove(0);
						System.out.println("Step is "+steps);
						try {
							// The whole JSON step is URL-encoded as UTF-8 into the step query
							// parameter.
							URL url = new URL("http://localhost:9999/_s_/dyn/Driver_setMobileSteps?step="
									+ URLEncoder.encode(steps, "UTF-8"));
							URLConnection urlConnection = url.openConnection();
							urlConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
							// Opening the input stream sends the request. The response is not
							// read, only closed.
							urlConnection.getInputStream().close();
							
						} catch (IOException e) {
							e.printStackTrace();
						}
					}

					
					try {
						Thread.sleep(200);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		});
		t.start();
	}

	/**
	 * Returns only the first line of the response body, or "" on an empty body or any I/O error,
	 * so callers cannot tell a failure from empty data.
	 */
	public static String getDataFromApi(String apiurl) {
		try {
			URL url = new URL(apiurl);
			HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.setRequestMethod("GET");
			urlConnection.connect();
			try (BufferedReader br = new BufferedReader(new InputStreamReader((urlConnection.getInputStream())))) {
				String data = null;
				if ((data = br.readLine()) == null) {
					return "";
				} else {
					return data;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * A launch step is queued only when the service returns a non-empty path.
	 */
	public static void addLaunchApplication() {
		String data = ActionSender.getDataFromApi("http://localhost:9999/_s_/dyn/Driver_getJavaApplicationPath");
		if (!data.isEmpty()) {
			ActionMaker.createCustomRecorderAction("Java_LaunchApplication", data);
		}
	}

	/**
	 * True only when the first response line is exactly "alive"; any error gives false.
	 */
	public static boolean isAlive() {
		String retdata = ActionSender.getDataFromApi("http://localhost:9999/_s_/dyn/Driver_isAlive");
		if (retdata.equals("alive")) {
			return true;
		} else {
			return false;
		}
	}
}
