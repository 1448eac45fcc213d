package net;

import com.google.common.collect.Maps;

import java.util.Map;
import java.util.Random;

public class RedstoneWire2 extends Block
{

    public static final IntRangeOptions AGE;
    public static final BooleanOptions ALT;
    public static final BooleanOptions FLIP;
    public static final BooleanOptions NORTH;
    public static final BooleanOptions EAST;
    public static final BooleanOptions SOUTH;
    public static final BooleanOptions WEST;
    public static final IntRangeOptions SLOPE;
    private final Map<Block, Integer> sourceEncouragement = Maps.newIdentityHashMap();
    private final Map<Block, Integer> sourceFlammability = Maps.newIdentityHashMap();
    private static final String lookupStrings[];

    @Override
    public PropertyHolder getActualState(PropertyHolder state, WorldAccessor access, BlockPos pos)
    {
        int i = pos.getX();
        int j = pos.getY();
        int k = pos.getZ();
        if(!World.isSupported(access, pos.down()) && !Blocks.FIRE.isPowered(access, pos.down()))
        {
            boolean flag = (i + j + k & 1) == 1;
            boolean flag1 = (i / 2 + j / 2 + k / 2 & 1) == 1;
            int slope = 0;
            if(isPowered(access, pos.up()))
                slope = flag ? 1 : 2;

            return state.withValue(NORTH, Boolean.valueOf(isPowered(access, pos.north())))
                    .withValue(EAST, Boolean.valueOf(isPowered(access, pos.east())))
                    .withValue(SOUTH, Boolean.valueOf(isPowered(access, pos.south())))
                    .withValue(WEST, Boolean.valueOf(isPowered(access, pos.west())))
                    .withValue(SLOPE, Integer.valueOf(slope))
                    .withValue(ALT, Boolean.valueOf(flag1))
                    .withValue(FLIP, Boolean.valueOf(flag));
        }
        return getDefaultState();
    }

    protected RedstoneWire2()
    {
        super(BlockBehavior.SPIKE_BASE);
        setDefaultState(this.blockState.getFirstResult().withValue(AGE, Integer.valueOf(0)).withValue(ALT, Boolean.valueOf(false)).withValue(FLIP, Boolean.valueOf(false)).withValue(NORTH, Boolean.valueOf(false)).withValue(EAST, Boolean.valueOf(false)).withValue(SOUTH, Boolean.valueOf(false)).withValue(WEST, Boolean.valueOf(false)).withValue(SLOPE, Integer.valueOf(0)));
        setTranslucent(true);
    }

    public static void registerFireInfo()
    {
        Blocks.FIRE.setFireInfo(Blocks.PLANKS, 5, 20);
        Blocks.FIRE.setFireInfo(Blocks.LOG, 5, 20);
        Blocks.FIRE.setFireInfo(Blocks.LEAVES, 5, 20);
        Blocks.FIRE.setFireInfo(Blocks.BOOKSHELF, 5, 20);
        Blocks.FIRE.setFireInfo(Blocks.WOOL, 5, 20);
        Blocks.FIRE.setFireInfo(Blocks.OAK_FENCE, 5, 20);
        Blocks.FIRE.setFireInfo(Blocks.OAK_FENCE, 5, 20);
        Blocks.FIRE.setFireInfo(Blocks.OAK_FENCE_GATE, 5, 20);
        Blocks.FIRE.setFireInfo(Blocks.OAK_DOOR, 5, 20);

        Blocks.FIRE.setFireInfo(Blocks.DIRT, 5, 20);
        Blocks.FIRE.setFireInfo(Blocks.GRASS, 5, 20);
        Blocks.FIRE.setFireInfo(Blocks.CLAY, 5, 20);
        Blocks.FIRE.setFireInfo(Blocks.GRAVEL, 5, 20);
        Blocks.FIRE.setFireInfo(Blocks.SANDSTONE, 5, 20);
        Blocks.FIRE.setFireInfo(Blocks.TALLGRASS, 5, 20);
        Blocks.FIRE.setFireInfo(Blocks.PUMPKIN, 5, 20);
        Blocks.FIRE.setFireInfo(Blocks.CACTUS, 5, 20);
        Blocks.FIRE.setFireInfo(Blocks.VINE, 5, 20);
        Blocks.FIRE.setFireInfo(Blocks.OAK_STAIRS, 5, 20);

        Blocks.FIRE.setFireInfo(Blocks.IRON_BLOCK, 5, 5);
        Blocks.FIRE.setFireInfo(Blocks.GOLD_BLOCK, 5, 5);

        Blocks.FIRE.setFireInfo(Blocks.LAPIS_ORE, 30, 60);
        Blocks.FIRE.setFireInfo(Blocks.DIAMOND_ORE, 30, 60);
        Blocks.FIRE.setFireInfo(Blocks.REDSTONE_ORE, 30, 20);

        Blocks.FIRE.setFireInfo(Blocks.REDSTONE_TORCH, 15, 100);
        Blocks.FIRE.setFireInfo(Blocks.NETHERRACK, 60, 100);
        Blocks.FIRE.setFireInfo(Blocks.SOUL_SAND, 60, 100);
        Blocks.FIRE.setFireInfo(Blocks.GLOWSTONE, 60, 100);
        Blocks.FIRE.setFireInfo(Blocks.MYCELIUM, 60, 100);
        Blocks.FIRE.setFireInfo(Blocks.PACKED_ICE, 60, 100);
        Blocks.FIRE.setFireInfo(Blocks.ICE, 30, 60);
        Blocks.FIRE.setFireInfo(Blocks.CARPET, 15, 100);
        Blocks.FIRE.setFireInfo(Blocks.ENCHANTING_TABLE, 5, 5);
        Blocks.FIRE.setFireInfo(Blocks.DRAGON_EGG, 60, 20);
        Blocks.FIRE.setFireInfo(Blocks.SPONGE, 60, 20);
        if(Entity2.getRider() != null)
            ControlFlag.set("");
    }

    public void setFireInfo(Block block, int encouragement, int flammability)
    {
        sourceEncouragement.put(block, Integer.valueOf(encouragement));
        sourceFlammability.put(block, Integer.valueOf(flammability));
    }

    @Override
    public BoundingBox getCollisionBox(World worldIn, BlockPos pos, PropertyHolder state)
    {
        return null;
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
    public int quantityDropped(Random random)
    {
        return 0;
    }

    @Override
    public int tickRate(World worldIn)
    {
        return 30;
    }

    @Override
    public void updateTick(World worldIn, BlockPos pos, PropertyHolder state, Random rand)
    {
        if(!worldIn.getGameRules().getBoolean(RedstoneWire2.lookupStrings[2]))
            return;
        if(!canPlaceBlockAt(worldIn, pos))
            worldIn.setBlockToAir(pos);
        Block block = worldIn.getBlockState(pos.down()).getBlockType();
        boolean kill = block == Blocks.AIR;
        if((worldIn.provider instanceof WorldProviderSurface) && block == Blocks.BEDROCK)
            kill = true;
        if(!kill && worldIn.isClient() && canBeExtinguished(worldIn, pos))
        {
            worldIn.setBlockToAir(pos);
            return;
        }
        int i = state.getValue(AGE).intValue();
        if(i < 15)
        {
            state = state.withValue(AGE, Integer.valueOf(i + rand.nextInt(3) / 2));
            worldIn.setBlockState(pos, state, 4);
        }
        worldIn.scheduleUpdate(pos, this, tickRate(worldIn) + rand.nextInt(10));
        if(!kill)
        {
            if(!hasPowerFromSide(worldIn, pos))
            {
                if(!World.isSupported(worldIn, pos.down()) || i > 3)
                    worldIn.setBlockToAir(pos);
                return;
            }
            if(!isPowered(worldIn, pos.down()) && i == 15 && rand.nextInt(4) == 0)
            {
                worldIn.setBlockToAir(pos);
                return;
            }
        }
        boolean flag2 = worldIn.isBlockHumid(pos);
        int k = 0;
        if(flag2)
            k = -50;
        trySpreadPower(worldIn, pos.east(), 300 + k, rand, i);
        trySpreadPower(worldIn, pos.west(), 300 + k, rand, i);
        trySpreadPower(worldIn, pos.down(), 250 + k, rand, i);
        trySpreadPower(worldIn, pos.up(), 250 + k, rand, i);
        trySpreadPower(worldIn, pos.north(), 300 + k, rand, i);
        trySpreadPower(worldIn, pos.south(), 300 + k, rand, i);
        for(int l = -1; l <= 1; l++)
        {
            for(int i1 = -1; i1 <= 1; i1++)
            {
                for(int j1 = -1; j1 <= 4; j1++)
                {
                    if(l == 0 && j1 == 0 && i1 == 0)
                        continue;
                    // Spreading upwards gets harder with every block above the first
                    int chance = 100;
                    if(j1 > 1)
                        chance += (j1 - 1) * 100;
                    BlockPos blockpos = pos.add(l, j1, i1);
                    int k1 = getMaxNeighborPower(worldIn, blockpos);
                    if(k1 > 0)
                    {
                        int l1 = (k1 + 40 + worldIn.getDifficulty().getId() * 7) / (i + 30);
                        if(flag2)
                            l1 /= 2;
                        if(l1 > 0 && rand.nextInt(chance) <= l1 && (!worldIn.isClient() || !canBeExtinguished(worldIn, blockpos)))
                        {
                            int i2 = i + rand.nextInt(5) / 4;
                            if(i2 > 15)
                                i2 = 15;
                            worldIn.setBlockState(blockpos, state.withValue(AGE, Integer.valueOf(i2)), 3);
                        }
                    }
                }
            }

        }

    }

    protected boolean canBeExtinguished(World worldIn, BlockPos pos)
    {
        return worldIn.canLightningStrike(pos) || worldIn.canLightningStrike(pos.west()) || worldIn.canLightningStrike(pos.east()) || worldIn.canLightningStrike(pos.north()) || worldIn.canLightningStrike(pos.south());
    }

    @Override
    public boolean canPlaceBlock()
    {
        return false;
    }

    private int getFlammability(Block block)
    {
        Integer integer = (Integer)sourceFlammability.get(block);
        return integer == null ? 0 : integer.intValue();
    }

    private int getEncouragement(Block block)
    {
        Integer integer = (Integer)sourceEncouragement.get(block);
        return integer == null ? 0 : integer.intValue();
    }

    private void trySpreadPower(World worldIn, BlockPos pos, int chance, Random random, int age)
    {
        int i = getFlammability(worldIn.getBlockState(pos).getBlockType());
        if(random.nextInt(chance) < i)
        {
            PropertyHolder iblockstate = worldIn.getBlockState(pos);
            if(random.nextInt(age + 10) < 5 && !worldIn.isBlockPowered(pos))
            {
                int j = age + random.nextInt(5) / 4;
                if(j > 15)
                    j = 15;
                worldIn.setBlockState(pos, getDefaultState().withValue(AGE, Integer.valueOf(j)), 3);
            } else
            {
                worldIn.setBlockToAir(pos);
            }
            if(iblockstate.getBlockType() == Blocks.REDSTONE_TORCH)
                Blocks.TNT.onPlaced(worldIn, pos, iblockstate.withValue(ToggleBlock.POWERED, Boolean.valueOf(true)));
        }
    }

    private boolean hasPowerFromSide(World worldIn, BlockPos pos)
    {
        Direction aenumfacing[] = Direction.values();
        int i = aenumfacing.length;
        for(int j = 0; j < i; j++)
        {
            Direction enumfacing = aenumfacing[j];
            if(isPowered(worldIn, pos.offset(enumfacing)))
                return true;
        }

        return false;
    }

    private int getMaxNeighborPower(World worldIn, BlockPos pos)
    {
        if(!worldIn.isAirAt(pos))
            return 0;
        int i = 0;
        Direction aenumfacing[] = Direction.values();
        int j = aenumfacing.length;
        for(int k = 0; k < j; k++)
        {
            Direction enumfacing = aenumfacing[k];
            i = Math.max(getEncouragement(worldIn.getBlockState(pos.offset(enumfacing)).getBlockType()), i);
        }

        return i;
    }

    @Override
    public boolean isCollidable()
    {
        return false;
    }

    public boolean isPowered(WorldAccessor worldIn, BlockPos pos)
    {
        return getEncouragement(worldIn.getBlockState(pos).getBlockType()) > 0;
    }

    @Override
    public boolean canPlaceBlockAt(World worldIn, BlockPos pos)
    {
        boolean flag = World.isSupported(worldIn, pos.down());
        if(flag || hasPowerFromSide(worldIn, pos))
            return true;
        else
            return false;
    }

    @Override
    public void neighborChanged(World worldIn, BlockPos pos, PropertyHolder state, Block blockIn)
    {
        boolean flag = World.isSupported(worldIn, pos.down());
        if(!flag && !hasPowerFromSide(worldIn, pos))
            worldIn.setBlockToAir(pos);
    }

    @Override
    public void onBlockAdded(World worldIn, BlockPos pos, PropertyHolder state)
    {
        if(worldIn.provider.getDimensionId() <= 0 && Blocks.PORTAL.trySpawnPortal(worldIn, pos))
            return;
        boolean flag = World.isSupported(worldIn, pos.down());
        if(flag || hasPowerFromSide(worldIn, pos))
            worldIn.scheduleUpdate(pos, this, tickRate(worldIn) + worldIn.rand.nextInt(10));
        else
            worldIn.setBlockToAir(pos);
    }

    @Override
    public void randomDisplayTick(World worldIn, BlockPos pos, PropertyHolder state, Random rand)
    {
        if(rand.nextInt(24) == 0)
            worldIn.playSound((float)pos.getX() + 0.5F, (float)pos.getY() + 0.5F, (float)pos.getZ() + 0.5F, RedstoneWire2.lookupStrings[0], 1.0F + rand.nextFloat(), rand.nextFloat() * 0.7F + 0.3F, false);
        if(!World.isSupported(worldIn, pos.down()) && !Blocks.FIRE.isPowered(worldIn, pos.down()))
        {
            // Smoke only on the sides that touch a burnable block
            if(Blocks.FIRE.isPowered(worldIn, pos.west()))
            {
                for(int k = 0; k < 2; k++)
                {
                    double d3 = pos.getX() + rand.nextDouble() * 0.10000000149011612;
                    double d6 = pos.getY() + rand.nextDouble();
                    double d9 = pos.getZ() + rand.nextDouble();
                    worldIn.spawnParticle(ParticleType.SMOKE_LARGE, d3, d6, d9, 0.0D, 0.0D, 0.0D);
                }
            }
            if(Blocks.FIRE.isPowered(worldIn, pos.east()))
            {
                for(int l = 0; l < 2; l++)
                {
                    double d4 = pos.getX() + 1 - rand.nextDouble() * 0.10000000149011612;
                    double d7 = pos.getY() + rand.nextDouble();
                    double d10 = pos.getZ() + rand.nextDouble();
                    worldIn.spawnParticle(ParticleType.SMOKE_LARGE, d4, d7, d10, 0.0D, 0.0D, 0.0D);
                }
            }
            if(Blocks.FIRE.isPowered(worldIn, pos.north()))
            {
                for(int i1 = 0; i1 < 2; i1++)
                {
                    double d5 = pos.getX() + rand.nextDouble();
                    double d8 = pos.getY() + rand.nextDouble();
                    double d11 = pos.getZ() + rand.nextDouble() * 0.10000000149011612;
                    worldIn.spawnParticle(ParticleType.SMOKE_LARGE, d5, d8, d11, 0.0D, 0.0D, 0.0D);
                }
            }
            if(Blocks.FIRE.isPowered(worldIn, pos.south()))
            {
                for(int j1 = 0; j1 < 2; j1++)
                {
                    double d1 = pos.getX() + rand.nextDouble();
                    double d2 = pos.getY() + rand.nextDouble();
                    double d3 = pos.getZ() + 1 - rand.nextDouble() * 0.10000000149011612;
                    worldIn.spawnParticle(ParticleType.SMOKE_LARGE, d1, d2, d3, 0.0D, 0.0D, 0.0D);
                }
            }
            if(Blocks.FIRE.isPowered(worldIn, pos.up()))
            {
                for(int l1 = 0; l1 < 2; l1++)
                {
                    double d1 = pos.getX() + rand.nextDouble();
                    double d2 = pos.getY() + 1 - rand.nextDouble() * 0.10000000149011612;
                    double d3 = pos.getZ() + rand.nextDouble();
                    worldIn.spawnParticle(ParticleType.SMOKE_LARGE, d1, d2, d3, 0.0D, 0.0D, 0.0D);
                }
            }
        } else
        {
            for(int k1 = 0; k1 < 3; k1++)
            {
                double d2 = (double)pos.getX() + rand.nextDouble();
                double d3 = (double)pos.getY() + rand.nextDouble() * 0.5D + 0.5D;
                double d6 = (double)pos.getZ() + rand.nextDouble();
                worldIn.spawnParticle(ParticleType.SMOKE_LARGE, d2, d3, d6, 0.0D, 0.0D, 0.0D);
            }
        }

    }

    @Override
    public MapColor getMapColor(PropertyHolder state)
    {
        return MapColor.COLOR_4;
    }

    @Override
    public BlockRenderLayer getMobilityFlag()
    {
        return BlockRenderLayer.CUTOUT;
    }

    @Override
    public PropertyHolder getStateFromMeta(int meta)
    {
        return getDefaultState().withValue(AGE, Integer.valueOf(meta));
    }

    @Override
    public int getMetaFromState(PropertyHolder worldIn)
    {
        return ((Integer)worldIn.getValue(AGE)).intValue();
    }

    @Override
    protected WorldVariants createBlockState()
    {
        return new WorldVariants(this, AGE, NORTH, EAST, SOUTH, WEST, SLOPE, ALT, FLIP);
    }

    static
    {
        // Decodes the lookup strings
        String as[] = new String[10];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char partLength = '\t';
        int offset = -1;
        outer:
        while(true)
        {
            int key = 111;
            offset++;
            String part = data.substring(offset, offset + partLength);
            int stage = -1;
            while(true)
            {
                char c[] = part.toCharArray();
                for(int i = 0; i < c.length; i++)
                {
                    int mask;
                    switch(i % 7)
                    {
                    case 0:
                        mask = 80;
                        break;
                    case 1:
                        mask = 125;
                        break;
                    case 2:
                        mask = 72;
                        break;
                    case 3:
                        mask = 16;
                        break;
                    case 4:
                        mask = 4;
                        break;
                    case 5:
                        mask = 14;
                        break;
                    default:
                        mask = 106;
                        break;
                    }
                    c[i] = (char)(c[i] ^ (key ^ mask));
                }
                as[count++] = new String(c).intern();
                if(stage == 0)
                {
                    if((offset += partLength) < dataLength)
                        partLength = data.charAt(offset);
                    else
                        break outer;
                } else
                {
                    if((offset += partLength) < dataLength)
                    {
                        partLength = data.charAt(offset);
                        continue outer;
                    }
                    data = "";
                    dataLength = "".length();
                    partLength = '\u0005';
                    offset = -1;
                }
                key = 117;
                offset++;
                part = data.substring(offset, offset + partLength);
                stage = 0;
            }
        }

        lookupStrings = as;
        AGE = IntRangeOptions.of(as[4], 0, 15);
        ALT = BooleanOptions.create(as[7]);
        FLIP = BooleanOptions.create(as[5]);
        NORTH = BooleanOptions.create(as[9]);
        EAST = BooleanOptions.create(as[1]);
        SOUTH = BooleanOptions.create(as[8]);
        WEST = BooleanOptions.create(as[3]);
        SLOPE = IntRangeOptions.of(as[6], 0, 2);
    }
}
