// Stand-in for the git statistics view: commit counts per contributor and period from git log, as PNG charts.
package com.cts.git.presentation.view;

import com.cts.git.model.CmdlineModel;
import com.cts.git.model.DateMode;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartUtils;
import org.jfree.data.category.DefaultCategoryDataset;

public class NlogView {

    public void runService(CmdlineModel model) {
        List<String[]> commits = new ArrayList<>();
        for (String repository : model.repositories) {
            for (String line : gitLog(repository)) {
                String date = line.substring(0, 10);
                String name = line.substring(11).trim();
                String user = model.synonyms.getOrDefault(name, name);
                if (date.compareTo(model.from) >= 0 && (model.includedUsers.isEmpty() || model.includedUsers.contains(user))) {
                    commits.add(new String[]{date, user});
                }
            }
        }
        new File(model.outputFolder).mkdirs();
        for (DateMode mode : model.groupBy) {
            Map<String, Map<String, Integer>> counts = new TreeMap<>();
            for (String[] commit : commits) {
                counts.computeIfAbsent(commit[0].substring(0, mode.length), k -> new TreeMap<>()).merge(commit[1], 1, Integer::sum);
            }
            DefaultCategoryDataset dataset = new DefaultCategoryDataset();
            for (Map.Entry<String, Map<String, Integer>> period : counts.entrySet()) {
                for (Map.Entry<String, Integer> user : period.getValue().entrySet()) {
                    dataset.addValue(user.getValue(), user.getKey(), period.getKey());
                }
            }
            File file = new File(model.outputFolder, model.outputFilePrefix + "-" + mode + ".png");
            try {
                ChartUtils.saveChartAsPNG(file, ChartFactory.createBarChart("Commits by " + mode, mode.toString(), "Commits", dataset), 1000, 600);
            } catch (IOException ex) {
                throw new UncheckedIOException(ex);
            }
            System.out.println(file + " " + counts);
        }
    }

    private static List<String> gitLog(String repository) {
        try {
            Process p = new ProcessBuilder("git", "-C", repository, "log", "--format=%ad %an", "--date=short")
                    .redirectErrorStream(true).start();
            String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (p.waitFor() != 0) {
                throw new IllegalArgumentException("cannot read git repository " + repository + ": " + out.trim());
            }
            return out.lines().toList();
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        } catch (InterruptedException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
