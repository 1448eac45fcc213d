/*
 * Melee tool whose material fixes its durability, mining efficiency, enchantability and repair
 * item. Its attack bonus is the given damage plus the material's, added as an attack-damage
 * modifier.
 */
package net;

import com.google.common.collect.Multimap;

import java.util.Set;

public class WeaponItem extends Item {
	private Set<Block> validBlocks;
	/**
	 * The 4.0 default is always replaced by the material's efficiency in the constructor.
	 */
	protected float efficiency = 4.0f;
	private float weaponDamage;
	protected ToolMaterial material;

	protected WeaponItem(float damage, ToolMaterial material, Set<Block> blocks) {
		this.material = material;
		validBlocks = blocks;
		maxStackSize = 1;
		setMaxDamage(material.getMaxUses());
		efficiency = material.getEfficiency();
		// For example, damage 3 with a material attack damage of 2 gives 5.
		this.weaponDamage = damage + material.getAttackDamage();
		setCreativeTab(ItemType.TOOL);
	}

	@Override
	public float getDestroySpeed(ItemStack stack, Block block) {
		// Blocks outside the set mine at the base speed of 1.0.
		return validBlocks.contains(block) ? efficiency : 1.0f;
	}

	@Override
	public boolean hitEntity(ItemStack stack, Entity3 target, Entity3 attacker) {
		// A hit costs two durability, twice the cost of a block break.
		stack.damageItem(2, attacker);
		return true;
	}

	@Override
	public boolean onBlockDestroyed(ItemStack stack, World w, Block block, BlockPos pos, Entity3 ent) {
		// Blocks with zero explosion resistance break without wear.
		if (block.getExplosionResistance(w, pos) != 0.0D) stack.damageItem(1, ent);
		return true;
	}

	/**
	 * Returns True is the item is renderer in full 3D when hold.
	 */
	@Override
	public boolean isFull3D() {
		return true;
	}


	public ToolMaterial getToolMaterial() { return material; }


	@Override
	public int getItemEnchantability() { return material.getEnchantability(); }

	public String getMaterialName() { return material.toString(); }

	@Override
	public boolean isRepairable(ItemStack block1, ItemStack block2) { return material.getRepairItem() == block2.getItem() ? true : super.isRepairable(block1, block2); }

	@Override
	public Multimap<String, Profile> getAttributeModifiers() {
		Multimap multimap = super.getAttributeModifiers();
		multimap.put(SaveDataUtil.ATTACK_DAMAGE.getName(),
				new Profile(modifierUuid, modifierName, weaponDamage, 0));
		return multimap;
	}

	private static final String modifierName = "";
}
