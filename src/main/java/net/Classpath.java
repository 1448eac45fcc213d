package net;

import java.io.InputStream;

/** Resources on the class path, for the default resource pack. */
public final class Classpath {
    private Classpath() {
    }

    /** The stream of the resource at the absolute class-path path, or null where there is none. */
    public static InputStream openStream(String path) {
        return Classpath.class.getResourceAsStream(path);
    }
}
