/*
 * Defines a block with a VARIANT property that imitates stone, cobblestone or a stone brick kind,
 * and that spawns a Mob3 rather than dropping items. getItemStackFor and getModelBlock both send
 * the variant through StoneTypeSwitchMap.indices to the block it imitates; isStoneLike reports
 * which states it can stand in for. The static initializer decodes two strings first: strings[1]
 * names VARIANT and strings[0] is the game rule checked before spawning.
 */
package net;

import java.util.List;
import java.util.Random;

public class BlockStoneBrick extends Block
{
    public static final EnumOptions<StoneBlockVariant> VARIANT;
    private static final String[] strings;

    static
    {
        // decodes the length-prefixed strings packed into one literal
        String[] decoded = new String[2];
        // packed holds an 11-char first chunk, then, for each later chunk, one char giving its
        // length followed by the chunk; offset starts at -1 so the first offset++ lands on 0.
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = 11;
        int offset = -1;

        while (true)
        {
            offset++;
            // Each chunk is XORed with 18 ^ mask, mask cycling through seven constants by index %
            // 7.
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            int key = 18;

            for (int index = 0; index < chars.length; index++)
            {
                int mask;

                switch (index % 7)
                {
                    case 0:
                        mask = 43;
                        break;

                    case 1:
                        mask = 49;
                        break;

                    case 2:
                        mask = 87;
                        break;

                    case 3:
                        mask = 9;
                        break;

                    case 4:
                        mask = 125;
                        break;

                    case 5:
                        mask = 60;
                        break;

                    default:
                        mask = 73;
                }

                chars[index] = (char)(chars[index] ^ (key ^ mask));
            }

            decoded[count++] = new String(chars).intern();

            // After the first chunk offset is 11, charAt(11) gives the next length, and the loop's
            // offset++ moves to 12 where that chunk starts. decoded has room for only two entries,
            // so a third chunk would overflow it.
            if ((offset += chunkLength) < packedLength)
            {
                chunkLength = packed.charAt(offset);
                continue;
            }

            break;
        }

        strings = decoded;
        VARIANT = EnumOptions.ofEnum(strings[1], StoneBlockVariant.class);
    }

    public BlockStoneBrick()
    {
        super(BlockBehavior.NULL_GATE);
        this.setDefaultState(this.blockState.getFirstResult().withValue(VARIANT, StoneBlockVariant.STONE));
        // Zero hardness; quantityDropped returns 0, so no items come from it.
        this.setHardness(0.0F);
        this.setCreativeTab(ItemType.BLOCK);
    }

    @Override
    public int quantityDropped(Random random)
    {
        return 0;
    }

    public static boolean isStoneLike(PropertyHolder state)
    {
        String marker = Strings2.getMarker();
        Block block = state.getBlockType();

        // Stone counts only as this exact default state with the STONE variant, compared by
        // reference; cobblestone always counts, and stone brick counts only when a marker is
        // present.
        if (state == Blocks.STONE.getDefaultState().withValue(StoneVariantBlock.VARIANT, StoneVariant2.STONE))
        {
            return true;
        }

        return block == Blocks.COBBLESTONE || marker != null && block == Blocks.STONEBRICK;
    }

    @Override
    protected ItemStack getItemStackFor(PropertyHolder state)
    {
        // Index 1 is cobblestone, 2 plain stone brick, and 3 to 5 the mossy, cracked and chiseled
        // brick metas; any other index gives plain stone.
        switch (StoneTypeSwitchMap.indices[state.getValue(VARIANT).ordinal()])
        {
            case 1:
                return new ItemStack(Blocks.COBBLESTONE);

            case 2:
                return new ItemStack(Blocks.STONEBRICK);

            case 3:
                return new ItemStack(Blocks.STONEBRICK, 1, StoneBrickVariant.MOSSY.getMeta());

            case 4:
                return new ItemStack(Blocks.STONEBRICK, 1, StoneBrickVariant.CRACKED.getMeta());

            case 5:
                return new ItemStack(Blocks.STONEBRICK, 1, StoneBrickVariant.CHISELED.getMeta());

            default:
                return new ItemStack(Blocks.STONE);
        }
    }

    /** The block state that a monster egg of this variant stands in for, set back when its silverfish leaves it. */
    public static PropertyHolder getModelBlock(StoneBlockVariant variant)
    {
        // Same index mapping as getItemStackFor, but it returns block states; brick states come
        // from getStateFromMeta with each StoneBrickVariant's meta.
        switch (StoneTypeSwitchMap.indices[variant.ordinal()])
        {
            case 1:
                return Blocks.COBBLESTONE.getDefaultState();

            case 2:
                return Blocks.STONEBRICK.getStateFromMeta(StoneBrickVariant.DEFAULT.getMeta());

            case 3:
                return Blocks.STONEBRICK.getStateFromMeta(StoneBrickVariant.MOSSY.getMeta());

            case 4:
                return Blocks.STONEBRICK.getStateFromMeta(StoneBrickVariant.CRACKED.getMeta());

            case 5:
                return Blocks.STONEBRICK.getStateFromMeta(StoneBrickVariant.CHISELED.getMeta());

            default:
                return Blocks.STONE.getDefaultState();
        }
    }

    @Override
    public void dropBlockAsItemWithChance(World world, BlockPos pos, PropertyHolder state, float fallDistance, int damage)
    {
        String marker = Strings2.getMarker();
        boolean spawn = world.isRemote;

        if (marker != null)
        {
            if (spawn)
            {
                return;
            }

            // With a marker, client worlds return early, and a server spawns only if the game rule
            // named by strings[0] is true.
            spawn = world.getGameRules().getBoolean(strings[0]);
        }

        if (spawn)
        {
            Mob3 mob = new Mob3(world);
            // The mob stands at the horizontal center of the block, x and z plus 0.5, at the
            // block's own y, with both angles zero.
            mob.setLocationAndAngles(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, 0.0F, 0.0F);
            world.spawnEntity(mob);
            mob.spawnExplosionParticle();
        }
    }

    @Override
    public int getMetaAt(World world, BlockPos pos)
    {
        // Reads whatever block is at pos and asks that block for its metadata, so the result
        // follows the block actually there.
        PropertyHolder state = world.getBlockState(pos);
        return state.getBlockType().getMetaFromState(state);
    }

    /**
     * Adds one stack for each variant.
     */
    @Override
    public void addSubBlocks(Item itemIn, ItemType tab, List<ItemStack> subItems)
    {
        String marker = Strings2.getMarker();
        StoneBlockVariant[] variants = StoneBlockVariant.values();
        int count = variants.length;
        int index = 0;

        // As in BlockPlanks, a marker lists every variant, and without one only the first is
        // added.
        while (index < count)
        {
            StoneBlockVariant variant = variants[index];
            subItems.add(new ItemStack(itemIn, 1, variant.getMetadata()));
            ++index;

            if (marker == null)
            {
                break;
            }
        }
    }

    /**
     * Convert the given metadata into a BlockState for this Block
     */
    @Override
    public PropertyHolder getStateFromMeta(int meta)
    {
        return this.getDefaultState().withValue(VARIANT, StoneBlockVariant.byMetadata(meta));
    }

    /**
     * Convert the BlockState into the correct metadata value
     */
    @Override
    public int getMetaFromState(PropertyHolder state)
    {
        return state.getValue(VARIANT).getMetadata();
    }

    @Override
    protected WorldVariants createBlockState()
    {
        return new WorldVariants(this, VARIANT);
    }
}
