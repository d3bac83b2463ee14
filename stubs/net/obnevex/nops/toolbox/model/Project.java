// Stand-in for the nops project tree: groups (a folder, or a list with no folder of its own) and repositories.
package net.obnevex.nops.toolbox.model;

public class Project {

    public final String name;
    public final String path;
    public final ProjectType type;
    public final boolean list;
    public final Project[] children;

    private Project(String name, String path, ProjectType type, boolean list, Project[] children) {
        this.name = name;
        this.path = path;
        this.type = type;
        this.list = list;
        this.children = children;
    }

    public static Project list(String name, Project... children) {
        return new Project(name, null, null, true, children);
    }

    public static Project folder(String name, String base, Project... children) {
        return new Project(name, base, null, false, children);
    }

    public static Project folder(String name, Project... children) {
        return new Project(name, null, null, false, children);
    }

    public static Project github(String id) {
        return github(id, null);
    }

    public static Project github(String id, String path) {
        return new Project(id, path, ProjectType.GITHUB, false, new Project[0]);
    }
}
