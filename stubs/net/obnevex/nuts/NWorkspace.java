// Stand-in for a nuts workspace: this program needs nothing from it but that it is opened and shared.
package net.obnevex.nuts;

public class NWorkspace {

    public NWorkspace share() {
        return this;
    }
}
