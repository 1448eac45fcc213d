/*
 * Holds a cache of baked models keyed by variant id, rebuilt by a ModelBakery on each resource
 * reload, with a fallback model taken from the bakery's root location. A reload must run before
 * getChunk, since the cache starts unset.
 */
package net;

public class ChunkLoader implements Configurable {
   private KeyValueStore<VariantId, EntityQuery> chunkCache;
   private final TileMap settings;
   private final RenderRegistry listener;
   private EntityQuery fallbackChunk;

   public ChunkLoader(TileMap settings) {
      this.settings = settings;
      this.listener = new RenderRegistry(this);
   }

   @Override
   public void onResourceManagerReload(ResourceSource2 resourceManager) {
      this.chunkCache = new ModelBakery(resourceManager, this.settings, this.listener).bakeModels();
      this.fallbackChunk = this.chunkCache.get(ModelBakery.rootLocation);
      this.listener.reload();
   }

   /**
    * A null id and an id missing from the cache both yield the fallback model.
    */
   public EntityQuery getChunk(VariantId variantId) {
      EntityQuery model = (EntityQuery)(variantId != null ? this.chunkCache.get(variantId) : this.fallbackChunk);
      return model != null ? model : this.fallbackChunk;
   }

   public EntityQuery getFallbackChunk() {
      return this.fallbackChunk;
   }

   public TileMap getSettings() {
      return this.settings;
   }

   public RenderRegistry getListener() {
      return this.listener;
   }
}
