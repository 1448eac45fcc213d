package net;

import com.google.common.collect.Lists;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * The resource packs that hold one resource domain, in the order they were
 * added: a later pack covers an earlier one. A resource comes with its
 * metadata file, where the pack has one.
 */
public class ChainedResourceLoader {
	private final List<ResourceProvider> loaders = Lists.newArrayList();
	private final JsonTypeRegistry metadataSerializer;

	public ChainedResourceLoader(JsonTypeRegistry metadataSerializer) {
		this.metadataSerializer = metadataSerializer;
	}

	public void addLoader(ResourceProvider loader) {
		this.loaders.add(loader);
	}

	/** The resource from the topmost pack that holds it. */
	public ResourcePack getResource(NamespacedId location) throws IOException {
		for (int i = this.loaders.size() - 1; i >= 0; --i) {
			ResourceProvider loader = this.loaders.get(i);

			if (loader.hasResource(location)) {
				return this.open(loader, location);
			}
		}

		throw new FileNotFoundException(location.toString());
	}

	/** The resource from every pack that holds it, the lowest first. */
	public List<ResourcePack> getResources(NamespacedId location) throws IOException {
		List<ResourcePack> resources = Lists.newArrayList();

		for (ResourceProvider loader : this.loaders) {
			if (loader.hasResource(location)) {
				resources.add(this.open(loader, location));
			}
		}

		if (resources.isEmpty()) {
			throw new FileNotFoundException(location.toString());
		}

		return resources;
	}

	private ResourcePack open(ResourceProvider loader, NamespacedId location) throws IOException {
		NamespacedId metadataLocation = new NamespacedId(location.getNamespace(), location.getPath() + ".mcmeta");
		InputStream metadata = loader.hasResource(metadataLocation) ? loader.openResource(metadataLocation) : null;
		return new JsonResourcePack(loader.getName(), location, loader.openResource(location), metadata, this.metadataSerializer);
	}
}
