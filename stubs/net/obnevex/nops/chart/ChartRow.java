// Stand-in for a nops chart row: a named list of items.
package net.obnevex.nops.chart;

import java.util.List;

public class ChartRow {

    private final String name;
    private final List<ChartItem> items;

    public ChartRow(String name, List<ChartItem> items) {
        this.name = name;
        this.items = items;
    }

    public String getName() {
        return name;
    }

    public List<ChartItem> getItems() {
        return items;
    }
}
