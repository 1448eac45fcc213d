package net;

public class ToggleBlock extends Block
{
    private static final String[] strings;
    public static final BooleanOptions POWERED;

    // Decodes the packed string table of this class.
    static
    {
        String[] decoded = new String[2];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u000f';
        int offset = -1;

        while (true)
        {
            ++offset;
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();

            for (int j = 0; j < chars.length; ++j)
            {
                int key;

                switch (j % 7)
                {
                    case 0:
                        key = 98;
                        break;
                    case 1:
                        key = 30;
                        break;
                    case 2:
                        key = 46;
                        break;
                    case 3:
                        key = 36;
                        break;
                    case 4:
                        key = 52;
                        break;
                    case 5:
                        key = 119;
                        break;
                    default:
                        key = 96;
                        break;
                }

                chars[j] = (char)(chars[j] ^ (47 ^ key));
            }

            decoded[count++] = new String(chars).intern();

            if ((offset += chunkLength) >= packedLength)
            {
                break;
            }

            chunkLength = packed.charAt(offset);
        }

        strings = decoded;
        POWERED = BooleanOptions.create(strings[1]);
    }

    public ToggleBlock()
    {
        super(BlockBehavior.PLATE);
        this.setDefaultState(this.blockState.getFirstResult().withValue(POWERED, Boolean.valueOf(false)));
        this.setCreativeTab(ItemType.CONSUMABLE);
    }

    @Override
    public void onBlockAdded(World worldIn, BlockPos pos, PropertyHolder state)
    {
        super.onBlockAdded(worldIn, pos, state);

        if (worldIn.isBlockPowered(pos))
        {
            this.onPlaced(worldIn, pos, state.withValue(POWERED, Boolean.valueOf(true)));
            worldIn.removeBlock(pos);
        }
    }

    @Override
    public void neighborChanged(World worldIn, BlockPos pos, PropertyHolder state, Block neighborBlock)
    {
        if (worldIn.isBlockPowered(pos))
        {
            this.onPlaced(worldIn, pos, state.withValue(POWERED, Boolean.valueOf(true)));
            worldIn.removeBlock(pos);
        }
    }

    @Override
    public void onBlockExploded(World worldIn, BlockPos pos, Explosion explosionIn)
    {
        if (!worldIn.isRemote)
        {
            FallingParticle3 FallingParticle3 = new FallingParticle3(worldIn, (double)((float)pos.getX() + 0.5F), (double)pos.getY(), (double)((float)pos.getZ() + 0.5F), explosionIn.getExplosivePlacedBy());
            FallingParticle3.age = worldIn.random.nextInt(FallingParticle3.age / 4) + FallingParticle3.age / 8;
            worldIn.addEntity(FallingParticle3);
        }
    }

    @Override
    public void onPlaced(World worldIn, BlockPos pos, PropertyHolder state)
    {
        this.trigger(worldIn, pos, state, (Entity3)null);
    }

    public void trigger(World worldIn, BlockPos pos, PropertyHolder state, Entity3 source)
    {
        if (!worldIn.isRemote)
        {
            boolean flag = ((Boolean)state.getValue(POWERED)).booleanValue();

            if (flag)
            {
                FallingParticle3 FallingParticle3 = new FallingParticle3(worldIn, (double)((float)pos.getX() + 0.5F), (double)pos.getY(), (double)((float)pos.getZ() + 0.5F), source);
                worldIn.addEntity(FallingParticle3);
                worldIn.playSound(FallingParticle3, strings[0], 1.0F, 1.0F);
            }
        }
    }

    @Override
    public boolean onBlockActivated(World worldIn, BlockPos pos, PropertyHolder state, Player playerIn, Direction side, float hitX, float hitY, float hitZ)
    {
        ItemStack itemstack = playerIn.getHeldItem();

        if (itemstack != null)
        {
            Item item = itemstack.getItem();

            if (item == Items.FLINT_AND_STEEL || item == Items.FIRE_CHARGE)
            {
                this.trigger(worldIn, pos, state.withValue(POWERED, Boolean.valueOf(true)), playerIn);
                worldIn.removeBlock(pos);

                if (item == Items.FLINT_AND_STEEL)
                {
                    playerIn.getHeldItem().damageItem(1, playerIn);
                }
                else if (!playerIn.abilities.creativeMode)
                {
                    --playerIn.getHeldItem().stackSize;
                }

                return true;
            }
        }

        return super.onBlockActivated(worldIn, pos, state, playerIn, side, hitX, hitY, hitZ);
    }

    @Override
    public void onBlockEventRandom(World worldIn, BlockPos pos, PropertyHolder state, Entity2 entityIn)
    {
        if (!worldIn.isRemote)
        {
            if (entityIn instanceof Projectile)
            {
                Projectile projectile = (Projectile)entityIn;

                if (projectile.isBurning())
                {
                    PropertyHolder iblockstate = worldIn.getBlockState(pos).withValue(POWERED, Boolean.valueOf(true));
                    Entity3 entity = projectile.shooter instanceof Entity3 ? (Entity3)projectile.shooter : null;
                    this.trigger(worldIn, pos, iblockstate, entity);
                    worldIn.removeBlock(pos);
                }
            }
        }
    }

    @Override
    public boolean canDropFromExplosionCheck(Explosion state)
    {
        return false;
    }

    @Override
    public PropertyHolder getStateFromMeta(int meta)
    {
        return this.getDefaultState().withValue(POWERED, Boolean.valueOf((meta & 1) > 0));
    }

    @Override
    public int getMetaFromState(PropertyHolder state)
    {
        int i = 0;

        if (((Boolean)state.getValue(POWERED)).booleanValue())
        {
            i |= 1;
        }

        return i;
    }

    @Override
    protected WorldVariants createBlockState()
    {
        return new WorldVariants(this, POWERED);
    }
}
