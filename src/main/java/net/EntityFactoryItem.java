/*
 * Offhand-usable item whose base createEntity produces null for any input.
 */
package net;

public class EntityFactoryItem extends Item {

	@Override
	public boolean canUseOffhand() {
		return true;
	}

	public Codec createEntity(ItemStack itemStack, World world, Player player) {
		return null;
	}
}
