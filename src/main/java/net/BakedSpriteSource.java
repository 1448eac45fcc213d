package net;

import java.util.Map;
import java.util.Set;

/**
 * Registers the textures the baked models use in the block atlas, and keeps each one's sprite for the bakery; also
 * registers the breaking stages' sprites.
 */
class BakedSpriteSource implements RenderListener {
	final ModelBakery owner;
	private final Set<NamespacedId> textureIds;

	BakedSpriteSource(ModelBakery owner, Set<NamespacedId> textureIds) {
		this.owner = owner;
		this.textureIds = textureIds;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void accept(TileMap atlas) {
		Map<NamespacedId, AnimatedSprite> sprites = ModelBakery.getTextures(this.owner);
		for(NamespacedId id : this.textureIds) {
			sprites.put(id, atlas.getOrCreateSprite(id));
		}
		// the cracks that the world renderer draws over blocks being broken
		for(NamespacedId id : Layout.DESTROY_STAGE_SPRITES) {
			atlas.getOrCreateSprite(id);
		}
	}
}
