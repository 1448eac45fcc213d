package net;

import java.util.List;
import java.util.Random;

public class PistonHead extends Block
{
    public static final DirectionOptions FACING;
    public static final EnumOptions<PistonType> TYPE;
    public static final BooleanOptions SHORT;

    // Property names are stored encoded and decoded once when the class loads
    static
    {
        String[] names = new String[3];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u0004';
        int offset = -1;

        while (true)
        {
            offset++;
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();

            for (int index = 0; index < chars.length; index++)
            {
                int key;

                switch (index % 7)
                {
                    case 0:
                        key = 111;
                        break;
                    case 1:
                        key = 127;
                        break;
                    case 2:
                        key = 83;
                        break;
                    case 3:
                        key = 73;
                        break;
                    case 4:
                        key = 34;
                        break;
                    case 5:
                        key = 114;
                        break;
                    default:
                        key = 78;
                        break;
                }

                chars[index] = (char) (chars[index] ^ (34 ^ key));
            }

            names[count++] = new String(chars).intern();

            if ((offset += chunkLength) >= packedLength)
            {
                break;
            }

            chunkLength = packed.charAt(offset);
        }

        FACING = DirectionOptions.ofAll(names[2]);
        TYPE = EnumOptions.ofEnum(names[0], PistonType.class);
        SHORT = BooleanOptions.create(names[1]);
    }

    public PistonHead()
    {
        super(BlockBehavior.BOUNCY);
        setDefaultState(this.blockState.getFirstResult().withValue(FACING, Direction.NORTH).withValue(TYPE, PistonType.DEFAULT).withValue(SHORT, false));
        setMaterialSound(MATERIAL_METAL);
        setHardness(0.5F);
    }

    @Override
    public void onBlockAttacked(World worldIn, BlockPos pos, PropertyHolder state, Player player)
    {
        if (player.abilities.creativeMode) {
            Direction facing = (Direction)state.getValue(FACING);
            if (facing != null) {
                BlockPos basePos = pos.offset(facing.getOpposite());
                Block baseBlock = worldIn.getBlockState(basePos).getBlockType();
                if (baseBlock == Blocks.PISTON || baseBlock == Blocks.STICKY_PISTON) {
                    worldIn.setBlockToAir(basePos);
                }
            }
        }

        super.onBlockAttacked(worldIn, pos, state, player);
    }

    @Override
    public void breakBlock(World worldIn, BlockPos pos, PropertyHolder state) {
        super.breakBlock(worldIn, pos, state);
        BlockPos basePos = pos.offset(((Direction)state.getValue(FACING)).getOpposite());
        PropertyHolder baseState = worldIn.getBlockState(basePos);
        if (baseState.getBlockType() == Blocks.PISTON || baseState.getBlockType() == Blocks.STICKY_PISTON) {
            Boolean extended = (Boolean)baseState.getValue(PistonBase.EXTENDED);
            if (extended.booleanValue()) {
                baseState.getBlockType().dropBlockAsItem(worldIn, basePos, baseState, 0);
                worldIn.setBlockToAir(basePos);
            }
        }
    }

    @Override
    public boolean isFullBlock()
    {
        return false;
    }

    @Override
    public boolean canPlace()
    {
        return false;
    }

    @Override
    public boolean canPlaceBlockAt(World worldIn, BlockPos pos)
    {
        return false;
    }

    @Override
    public boolean canPlaceOnFace(World worldIn, BlockPos pos, Direction side)
    {
        return false;
    }

    @Override
    public int quantityDropped(Random random)
    {
        return 0;
    }

    @Override
    public void addCollisionBoxes(World worldIn, BlockPos pos, PropertyHolder state, BoundingBox mask, List<BoundingBox> list, Entity2 collidingEntity)
    {
        setHeadBounds(state);
        super.addCollisionBoxes(worldIn, pos, state, mask, list, collidingEntity);
        setArmBounds(state);
        super.addCollisionBoxes(worldIn, pos, state, mask, list, collidingEntity);
        setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
    }

    private void setArmBounds(PropertyHolder state)
    {
        float headDepth = 0.25F;
        float armMin = 0.375F;
        float armMax = 0.625F;
        float armInset = 0.25F;
        float armEnd = 0.75F;

        switch (DirectionSwitchMap2.ordinalToSwitchCase[((Direction)state.getValue(FACING)).ordinal()])
        {
            case 1:
                setBlockBounds(0.375F, 0.25F, 0.375F, 0.625F, 1.0F, 0.625F);
                break;
            case 2:
                setBlockBounds(0.375F, 0.0F, 0.375F, 0.625F, 0.75F, 0.625F);
                break;
            case 3:
                setBlockBounds(0.25F, 0.375F, 0.25F, 0.75F, 0.625F, 1.0F);
                break;
            case 4:
                setBlockBounds(0.25F, 0.375F, 0.0F, 0.75F, 0.625F, 0.75F);
                break;
            case 5:
                setBlockBounds(0.375F, 0.25F, 0.25F, 0.625F, 0.75F, 1.0F);
                break;
            case 6:
                setBlockBounds(0.0F, 0.375F, 0.25F, 0.75F, 0.625F, 0.75F);
        }
    }

    @Override
    public void setBlockBoundsForRay(WorldAccessor worldIn, BlockPos pos)
    {
        setHeadBounds(worldIn.getBlockState(pos));
    }

    public void setHeadBounds(PropertyHolder state)
    {
        float headDepth = 0.25F;
        Direction facing = (Direction)state.getValue(FACING);

        if (facing != null)
        {
            switch (DirectionSwitchMap2.ordinalToSwitchCase[facing.ordinal()])
            {
                case 1:
                    setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.25F, 1.0F);
                    break;
                case 2:
                    setBlockBounds(0.0F, 0.75F, 0.0F, 1.0F, 1.0F, 1.0F);
                    break;
                case 3:
                    setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 0.25F);
                    break;
                case 4:
                    setBlockBounds(0.0F, 0.0F, 0.75F, 1.0F, 1.0F, 1.0F);
                    break;
                case 5:
                    setBlockBounds(0.0F, 0.0F, 0.0F, 0.25F, 1.0F, 1.0F);
                    break;
                case 6:
                    setBlockBounds(0.75F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
            }
        }
    }

    @Override
    public void neighborChanged(World worldIn, BlockPos pos, PropertyHolder state, Block neighborBlock)
    {
        Direction facing = (Direction)state.getValue(FACING);
        BlockPos basePos = pos.offset(facing.getOpposite());
        PropertyHolder baseState = worldIn.getBlockState(basePos);

        if (baseState.getBlockType() == Blocks.PISTON || baseState.getBlockType() == Blocks.STICKY_PISTON)
        {
            baseState.getBlockType().neighborChanged(worldIn, basePos, baseState, neighborBlock);
        }
        else
        {
            worldIn.setBlockToAir(pos);
        }
    }

    @Override
    public boolean shouldSideBeRendered(WorldAccessor worldIn, BlockPos pos, Direction side)
    {
        return true;
    }

    /**
     * Return the direction for Piston Head block with the given metadata
     */
    public static Direction facingFromMeta(int meta)
    {
        int index = meta & 7;
        return index > 5 ? null : Direction.byIndex(index);
    }

    /**
     * Returns the piston item matching this head's type
     */
    @Override
    public Item getItemStack(World worldIn, BlockPos pos)
    {
        return ((PistonType)worldIn.getBlockState(pos).getValue(TYPE)) == PistonType.STICKY ? Item.fromBlock(Blocks.STICKY_PISTON) : Item.fromBlock(Blocks.PISTON);
    }

    @Override
    public PropertyHolder getStateFromMeta(int meta)
    {
        return getDefaultState().withValue(FACING, facingFromMeta(meta)).withValue(TYPE, (meta & 8) > 0 ? PistonType.STICKY : PistonType.DEFAULT);
    }

    /**
     * Convert the BlockState into the correct metadata value
     */
    @Override
    public int getMetaFromState(PropertyHolder state)
    {
        int meta = 0;
        meta = meta | ((Direction)state.getValue(FACING)).getIndex();

        if (state.getValue(TYPE) == PistonType.STICKY)
        {
            meta |= 8;
        }

        return meta;
    }

    @Override
    protected WorldVariants createBlockState()
    {
        return new WorldVariants(this, new Registry[] {FACING, TYPE, SHORT});
    }

}
