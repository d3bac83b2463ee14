/*
 * Groups two extra operations on a shared NOps. The constructor sets REMOTE_HOME, connects the
 * remote side as opsuser and builds a Maven toolbox. One operation cleans Maven output under a
 * path. The other walks a folder tree and rewrites each .pom descriptor as a JSON .nuts file
 * beside it.
 */
package net.obnevex.myops.gems;

import net.obnevex.nops.NOps;
import net.obnevex.nops.api.NOpsGroup;
import net.obnevex.nops.toolbox.MavenOpsToolBox;
import net.obnevex.nuts.NDescriptor;
import net.obnevex.nuts.NDescriptorParser;
import net.obnevex.nuts.NSession;
import net.obnevex.nuts.elem.NElements;
import net.obnevex.nuts.io.NPath;
import net.obnevex.nuts.util.NMsg;

public class ExtraOpsGroup extends NOpsGroup {

    private MavenOpsToolBox mvn;

    public ExtraOpsGroup(NOps nops) {
        super(nops);
        nops.env().set("REMOTE_HOME", "/home/opsuser");
        this.nops.remote().connect("opsuser", "myops.example");
        this.mvn = new MavenOpsToolBox(nops);
    }

    public void customMavenClean(String path) {
        this.mvn.cleanAll(path);
    }

    public void customConvertDescriptorsMavenToNuts(String path) {
        for (NPath nPath : NPath.of(path).walk().filter(x -> x.getName().endsWith(".pom")).toList()) {
            NDescriptor d = NDescriptorParser.of().parse(nPath).get();
            // The new name comes from the parsed id, not the file name. For example, a foo.pom
            // with artifactId a and version 1.0 becomes a-1.0.nuts in the same folder.
            NPath newPath = nPath.resolveSibling(d.getId().getArtifactId() + "-" + d.getId().getVersion() + ".nuts");
            NSession.of().out().println(NMsg.ofC("convert %s to %s", nPath.getName(), newPath));
            // setNtf(false) writes plain JSON without NTF formatting markup.
            NElements.of().json().setValue(d).setNtf(false).print(newPath);
        }
    }
}
