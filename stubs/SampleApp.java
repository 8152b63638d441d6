/*
 * Stand-in for the application under test, the host program that the agent is loaded into. It is
 * not a real application: it only shows one of each control that the recorder and the playback
 * handle, each named with setName so that playback can find it by id.
 *
 *   java -javaagent:target/automation-1.0.jar -cp 'target/lib/*' stubs/SampleApp.java
 *
 * With JavaFX on the class path it also shows a stage titled "Sample FX". JavaFX is reached by
 * reflection, so that the file also runs without it.
 */
import java.awt.Dimension;
import java.awt.GridLayout;
import java.lang.reflect.Array;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

public class SampleApp {

    public static void main(String[] args) throws Exception {
        SwingUtilities.invokeAndWait(SampleApp::showFrame);
        try {
            Class.forName("javafx.application.Platform");
        } catch (ClassNotFoundException e) {
            return;
        }
        showStage();
    }

    private static <T extends JComponent> T named(T comp, String name) {
        comp.setName(name);
        return comp;
    }

    private static JScrollPane scrolled(JComponent comp) {
        JScrollPane pane = new JScrollPane(comp);
        pane.setPreferredSize(new Dimension(200, 90));
        return pane;
    }

    private static void showFrame() {
        JFrame frame = new JFrame("Sample");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        JPanel content = new JPanel(new GridLayout(0, 3, 8, 8));

        JButton button = named(new JButton("Press"), "button");
        button.setToolTipText("Presses the button");
        button.addActionListener(e -> System.out.println("Button pressed"));
        JRadioButton first = named(new JRadioButton("First"), "radioFirst");
        JRadioButton second = named(new JRadioButton("Second"), "radioSecond");
        ButtonGroup group = new ButtonGroup();
        group.add(first);
        group.add(second);
        JPanel radios = named(new JPanel(), "radioPanel");
        radios.add(first);
        radios.add(second);
        JTabbedPane tabs = named(new JTabbedPane(), "tabs");
        tabs.addTab("One", new JLabel("First tab"));
        tabs.addTab("Two", new JLabel("Second tab"));
        DefaultMutableTreeNode root = new DefaultMutableTreeNode("root");
        DefaultMutableTreeNode branch = new DefaultMutableTreeNode("a");
        branch.add(new DefaultMutableTreeNode("b"));
        root.add(branch);
        root.add(new DefaultMutableTreeNode("c"));
        JTree tree = named(new JTree(root), "tree");
        tree.expandRow(1);

        content.add(named(new JTextField("text", 12), "textField"));
        content.add(named(new JPasswordField(12), "passwordField"));
        content.add(scrolled(named(new JTextArea(3, 12), "textArea")));
        content.add(button);
        content.add(named(new JCheckBox("Check"), "checkBox"));
        content.add(radios);
        content.add(named(new JComboBox<>(new String[] {"Red", "Green", "Blue"}), "comboBox"));
        content.add(scrolled(named(new JList<>(new String[] {"Apple", "Banana", "Cherry"}), "list")));
        content.add(scrolled(named(new JTable(new Object[][] {{"a", "b"}, {"c", "d"}, {"e", "f"}}, new Object[] {"Left", "Right"}), "table")));
        content.add(tabs);
        content.add(scrolled(tree));

        JMenu menu = named(new JMenu("File"), "menu");
        menu.add(named(new JMenuItem("Open"), "menuItem"));
        JMenuBar menubar = new JMenuBar();
        menubar.add(menu);
        frame.setJMenuBar(menubar);
        frame.setContentPane(content);
        frame.pack();
        frame.setVisible(true);
    }

    private static void showStage() throws Exception {
        Runnable show = () -> {
            try {
                Object field = Class.forName("javafx.scene.control.TextField").getConstructor().newInstance();
                Object button = Class.forName("javafx.scene.control.Button").getConstructor(String.class).newInstance("Press FX");
                Object nodes = Array.newInstance(Class.forName("javafx.scene.Node"), 2);
                Array.set(nodes, 0, field);
                Array.set(nodes, 1, button);
                Object box = Class.forName("javafx.scene.layout.VBox").getConstructor(nodes.getClass()).newInstance(nodes);
                Class<?> sceneclass = Class.forName("javafx.scene.Scene");
                Object scene = sceneclass.getConstructor(Class.forName("javafx.scene.Parent"), double.class, double.class).newInstance(box, 300.0, 120.0);
                Class<?> stageclass = Class.forName("javafx.stage.Stage");
                Object stage = stageclass.getConstructor().newInstance();
                stageclass.getMethod("setTitle", String.class).invoke(stage, "Sample FX");
                stageclass.getMethod("setScene", sceneclass).invoke(stage, scene);
                stageclass.getMethod("show").invoke(stage);
            } catch (ReflectiveOperationException e) {
                e.printStackTrace();
            }
        };
        Class.forName("javafx.application.Platform").getMethod("startup", Runnable.class).invoke(null, show);
    }
}
