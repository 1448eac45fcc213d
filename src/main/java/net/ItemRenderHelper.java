/*
 * Renders a block as an item stack, tinted grey by scale and turned 90 degrees about the Y axis.
 */
package net;

public class ItemRenderHelper {
	public void renderItemModel(Block block, float scale) {
		GlStateManager.setColor(scale, scale, scale, 1.0F);
		GlStateManager.rotate(90f, 0f, 1f, 0f);
		SkinRenderer.instance.renderPlayer(new ItemStack(block));
	}
}
