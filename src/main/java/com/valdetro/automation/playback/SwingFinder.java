/*
 * Locates one Swing component across the open windows and performs a named playback action on it.
 * findAndPerform either forwards window actions straight to the window helpers, or gathers
 * candidates with getAllSwingComponent and getAllComponents into the shared
 * Global.allswingcomponents, picks one with findComponent by name, id or xpath, checks table
 * coordinates and dispatches on the action string to the per-control PlaybackMethods classes. The
 * candidate list is rebuilt on every component action, and findComponent reads only that shared
 * list, so it must be filled first.
 */
package com.valdetro.automation.playback;

import com.valdetro.automation.playback.generic.PlaybackMethods;
import com.valdetro.automation.util.Global;
import com.valdetro.automation.util.ReturnData;
import com.valdetro.automation.util.SwingRecorderUtils;
import com.valdetro.automation.util.Utilities;

import java.awt.AWTException;
import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JTable;

public class SwingFinder {

    /**
     * Static across all requests: focus is given to a window only during the first search in this
     * class's lifetime, and only to the first window listed then.
     */
    private static boolean isfirsttimefocused = false;

    /**
     * Collects, window by window, each window itself plus those descendants whose control type
     * equals controltype.
     */
    private static Vector<Component> getAllSwingComponent(String title, String controltype) {
        Vector<Component> allsearchedcomponents = new Vector<>();

        // With no windows the result is empty, so every component action then returns "Object
        // doesn't exist".
        List<Window> allwindows = SwingRecorderUtils.getAllWindows();

        for (Window win : allwindows) {
            System.out.println("Window " + win);
            // The flag is set before the call, so later searches never refocus, even after the
            // window focused first has closed.
            if (!isfirsttimefocused) {
                isfirsttimefocused = true;
                Utilities.setFocusOnWindow(win);
            }
            // addAll keeps window order, so earlier windows' components come first; the xpath
            // search in findComponent returns the first match in this order.
            allsearchedcomponents.addAll(getAllComponents(win, controltype));
        }

        return allsearchedcomponents;
    }

    /**
     * Only the top container is kept unconditionally. At every deeper level the parent filters the
     * returned list by control type. A child that is itself a Container comes in as the head of its
     * own recursive list, so each component is listed once.
     */
    private static List<Component> getAllComponents(final Container c, String controltype) {
        // Example: window W holds panel P, which holds button B of the wanted type.
        // getAllComponents(P) returns [P, B]; W keeps B, and keeps P only if P's type matches,
        // giving [W, B].
        final Component[] comps = c.getComponents();
        List<Component> compList = new ArrayList<Component>();
        // The container itself is always included, regardless of its control type
        compList.add(c);


        for (Component comp : comps) {
            // Leaf components are tested here directly; containers skip this test and are tested
            // instead as the head of their own recursive list below.
            if (!(comp instanceof Container) && Utilities.getControlType(comp).equals(controltype)) {
                compList.add(comp);
            }
            // Every JComponent extends Container, so most Swing controls, buttons included, are
            // collected through this branch rather than the leaf test above.
            if (comp instanceof Container) {
                List<Component> allchildcomponents = getAllComponents((Container) comp, controltype);
                for (Component chcomp : allchildcomponents) {
                    if (Utilities.getControlType(chcomp).equals(controltype)) {
                        compList.add(chcomp);
                    }
                }

            }
        }
        // The container comes first, followed by its matches in depth-first order.
        return compList;
    }

    /**
     * timeout is the request's "timeout" value, not its "wait" field. Window actions return
     * before any component search.
     */
    public static ReturnData findAndPerform(String action, String type, String data, String value, String title, String controltype, Point relativepoints, String row, String column, int timeout) throws AWTException {
        ReturnData returndata = new ReturnData("", "", true, true);

        // Window actions need only the title and finish without any component search, so
        // Global.allswingcomponents keeps its previous contents for them. _waitforwindow goes to
        // the generic PlaybackMethods; the other four go to the window package.
        if (action.equals("_waitforwindow")) {
            return PlaybackMethods.waitforwindow(title);
        } else if (action.equals("_maximizewindow")) {

            return com.valdetro.automation.playback.window.PlaybackMethods.maximizeWindow(title);
        } else if (action.equals("_minimizewindow")) {

            return com.valdetro.automation.playback.window.PlaybackMethods.minimizeWindow(title);
        } else if (action.equals("_restorewindow")) {

            return com.valdetro.automation.playback.window.PlaybackMethods.restoreWindow(title);
        } else if (action.equals("_closewindow")) {

            return com.valdetro.automation.playback.window.PlaybackMethods.closeWindow(title);
        } else {
            // Rebuilt on every component action so the search sees the windows as they are now;
            // findComponent reads this field, so the assignment must come before it.
            Global.allswingcomponents = getAllSwingComponent(title, controltype);
            Component comp = findComponent(type, data);
            // findComponent returns null both for no match and for an ambiguous name or id, so
            // both cases end in the same message.
            if (comp == null) {
                return new ReturnData("False", "Object doesn't exist", false, false);
            } else {
                // Checked only when both row and column are non-empty. The cast to JTable and the
                // parseInt calls throw for a non-table or non-numeric text. ActionParser turns
                // either into a "False" result. Indexes run from 0: with 5 rows, row "4" passes and
                // "5" fails.
                if ((!row.equals("") && !column.equals("")) && (Integer.parseInt(row) < 0 || Integer.parseInt(row) >= (((JTable) comp).getRowCount()) || Integer.parseInt(column) < 0 || Integer.parseInt(column) >= ((JTable) comp).getColumnCount())) {

                    return new ReturnData("False", "Table Row Column not in Range: Row=" + ((JTable) comp).getRowCount() + ", Column=" + ((JTable) comp).getColumnCount(), false, false);
                }
                // Focus is requested for every component action before it runs, including getters
                // and verifiers that only read.
                comp.requestFocus();
                switch (action) {
                    // Matching is exact and case-sensitive, so "_selectCheckbox" and "_setValue"
                    // must keep their capitals. Grouped labels share one handler: the ten labels
                    // down to _clickmenubar all call clickOnComponent with the same relative
                    // point.
                    case "_click":
                    case "_clickbutton":
                    // A radio button is selected like any click, one click at the relative point,
                    // with no check of its current state.
                    case "_selectradiobutton":
                    case "_clicklink":
                    case "_clickhyperlink":
                    case "_clickmenu":
                    case "_clickmenuitem":
                    case "_clicklabel":
                    case "_clickpopupmenu":
                    case "_clickmenubar":
                        return PlaybackMethods.clickOnComponent(comp, relativepoints);
                    case "_rightclick":
                        return PlaybackMethods.rightClickOnComponent(comp, relativepoints);
                    // The component was already found above, so waiting for an object succeeds at
                    // once; no wait or timeout is applied here.
                    case "_waitforobject":
                        return new ReturnData("True", "", true, true);
                    case "_typekeysintextarea":
                    case "_typekeysoneditbox":
                        return com.valdetro.automation.playback.editbox.PlaybackMethods.typeKeysOnEditBox(comp, relativepoints, value);
                    case "_typetextintextarea":
                    case "_typesecuretext":
                    case "_setValue":
                        return PlaybackMethods.typeTextOnComponent(comp, relativepoints, value);
                    case "_typetextandentertextarea":
                    case "_typetextandentereditbox":
                        return com.valdetro.automation.playback.editbox.PlaybackMethods.typeTextAndEnterEditBox(comp, relativepoints, value);
                    case "_gettextareaname":
                    case "_geteditboxname":
                        return com.valdetro.automation.playback.editbox.PlaybackMethods.getEditBoxName(comp);
                    case "_gettextfromeditbox":
                    case "_gettextfromtextarea":
                        return com.valdetro.automation.playback.editbox.PlaybackMethods.getTextFromEditBox(comp);
                    case "_gettextareatooltip":
                    case "_geteditboxtooltip":
                        return com.valdetro.automation.playback.editbox.PlaybackMethods.getEditBoxToolTip(comp);
                    case "_getobjecttext":
                        return com.valdetro.automation.playback.fetch.PlaybackMethods.getObjectText(comp);
                    case "_getobjecttooltip":
                        return com.valdetro.automation.playback.fetch.PlaybackMethods.getObjectToolTip(comp);
                    case "_verifyobjectenabled":
                        return com.valdetro.automation.playback.verify.PlaybackMethods.verifyObjectEnabled(comp);
                    case "_verifyobjectvisible":
                        return com.valdetro.automation.playback.verify.PlaybackMethods.verifyObjectVisible(comp);
                    case "_verifyobjecttext":
                        return com.valdetro.automation.playback.verify.PlaybackMethods.verifyObjectText(comp, value);
                    case "_verifyobjecttooltip":
                        return com.valdetro.automation.playback.verify.PlaybackMethods.verifyObjectToolTip(comp, value);
                    case "_verifytextareaenabled":
                    case "_verifyeditboxenabled":
                        return com.valdetro.automation.playback.editbox.PlaybackMethods.verifyEditBoxEnabled(comp);
                    case "_verifytextareaeditable":
                    case "_verifyeditboxeditable":
                        return com.valdetro.automation.playback.editbox.PlaybackMethods.verifyEditBoxEditable(comp);
                    case "_verifytextareatooltip":
                    case "_verifyeditboxtooltip":
                        return com.valdetro.automation.playback.editbox.PlaybackMethods.verifyEditBoxToolTip(comp, value);
                    case "_verifytextareaname":
                    case "_verifyeditboxname":
                        return com.valdetro.automation.playback.editbox.PlaybackMethods.verifyEditBoxName(comp, value);
                    case "_verifytextareatext":
                    case "_verifyeditboxtext":
                        return com.valdetro.automation.playback.editbox.PlaybackMethods.verifyEditBoxText(comp, value);
                    case "_gettablecolumncount":
                        return com.valdetro.automation.playback.table.PlaybackMethods.getTableColumnCount(comp);
                    case "_gettablecolumnheader":
                        // Header actions receive only the column string; the row string is not
                        // passed.
                        return com.valdetro.automation.playback.table.PlaybackMethods.getTableColumnHeader(comp, column);
                    case "_gettablerowcount":
                        return com.valdetro.automation.playback.table.PlaybackMethods.getTableRowCount(comp);
                    case "_getfulltabletext":
                        return com.valdetro.automation.playback.table.PlaybackMethods.getFullTableText(comp);
                    // Cell actions receive the raw row and column strings; the range check above
                    // ran only when both were non-empty, so an empty value reaches the table
                    // helper unchecked. clickTableCell takes column before row, while the calls
                    // below take row first.
                    case "_clicktablecell":
                        return com.valdetro.automation.playback.table.PlaybackMethods.clickTableCell(comp, column, row);
                    case "_clicktablecellandwait":
                        return com.valdetro.automation.playback.table.PlaybackMethods.clickTableCellAndWait(comp, row, column, timeout);
                    case "_typetextintablecell":
                        return com.valdetro.automation.playback.table.PlaybackMethods.typeTextInTableCell(comp, row, column, value);
                    case "_verifytablecolumnheader":
                        return com.valdetro.automation.playback.table.PlaybackMethods.verifyTableColumnHeader(comp, column, value);
                    case "_verifytablerowcount":
                        return com.valdetro.automation.playback.table.PlaybackMethods.verifyTableRowCount(comp, value);
                    case "_verifytablecolumncount":
                        return com.valdetro.automation.playback.table.PlaybackMethods.verifyTableColumnCount(comp, value);
                    case "_verifyfulltabletext":
                        return com.valdetro.automation.playback.table.PlaybackMethods.verifyFullTableText(comp, value);
                    case "_selectitemfromlist":
                        return com.valdetro.automation.playback.list.PlaybackMethods.selectListItem(comp, value);
                    case "_getselectedlistitem":
                        return com.valdetro.automation.playback.list.PlaybackMethods.getSelectedListItem(comp);
                    case "_verifylistitemexists":
                        return com.valdetro.automation.playback.list.PlaybackMethods.verifyListItemExists(comp, value);
                    case "_getselectedtabitem":
                        return com.valdetro.automation.playback.tabpanel.PlaybackMethods.getSelectedTabItem(comp);
                    case "_verifytabitemexists":
                        return com.valdetro.automation.playback.tabpanel.PlaybackMethods.verifyTabItemExists(comp, value);
                    case "_selecttab":
                        return com.valdetro.automation.playback.tabpanel.PlaybackMethods.selectTab(comp, value);
                    case "_verifybuttontooltip":
                        return com.valdetro.automation.playback.button.PlaybackMethods.verifyButtonToolTip(comp, value);
                    case "_getbuttontooltip":
                        return com.valdetro.automation.playback.button.PlaybackMethods.getButtonToolTip(comp);
                    case "_verifybuttonenabled":
                        return com.valdetro.automation.playback.button.PlaybackMethods.verifyButtonEnabled(comp);
                    case "_verifyradiobuttonselected":
                        return com.valdetro.automation.playback.radiobutton.PlaybackMethods.verifyRadioButtonSelected(comp);
                    case "_verifyradiobuttonenabled":
                        return com.valdetro.automation.playback.radiobutton.PlaybackMethods.verifyRadioButtonEnabled(comp);
                    case "_verifyradiobuttontooltip":
                        return com.valdetro.automation.playback.radiobutton.PlaybackMethods.verifyRadioButtonToolTip(comp, value);
                    case "_getradiobuttoncount":
                        return com.valdetro.automation.playback.radiobutton.PlaybackMethods.getRadioButtonCount(comp);
                    case "_selecttreeitem":
                        return com.valdetro.automation.playback.tree.PlaybackMethods.selectTreeItem(comp, value);
                    // Clicks only when the box is cleared, so repeating the action leaves it
                    // selected; the cast throws ClassCastException for a non-button, which
                    // ActionParser reports as "False".
                    case "_selectCheckbox":
                        if (!((AbstractButton) comp).isSelected()) {
                            return PlaybackMethods.clickOnComponent(comp, relativepoints);
                        } else {
                            return new ReturnData("True", "Checkbox Already Selected", true, true);
                        }
                    // Mirror of the select case: only a selected box is clicked, so a cleared box
                    // is never toggled back on.
                    case "_deselectCheckbox":
                        if (((AbstractButton) comp).isSelected()) {
                            return PlaybackMethods.clickOnComponent(comp, relativepoints);
                        } else {
                            return new ReturnData("True", "Checkbox Already DeSelected", true, true);
                        }
                    case "_verifycheckboxenabled":
                        return com.valdetro.automation.playback.checkbox.PlaybackMethods.verifyCheckBoxEnabled(comp);
                    case "_verifycheckboxstatus":
                        return com.valdetro.automation.playback.checkbox.PlaybackMethods.verifyCheckBoxStatus(comp, value);
                    case "_getcheckboxstatus":
                        return com.valdetro.automation.playback.checkbox.PlaybackMethods.getCheckBoxStatus(comp);
                    case "_verifycheckboxtooltip":
                        return com.valdetro.automation.playback.checkbox.PlaybackMethods.verifyCheckBoxToolTip(comp, value);
                    case "_getcheckboxtooltip":
                        return com.valdetro.automation.playback.checkbox.PlaybackMethods.getCheckBoxToolTip(comp);
                    case "_selectdropdownitem":
                        return com.valdetro.automation.playback.dropdown.PlaybackMethods.selectDropDown(comp, value);
                }
                // Actions not listed above are still handled: a name containing "click", such as
                // "_doubleclick", gets a single click, and anything else just reports that the
                // component exists.
                if (action.contains("click")) {
                    return PlaybackMethods.clickOnComponent(comp, relativepoints);
                } else {
                    System.out.println("Component found " + comp.getClass().getName());
                    // This path also returns "True" for an unrecognised action name, as long as
                    // the component was found.
                    returndata = new ReturnData("True", "Object Exists", true, true);
                }

            }
        }


        return returndata;

    }

    /**
     * Searches by name, id or xpath. Name and id must match exactly one entry; zero or several
     * yields null, which the caller reports as "Object doesn't exist". An unknown type also yields
     * null.
     */
    private static Component findComponent(String type, String data) {
        // Shared by the name and id branches; only one of them runs because type holds a single
        // value.
        Vector<Component> searchedcomponent = new Vector<Component>();

        // Example: data "OK" with two components whose accessible name is "OK" gives a count of 2,
        // so the count is printed and the method falls through to null.
        if (type.equals("name")) {
            for (Component comp : Global.allswingcomponents) {
                // Compared with String.equals, so the match is exact and case-sensitive.
                if (SwingRecorderUtils.getAccessibleName(comp).equals(data)) {
                    searchedcomponent.add(comp);
                }
            }

            if (searchedcomponent.size() == 1) {
                return searchedcomponent.get(0);
            }
            System.out.println("Component size " + searchedcomponent.size());
        }


        if (type.equals("id")) {
            for (Component comp : Global.allswingcomponents) {
                if (SwingRecorderUtils.getComponentId(comp).equals(data)) {
                    searchedcomponent.add(comp);
                }
            }

            if (searchedcomponent.size() == 1) {
                return searchedcomponent.get(0);
            }
            System.out.println("Component size " + searchedcomponent.size());
        }

        // Unlike name and id, xpath needs no uniqueness: the first match in window and tree order
        // is returned and later matches are never examined.
        if (type.equals("xpath")) {
            for (Component comp : Global.allswingcomponents) {
                if (SwingRecorderUtils.getAbsoluteAdvanceXpath(comp).equals(data)) {
                    return comp;
                }
            }
        }

        return null;
    }

}
