/*
 * Maximizes, minimizes, restores or hides a top-level window found by its title during playback.
 * Each method scans the visible windows from SwingRecorderUtils.getAllWindows and compares titles
 * exactly through SwingRecorderUtils.getTitle. It acts on the first match according to whether
 * that window is a frame or a dialog, and returns "True" or a "Window not found" failure in a
 * ReturnData.
 */
package com.valdetro.automation.playback.window;

import com.valdetro.automation.util.ReturnData;
import com.valdetro.automation.util.SwingRecorderUtils;

import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFrame;

public class PlaybackMethods {
	//MaximizeWindow - maximize a frame
	public static ReturnData maximizeWindow(String windowtitle) {
		// Only windows visible right now are listed, so a hidden or already closed window can
		// never be matched here.
		Vector<Window> allwindow = SwingRecorderUtils.getAllWindows();
		for (Window window : allwindow) {
			// getTitle gives an empty string for windows it cannot read a title from, so an empty
			// title argument can match such a window.
			if (SwingRecorderUtils.getTitle(window).equals(windowtitle)) {
				// Frames, JFrame included, get the maximized extended state; whether the
				// platform's window manager honors it is outside this code.
				if (window instanceof java.awt.Frame) {
					((java.awt.Frame) window)
					.setExtendedState(Frame.MAXIMIZED_BOTH);
				} else if (window instanceof java.awt.Dialog) {
					// Dialogs have no extended state, so the dialog is stretched to the usable
					// screen area, which leaves out taskbars and similar insets.
					window.setBounds(GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds());
				} else if (window instanceof JDialog) {
					((java.awt.Frame) window)
					.setExtendedState(Frame.MAXIMIZED_BOTH);
				} else if (window instanceof JFrame) {
					((java.awt.Frame) window)
					.setExtendedState(Frame.MAXIMIZED_BOTH);
				}
				// Returns after the first matching window, so other windows with the same title are
				// left untouched.
				return new ReturnData("True", "", true, true);
			}
		}
		return new ReturnData("False", "Window not found", false, false);
	}
	//minimize window - minimize a window
	public static ReturnData minimizeWindow(String windowtitle) {
		Vector<Window> allwindow = SwingRecorderUtils.getAllWindows();
		for (Window window : allwindow) {
			if (SwingRecorderUtils.getTitle(window).equals(windowtitle)) {
				// ICONIFIED replaces the whole extended state, so a maximized frame loses its
				// maximized bit too, and restoreWindow then brings it back as NORMAL, not
				// maximized.
				if (window instanceof java.awt.Frame) {
					((java.awt.Frame) window)
					.setExtendedState(Frame.ICONIFIED);
				} else if (window instanceof java.awt.Dialog) {
					// A dialog has no iconified state.
					return new ReturnData("False", "Dialog can not be minimized", false, false);
				} else if (window instanceof JDialog) {
					((java.awt.Frame) window)
					.setExtendedState(Frame.ICONIFIED);
				} else if (window instanceof JFrame) {
					((java.awt.Frame) window)
					.setExtendedState(Frame.ICONIFIED);
				}
				return new ReturnData("True", "", true, true);
			}
		}
		return new ReturnData("False", "Window not found", false, false);
	}
	//restore window
	public static ReturnData restoreWindow(String windowtitle) {
		Vector<Window> allwindow = SwingRecorderUtils.getAllWindows();
		for (Window window : allwindow) {
			if (SwingRecorderUtils.getTitle(window).equals(windowtitle)) {
				if (window instanceof java.awt.Frame) {
					((java.awt.Frame) window)
					.setExtendedState(Frame.NORMAL);
				} else if (window instanceof java.awt.Dialog) {
					// Back to its preferred size, from the screen's bounds that maximizing gave it.
					window.pack();
				} else if (window instanceof JDialog) {
					((java.awt.Frame) window)
					.setExtendedState(Frame.NORMAL);
				} else if (window instanceof JFrame) {
					((java.awt.Frame) window)
					.setExtendedState(Frame.NORMAL);
				}
				return new ReturnData("True", "", true, true);
			}
		}
		return new ReturnData("False", "Window not found", false, false);
	}
	//Close window
	public static ReturnData closeWindow(String windowtitle) {
		Vector<Window> allwindow = SwingRecorderUtils.getAllWindows();
		for (Window window : allwindow) {
			if (SwingRecorderUtils.getTitle(window).equals(windowtitle)) {
				if (window instanceof java.awt.Frame) {
					// Hiding keeps the window alive rather than disposing of it. Once hidden it
					// drops out of getAllWindows, so later calls with the same title report it not
					// found.
					window.setVisible(false);
				} else if (window instanceof java.awt.Dialog) {
					window.setVisible(false);
				} else if (window instanceof JDialog) {
					window.setVisible(false);
				} else if (window instanceof JFrame) {
					window.setVisible(false);
				}
				return new ReturnData("True", "", true, true);
			}
		}
		return new ReturnData("False", "Window not found", false, false);
	}
}
