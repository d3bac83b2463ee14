// Stand-in for the nuts command line arguments.
package net.obnevex.nuts;

public class NMainArgs {

    private final String[] args;

    private NMainArgs(String[] args) {
        this.args = args;
    }

    public static NMainArgs of(String[] args) {
        return new NMainArgs(args);
    }
}
