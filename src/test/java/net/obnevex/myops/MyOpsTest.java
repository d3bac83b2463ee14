/*
 * Starts the application window through MyOps.main and checks what it shows by walking its Swing
 * component tree. The expected list starts with the titles of the tabbed pane and then gives the
 * labelled buttons in tree order.
 */
package net.obnevex.myops;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;
import javax.swing.AbstractButton;
import javax.swing.JTabbedPane;
import org.junit.jupiter.api.Test;

class MyOpsTest {

    @Test
    void windowListsBothGroupsAndTheirActions() {
        MyOps.main(new String[0]);
        // Takes the last entry of Frame.getFrames() as the window main just opened, so main must
        // have created it before returning.
        Frame frame = Frame.getFrames()[Frame.getFrames().length - 1];
        List<String> found = new ArrayList<>();
        collect(frame, found);
        // Disposed before the assertion, so a failing comparison still leaves no window open.
        frame.dispose();
        assertEquals(List.of("GitProjectsOpsGroup", "ExtraOpsGroup", "evaluateMaven", "push nuts to maven-public",
                "customConvertDescriptorsMavenToNuts", "customMavenClean"), found);
    }

    /**
     * Depth-first walk: a JTabbedPane adds all its tab titles at once, before its pages are
     * visited, so titles come ahead of the buttons inside them. Buttons with empty text are
     * skipped.
     */
    private static void collect(Component c, List<String> found) {
        if (c instanceof JTabbedPane tabs) {
            for (int i = 0; i < tabs.getTabCount(); i++) {
                found.add(tabs.getTitleAt(i));
            }
        } else if (c instanceof AbstractButton b && !b.getText().isEmpty()) {
            found.add(b.getText());
        }
        // Checked separately from the branches above because a JTabbedPane or a button is also a
        // Container whose children must be visited.
        if (c instanceof Container container) {
            for (Component child : container.getComponents()) {
                collect(child, found);
            }
        }
    }
}
