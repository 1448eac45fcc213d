package net;

/**
 * The custom item textures a resource pack can bring for armour and its glint. This build loads none
 * (Platform.isCustomItemsEnabled() reports the feature off), so the game's own armour textures and glint are drawn.
 */
public final class LayerHelper {
	private LayerHelper() {
	}

	/** Binds the pack's texture for the armour layer; false where the pack has none, so the game binds its own. */
	public static boolean bindArmorTexture(ItemStack stack, int layer, String overlay) {
		return false;
	}

	/** Draws the pack's glint over the armour; false where the pack has none, so the game draws its own. */
	public static boolean renderArmorGlint(Entity3 entity, ItemStack stack, ModelBase model, float limbSwing, float limbSwingAmount,
			float ageInTicks, float netHeadYaw, float headPitch, float scale, float partialTicks) {
		return false;
	}

	/** The pack's model for the item stack; the item's own model where the pack has none. */
	public static EntityQuery getCustomItemModel(ItemStack stack, EntityQuery model, VariantId variant) {
		return model;
	}

	/** Draws the pack's glint over the item model; false where the pack has none, so the game draws its own. */
	public static boolean renderCustomEffect(EntityLabelRenderer renderer, ItemStack stack, EntityQuery model) {
		return false;
	}

	/** Whether the game's own glint is drawn. */
	public static boolean isGlintEnabled() {
		return true;
	}
}
