/*
 * Starts a desktop operations tool: main prepares the Swing UI from the raw arguments, then hands
 * them to the NApplication entry. run() creates one NOps instance and opens a frame over two
 * operation groups that both share it.
 */
package net.obnevex.myops;

import net.obnevex.myops.gems.ExtraOpsGroup;
import net.obnevex.myops.gems.GitProjectsOpsGroup;
import net.obnevex.nops.NOps;
import net.obnevex.nops.api.NOpsGroup;
import net.obnevex.nops.ui.NOpsFrame;
import net.obnevex.nuts.NApplication;
import net.obnevex.nuts.NMainArgs;
import net.obnevex.nuts.lib.nswing.NSwingUtils;

public class MyOps implements NApplication {

    public static void main(String[] args) {
        NSwingUtils.prepareUI(args);
        try {
            new MyOps().main(NMainArgs.of(args));
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void run() {
        NOps nops = new NOps();
        NOpsFrame.of(new NOpsGroup[]{new GitProjectsOpsGroup(nops),
            new ExtraOpsGroup(nops)})
                .run();
    }
}
