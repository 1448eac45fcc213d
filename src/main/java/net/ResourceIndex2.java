package net;

import com.google.common.collect.Maps;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Reader;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * A block state definition file: its variants by name. Several files of the
 * resource packs for one location are merged, the later ones winning.
 */
public class ResourceIndex2 {
	static final Gson GSON = new GsonBuilder()
			.registerTypeAdapter(ResourceIndex2.class, new ItemListDeserializer())
			.registerTypeAdapter(ItemDescriptor.class, new ResourceDeserializer())
			.create();
	private final Map<String, NamedEntries> variants = Maps.newHashMap();

	public static ResourceIndex2 fromReader(Reader reader) {
		return GSON.fromJson(reader, ResourceIndex2.class);
	}

	public ResourceIndex2(Collection<NamedEntries> variants) {
		for (NamedEntries entries : variants) {
			this.variants.put(entries.getName(), entries);
		}
	}

	public ResourceIndex2(List<ResourceIndex2> definitions) {
		for (ResourceIndex2 definition : definitions) {
			this.variants.putAll(definition.variants);
		}
	}

	/** The variant of the given name; a name that the definition lacks throws. */
	public NamedEntries get(String name) {
		NamedEntries entries = this.variants.get(name);

		if (entries == null) {
			throw new ReasonException(this);
		}

		return entries;
	}

	@Override
	public boolean equals(Object other) {
		return this == other || other instanceof ResourceIndex2 && this.variants.equals(((ResourceIndex2) other).variants);
	}

	@Override
	public int hashCode() {
		return this.variants.hashCode();
	}
}
