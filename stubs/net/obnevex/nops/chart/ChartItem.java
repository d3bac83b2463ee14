// Stand-in for a nops chart item: a name and an average.
package net.obnevex.nops.chart;

public class ChartItem {

    private final String name;
    private final double avg;

    public ChartItem(String name, double avg) {
        this.name = name;
        this.avg = avg;
    }

    public String getName() {
        return name;
    }

    public double getAvg() {
        return avg;
    }
}
