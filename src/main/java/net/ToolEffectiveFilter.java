/*
 * Defines a tool item built on WeaponItem, passing it a fixed 2.0f and a static set of 25 blocks.
 * It overrides the harvest check and the speed check, judging each block by identity and by
 * material. Both overrides branch on whether the String from ItemStack.c_3() is null: a null
 * result selects a shorter rule set, and any other result runs the full checks. Harvest rules
 * compare the tool material's harvest level with per-block tiers. Speed rules return the item's
 * efficiency for matching materials and otherwise fall back to the parent's result.
 */
package net;

import com.google.common.collect.Sets;

import java.util.Set;

public class ToolEffectiveFilter extends WeaponItem
{
    private static final Set<Block> matchingTypes;
    
    protected ToolEffectiveFilter(final ToolMaterial material) {
        super(2.0f, material, ToolEffectiveFilter.matchingTypes);
    }
    
    @Override
    public boolean canHarvestBlock(final Block blockIn) {
        final String mode = ItemStack.c_3();
        if (mode == null) {
            // without a mode only the first block and the first material are checked
            if (blockIn == Blocks.OBSIDIAN) {
                // Only an odd harvest level passes here: level 3 gives 3&1=1, so true, while level
                // 2 gives 0, so false.
                return (this.material.getHarvestLevel() & 1) != 0;
            }
            return blockIn.getMaterial() == BlockBehavior.SEMI_SOLID;
        }
        // With a mode, obsidian needs exactly level 3, so a level 4 material returns false.
        if (blockIn == Blocks.OBSIDIAN) {
            return this.material.getHarvestLevel() == 3;
        }
        // Each listed block is tested by identity in turn, and the method returns at the first
        // match; diamond, emerald, gold and both redstone ores need level 2 or more, while iron
        // and lapis need level 1 or more.
        if (blockIn == Blocks.DIAMOND_BLOCK) {
            return this.material.getHarvestLevel() >= 2;
        }
        if (blockIn == Blocks.DIAMOND_ORE) {
            return this.material.getHarvestLevel() >= 2;
        }
        if (blockIn == Blocks.EMERALD_ORE) {
            return this.material.getHarvestLevel() >= 2;
        }
        if (blockIn == Blocks.EMERALD_BLOCK) {
            return this.material.getHarvestLevel() >= 2;
        }
        if (blockIn == Blocks.GOLD_BLOCK) {
            return this.material.getHarvestLevel() >= 2;
        }
        if (blockIn == Blocks.GOLD_ORE) {
            return this.material.getHarvestLevel() >= 2;
        }
        if (blockIn == Blocks.IRON_BLOCK) {
            return this.material.getHarvestLevel() >= 1;
        }
        if (blockIn == Blocks.IRON_ORE) {
            return this.material.getHarvestLevel() >= 1;
        }
        if (blockIn == Blocks.LAPIS_BLOCK) {
            return this.material.getHarvestLevel() >= 1;
        }
        if (blockIn == Blocks.LAPIS_ORE) {
            return this.material.getHarvestLevel() >= 1;
        }
        if (blockIn == Blocks.REDSTONE_ORE) {
            return this.material.getHarvestLevel() >= 2;
        }
        if (blockIn == Blocks.LIT_REDSTONE_ORE) {
            return this.material.getHarvestLevel() >= 2;
        }
        // Any block not matched above is judged by material alone and passes for any of these
        // three materials.
        return blockIn.getMaterial() == BlockBehavior.SEMI_SOLID || blockIn.getMaterial() == BlockBehavior.NON_REACTIVE || blockIn.getMaterial() == BlockBehavior.RESTING;
    }
    
    static {
        // The set is built once before any constructor runs, so the parent always receives it
        // populated; obsidian is not in it, although canHarvestBlock tests obsidian first.
        matchingTypes = Sets.newHashSet(new Block[] { Blocks.ACTIVATOR_RAIL, Blocks.COAL_ORE, Blocks.COBBLESTONE, Blocks.DETECTOR_RAIL, Blocks.DIAMOND_BLOCK, Blocks.DIAMOND_ORE, Blocks.DOUBLE_STONE_SLAB, Blocks.GOLDEN_RAIL, Blocks.GOLD_BLOCK, Blocks.GOLD_ORE, Blocks.ICE, Blocks.IRON_BLOCK, Blocks.IRON_ORE, Blocks.LAPIS_BLOCK, Blocks.LAPIS_ORE, Blocks.LIT_REDSTONE_ORE, Blocks.MOSSY_COBBLESTONE, Blocks.NETHERRACK, Blocks.PACKED_ICE, Blocks.RAIL, Blocks.REDSTONE_ORE, Blocks.SANDSTONE, Blocks.RED_SANDSTONE, Blocks.STONE, Blocks.STONE_SLAB });
    }
    
    @Override
    public float getDestroySpeed(final ItemStack itemstack, final Block block) {
        final String mode = ItemStack.c_3();
        if (mode == null) {
            // without a mode only the first material is checked
            if (block.getMaterial() != BlockBehavior.NON_REACTIVE) {
                // On this path every material except NON_REACTIVE falls back to the parent's
                // speed.
                return super.getDestroySpeed(itemstack, block);
            }
            return this.efficiency;
        }
        // With a mode, three materials get the full efficiency; a RESTING block returns efficiency
        // here but gets the parent's speed when the mode is null.
        if (block.getMaterial() == BlockBehavior.NON_REACTIVE || block.getMaterial() == BlockBehavior.RESTING) {
            return this.efficiency;
        }
        if (block.getMaterial() == BlockBehavior.SEMI_SOLID) {
            return this.efficiency;
        }
        return super.getDestroySpeed(itemstack, block);
    }
}
