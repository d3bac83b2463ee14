// Stand-in for the nuts path: a local file path.
package net.obnevex.nuts.io;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

public class NPath {

    private final Path path;

    private NPath(Path path) {
        this.path = path;
    }

    public static NPath of(String path) {
        return new NPath(Path.of(path));
    }

    public Stream<NPath> walk() {
        try {
            return Files.walk(path).map(NPath::new);
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    public String getName() {
        return path.getFileName().toString();
    }

    public NPath resolve(String other) {
        return new NPath(path.resolve(other));
    }

    public NPath resolveSibling(String other) {
        return new NPath(path.resolveSibling(other));
    }

    public NPath mkParentDirs() {
        try {
            Files.createDirectories(path.getParent());
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
        return this;
    }

    @Override
    public String toString() {
        return path.toString();
    }
}
