/*
 * An item whose stack metadata is an entity id, used to spawn that entity or to set a mob
 * spawner's entity type. Names and colours come from EntityRegistry, keyed by that id.
 * Right-clicking a block places the entity beside the clicked face, while using the item in the
 * air spawns it inside a flowing fluid block that the ray trace hits. Both paths go through
 * spawnCreature, and both consume one item unless the player is in creative mode. The static block
 * fills the strings table once at class load, and getDisplayName uses it.
 */
package net;

import java.util.Iterator;
import java.util.List;

public class ItemSpawnEgg extends Item
{
    public ItemSpawnEgg()
    {
        // Subtypes are enabled because the metadata selects which entity the egg stands for.
        this.setHasSubtypes(true);
        this.setCreativeTab(ItemType.ANY_CATEGORY);
    }

    /**
     * Returns the translated item name, followed by the translated name of the entity this stack spawns, if there is
     * one.
     */
    @Override
    public String getDisplayName(ItemStack stack)
    {
        // The translated base name is trimmed before anything is appended. The entity name is
        // added only when the registry knows the id, so an unknown id yields just the base name.
        String name = ("" + Localization.translateKey(this.getUnlocalizedName() + strings[0])).trim();
        String entityName = EntityRegistry.getEntityNameById(stack.getMetadata());

        if (entityName != null)
        {
            name = name + " " + Localization.translateKey(strings[2] + entityName + strings[1]);
        }

        return name;
    }

    @Override
    public int getColorFromItemStack(ItemStack stack, int renderPass)
    {
        VoxelDims eggInfo = EntityRegistry.eggInfoById.get(stack.getMetadata());
        // Stacks without egg info get the fixed colour 16777215. Render pass 0 uses the egg info's
        // height field and every other pass uses its depth field.
        return eggInfo == null ? 16777215 : (renderPass == 0 ? eggInfo.height : eggInfo.depth);
    }

    /**
     * Callback for item usage. If the item does something special on right clicking, he will have one of those.
     * Return True if something happen and false if it don't. This is for ITEMS, not BLOCKS !
     */
    @Override
    public boolean onItemUse(ItemStack stack, Player player, World world, BlockPos pos, Direction side, float hitX, float hitY, float hitZ)
    {
        if (world.isRemote)
        {
            // On the client side the method reports success without doing anything.
            return true;
        }
        else if (!player.canPlayerEdit(pos.offset(side), side, stack))
        {
            return false;
        }
        else
        {
            PropertyHolder state = world.getBlockState(pos);

            if (state.getBlockType() == Blocks.MOB_SPAWNER)
            {
                TileEntityBase tileEntity = world.getTileEntity(pos);

                // If the block is a spawner but its tile entity is not this holder type, control
                // falls through to ordinary spawning.
                if (tileEntity instanceof TileEntityInventoryHolder)
                {
                    MobSpawnerLogic spawnerLogic = ((TileEntityInventoryHolder)tileEntity).getInventory();
                    spawnerLogic.setEntityId(EntityRegistry.getEntityNameById(stack.getMetadata()));
                    tileEntity.validate();
                    // The spawner is revalidated and marked for update so the new entity id takes
                    // effect. The egg is spent just as in a normal spawn.
                    world.markBlockForUpdate(pos);

                    if (!player.abilities.creativeMode)
                    {
                        --stack.stackSize;
                    }

                    return true;
                }
            }

            pos = pos.offset(side);
            double yOffset = 0.0D;

            if (side == Direction.UP && state.getBlockType() instanceof FenceBlock)
            {
                // Clicking the top of a fence raises the spawn point by half a block.
                yOffset = 0.5D;
            }

            Entity2 entity = spawnCreature(world, stack.getMetadata(), (double)pos.getX() + 0.5D, (double)pos.getY() + yOffset, (double)pos.getZ() + 0.5D);

            if (entity != null)
            {
                if (entity instanceof Entity3 && stack.hasDisplayName())
                {
                    entity.setCustomNameTag(stack.getDisplayName());
                }

                if (!player.abilities.creativeMode)
                {
                    --stack.stackSize;
                }
            }

            // Success is reported even when no entity was created, in which case no item is
            // consumed.
            return true;
        }
    }

    /**
     * Called whenever this item is equipped and the right mouse button is pressed. Args: itemStack, world, entityPlayer
     */
    @Override
    public ItemStack onItemRightClick(ItemStack stack, World world, Player player)
    {
        if (world.isRemote)
        {
            return stack;
        }
        else
        {
            // The ray trace is passed true, and only a block hit goes on to spawn anything.
            PlacementEntry hit = this.rayTrace(world, player, true);

            if (hit == null)
            {
                return stack;
            }
            else
            {
                if (hit.mode == HitType.BLOCK)
                {
                    BlockPos hitPos = hit.getSettings();

                    if (!world.isBlockModifiable(player, hitPos))
                    {
                        return stack;
                    }

                    if (!player.canPlayerEdit(hitPos, hit.facing, stack))
                    {
                        return stack;
                    }

                    // Spawning here happens only when the hit block is a flowing fluid block. The
                    // entity is placed at the centre of that block rather than beside it.
                    if (world.getBlockState(hitPos).getBlockType() instanceof FlowingFluidBlock)
                    {
                        Entity2 entity = spawnCreature(world, stack.getMetadata(), (double)hitPos.getX() + 0.5D, (double)hitPos.getY() + 0.5D, (double)hitPos.getZ() + 0.5D);

                        if (entity == null)
                        {
                            return stack;
                        }

                        if (entity instanceof Entity3 && stack.hasDisplayName())
                        {
                            ((Entity3)entity).setCustomNameTag(stack.getDisplayName());
                        }

                        if (!player.abilities.creativeMode)
                        {
                            --stack.stackSize;
                        }

                        // The stat is looked up by this item's id and recorded only after a
                        // successful spawn.
                        player.addStat(EntryRegistry.methodSlots[Item.getId(this)]);
                    }
                }

                return stack;
            }
        }
    }

    public static Entity2 spawnCreature(World world, int type, double x, double y, double z)
    {
        // Ids without egg info return null, which callers treat as no spawn and so consume
        // nothing.
        if (!EntityRegistry.eggInfoById.containsKey(type))
        {
            return null;
        }
        else
        {
            Entity2 entity = null;

            // The loop body runs exactly once.
            for (int i = 0; i < 1; ++i)
            {
                entity = EntityRegistry.createEntityById(type, world);

                // Only an Entity3 is positioned, given a random yaw and added to the world. Any
                // other entity is returned without being placed.
                if (entity instanceof Entity3)
                {
                    Entity4 living = (Entity4)entity;
                    entity.setLocationAndAngles(x, y, z, MathHelper.wrapDegrees(world.rand.nextFloat() * 360.0F), 0.0F);
                    // The previous yaw and body yaw are set to match the random yaw, so all three
                    // agree from the first tick.
                    living.prevRotationYaw = living.rotationYaw;
                    living.renderYawOffset = living.rotationYaw;
                    living.onInitialSpawn(world.getDifficultyForLocation(new BlockPos(living)), (Marker4)null);
                    world.spawnEntity(entity);
                    living.playLivingSound();
                }
            }

            return entity;
        }
    }

    @Override
    public void getSubItems(Item itemIn, ItemType tab, List<ItemStack> subItems)
    {
        Iterator iterator = EntityRegistry.eggInfoById.values().iterator();

        while (iterator.hasNext())
        {
            VoxelDims eggInfo = (VoxelDims)iterator.next();
            // Lists one stack per egg-info entry, using the entry's width field as metadata and
            // the passed item rather than this one.
            subItems.add(new ItemStack(itemIn, 1, eggInfo.width));
        }
    }

    private static final String[] strings;

    // Decodes the string table; the first chunk has a fixed length, each later chunk is preceded by its length.
    static {
        // The table has three slots, so the packed data may hold at most three chunks.
        String[] decoded = new String[3];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = 5;
        // Offset starts at -1 because it is incremented before each read, so each later read skips
        // the length character stored just before its chunk.
        int offset = -1;

        while (true)
        {
            ++offset;
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();

            for (int index = 0; index < chars.length; ++index)
            {
                int key;

                switch (index % 7)
                {
                    case 0:
                        key = 43;
                        break;

                    case 1:
                        key = 69;
                        break;

                    case 2:
                        key = 51;
                        break;

                    case 3:
                        key = 6;
                        break;

                    case 4:
                        key = 9;
                        break;

                    case 5:
                        key = 106;
                        break;

                    default:
                        key = 82;
                }

                // Each character is XORed with a key chosen by its position modulo 7, combined
                // with the constant 5.
                chars[index] = (char)(chars[index] ^ (5 ^ key));
            }

            decoded[count++] = (new String(chars)).intern();

            // The loop stops when the offset reaches the end of the packed data. Otherwise the
            // next chunk's length is read from that position.
            if ((offset += chunkLength) < packedLength)
            {
                chunkLength = packed.charAt(offset);
            }
            else
            {
                break;
            }
        }

        strings = decoded;
    }
}
