/*
 * Playback tests: each builds a JSON request, runs it through ActionParser.parseAction against the
 * shown Controls frame, and checks the output, message or status, or the control's changed state.
 * All tests share one frame, so a test sets any text or state it reads and restores what it
 * changes.
 */
package com.valdetro.automation.playback;

import static com.valdetro.automation.Controls.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The playback jobs of the classes SwingFinder calls for each kind of control. */
class ControlPlaybackTest {

	@BeforeAll
	static void showControls() throws Exception {
		// Shown once for the whole class.
		show("Controls");
	}

	@Test
	void rightClicksWithTheRightButton() throws Exception {
		AtomicInteger rightclicks = new AtomicInteger();
		// Counts only right-button releases, so a left click would leave the count at 0.
		textArea.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseReleased(MouseEvent event) {
				if (event.getButton() == MouseEvent.BUTTON3) {
					rightclicks.incrementAndGet();
				}
			}
		});
		play("_rightclick", "textArea", "", "JTextArea");
		// Robot input arrives asynchronously, so the count is polled.
		waitUntil(() -> rightclicks.get() == 1);
	}

	@Test
	void typesTextInPlaceOfTheOld() throws Exception {
		textArea.setText("old");
		assertResult("True", play("_typetextintextarea", "textArea", "new text", "JTextArea"));
		assertEquals("new text", textArea.getText());
		// A button is no edit box, so the replace answers "False".
		assertResult("False", play("_setValue", "button", "text", "JButton"));
	}

	@Test
	void typesKeysAfterTheTextThere() throws Exception {
		textField.setText("ab");
		// x 150 lies past the end of "ab", so the click puts the caret at the end and the keys are
		// appended; y is the field's vertical middle.
		int middle = textField.getHeight() / 2;
		assertResult("True", play("_typekeysoneditbox", "textField", "cD1", "JTextField", "relativePoints", "[150," + middle + "]"));
		// The keys were dispatched on the event dispatch thread, so the text is read there.
		assertEquals("abcD1", onEdt(textField::getText));
	}

	@Test
	void typesTextAndPressesEnter() throws Exception {
		int before = textFieldActions.get();
		assertResult("True", play("_typetextandentereditbox", "textField", "entered", "JTextField"));
		assertEquals("entered", onEdt(textField::getText));
		// Enter must fire the field's action listener exactly once.
		waitUntil(() -> textFieldActions.get() == before + 1);
	}

	@Test
	void readsAndVerifiesAnEditBox() throws Exception {
		textField.setText("value");
		// The accessible name, not the component name, is what the name checks read.
		textField.getAccessibleContext().setAccessibleName("Field");
		assertResult("Field", play("_geteditboxname", "textField", "", "JTextField"));
		assertResult("value", play("_gettextfromeditbox", "textField", "", "JTextField"));
		assertResult("Type here", play("_geteditboxtooltip", "textField", "", "JTextField"));
		assertResult("True", play("_verifyeditboxenabled", "textField", "", "JTextField"));
		assertResult("True", play("_verifyeditboxeditable", "textField", "", "JTextField"));
		assertResult("True", play("_verifyeditboxtooltip", "textField", "Type here", "JTextField"));
		assertResult("True", play("_verifyeditboxname", "textField", "Field", "JTextField"));
		assertResult("True", play("_verifyeditboxtext", "textField", "value", "JTextField"));
		assertResult("False", play("_verifyeditboxtext", "textField", "other", "JTextField"));
		textField.setEditable(false);
		assertResult("False", play("_verifyeditboxeditable", "textField", "", "JTextField"));
		// Restored because later tests share the field.
		textField.setEditable(true);
	}

	@Test
	void readsAnObjectsTextAndToolTip() {
		assertResult("Press", play("_getobjecttext", "button", "", "JButton"));
		textArea.setText("area text");
		assertResult("area text", play("_getobjecttext", "textArea", "", "JTextArea"));
		assertResult("Presses", play("_getobjecttooltip", "button", "", "JButton"));
	}

	@Test
	void readsAndVerifiesAButton() {
		assertResult("True", play("_verifybuttontooltip", "button", "Presses", "JButton"));
		// An unequal tooltip fails with "False".
		assertResult("False", play("_verifybuttontooltip", "button", "Other", "JButton"));
		assertResult("Presses", play("_getbuttontooltip", "button", "", "JButton"));
		assertResult("True", play("_verifybuttonenabled", "button", "", "JButton"));
	}

	@Test
	void readsAndVerifiesACheckBox() throws Exception {
		assertResult("True", play("_verifycheckboxenabled", "checkBox", "", "JCheckBox"));
		// A new check box starts unselected.
		assertResult("False", play("_getcheckboxstatus", "checkBox", "", "JCheckBox"));
		// Lowercase "false" verifies, as the comparison ignores case.
		assertResult("True", play("_verifycheckboxstatus", "checkBox", "false", "JCheckBox"));
		// Changed on the dispatch thread; the Callable returns null because there is nothing to
		// read.
		onEdt(() -> {
			checkBox.setSelected(true);
			return null;
		});
		assertResult("True", play("_getcheckboxstatus", "checkBox", "", "JCheckBox"));
		assertResult("True", play("_verifycheckboxstatus", "checkBox", "TRUE", "JCheckBox"));
		assertResult("False", play("_verifycheckboxstatus", "checkBox", "False", "JCheckBox"));
		assertResult("True", play("_verifycheckboxtooltip", "checkBox", "Checks", "JCheckBox"));
		assertResult("Checks", play("_getcheckboxtooltip", "checkBox", "", "JCheckBox"));
	}

	@Test
	void selectsADropDownItem() {
		assertResult("True", play("_selectdropdownitem", "comboBox", "Blue", "JComboBox"));
		assertEquals("Blue", comboBox.getSelectedItem());
		JSONObject missing = play("_selectdropdownitem", "comboBox", "Purple", "JComboBox");
		assertEquals("Item not present in List", missing.getString("message"));
		// A missing item leaves the earlier selection in place.
		assertEquals("Blue", comboBox.getSelectedItem());
	}

	@Test
	void waitsForAWindow() {
		// The request's title is the frame's own, so the wait succeeds.
		assertResult("True", play("_waitforwindow", "", "", ""));
		// The extra pair replaces the title, and the wait polls for about 5 s before failing with
		// that message.
		JSONObject never = ActionParser.parseAction(request("_waitforwindow", "id", "", "", "", "title", "Never shown"));
		assertEquals("Window not found", never.getString("message"));
		assertFalse(never.getBoolean("status"));
	}
}
