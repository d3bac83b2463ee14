/*
 * Shows average timings from a perf file as a bar chart. main opens and shares a workspace, then
 * loads the file through JPerfLoader. The loader keeps the last two days and groups rows by date
 * and by second of day. plot builds the chart and shows it in a Swing frame, while createDataset
 * flattens the rows into JFreeChart's category model.
 */
package net.obnevex.myops;

import java.time.temporal.ChronoField;
import java.util.List;

import javax.swing.JFrame;

import net.obnevex.nops.chart.ChartItem;
import net.obnevex.nops.chart.ChartRow;
import net.obnevex.nops.chart.DateGroup;
import net.obnevex.nops.jperf.JPerfLoader;
import net.obnevex.nuts.Nuts;
import net.obnevex.nuts.io.NPath;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartFrame;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.category.DefaultCategoryDataset;

public class Perf1 {

    public static void main(String[] args) {
        Nuts.openWorkspace().share();
        String path = "/home/opsuser/gte3-jail/digiclaim.perf";
        List<ChartRow> rows = JPerfLoader.loadGrouped(
                NPath.of(path),
                JPerfLoader.byLastDays(2),
                DateGroup.DATE,
                ChronoField.SECOND_OF_DAY);
        plot(rows);
    }

    private static void plot(List<ChartRow> rows) {
        // The three flags ask for a legend and tooltips, but no URLs.
        final JFreeChart barChart
                = ChartFactory.createBarChart("Performances Digiclaim",
                        "Category", "Temps Moyen milliscondes",
                        createDataset(rows),
                        PlotOrientation.VERTICAL,
                        true, true, false);

        JFrame f = new ChartFrame("Chart", barChart);
        // pack sizes the frame to the chart panel's preferred size before it is shown.
        f.pack();
        f.setVisible(true);
    }

    private static CategoryDataset createDataset(List<ChartRow> rows) {
        final DefaultCategoryDataset dataset
                = new DefaultCategoryDataset();

        for (ChartRow row : rows) {
            for (ChartItem item : row.getItems()) {
                // Each row becomes one series keyed by its name, and each item becomes a category
                // holding its average. Adding a repeated (row, item) name pair replaces the
                // earlier value rather than summing.
                dataset.addValue(item.getAvg(), row.getName(), item.getName());
            }
        }
        return dataset;
    }

}
