// Stand-in for the nops perf log loader: lines "<ISO local date-time> <milliseconds>", averaged per date and time field.
package net.obnevex.nops.jperf;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.temporal.ChronoField;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;
import net.obnevex.nops.chart.ChartItem;
import net.obnevex.nops.chart.ChartRow;
import net.obnevex.nops.chart.DateGroup;
import net.obnevex.nuts.io.NPath;

public class JPerfLoader {

    public static Predicate<LocalDateTime> byLastDays(int days) {
        LocalDateTime since = LocalDateTime.now().minusDays(days);
        return t -> t.isAfter(since);
    }

    public static List<ChartRow> loadGrouped(NPath path, Predicate<LocalDateTime> filter, DateGroup group, ChronoField field) {
        Map<String, Map<Long, double[]>> sums = new TreeMap<>();
        try {
            for (String line : Files.readAllLines(Path.of(path.toString()))) {
                if (line.isBlank()) {
                    continue;
                }
                String[] words = line.trim().split("\\s+");
                LocalDateTime time = LocalDateTime.parse(words[0]);
                if (filter.test(time)) {
                    double[] sum = sums.computeIfAbsent(time.toLocalDate().toString(), k -> new TreeMap<>())
                            .computeIfAbsent(time.getLong(field), k -> new double[2]);
                    sum[0] += Double.parseDouble(words[1]);
                    sum[1]++;
                }
            }
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
        List<ChartRow> rows = new ArrayList<>();
        for (Map.Entry<String, Map<Long, double[]>> row : sums.entrySet()) {
            List<ChartItem> items = new ArrayList<>();
            for (Map.Entry<Long, double[]> item : row.getValue().entrySet()) {
                items.add(new ChartItem(String.valueOf(item.getKey()), item.getValue()[0] / item.getValue()[1]));
            }
            rows.add(new ChartRow(row.getKey(), items));
        }
        return rows;
    }
}
