// Stand-in for the nuts message: a C-style formatted text.
package net.obnevex.nuts.util;

public class NMsg {

    private final String text;

    private NMsg(String text) {
        this.text = text;
    }

    public static NMsg ofC(String format, Object... args) {
        return new NMsg(String.format(format, args));
    }

    @Override
    public String toString() {
        return text;
    }
}
