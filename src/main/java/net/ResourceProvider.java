/*
 * Abstracts a named source of resources: opening streams by id, checking presence, listing names,
 * reading typed metadata through a registry and loading an image.
 */
package net;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.Set;

/**
 * Provides access to a collection of resources.
 */
public interface ResourceProvider {

	InputStream openResource(NamespacedId id) throws IOException;

	boolean hasResource(NamespacedId id);

	Set<String> getResourceNames();

	<T extends JsonModel> T loadMetadata(JsonTypeRegistry registry,
			String string) throws IOException;

	BufferedImage getImage() throws IOException;

	String getName();

}
