// Stand-in for the nuts element formats: prints a value as plain JSON (Gson).
package net.obnevex.nuts.elem;

import com.google.gson.GsonBuilder;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import net.obnevex.nuts.io.NPath;

public class NElements {

    private Object value;

    public static NElements of() {
        return new NElements();
    }

    public NElements json() {
        return this;
    }

    public NElements setValue(Object value) {
        this.value = value;
        return this;
    }

    public NElements setNtf(boolean ntf) {
        return this;
    }

    public void print(NPath path) {
        try {
            Files.writeString(Path.of(path.toString()), new GsonBuilder().setPrettyPrinting().create().toJson(value));
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }
}
