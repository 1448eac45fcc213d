package net;

import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

/** Opens a URL that names a game resource: the connection reads the resource through the resource manager. */
class ResourceHandler extends URLStreamHandler {
	final NamespacedId location;

	ResourceHandler(NamespacedId location) {
		this.location = location;
	}

	@Override
	protected URLConnection openConnection(URL url) {
		return new ResourceConnection(this, url);
	}
}
