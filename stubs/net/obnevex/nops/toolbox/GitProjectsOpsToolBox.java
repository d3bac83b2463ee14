// Stand-in for the nops project registry: each repository once, with its folder and the names of its groups.
package net.obnevex.nops.toolbox;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import net.obnevex.nops.toolbox.model.Project;
import net.obnevex.nops.toolbox.model.ProjectBuildInfo;
import net.obnevex.nops.toolbox.model.ProjectList;
import net.obnevex.nops.toolbox.model.ProjectType;

public class GitProjectsOpsToolBox {

    private final Map<String, ProjectBuildInfo> byFolder = new LinkedHashMap<>();

    public GitProjectsOpsToolBox add(Project project) {
        add(project, null, new ArrayList<>());
        return this;
    }

    private void add(Project project, String parentFolder, List<String> groups) {
        if (project.type == ProjectType.GITHUB) {
            String folder = (project.path != null ? project.path : parentFolder) + "/"
                    + project.name.substring(project.name.lastIndexOf('/') + 1);
            byFolder.putIfAbsent(folder, new ProjectBuildInfo(project.name, folder, project.type, groups));
            return;
        }
        String folder = project.path != null ? project.path : project.list ? parentFolder : parentFolder + "/" + project.name;
        List<String> names = new ArrayList<>(groups);
        names.add(project.name);
        for (Project child : project.children) {
            add(child, folder, names);
        }
    }

    public List<ProjectBuildInfo> findProjects(ProjectList selection, Predicate<ProjectBuildInfo> filter,
            Comparator<ProjectBuildInfo> order) {
        List<ProjectBuildInfo> found = new ArrayList<>();
        for (ProjectBuildInfo p : byFolder.values()) {
            if ((selection.contains(p.id) || !Collections.disjoint(selection, p.groups)) && filter.test(p)) {
                found.add(p);
            }
        }
        if (order != null) {
            found.sort(order);
        }
        return found;
    }
}
