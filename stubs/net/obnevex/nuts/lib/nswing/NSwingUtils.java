// Stand-in for the nuts Swing helpers: sets the system look and feel.
package net.obnevex.nuts.lib.nswing;

import javax.swing.UIManager;

public class NSwingUtils {

    public static void prepareUI(String[] args) {
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
