// Stand-in for the nops framework: variables, paths, and the remote host (a folder of this machine) and local one.
package net.obnevex.nops;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import net.obnevex.nops.util.CommonDateFormat;
import net.obnevex.nuts.io.NPath;

public class NOps {

    private static final Pattern VAR = Pattern.compile("\\$([A-Za-z_][A-Za-z0-9_]*)");
    private final Map<String, String> vars = new HashMap<>();
    private final Env env = new Env();
    private final Host remote = new Host(true);
    private final Host local = new Host(false);

    public Env env() {
        return env;
    }

    public NPath path(String path) {
        return NPath.of(expand(path));
    }

    public String formatInstant(CommonDateFormat format) {
        return LocalDate.now().format(DateTimeFormatter.ofPattern(format.pattern));
    }

    public Host remote() {
        return remote;
    }

    public Host local() {
        return local;
    }

    private String expand(String text) {
        Matcher m = VAR.matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String value = vars.containsKey(m.group(1)) ? vars.get(m.group(1)) : System.getenv(m.group(1));
            m.appendReplacement(sb, Matcher.quoteReplacement(value == null ? m.group() : expand(value)));
        }
        return m.appendTail(sb).toString();
    }

    public class Env {

        public Env set(String name, String value) {
            vars.put(name, value);
            return this;
        }
    }

    public class Host {

        private final boolean remote;
        private String user;
        private String host;

        private Host(boolean remote) {
            this.remote = remote;
        }

        public Host connect(String user, String host) {
            this.user = user;
            this.host = host;
            return this;
        }

        public void copyFolder(String from, String to) {
            Path source = file(from);
            if (!Files.isDirectory(source)) {
                throw new IllegalArgumentException("no folder " + source);
            }
            copy(source, file(to));
        }

        public void uploadIfExists(String localPath, String remotePath) {
            Path source = Path.of(expand(localPath));
            if (Files.exists(source)) {
                copy(source, file(remotePath));
            }
        }

        private Path file(String path) {
            if (!remote) {
                return Path.of(expand(path));
            }
            return Path.of(System.getProperty("nops.remote.root",
                    System.getProperty("user.home") + "/.nops/remote/" + user + "@" + host), expand(path));
        }

        private void copy(Path from, Path to) {
            try (Stream<Path> s = Files.walk(from)) {
                for (Path p : s.toList()) {
                    Path target = to.resolve(from.relativize(p).toString());
                    if (Files.isDirectory(p)) {
                        Files.createDirectories(target);
                    } else {
                        Files.createDirectories(target.getParent());
                        Files.copy(p, target, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            } catch (IOException ex) {
                throw new UncheckedIOException(ex);
            }
        }
    }
}
