// Stand-in for the nuts artifact descriptor: the artifact's id.
package net.obnevex.nuts;

public class NDescriptor {

    private final NId id;

    public NDescriptor(NId id) {
        this.id = id;
    }

    public NId getId() {
        return id;
    }
}
