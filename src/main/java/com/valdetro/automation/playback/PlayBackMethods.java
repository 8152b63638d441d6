package com.valdetro.automation.playback;

import com.valdetro.automation.util.ReturnData;

import java.awt.AWTException;
import java.awt.Component;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;

public class PlayBackMethods {

    private static Point getComponentLocation(Component comp) {

        Point loc = comp.getLocationOnScreen();
        return loc;

    }

    /**
     * Clicks at the component's screen origin plus point. For example, origin (100,50) and point
     * (10,5) click at (110,55). The left button is held for 200 ms. Robot and interrupt errors are
     * only printed, and the result is success either way.
     */
    public static ReturnData clickOnComponent(Component comp, Point point) {
        Point complocation = getComponentLocation(comp);
        try {
            Robot bot = new Robot();
            bot.mouseMove(complocation.x + point.x, complocation.y + point.y);
            bot.mousePress(InputEvent.BUTTON1_MASK);
            Thread.sleep(200);
            bot.mouseRelease(InputEvent.BUTTON1_MASK);
        } catch (AWTException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return new ReturnData("", "", true, true);

    }

}
