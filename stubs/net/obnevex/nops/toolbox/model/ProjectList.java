// Stand-in for the nops project selection: names of repositories or groups, JSON ["env-and-ops"].
package net.obnevex.nops.toolbox.model;

import java.util.ArrayList;

public class ProjectList extends ArrayList<String> {
}
