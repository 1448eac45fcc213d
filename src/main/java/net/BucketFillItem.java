/*
 * Applies the held stack's display name as a custom name tag to a clicked Entity4, marks that
 * entity persistent and uses up one item.
 */
package net;

public class BucketFillItem extends Item
{
	public BucketFillItem()
	{
		this.setCreativeTab(ItemType.TOOL);
	}

	@Override
	public boolean itemInteractionForEntity(ItemStack bucket, Player player, Entity3 target)
	{
		// Stacks without a display name do nothing.
		if (!bucket.hasDisplayName())
			return false;
		else if (target instanceof Entity4)
		{
			Entity4 named = (Entity4)target;
			named.setCustomNameTag(bucket.getDisplayName());
			named.enablePersistence();
			--bucket.stackSize;
			return true;
		}
		else
			return super.itemInteractionForEntity(bucket, player, target);
	}
}
