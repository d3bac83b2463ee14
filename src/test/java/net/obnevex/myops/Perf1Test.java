/*
 * Writes a perf log with entries from now, from a day earlier and from five days earlier, then
 * runs Perf1.main. It reads the dataset of the chart window that opens and checks the averages per
 * day, keyed by second of day.
 */
package net.obnevex.myops;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Frame;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.temporal.ChronoField;
import java.time.temporal.ChronoUnit;
import java.util.List;
import org.jfree.chart.ChartFrame;
import org.jfree.data.category.CategoryDataset;
import org.junit.jupiter.api.Test;

class Perf1Test {

    @Test
    void chartsTheAverageTimesOfTheLastTwoDays() throws Exception {
        // Cutting to whole seconds makes the written timestamp and the SECOND_OF_DAY key below the
        // same value.
        LocalDateTime now = LocalDateTime.now().minusMinutes(1).truncatedTo(ChronoUnit.SECONDS);
        LocalDateTime yesterday = now.minusDays(1);
        // Fixed absolute path outside any temporary folder; the test needs write access there and
        // overwrites any file already present.
        Path log = Path.of("/home/opsuser/gte3-jail/digiclaim.perf");
        Files.createDirectories(log.getParent());
        // Worked data: two entries at now (100 and 200) must average to 150, the blank line must
        // be skipped, yesterday's 50 stands alone, and the 999 from five days back must not be
        // charted. Yesterday shares now's time of day, so both rows use the same single column.
        Files.writeString(log, now + " 100\n" + now + " 200\n\n" + yesterday + " 50\n" + now.minusDays(5) + " 999\n");
        Perf1.main(new String[0]);
        ChartFrame frame = null;
        // Keeps the last ChartFrame found; if there is none, frame stays null and the dataset
        // lookup throws NullPointerException.
        for (Frame f : Frame.getFrames()) {
            if (f instanceof ChartFrame c) {
                frame = c;
            }
        }
        CategoryDataset dataset = frame.getChartPanel().getChart().getCategoryPlot().getDataset();
        frame.dispose();
        String today = now.toLocalDate().toString();
        String second = String.valueOf(now.get(ChronoField.SECOND_OF_DAY));
        // Rows are expected oldest day first.
        assertEquals(List.of(yesterday.toLocalDate().toString(), today), dataset.getRowKeys());
        assertEquals(List.of(second), dataset.getColumnKeys());
        assertEquals(150.0, dataset.getValue(today, second).doubleValue());
        assertEquals(50.0, dataset.getValue(yesterday.toLocalDate().toString(), second).doubleValue());
    }
}
