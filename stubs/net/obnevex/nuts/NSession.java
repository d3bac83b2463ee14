// Stand-in for the nuts session: its output is this process's standard output.
package net.obnevex.nuts;

import java.io.PrintStream;

public class NSession {

    public static NSession of() {
        return new NSession();
    }

    public PrintStream out() {
        return System.out;
    }
}
