/*
 * Handles a bucket-like item that holds the block given to the constructor, where air stands for
 * empty. On right-click it ray-traces to a block and checks that the player may modify it. When
 * empty, it takes a still source block and trades itself for the matching filled bucket. When
 * filled, it places its block on the face that was hit, through updatePortalState, and returns an
 * empty bucket unless the player is in creative mode. The static block decodes the sound name that
 * plays when water is placed in the Nether.
 */
package net;

public class PortalEntryAction extends Item {
    private Block portalType;

    private static final String soundName;

    static {
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 76;
                    break;
                case 1:
                    key = 102;
                    break;
                case 2:
                    key = 65;
                    break;
                case 3:
                    key = 120;
                    break;
                case 4:
                    key = 71;
                    break;
                case 5:
                    key = 118;
                    break;
                default:
                    key = 27;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (111 ^ key));
        }
        soundName = new String(chars).intern();
    }

    public PortalEntryAction(Block portalType) {
        this.maxStackSize = 1;
        this.portalType = portalType;
        this.setCreativeTab(ItemType.ANY_CATEGORY);
    }

    @Override
    public ItemStack onItemRightClick(ItemStack stack, World world, Player player) {
        // The same flag is passed to rayTrace and also picks between the fill branch and the place
        // branch below.
        boolean isEmpty = this.portalType == Blocks.AIR;
        PlacementEntry entry = this.rayTrace(world, player, isEmpty);
        if (entry == null || entry.mode != HitType.BLOCK) { return stack; } // Not a block was right-clicked

        BlockPos pos = entry.getSettings();

        if (!world.isBlockModifiable(player, pos)) {
            return stack;
        }

        if (isEmpty) {
            if (!player.canPlayerEdit(pos.offset(entry.facing), entry.facing, stack)) {
                return stack;
            }

            PropertyHolder state = world.getBlockState(pos);
            BlockBehavior material = state.getBlockType().getMaterial();

            // Is this a water or lava source?
            if (material == BlockBehavior.CONDITIONAL_PLAIN && state.getValue(FlowingFluidBlock.AGE).intValue() == 0 ||
                    material == BlockBehavior.CONDITIONAL_SLAB && state.getValue(FlowingFluidBlock.AGE).intValue() == 0) {
                world.setBlockToAir(pos);
                player.addStat(EntryRegistry.methodSlots[Item.getId(this)]);
                // A plain source gives a water bucket, and the slab material gives a lava bucket.
                return replaceWithItem(stack, player, material == BlockBehavior.CONDITIONAL_PLAIN ? Items.WATER_BUCKET : Items.LAVA_BUCKET);
            }

            return stack;
        } else {
            if (this.portalType == Blocks.AIR) {
                return new ItemStack(Items.BUCKET);
            }

            // The block is placed in the neighbouring cell across the face that was hit, not in
            // the block that was clicked.
            BlockPos blockpos1 = pos.offset(entry.facing);

            // If any of these nested checks fails, control falls through and the stack is returned
            // unchanged.
            if (player.canPlayerEdit(blockpos1, entry.facing, stack))
                if (updatePortalState(world, blockpos1))
                    if (player.abilities.creativeMode)
                        return stack;
                    else {
                        player.addStat(EntryRegistry.methodSlots[Item.getId(this)]);
                        return new ItemStack(Items.BUCKET);
                    }
            return stack;
        }
    }

    /**
     * Creative players keep the stack as it is. Otherwise one item is used. When the stack runs
     * out, a new stack of the filled item takes its place in the hand. For example, a stack of 3
     * goes down to 2, and the filled item goes to the inventory, or is dropped if the inventory is
     * full.
     */
    private ItemStack replaceWithItem(ItemStack stack, Player player, Item item) {
        if (player.abilities.creativeMode) {
            return stack;
        } else if (--stack.stackSize <= 0) {
            return new ItemStack(item);
        }
        else {
            if (!player.inventory.addItemStackToInventory(new ItemStack(item))) {
                player.dropItem(new ItemStack(item, 1, 0), false);
            }

            return stack;
        }
    }

    public boolean updatePortalState(World world, BlockPos pos)
    {
        if (this.portalType == Blocks.AIR)
        {
            return false;
        }

        BlockBehavior material = world.getBlockState(pos).getBlockType().getMaterial();
        boolean flag = !material.isSolid();

        // Placing is allowed only into air or into a block whose material is not solid.
        if (!world.isAirBlock(pos) && !flag)
        {
            return false;
        }

        // Water in the Nether is never placed. This branch only plays a sound and makes smoke, but
        // it still returns true, so the caller hands back an empty bucket.
        boolean flag2 = world.provider.isNether() && this.portalType == Blocks.WATER;

        if (flag2){
            int j = pos.getX();
            int k = pos.getY();
            int l = pos.getZ();
            // The pitch is 2.6 plus the difference of two random floats times 0.8, which puts it
            // between 1.8 and 3.4.
            world.playSound(j + 0.5F, k + 0.5F, l + 0.5F,  soundName, 0.5F, 2.6F + (world.rand.nextFloat() - world.rand.nextFloat()) * 0.8F);

            for (int i1 = 0; i1 < 8; ++i1)
            {
                world.spawnParticle(ParticleType.SMOKE_LARGE, j + Math.random(), k + Math.random(), l + Math.random(), 0.0D, 0.0D, 0.0D, new int[0]);
            }
        }else {
            // On the server, a non-solid block that lets light through is destroyed before the new
            // state is written over it.
            if (!world.isRemote && flag && !material.blocksLight())
                world.destroyBlock(pos, true);

            world.setBlockState(pos, this.portalType.getDefaultState(), 3);
            world.notifyBlockOfStateChange(pos, this.portalType);
        }
        return true;
    }
}
