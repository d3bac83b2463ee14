// Stand-in for the nops group of actions: its public methods are the actions NOpsFrame shows.
package net.obnevex.nops.api;

import net.obnevex.nops.NOps;

public class NOpsGroup {

    protected NOps nops;

    public NOpsGroup(NOps nops) {
        this.nops = nops;
    }

    public NOps ops() {
        return nops;
    }
}
