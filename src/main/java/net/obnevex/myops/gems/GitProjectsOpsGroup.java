/*
 * Manages a registry of git projects and two operations on it. The constructor sets environment
 * templates, connects the remote side as opsuser and fills the registry through ProjectsHelper.
 * evaluateMaven turns the GITHUB projects of a selection into git-history charts and then renders
 * a PDF from the output folder. pushMaven can first build groups with compileProject, which
 * mutates the shared mvn toolbox. It then merges the Maven group ids that deps gives for each
 * selected group, in first-seen order, and pushes them to two remote repositories, with extra
 * steps for NUTS and ENTERPRISE.
 */
package net.obnevex.myops.gems;

import com.cts.git.model.ChartType;
import com.cts.git.model.CmdlineModel;
import com.cts.git.model.DateMode;
import com.cts.git.presentation.view.NlogView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.obnevex.halfa.api.HEngine;
import net.obnevex.halfa.api.document.DefaultHLogger;
import net.obnevex.halfa.engine.DefaultHEngine;
import net.obnevex.myops.model.ProjectsHelper;
import net.obnevex.nops.NOps;
import net.obnevex.nops.NOpsLog;
import net.obnevex.nops.toolbox.AbstractGitProjectsOpsGroup;
import net.obnevex.nops.toolbox.model.ProjectBuildInfo;
import net.obnevex.nops.toolbox.model.ProjectList;
import net.obnevex.nops.toolbox.model.ProjectType;
import net.obnevex.nops.ui.ann.NOpAction;
import net.obnevex.nops.ui.ann.NOpOption;
import net.obnevex.nops.ui.ann.NOpParam;
import net.obnevex.nops.util.CommonDateFormat;
import net.obnevex.nuts.NExecCmd;
import net.obnevex.nuts.io.NPath;
import net.obnevex.nuts.util.NMsg;

public class GitProjectsOpsGroup extends AbstractGitProjectsOpsGroup {

    /**
     * Exposed to the UI as this group's option holder; Options declares no fields.
     */
    @NOpOption
    private Options options = new Options();

    // each entry lists the aliases under which one contributor appears in the git history
    static String[] SYNONYMS = new String[]{
        "Alex Martin,amartin,opsuser,alex.martin",
        "Bruno,Carl Dupont,Dan Ellis,eric ford,gfox",
        "Hugo Irwin",
        "Ivan Jones,Ivan Karl Jones,i-jonesAcme",
        "Jack Lane,Jak Lane,jaklane",
        "Kevin Moore,kevin,kevin moore,K. Kevin Moore",
        "Carl Dupont,Dupont,CDupont",
        "Leo Nash, NASH Leo,LeoNash,LNASH",
        "Bruno, bruno",
        "Mark olsen, mark olsen",
        "Nina Parker,nina-ac",
        "acme-github",
        "Olga,OlgaQuinn",
        "Paula, paola,paolaReed",
        "Noel, Noel Smith,Noel_Smith,Nowel_Smyth,No\u00ebl Smith,noelsmith, noel-smith",
        "Oscar, Oscar Tate,OscarTate,o.tate@acme.example",
        "Peter, peter vance,peter, peter VANCE,peter vanse",
        "Quentin, QuentinW, Quentin Ray Walsh,rwalsh,raywalsh ",
        "Ralph, RalphYoung",
        "Sam Zane, zanesam",
        "Tom Adler, TomAdler",
        "Ugo Baker, ugo, UGOBAKE",
        "Victor Cole, tomato",
        "Walter Dean, Walt",
        "Xavier Evans, xavier1999"
    };

    static String[] INCLUDED = {
        "Tom Adler", "Ugo Baker", "Victor Cole", "Walter Dean", "Xavier Evans"
    };

    /**
     * REMOTE_DEPLOY is stored as a template over REMOTE_HOME and DEPLOY_NAME, neither of which is
     * set here; in MyOps, REMOTE_HOME is set by ExtraOpsGroup on the same NOps.
     */
    public GitProjectsOpsGroup(NOps nops) {
        super(nops);
        nops.env().set("BASE_HOME", "$HOME").set("REMOTE_DEPLOY", "$REMOTE_HOME/deployments/$DEPLOY_NAME");
        this.nops.remote().connect("opsuser", "myops.example");

        // Fills the inherited projects registry that evaluateMaven filters later.
        new ProjectsHelper(projects).addAll();
    }

    /**
     * Builds the history model from the kept repositories, the alias table, one included user and
     * a fixed start date. NlogView writes charts into output/images, then the whole output folder
     * is rendered into a PDF under output/dist.
     */
    @NOpAction
    public void evaluateMaven(ProjectList selection) {
        String baseOut = "/home/opsuser/ops/env-ops/history/cts-ops/dev-eval/";
        String from_date = "2024-09-01";

        // version is today's formatted date, used both as the folder name and in the PDF name, so
        // runs on the same day write into the same folder.
        String version = nops.formatInstant(CommonDateFormat.CURR_TODAY);
        // this.projects is the registry. Only the GITHUB projects of the selection are kept.
        List<ProjectBuildInfo> githubProjects = this.projects.findProjects(selection, x -> x.getType() == ProjectType.GITHUB, null);
        String output = baseOut + "/" + version;
        CmdlineModel model = new CmdlineModel()
                .setRepositories(githubProjects.stream().map(x -> nops.path(x.folder).toString()).toArray(String[]::new))
                .addMultiSynonyms(SYNONYMS)
                .addIncludedUsers("Victor Cole")
                .setOutputFolder(output + "/images")
                .setFrom(from_date);
        new NlogView().runService(model
                .setOutputFilePrefix("cts")
                .setGroupBy(DateMode.values())
                .setChartType(ChartType.BARS)
        );
        NOpsLog.log(NMsg.ofC("Output Folder %s", output));
        HEngine engine = new DefaultHEngine();
        // mkParentDirs creates dist before rendering, and renderPath then reads the entire output
        // folder, images included.
        engine.newPdfRenderer().get()
                .setOutput(NPath.of(output)
                        .resolve("dist/cts-evaluation-" + version + ".pdf")
                        .mkParentDirs()
                )
                .setLogger(new DefaultHLogger())
                .renderPath(NPath.of(output));

    }

    /**
     * Request for pushMaven: projects selects the groups to push, and compile, true by default,
     * builds them first.
     */
    public static class PushNutsCommunityRequest {

        PushMavenProjectGroup[] projects;
        boolean compile = true;

    }

    public static class CompileCommunityRequest {

        PushMavenProjectGroup[] projects;

    }

    /**
     * Each constant maps to Maven group ids in deps; compileProject builds only NUTS and HALFA,
     * and the rest are pushed as already installed.
     */
    public static enum PushMavenProjectGroup {
        NUTS,
        HALFA,
        PNOTE, KIFKIF, NSQL, NOPS,
        ENTERPRISE,
        NETBEANS,
        OTHER,
    }

    /**
     * Steps run in order: optional builds, then the merged group ids are pushed to each remote
     * base, then NUTS and ENTERPRISE extras run. Returns this for chaining.
     */
    @NOpAction(value = "push nuts to maven-public")
    public GitProjectsOpsGroup pushMaven(@NOpParam(value = "request") PushNutsCommunityRequest request) {
        // These two versions pick which locally installed nuts jars are uploaded under the stable
        // and preview names.
        String nutsStableVersion = "0.8.3";
        String nutsPreviewVersion = "0.8.5";
        String[] remote_bases = new String[]{
            "$REMOTE_HOME/srv/maven-public",
            "/home/opsuser/srv/tomcat-a/domain-webapps/myops.example/ROOT/maven"
        };
        // A LinkedHashSet drops duplicates but keeps first-seen order. For example, selecting
        // HALFA then PNOTE gives halfa, the ten distinct NUTS ids, then pnote and echo.
        Set<String> groupIds = new LinkedHashSet<>();
        // Builds run in selection order and before any push, so pushed artifacts come from fresh
        // installs. A group listed twice is built twice.
        if (request.compile) {
            for (PushMavenProjectGroup project : request.projects) {
                compileProject(project);
            }
        }
        // request.projects must not be null. An empty selection still calls the push with no
        // group ids.
        for (PushMavenProjectGroup project : request.projects) {
            groupIds.addAll(deps(project));
        }
        for (String remote_base : remote_bases) {
            // The same id list goes to each base in turn.
            mvn.pushGroupIdsBestEffort(remote_base, groupIds.toArray(new String[0]));
        }
        // The set only serves membership tests, so the NUTS and ENTERPRISE extras run once even if
        // a group is listed twice.
        HashSet<PushMavenProjectGroup> selectedGroups = new HashSet<>(Arrays.asList(request.projects));
        if (selectedGroups.contains(PushMavenProjectGroup.NUTS)) {
            for (String remote_base : remote_bases) {
                // Copies the nuts and tson trees from each remote base into the remote user's
                // local Maven repository; the second base's copy targets the same folders as the
                // first.
                ops().remote().copyFolder(remote_base + "/net/obnevex/nuts", "$REMOTE_HOME/.m2/repository/net/obnevex/nuts");
                ops().remote().copyFolder(remote_base + "/net/obnevex/tson", "$REMOTE_HOME/.m2/repository/net/obnevex/tson");
            }
            ops().remote().uploadIfExists(
                    "$HOME/.m2/repository/net/obnevex/nuts/nuts/" + nutsStableVersion + "/nuts-" + nutsStableVersion + ".jar",
                    "$REMOTE_HOME/srv/tomcat-a/domain-webapps/myops.example/ROOT/nuts/nuts-stable.jar"
            );
            ops().remote().uploadIfExists(
                    "$HOME/.m2/repository/net/obnevex/nuts/nuts/" + nutsPreviewVersion + "/nuts-" + nutsPreviewVersion + ".jar",
                    "$REMOTE_HOME/srv/tomcat-a/domain-webapps/myops.example/ROOT/nuts/nuts-preview.jar"
            );
            // The preview jar is uploaded a second time under its versioned file name, next to the
            // fixed nuts-preview.jar.
            ops().remote().uploadIfExists(
                    "$HOME/.m2/repository/net/obnevex/nuts/nuts/" + nutsPreviewVersion + "/nuts-" + nutsPreviewVersion + ".jar",
                    "$REMOTE_HOME/srv/tomcat-a/domain-webapps/myops.example/ROOT/nuts//nuts-" + nutsPreviewVersion + ".jar"
            );
            // Mirrors the local nuts artifacts into the local preview repository folder so the
            // stats update below sees them.
            ops().local().copyFolder(
                    "$HOME/.m2/repository/net/obnevex/nuts",
                    "/home/opsuser/xprojects/nuts-world/nuts-repos/nuts-preview/net/obnevex/nuts"
            );
            // Runs the nuts command "settings update stats <folder>" with the preview repository
            // as both working directory and argument.
            NExecCmd.of()
                    .setDirectory(NPath.of("/home/opsuser/xprojects/nuts-world/nuts-repos/nuts-preview"))
                    .addCommand("settings", "update", "stats")
                    .addCommand(NPath.of("/home/opsuser/xprojects/nuts-world/nuts-repos/nuts-preview"))
                    .failFast()
                    .run();
        }
        // ENTERPRISE goes to a separate repository with its own fixed ids. deps returns nothing
        // for it, so it adds nothing to the public push above.
        if (selectedGroups.contains(PushMavenProjectGroup.ENTERPRISE)) {
            mvn.pushGroupIdsBestEffort("$REMOTE_HOME/srv/maven-enterprise",
                    new String[]{
                        "com.cts.nuts.enterprise.nagent-gui",
                        "com.cts.nuts.enterprise.nagent-server-jakarta-lp-lib",
                        "com.cts.nuts.enterprise.nagent-server-javax-lp-lib",
                        "com.cts.nuts.enterprise.nagent-server-lp-lib",
                        "com.cts.nuts.enterprise.nagent-server-lp-nhttp",
                        "com.cts.nuts.enterprise.next-agent",
                        "com.cts.nuts.enterprise.nlib-agent",
                        "com.cts.nuts.enterprise.nlib-agent-server",
                        "com.cts.nuts.enterprise.nuts-agent",}
            );
        }
        return this;
    }

    /**
     * NUTS and HALFA both set Java 8 and a project folder on the shared mvn toolbox before
     * cleanInstall; those settings stay on mvn after the call.
     */
    private void compileProject(PushMavenProjectGroup name) {
        switch (name) {
            case NUTS: {
                mvn.setJavaVersion(8);
                mvn.setProjectFolder("/home/opsuser/xprojects/nuts-world/nuts/");
                mvn.cleanInstall();
                break;
            }
            case HALFA: {
                mvn.setJavaVersion(8);
                mvn.setProjectFolder("/home/opsuser/xprojects/productivity/halfa/");
                mvn.cleanInstall();
                break;
            }
            case PNOTE:
            case KIFKIF:
            case NSQL:
            case NOPS:
            case ENTERPRISE:
            case NETBEANS:
            case OTHER: {
                break;
            }
        }
    }

    /**
     * Most groups list their own ids first and then append the NUTS set. OTHER does not append it,
     * and ENTERPRISE yields an empty set. Recursion only goes into NUTS, which does not recurse,
     * so it always ends.
     */
    private Set<String> deps(PushMavenProjectGroup name) {
        switch (name) {
            case NUTS: {
                // "net.obnevex.nuts.nuts" is listed twice, so the eleven entries collapse to ten
                // ids in the set.
                return new LinkedHashSet<>(Arrays.asList(new String[]{
                    "net.obnevex.nuts.nuts",
                    "net.obnevex.nuts.nuts",
                    "net.obnevex.nuts.nuts-app", "net.obnevex.nuts.nuts-app-full", "net.obnevex.nuts.nuts-boot",
                    "net.obnevex.nuts.nuts-lib", "net.obnevex.nuts.nuts-runtime",
                    "net.obnevex.nuts.lib", "net.obnevex.nuts.ext", "net.obnevex.nuts.toolbox",
                    "net.obnevex.tson"
                }));
            }
            case HALFA: {
                LinkedHashSet<String> s = new LinkedHashSet<>();
                s.add("net.obnevex.halfa");
                s.addAll(deps(PushMavenProjectGroup.NUTS));
                return s;
            }
            case PNOTE: {
                LinkedHashSet<String> s = new LinkedHashSet<>();
                s.add("net.obnevex.pnote");
                s.add("net.obnevex.echo");
                s.addAll(deps(PushMavenProjectGroup.NUTS));
                return s;
            }
            case KIFKIF: {
                LinkedHashSet<String> s = new LinkedHashSet<>();
                s.add("net.obnevex.kifkif");
                s.addAll(deps(PushMavenProjectGroup.NUTS));
                return s;
            }
            case NSQL: {
                LinkedHashSet<String> s = new LinkedHashSet<>();
                // nnet also appears under OTHER; when both groups are selected, the merge in
                // pushMaven keeps it once.
                s.addAll(Arrays.asList(new String[]{"net.obnevex.nnet", "net.obnevex.nsql", "net.obnevex.violin", "net.obnevex.diet"}));
                s.addAll(deps(PushMavenProjectGroup.NUTS));
                return s;
            }
            case NOPS: {
                LinkedHashSet<String> s = new LinkedHashSet<>();
                s.addAll(Arrays.asList(new String[]{"net.obnevex.npeak", "net.obnevex.nhttp", "net.obnevex.nops"}));
                s.addAll(deps(PushMavenProjectGroup.NUTS));
                return s;
            }
            case OTHER: {
                LinkedHashSet<String> s = new LinkedHashSet<>();
                s.addAll(Arrays.asList(new String[]{
                    "net.obnevex.gomail", "net.obnevex.hl", "net.obnevex.jadam", "net.obnevex.jeep", "net.obnevex.nnet",
                    "net.obnevex.more.iconsets",
                    "net.obnevex.more.shef",
                    "net.obnevex.netbeans-launcher",
                }));
                return s;
            }
            case ENTERPRISE: {
                // Falls through to the empty set at the end of the method.
                break;
            }
            case NETBEANS: {
                LinkedHashSet<String> s = new LinkedHashSet<>();
                s.addAll(Arrays.asList(new String[]{
                    "net.obnevex.netbeans-launcher",}));
                s.addAll(deps(PushMavenProjectGroup.NUTS));
                return s;
            }
        }
        // Reached only by ENTERPRISE, since every other case returns inside the switch.
        return new LinkedHashSet<>();
    }

    public static class Options {

    }

}
