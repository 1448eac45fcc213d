package net;

import com.google.common.collect.Maps;
import java.util.Map;
import java.util.Map.Entry;

/** The item model cache: the model location of each item and metadata, the resolvers that pick a model from the stack, and their baked models. */
public class RenderCache {
	private final Map<Integer, VariantId> locations = Maps.newHashMap();
	private final Map<Integer, EntityQuery> models = Maps.newHashMap();
	private final Map<Item, Resolver> resolvers = Maps.newHashMap();
	private final ChunkLoader provider;

	public RenderCache(ChunkLoader provider) {
		this.provider = provider;
	}

	/** The model the stack is drawn with: by item and metadata, else through the item's resolver, else the missing model. */
	public EntityQuery resolve(ItemStack stack) {
		Item item = stack.getItem();
		EntityQuery model = this.models.get(getIndex(item, stack.isItemStackDamageable() ? 0 : stack.getMetadata()));
		if(model == null) {
			Resolver resolver = this.resolvers.get(item);
			if(resolver != null) {
				model = this.provider.getChunk(resolver.resolve(stack));
			}
		}
		return model == null ? this.provider.getFallbackChunk() : model;
	}

	/** The sprite the item's particles are cut from: its model's particle texture. */
	public AnimatedSprite getParticleIcon(Item item) {
		return this.getParticleIcon(item, 0);
	}

	public AnimatedSprite getParticleIcon(Item item, int meta) {
		return this.resolve(new ItemStack(item, 1, meta)).getBehavior();
	}

	public void register(Item item, int meta, VariantId location) {
		int index = getIndex(item, meta);
		this.locations.put(index, location);
		this.models.put(index, this.provider.getChunk(location));
	}

	public void registerFactory(Item item, Resolver resolver) {
		this.resolvers.put(item, resolver);
	}

	public ChunkLoader getProvider() {
		return this.provider;
	}

	/** Bakes the registered locations again after the models were reloaded. */
	public void refresh() {
		this.models.clear();
		for(Entry<Integer, VariantId> entry : this.locations.entrySet()) {
			this.models.put(entry.getKey(), this.provider.getChunk(entry.getValue()));
		}
	}

	private static int getIndex(Item item, int meta) {
		return Item.getId(item) << 16 | meta;
	}
}
