// Stand-in for the nops date groupings: DATE makes a row per day.
package net.obnevex.nops.chart;

public enum DateGroup {
    DATE
}
