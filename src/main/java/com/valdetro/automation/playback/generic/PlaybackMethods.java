package com.valdetro.automation.playback.generic;

import com.valdetro.automation.util.ReturnData;
import com.valdetro.automation.util.SwingRecorderUtils;

import java.awt.AWTException;
import java.awt.Component;
import java.awt.Point;
import java.awt.Robot;
import java.awt.TextComponent;
import java.awt.Window;
import java.awt.event.InputEvent;

import javax.swing.text.JTextComponent;

/**
 * Playback jobs shared by every kind of control: Robot clicks at points relative to a component, a
 * bounded wait for a window title, and replacing a text box's whole text.
 */
public class PlaybackMethods {

    private static Point getComponentLocation(Component comp) {

        // Throws IllegalComponentStateException if the component is not showing, since a screen
        // position exists only then.
        return comp.getLocationOnScreen();

    }

    public static ReturnData clickOnComponent(Component comp, Point point) {
        // BUTTON1_MASK is the left button; BUTTON3_MASK, below, is the right.
        return clickOnComponent(comp, point, InputEvent.BUTTON1_MASK);
    }

    public static ReturnData rightClickOnComponent(Component comp, Point point) {
        return clickOnComponent(comp, point, InputEvent.BUTTON3_MASK);
    }

    /**
     * Clicks at the component's screen origin plus point. For example, origin (100,50) and point
     * (10,5) click at (110,55). The button is held for 200 ms. Robot and interrupt errors
     * answer "False".
     */
    private static ReturnData clickOnComponent(Component comp, Point point, int button) {
        Point complocation = getComponentLocation(comp);
        try {
            // Creating a Robot throws AWTException where the platform allows no low-level input;
            // that error answers "False".
            Robot bot = new Robot();
            bot.mouseMove(complocation.x + point.x, complocation.y + point.y);
            bot.mousePress(button);
            Thread.sleep(200);
            bot.mouseRelease(button);
        } catch (AWTException e) {
            e.printStackTrace();
            return new ReturnData("False", e.getMessage(), false, false);
        } catch (InterruptedException e) {
            e.printStackTrace();
            return new ReturnData("False", e.getMessage(), false, false);
        }
        // Success answers an empty output, not "True", with status true.
        return new ReturnData("", "", true, true);

    }

    /**
     * Polls the shown windows every 500 ms, ten times at most.
     */
    public static ReturnData waitforwindow(String title) {
        // The first check is immediate; ten tries with a 500 ms pause after each give about 5 s
        // before "Window not found".
        for (int i = 0; i < 10; i++) {
            for (Window window : SwingRecorderUtils.getAllWindows()) {
                // Titles must match exactly, case included.
                if (SwingRecorderUtils.getTitle(window).equals(title)) {
                    return new ReturnData("True", "", true, true);
                }
            }
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return new ReturnData("False", "Window not found", false, false);
    }

    /**
     * Clicks the component, then replaces its whole text with value.
     */
    public static ReturnData typeTextOnComponent(Component comp, Point point, String value) {
        if (comp instanceof JTextComponent) {
            // setText replaces all old text rather than appending, so "old" becomes "new text" in
            // the tests.
            clickOnComponent(comp, point);
            ((JTextComponent) comp).setText(value);
        } else if (comp instanceof TextComponent) {
            clickOnComponent(comp, point);
            ((TextComponent) comp).setText(value);
        } else {
            // Nothing is clicked for other components.
            return new ReturnData("False", "Element is not an Edit Box", false, false);
        }
        return new ReturnData("True", "", true, true);
    }

}
