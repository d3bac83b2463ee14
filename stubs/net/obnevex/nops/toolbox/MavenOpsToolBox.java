// Stand-in for the nops Maven toolbox: runs mvn and pushes artifact groups from the local repository.
package net.obnevex.nops.toolbox;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;
import net.obnevex.nops.NOps;
import net.obnevex.nops.NOpsLog;
import net.obnevex.nuts.NExecCmd;
import net.obnevex.nuts.io.NPath;
import net.obnevex.nuts.util.NMsg;

public class MavenOpsToolBox {

    private final NOps nops;
    private Integer javaVersion;
    private String projectFolder;

    public MavenOpsToolBox(NOps nops) {
        this.nops = nops;
    }

    public MavenOpsToolBox setJavaVersion(int javaVersion) {
        this.javaVersion = javaVersion;
        return this;
    }

    public MavenOpsToolBox setProjectFolder(String projectFolder) {
        this.projectFolder = projectFolder;
        return this;
    }

    public void cleanInstall() {
        NExecCmd cmd = NExecCmd.of().setDirectory(nops.path(projectFolder)).addCommand("mvn", "clean", "install");
        if (javaVersion != null) {
            cmd.addCommand("-Dmaven.compiler.release=" + javaVersion);
        }
        cmd.failFast().run();
    }

    public void cleanAll(String path) {
        List<Path> projects;
        try (Stream<Path> s = Files.walk(Path.of(nops.path(path).toString()))) {
            projects = s.filter(p -> Files.exists(p.resolve("pom.xml")) && !Files.exists(p.resolveSibling("pom.xml"))).toList();
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
        for (Path project : projects) {
            NExecCmd.of().setDirectory(NPath.of(project.toString())).addCommand("mvn", "clean").failFast().run();
        }
    }

    public void pushGroupIdsBestEffort(String base, String[] groupIds) {
        for (String groupId : groupIds) {
            String folder = groupId.replace('.', '/');
            try {
                nops.remote().uploadIfExists("$HOME/.m2/repository/" + folder, base + "/" + folder);
            } catch (Exception ex) {
                NOpsLog.log(NMsg.ofC("push %s to %s failed: %s", groupId, base, ex));
            }
        }
    }
}
