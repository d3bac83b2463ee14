// Stand-in for the halfa logger: prints to standard output.
package net.obnevex.halfa.api.document;

public class DefaultHLogger {

    public void info(String message) {
        System.out.println(message);
    }
}
