/*
 * Serves resources from a directory on disk: openStream resolves a key under the directory and
 * returns a buffered stream, exists reports whether a path names a subdirectory, and getName gives
 * the directory's own name.
 */
package net;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class FileResourceLoader
implements ResourceSource {
    protected File directory;

    public FileResourceLoader(String string, File file) {
        this.directory = file;
    }

    @Override
    public void reload() {
    }

    @Override
    public InputStream openStream(String key) {
        try {
            String joined = PathJoiner.removePrefixSuffix(key, "/", "/");
            File target = new File(this.directory, joined);
            try {
                if (!target.exists()) {
                    return null;
                }
            } catch (Exception exception) {
                throw FileResourceLoader.passThrough(exception);
            }
            return new BufferedInputStream(new FileInputStream(target));
        }
        catch (Exception exception) {
            // Any failure, including a missing file, yields null; a returned stream belongs to the
            // caller, who must close it.
            return null;
        }
    }

    @Override
    public boolean exists(String path) {
        int[] flags = FlowFlags.getFlags();
        // substring(1) drops the first character, so "/assets" resolves to "assets" under the
        // directory.
        File resolved = new File(this.directory, path.substring(1));
        if (flags != null) {
            if (!resolved.exists()) {
                return false;
            }
        }
        // False for plain files and for missing paths alike.
        return resolved.isDirectory();
    }

    @Override
    public String getName() {
        return this.directory.getName();
    }

    private static Exception passThrough(Exception exception) {
        return exception;
    }
}
