// Stand-in for the nops group over git projects: a project registry and a Maven toolbox.
package net.obnevex.nops.toolbox;

import net.obnevex.nops.NOps;
import net.obnevex.nops.api.NOpsGroup;

public abstract class AbstractGitProjectsOpsGroup extends NOpsGroup {

    protected GitProjectsOpsToolBox projects = new GitProjectsOpsToolBox();
    protected MavenOpsToolBox mvn;

    public AbstractGitProjectsOpsGroup(NOps nops) {
        super(nops);
        this.mvn = new MavenOpsToolBox(nops);
    }
}
