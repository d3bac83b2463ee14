// Stand-in for the git statistics periods: the commit date (yyyy-MM-dd) cut to its first length characters.
package com.cts.git.model;

public enum DateMode {
    DAY(10), MONTH(7), YEAR(4);

    public final int length;

    DateMode(int length) {
        this.length = length;
    }
}
