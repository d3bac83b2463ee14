// Stand-in for the nuts runtime bootstrap.
package net.obnevex.nuts;

public class Nuts {

    public static NWorkspace openWorkspace() {
        return new NWorkspace();
    }
}
