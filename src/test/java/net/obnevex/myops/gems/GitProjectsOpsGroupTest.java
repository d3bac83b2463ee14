/*
 * Tests GitProjectsOpsGroup actions against real git repositories and files under a JUnit
 * temporary home. evaluateMaven must print commit counts per period and produce a PDF, and
 * pushMaven must copy local Maven artifacts into a remote folder tree. group() points HOME at the
 * temporary folder through the nops variables, and request() points the nops.remote.root system
 * property at home/remote, so remote copies land there. Some paths are fixed absolute ones under
 * the opsuser home, which the tests create or read directly.
 */
package net.obnevex.myops.gems;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import net.obnevex.nops.NOps;
import net.obnevex.nops.toolbox.model.ProjectList;
import org.apache.pdfbox.Loader;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GitProjectsOpsGroupTest {

    @TempDir
    Path home;

    /**
     * HOME is set among the nops variables only, not in the process environment. The unused
     * ExtraOpsGroup is built on the same NOps after this group.
     */
    private GitProjectsOpsGroup group() {
        NOps nops = new NOps();
        GitProjectsOpsGroup group = new GitProjectsOpsGroup(nops);
        new ExtraOpsGroup(nops);
        nops.env().set("HOME", home.toString());
        return group;
    }

    /**
     * With a null author this runs git init; otherwise it makes an empty commit. The author name
     * and date come from GIT_AUTHOR_* variables, so git log reports the given day. A fixed
     * committer identity lets the commit succeed on a machine with no git identity configured.
     * Every call must exit with status 0.
     */
    private static void git(Path repo, String author, String date) throws Exception {
        ProcessBuilder pb = author == null ? new ProcessBuilder("git", "init", "-q", repo.toString())
                : new ProcessBuilder("git", "-C", repo.toString(), "commit", "-q", "--allow-empty", "-m", "c");
        if (author != null) {
            pb.environment().put("GIT_AUTHOR_NAME", author);
            pb.environment().put("GIT_AUTHOR_DATE", date + "T12:00:00");
            pb.environment().put("GIT_AUTHOR_EMAIL", "a@b.c");
            pb.environment().put("GIT_COMMITTER_NAME", "ci");
            pb.environment().put("GIT_COMMITTER_EMAIL", "ci@b.c");
        }
        assertEquals(0, pb.inheritIO().start().waitFor());
    }

    @Test
    void evaluateMavenChartsOneContributorWithHisAliasesThenThePdf() throws Exception {
        Path env = home.resolve("env/env");
        Path ops = home.resolve("ops/env-ops");
        // Two repositories are created: home/env/env and home/ops/env-ops. The commits that follow
        // are given dates out of order.
        git(env, null, null);
        git(ops, null, null);
        git(env, "Victor Cole", "2024-10-05");
        git(env, "tomato", "2024-11-02");
        git(env, "Victor Cole", "2024-08-01");
        git(env, "Ugo Baker", "2024-10-06");
        git(ops, "tomato", "2025-01-03");
        // System.out is captured because the expected counts are checked in the printed text. The
        // finally block restores it even when evaluateMaven throws.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            group().evaluateMaven(new Gson().fromJson("[\"env-and-ops\"]", ProjectList.class));
        } finally {
            System.setOut(out);
        }
        // The PDF is expected at a fixed absolute path named with today's date, not under the
        // temporary home.
        String output = "/home/opsuser/ops/env-ops/history/cts-ops/dev-eval/" + LocalDate.now();
        // Worked expectation: 2024 counts 2 for the first author, from 2024-10-05 plus the
        // 2024-11-02 commit by "tomato", so tomato must be counted as an alias. The 2024-08-01
        // commit and the other author's commit must be left out. The 2025 count of 1 is tomato's
        // commit in the ops repository.
        assertTrue(printed.toString().contains("cts-YEAR.png {2024={Victor Cole=2}, 2025={Victor Cole=1}}"), printed.toString());
        assertTrue(printed.toString().contains("cts-MONTH.png {2024-10={Victor Cole=1}, 2024-11={Victor Cole=1}, 2025-01={Victor Cole=1}}"));
        assertEquals(3, Loader.loadPDF(new File(output, "dist/cts-evaluation-" + LocalDate.now() + ".pdf")).getNumberOfPages());
    }

    private Path write(String file, String text) throws Exception {
        Path path = home.resolve(file);
        Files.createDirectories(path.getParent());
        return Files.writeString(path, text);
    }

    /**
     * Sets nops.remote.root JVM-wide and never clears it, so later tests in the same JVM see it
     * too.
     */
    private GitProjectsOpsGroup.PushNutsCommunityRequest request(String json) {
        System.setProperty("nops.remote.root", home.resolve("remote").toString());
        return new Gson().fromJson(json, GitProjectsOpsGroup.PushNutsCommunityRequest.class);
    }

    @Test
    void pushMavenPushesTheGroupsThenTheNutsExtras() throws Exception {
        // Each jar holds its own version or name as text, so the assertions can tell which copy
        // went where.
        write(".m2/repository/net/obnevex/nuts/nuts/0.8.3/nuts-0.8.3.jar", "0.8.3");
        write(".m2/repository/net/obnevex/nuts/nuts/0.8.5/nuts-0.8.5.jar", "0.8.5");
        write(".m2/repository/net/obnevex/tson/tson/1/tson-1.jar", "tson");
        write(".m2/repository/net/obnevex/nops/nops/1/nops-1.jar", "nops");
        // Expected result with compile false: the nops and nuts 0.8.3 jars go to both maven-public
        // and the site's maven folder. tson and nuts 0.8.5 are checked only in the remote .m2. The
        // site's nuts folder gets 0.8.3 as stable and 0.8.5 as preview and as its versioned jar.
        group().pushMaven(request("{'projects':['NOPS','NUTS'],'compile':false}"));
        Path remote = home.resolve("remote/home/opsuser");
        Path root = remote.resolve("srv/tomcat-a/domain-webapps/myops.example/ROOT");
        for (Path base : new Path[]{remote.resolve("srv/maven-public"), root.resolve("maven")}) {
            assertEquals("nops", Files.readString(base.resolve("net/obnevex/nops/nops/1/nops-1.jar")));
            assertEquals("0.8.3", Files.readString(base.resolve("net/obnevex/nuts/nuts/0.8.3/nuts-0.8.3.jar")));
        }
        assertEquals("tson", Files.readString(remote.resolve(".m2/repository/net/obnevex/tson/tson/1/tson-1.jar")));
        assertEquals("0.8.5", Files.readString(remote.resolve(".m2/repository/net/obnevex/nuts/nuts/0.8.5/nuts-0.8.5.jar")));
        assertEquals("0.8.3", Files.readString(root.resolve("nuts/nuts-stable.jar")));
        assertEquals("0.8.5", Files.readString(root.resolve("nuts/nuts-preview.jar")));
        assertEquals("0.8.5", Files.readString(root.resolve("nuts/nuts-0.8.5.jar")));
        // This preview repository is a fixed absolute path, outside both the temporary home and
        // the remote root. The .index files there must list the version folder and the jar, each
        // line ending in a newline.
        Path preview = Path.of("/home/opsuser/xprojects/nuts-world/nuts-repos/nuts-preview/net/obnevex/nuts/nuts");
        assertEquals("0.8.5", Files.readString(preview.resolve("0.8.5/nuts-0.8.5.jar")));
        assertTrue(Files.readString(preview.resolve(".index")).contains("0.8.5/\n"));
        assertTrue(Files.readString(preview.resolve("0.8.5/.index")).contains("nuts-0.8.5.jar\n"));
    }

    @Test
    void pushMavenRebuildsTheSelectedGroupsFirst() throws Exception {
        // A pom-packaged project at a fixed absolute path with an existing target folder. Pushing
        // only HALFA, with no compile flag given, must remove that target, meaning a clean ran on
        // it.
        Path halfa = Path.of("/home/opsuser/xprojects/productivity/halfa");
        Files.createDirectories(halfa.resolve("target"));
        Files.writeString(halfa.resolve("pom.xml"), "<project><modelVersion>4.0.0</modelVersion><groupId>t</groupId>"
                + "<artifactId>halfa</artifactId><version>1</version><packaging>pom</packaging></project>");
        group().pushMaven(request("{'projects':['HALFA']}"));
        assertFalse(Files.exists(halfa.resolve("target")));
    }

    @Test
    void pushMavenSendsEnterpriseIdsToTheEnterpriseRepositoryOnly() throws Exception {
        // The agent jar sits under an enterprise groupId while a nuts jar is also present locally.
        // The agent must reach maven-enterprise, and maven-public must not be created at all.
        write(".m2/repository/com/cts/nuts/enterprise/nuts-agent/1/a.jar", "agent");
        write(".m2/repository/net/obnevex/nuts/nuts/0.8.3/nuts-0.8.3.jar", "0.8.3");
        group().pushMaven(request("{'projects':['ENTERPRISE']}"));
        Path remote = home.resolve("remote/home/opsuser/srv");
        assertEquals("agent", Files.readString(remote.resolve("maven-enterprise/com/cts/nuts/enterprise/nuts-agent/1/a.jar")));
        assertFalse(Files.exists(remote.resolve("maven-public")));
    }
}
