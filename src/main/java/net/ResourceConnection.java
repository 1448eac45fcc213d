/*
 * A URLConnection whose data is read from the resource manager at the location held by its
 * handler.
 */
package net;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

class ResourceConnection
extends URLConnection {
    final ResourceHandler source;
    
    ResourceConnection(ResourceHandler handler, URL url) {
        super(url);
        this.source=handler;
    }
    /**
     * Nothing to open here; each getInputStream call opens a new stream.
     */
    @Override
    public void connect() throws IOException {
    }
    @Override
    public InputStream getInputStream() throws IOException {
        return Minecraft.getInstance().getResourceManager().getResource(this.source.location).openStream();
    }
}
