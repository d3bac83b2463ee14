// Stand-in for the nuts command runner: runs a system command, or does nuts' "settings update stats" itself.
package net.obnevex.nuts;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;
import net.obnevex.nuts.io.NPath;

public class NExecCmd {

    private final List<String> command = new ArrayList<>();
    private NPath directory;
    private boolean failFast;

    public static NExecCmd of() {
        return new NExecCmd();
    }

    public NExecCmd setDirectory(NPath directory) {
        this.directory = directory;
        return this;
    }

    public NExecCmd addCommand(String... words) {
        command.addAll(Arrays.asList(words));
        return this;
    }

    public NExecCmd addCommand(NPath path) {
        command.add(path.toString());
        return this;
    }

    public NExecCmd failFast() {
        this.failFast = true;
        return this;
    }

    public NExecCmd run() {
        try {
            if (command.size() == 4 && command.subList(0, 3).equals(List.of("settings", "update", "stats"))) {
                updateStats(Path.of(command.get(3)));
                return this;
            }
            int code = new ProcessBuilder(command).directory(directory == null ? null : new File(directory.toString()))
                    .inheritIO().start().waitFor();
            if (failFast && code != 0) {
                throw new IllegalStateException(String.join(" ", command) + " failed with exit code " + code);
            }
            return this;
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        } catch (InterruptedException ex) {
            throw new IllegalStateException(ex);
        }
    }

    private static void updateStats(Path root) throws IOException {
        List<Path> folders;
        try (Stream<Path> s = Files.walk(root)) {
            folders = s.filter(Files::isDirectory).toList();
        }
        for (Path folder : folders) {
            StringBuilder index = new StringBuilder();
            try (Stream<Path> s = Files.list(folder)) {
                for (Path p : s.sorted().toList()) {
                    String name = p.getFileName().toString();
                    if (!name.equals(".index")) {
                        index.append(name).append(Files.isDirectory(p) ? "/" : "").append('\n');
                    }
                }
            }
            Files.writeString(folder.resolve(".index"), index);
        }
    }
}
