/*
 * Tests two ExtraOpsGroup actions on files in a JUnit temporary folder. One converts every .pom
 * file found in the nested folders into a .nuts JSON descriptor beside it. The other runs a Maven
 * clean over a project with one module.
 */
package net.obnevex.myops.gems;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.google.gson.JsonParser;
import java.nio.file.Files;
import java.nio.file.Path;
import net.obnevex.nops.NOps;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ExtraOpsGroupTest {

    @TempDir
    Path dir;

    /**
     * Each test gets a new NOps. A GitProjectsOpsGroup is built on it before the ExtraOpsGroup and
     * then dropped, which is the same construction order as in GitProjectsOpsGroupTest.
     */
    private ExtraOpsGroup group() {
        NOps nops = new NOps();
        new GitProjectsOpsGroup(nops);
        return new ExtraOpsGroup(nops);
    }

    @Test
    void convertsEachPomToANutsDescriptorBesideIt() throws Exception {
        // Two folder levels, so the conversion has to reach the nested child.pom as well as
        // a/core.pom.
        Files.createDirectories(dir.resolve("a/b"));
        Files.writeString(dir.resolve("a/core.pom"),
                "<project><groupId>net.x</groupId><artifactId>core</artifactId><version>1.2</version></project>");
        // The child pom has no groupId or version of its own. Its expected descriptor takes net.x
        // and 1.2 from <parent>, and the file is named artifactId-version.nuts, here
        // child-1.2.nuts.
        Files.writeString(dir.resolve("a/b/child.pom"), "<project><parent><groupId>net.x</groupId><artifactId>core</artifactId>"
                + "<version>1.2</version></parent><artifactId>child</artifactId></project>");
        group().customConvertDescriptorsMavenToNuts(dir.toString());
        // Compares parsed JSON trees, so key order and whitespace in the written file do not
        // matter. JsonParser.parseString reads leniently, so the single-quoted expectations parse.
        assertEquals(JsonParser.parseString("{'id':{'groupId':'net.x','artifactId':'core','version':'1.2'}}"),
                JsonParser.parseString(Files.readString(dir.resolve("a/core-1.2.nuts"))));
        assertEquals(JsonParser.parseString("{'id':{'groupId':'net.x','artifactId':'child','version':'1.2'}}"),
                JsonParser.parseString(Files.readString(dir.resolve("a/b/child-1.2.nuts"))));
    }

    @Test
    void mavenCleanRemovesTheTargetsOfProjectsAndModules() throws Exception {
        // Both target folders exist beforehand. The parent pom has packaging pom and lists module
        // m, and m inherits t:p:1 through <parent>, so a clean must remove the targets at both
        // levels.
        Files.createDirectories(dir.resolve("p/target"));
        Files.createDirectories(dir.resolve("p/m/target"));
        String gav = "<groupId>t</groupId><artifactId>p</artifactId><version>1</version>";
        Files.writeString(dir.resolve("p/pom.xml"), "<project><modelVersion>4.0.0</modelVersion>" + gav
                + "<packaging>pom</packaging><modules><module>m</module></modules></project>");
        Files.writeString(dir.resolve("p/m/pom.xml"), "<project><modelVersion>4.0.0</modelVersion><parent>" + gav
                + "</parent><artifactId>m</artifactId></project>");
        group().customMavenClean(dir.toString());
        assertFalse(Files.exists(dir.resolve("p/target")));
        assertFalse(Files.exists(dir.resolve("p/m/target")));
    }
}
