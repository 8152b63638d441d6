/*
 * Turns one JSON request string into a playback call: it reads the request fields, converts the
 * relative point and hands everything to SwingFinder.findAndPerform, whose ReturnData it returns.
 * Any failure, from a missing or mistyped key to an exception thrown while the action runs, comes
 * back as a "False" ReturnData holding the raw request and the error message instead of
 * propagating.
 */
package com.valdetro.automation.playback;

import com.valdetro.automation.util.Global;
import com.valdetro.automation.util.ReturnData;
import com.valdetro.automation.util.Utilities;

import java.awt.Point;

import org.json.JSONException;
import org.json.JSONObject;

public class ActionParser {

    public static ReturnData parseAction(String jsondata) {
        System.out.println("Data is " + jsondata);
        JSONObject parsedobject;
        try {
            parsedobject = new JSONObject(jsondata);
            String action = parsedobject.getString("action");
            String type = parsedobject.getString("type");
            String data = parsedobject.getString("data");
            String value = parsedobject.getString("value");
            String mode = parsedobject.getString("mode");
            // Stored globally as soon as it is read, so the flag keeps the new value even if a
            // later required key is missing and parsing then fails.
            Global.isregex = parsedobject.getBoolean("isRegex");
            String relativePoints = parsedobject.getString("relativePoints");
            String winpoints = parsedobject.getString("winpoints");
            String title = parsedobject.getString("title");
            // row, column and wait are the only optional keys; absent ones stay empty strings, and
            // findAndPerform skips its table range check when row or column is empty.
            String row = "", column = "", wait = "";
            if (parsedobject.has("row")) {
                row = parsedobject.getString("row");
            }
            if (parsedobject.has("column")) {
                column = parsedobject.getString("column");
            }
            if (parsedobject.has("wait")) {
                wait = parsedobject.getString("wait");
            }
            int timeout = parsedobject.getInt("timeout");
            String controltype = parsedobject.getString("controlNumber");

            Point relativepoint = Utilities.parsePoints(relativePoints);
            return SwingFinder.findAndPerform(action, type, data, value, title, controltype, relativepoint, row, column, timeout);

        } catch (JSONException e) {
            e.printStackTrace();
            return new ReturnData("False", jsondata + "  " + e.getMessage(), false, false);
        } catch (Exception e) {
            return new ReturnData("False", jsondata + "  " + e.getMessage(), false, false);
        }
    }

}
