/*
 * Serves resources from the classpath relative to this class; reload does nothing and exists
 * reports false for every path.
 */
package net;

import java.io.InputStream;

public class ClasspathResourceLoader implements ResourceSource {
	@Override
	public void reload() {
	}

	@Override
	public InputStream openStream(String path) {
		return ClasspathResourceLoader.class.getResourceAsStream(path);
	}

	@Override
	public String getName() {
		return RenderOptions.DEFAULT_NAME;
	}

	@Override
	public boolean exists(String string) {
		return false;
	}
}
