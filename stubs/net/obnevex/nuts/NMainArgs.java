// Stand-in for the nuts command line arguments.
package net.obnevex.nuts;

public class NMainArgs {

    public static NMainArgs of(String[] args) {
        return new NMainArgs();
    }
}
