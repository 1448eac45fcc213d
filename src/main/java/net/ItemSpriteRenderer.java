/*
 * Renders ItemAttractor entities as thrown-item sprites built on Items.POTION. Each sprite is a
 * one-item stack with the entity's count as the third constructor argument.
 */
package net;

public class ItemSpriteRenderer extends ThrownItemRenderer<ItemAttractor>
{
    public ItemSpriteRenderer(EntityRenderDispatcher manager, EntityLabelRenderer renderLabel)
    {
        super(manager, Items.POTION, renderLabel);
    }

    @Override
    public ItemStack createSprite(ItemAttractor entity)
    {
        return new ItemStack(this.model, 1, entity.getCount());
    }
}
