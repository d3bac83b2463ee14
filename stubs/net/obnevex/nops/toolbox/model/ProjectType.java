// Stand-in for the nops repository kinds.
package net.obnevex.nops.toolbox.model;

public enum ProjectType {
    GITHUB
}
