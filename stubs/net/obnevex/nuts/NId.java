// Stand-in for the nuts artifact id.
package net.obnevex.nuts;

public class NId {

    private final String groupId;
    private final String artifactId;
    private final String version;

    public NId(String groupId, String artifactId, String version) {
        this.groupId = groupId;
        this.artifactId = artifactId;
        this.version = version;
    }

    public String getArtifactId() {
        return artifactId;
    }

    public String getVersion() {
        return version;
    }
}
