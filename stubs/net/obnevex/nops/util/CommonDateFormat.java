// Stand-in for the nops date formats.
package net.obnevex.nops.util;

public enum CommonDateFormat {
    CURR_TODAY("yyyy-MM-dd");

    public final String pattern;

    CommonDateFormat(String pattern) {
        this.pattern = pattern;
    }
}
