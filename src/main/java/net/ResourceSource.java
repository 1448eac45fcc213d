/*
 * A named resource source that opens, checks and reloads resources by path.
 */
package net;

import java.io.InputStream;

public interface ResourceSource {
    public String getName();

    public InputStream openStream(String path);

    public boolean exists(String path);

    public void reload();
}
