package net.obnevex.myops.gems;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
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

    private GitProjectsOpsGroup group() {
        NOps nops = new NOps();
        GitProjectsOpsGroup group = new GitProjectsOpsGroup(nops);
        new ExtraOpsGroup(nops);
        nops.env().set("HOME", home.toString());
        return group;
    }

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
        git(env, null, null);
        git(ops, null, null);
        git(env, "Victor Cole", "2024-10-05");
        git(env, "tomato", "2024-11-02");
        git(env, "Victor Cole", "2024-08-01");
        git(env, "Ugo Baker", "2024-10-06");
        git(ops, "tomato", "2025-01-03");
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            group().evaluateMaven(new Gson().fromJson("[\"env-and-ops\"]", ProjectList.class));
        } finally {
            System.setOut(out);
        }
        String output = "/home/opsuser/ops/env-ops/history/cts-ops/dev-eval/" + LocalDate.now();
        assertTrue(printed.toString().contains("cts-YEAR.png {2024={Victor Cole=2}, 2025={Victor Cole=1}}"), printed.toString());
        assertTrue(printed.toString().contains("cts-MONTH.png {2024-10={Victor Cole=1}, 2024-11={Victor Cole=1}, 2025-01={Victor Cole=1}}"));
        assertEquals(3, Loader.loadPDF(new File(output, "dist/cts-evaluation-" + LocalDate.now() + ".pdf")).getNumberOfPages());
    }
}
