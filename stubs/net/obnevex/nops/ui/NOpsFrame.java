// Stand-in for the nops window: a tab per group, a button per action, a dialog per parameter, and a log area.
package net.obnevex.nops.ui;

import com.google.gson.Gson;
import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Parameter;
import java.util.Arrays;
import java.util.Comparator;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import net.obnevex.nops.api.NOpsGroup;
import net.obnevex.nops.ui.ann.NOpAction;
import net.obnevex.nops.ui.ann.NOpParam;

public class NOpsFrame {

    private final NOpsGroup[] groups;
    private final JFrame frame = new JFrame("NOps");
    private final JTextArea log = new JTextArea(12, 60);

    private NOpsFrame(NOpsGroup[] groups) {
        this.groups = groups;
    }

    public static NOpsFrame of(NOpsGroup[] groups) {
        return new NOpsFrame(groups);
    }

    public void run() {
        JTabbedPane tabs = new JTabbedPane();
        for (NOpsGroup group : groups) {
            JPanel actions = new JPanel(new GridLayout(0, 1));
            Method[] methods = group.getClass().getDeclaredMethods();
            Arrays.sort(methods, Comparator.comparing(Method::getName));
            for (Method method : methods) {
                if (Modifier.isPublic(method.getModifiers())) {
                    NOpAction a = method.getAnnotation(NOpAction.class);
                    JButton button = new JButton(a == null || a.value().isEmpty() ? method.getName() : a.value());
                    button.addActionListener(e -> ask(group, method, button.getText()));
                    actions.add(button);
                }
            }
            JPanel tab = new JPanel(new BorderLayout());
            tab.add(actions, BorderLayout.NORTH);
            tabs.addTab(group.getClass().getSimpleName(), tab);
        }
        log.setEditable(false);
        frame.add(new JSplitPane(JSplitPane.VERTICAL_SPLIT, tabs, new JScrollPane(log)));
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.pack();
        frame.setVisible(true);
    }

    private void ask(NOpsGroup group, Method method, String label) {
        Parameter[] params = method.getParameters();
        String[] texts = new String[params.length];
        for (int i = 0; i < params.length; i++) {
            NOpParam p = params[i].getAnnotation(NOpParam.class);
            texts[i] = JOptionPane.showInputDialog(frame, p == null ? params[i].getType().getSimpleName() : p.value());
            if (texts[i] == null) {
                return;
            }
        }
        new Thread(() -> {
            String result;
            try {
                Object[] args = new Object[params.length];
                for (int i = 0; i < params.length; i++) {
                    Class<?> type = params[i].getType();
                    args[i] = type == String.class ? texts[i] : new Gson().fromJson(texts[i], type);
                }
                method.invoke(group, args);
                result = label + ": done\n";
            } catch (InvocationTargetException ex) {
                ex.getCause().printStackTrace();
                result = label + ": error: " + ex.getCause() + "\n";
            } catch (Exception ex) {
                result = label + ": error: " + ex + "\n";
            }
            String line = result;
            SwingUtilities.invokeLater(() -> log.append(line));
        }).start();
    }
}
