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
    public boolean canHarvest(final Block blockIn) {
        final String mode = ItemStack.c_3();
        if (mode == null) {
            // without a mode only the first block and the first material are checked
            if (blockIn == Blocks.aJ) {
                return (this.toolMaterial.getHarvestLevel() & 1) != 0;
            }
            return blockIn.getMaterial() == BlockBehavior.ROCK;
        }
        if (blockIn == Blocks.aJ) {
            return this.toolMaterial.getHarvestLevel() == 3;
        }
        if (blockIn == Blocks.aK) {
            return this.toolMaterial.getHarvestLevel() >= 2;
        }
        if (blockIn == Blocks.a5) {
            return this.toolMaterial.getHarvestLevel() >= 2;
        }
        if (blockIn == Blocks.V) {
            return this.toolMaterial.getHarvestLevel() >= 2;
        }
        if (blockIn == Blocks.O) {
            return this.toolMaterial.getHarvestLevel() >= 2;
        }
        if (blockIn == Blocks.o) {
            return this.toolMaterial.getHarvestLevel() >= 2;
        }
        if (blockIn == Blocks.C) {
            return this.toolMaterial.getHarvestLevel() >= 2;
        }
        if (blockIn == Blocks.bd) {
            return this.toolMaterial.getHarvestLevel() >= 1;
        }
        if (blockIn == Blocks.co) {
            return this.toolMaterial.getHarvestLevel() >= 1;
        }
        if (blockIn == Blocks.v) {
            return this.toolMaterial.getHarvestLevel() >= 1;
        }
        if (blockIn == Blocks.aM) {
            return this.toolMaterial.getHarvestLevel() >= 1;
        }
        if (blockIn == Blocks.i) {
            return this.toolMaterial.getHarvestLevel() >= 2;
        }
        if (blockIn == Blocks.N) {
            return this.toolMaterial.getHarvestLevel() >= 2;
        }
        return blockIn.getMaterial() == BlockBehavior.ROCK || blockIn.getMaterial() == BlockBehavior.IRON || blockIn.getMaterial() == BlockBehavior.ANVIL;
    }
    
    static {
        matchingTypes = Sets.newHashSet(new Block[] { Blocks.bO, Blocks.ai, Blocks.ac, Blocks.aw, Blocks.aK, Blocks.a5, Blocks.bN, Blocks.aj, Blocks.o, Blocks.C, Blocks.cb, Blocks.bd, Blocks.co, Blocks.v, Blocks.aM, Blocks.N, Blocks.ab, Blocks.ap, Blocks.bT, Blocks.aI, Blocks.i, Blocks.bA, Blocks.aW, Blocks.be, Blocks.aA });
    }
    
    @Override
    public float getDestroySpeed(final ItemStack itemstack, final Block block) {
        final String mode = ItemStack.c_3();
        if (mode == null) {
            // without a mode only the first material is checked
            if (block.getMaterial() != BlockBehavior.IRON) {
                return super.getDestroySpeed(itemstack, block);
            }
            return this.attackDamage;
        }
        if (block.getMaterial() == BlockBehavior.IRON || block.getMaterial() == BlockBehavior.ANVIL) {
            return this.attackDamage;
        }
        if (block.getMaterial() == BlockBehavior.ROCK) {
            return this.attackDamage;
        }
        return super.getDestroySpeed(itemstack, block);
    }
}
