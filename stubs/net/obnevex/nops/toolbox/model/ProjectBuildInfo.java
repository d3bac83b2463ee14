// Stand-in for a registered repository: its id, folder (unexpanded), kind and group names.
package net.obnevex.nops.toolbox.model;

import java.util.List;

public class ProjectBuildInfo {

    public final String id;
    public final String folder;
    public final List<String> groups;
    private final ProjectType type;

    public ProjectBuildInfo(String id, String folder, ProjectType type, List<String> groups) {
        this.id = id;
        this.folder = folder;
        this.type = type;
        this.groups = groups;
    }

    public ProjectType getType() {
        return type;
    }
}
