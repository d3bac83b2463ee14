// Stand-in for the nops log: prints to standard output.
package net.obnevex.nops;

import net.obnevex.nuts.util.NMsg;

public class NOpsLog {

    public static void log(NMsg msg) {
        System.out.println(msg);
    }
}
