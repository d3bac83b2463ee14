// Stand-in for the git statistics chart kinds: BARS is a bar chart.
package com.cts.git.model;

public enum ChartType {
    BARS
}
