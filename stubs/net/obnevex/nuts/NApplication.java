// Stand-in for the nuts application entry point: opens and shares a workspace, then runs the application.
package net.obnevex.nuts;

public interface NApplication {

    void run();

    default void main(NMainArgs args) {
        Nuts.openWorkspace().share();
        run();
    }
}
