/*
 * Implements shared behaviour for leaf blocks, driven by two boolean state properties, DECAYABLE
 * and PERSISTENT. When both are true, a server-side random tick searches nearby for a log and
 * removes the leaf if none is reached. Breaking a leaf sets PERSISTENT on surrounding blocks with
 * the same material, and randomTick clears it on leaves still linked to a log, so the flag marks
 * leaves due for a check. Drops are rolled in dropBlockAsItemWithChance, with fortune narrowing
 * the odds, while shears in harvestBlock yield the block itself. setFancy sets the rendering
 * fields read by isFullBlock and getMobilityFlag.
 */
package net;

import java.util.Random;

/**
 * Subclasses supply getLeafVariant and may override the hooks getDropChance and dropExtraItems to
 * change drop odds and add extra drops.
 */
public abstract class LeafBlock extends CachedStateBlock {

    public static final BooleanOptions DECAYABLE;
    public static final BooleanOptions PERSISTENT;
    /**
     * Scratch grid of 32x32x32 cells reused by every randomTick call on this instance; it is
     * allocated lazily on first use.
     */
    int[] distances;
    /**
     * Set by setFancy to 0 when fancy and 1 otherwise.
     */
    protected int lightOpacity2;
    protected boolean fancy;

    // Decodes the packed property names.
    static {
        String[] names = new String[2];
        int idx = 0;
        String packed = "";
        int len = packed.length();
        char ch = '\t';
        char key = 95;
        int pos = -1;

        // Each pass reads ch characters starting at pos. After a segment, pos moves past it and
        // the character found there gives the next segment's length, which pos++ then skips.
        label:
        while (true) {
            pos++;
            char[] chars = packed.substring(pos, pos + ch).toCharArray();
            int j = 0;

            while (true) {
                if (chars.length <= j) {
                    String built = new String(chars).intern();
                    names[idx++] = built;

                    if ((pos += ch) < len) {
                        ch = packed.charAt(pos);
                        break;
                    } else {
                        String[] names1 = names;
                        // The constants are assigned only after the last segment is consumed: the
                        // first decoded name goes to DECAYABLE, the second to PERSISTENT.
                        DECAYABLE = BooleanOptions.create(names1[0]);
                        PERSISTENT = BooleanOptions.create(names1[1]);
                        break label;
                    }
                }

                char c1 = chars[j];
                int mask;
                // Each character is XORed with key combined with a mask chosen by its index modulo
                // 7, so the masks repeat every seven characters.
                switch (j % 7) {
                case 0:
                    mask = 25;
                    break;
                case 1:
                    mask = 23;
                    break;
                case 2:
                    mask = 44;
                    break;
                case 3:
                    mask = 8;
                    break;
                case 4:
                    mask = 26;
                    break;
                case 5:
                    mask = 115;
                    break;
                default:
                    mask = 39;
                    break;
                }
                c1 = (char) (c1 ^ (key ^ mask));
                chars[j] = c1;
                ++j;
            }
        }
    }

    public LeafBlock() {
        super(BlockBehavior.LIQUID_BLOCK, false);

        this.setTranslucent(true);
        this.setCreativeTab(ItemType.BLOCK);
        this.setHardness(0.2F);
        this.setLightOpacity(1);
        this.setMaterialSound(soundType);
    }

    @Override
    public int getMapColorRgb() {
        return ColorLookup2.lookupColor(0.5, 1.0);
    }

    @Override
    public int getColorForState(PropertyHolder state) {
        return ColorLookup2.getGrassColor();
    }

    @Override
    public int getColorMultiplier(WorldAccessor access, BlockPos pos, int pass) {
        return BiomeColorHelper.getFoliageColorAtPos(access, pos);
    }

    @Override
    public void breakBlock(World world, BlockPos pos, PropertyHolder state) {
        int radius = 1;
        int margin = radius + 1;
        int x = pos.getX();
        int y = pos.getY();
        int z = pos.getZ();
        // Neighbours reach one block past pos, so loading is checked two blocks out on each axis;
        // if the area is not loaded, no neighbour is changed.
        boolean loaded = world.isAreaLoaded(new BlockPos(x - margin, y - margin, z - margin), new BlockPos(x + margin, y + margin, z + margin));
        if (loaded) {
            for (int dx = -radius; dx <= radius; ++dx) {
                for (int dy = -radius; dy <= radius; ++dy) {
                    for (int dz = -radius; dz <= radius; ++dz) {
                        BlockPos neighborPos = pos.add(dx, dy, dz);
                        PropertyHolder neighborState = world.getBlockState(neighborPos);
                        // Only blocks with LIQUID_BLOCK material that are not yet PERSISTENT are
                        // rewritten, with update flag 4, marking them for the decay check in
                        // randomTick.
                        if (neighborState.getBlockType().getMaterial() == BlockBehavior.LIQUID_BLOCK && !neighborState.getValue(PERSISTENT)) {
                            world.setBlockState(neighborPos, neighborState.withValue(PERSISTENT, true), 4);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void randomTick(World world, BlockPos pos, PropertyHolder state, Random random) {
        if (!world.clientSide) {
            boolean shouldCheck;
            check:
            {
                // shouldCheck ends true only when PERSISTENT and DECAYABLE are both true; every
                // other combination reaches the false assignment.
                shouldCheck = state.getValue(PERSISTENT);
                if (shouldCheck) {
                    if (state.getValue(DECAYABLE)) {
                        shouldCheck = true;
                        break check;
                    }
                }

                shouldCheck = false;
            }

            if (shouldCheck) {
                int radius = 4;
                int margin = radius + 1;
                int x = pos.getX();
                int y = pos.getY();
                int z = pos.getZ();
                int size = 32;
                int layer = size * size;
                // With half = 16, offsets from -4 to 4 map to cells 12 to 20 on each axis, and the
                // spreading pass reads one further, 11 to 21, so every index stays inside the
                // 32-wide grid.
                int half = size / 2;
                if (this.distances == null) {
                    this.distances = new int[size * size * size];
                }

                boolean loaded = world.isAreaLoaded(new BlockPos(x - margin, y - margin, z - margin), new BlockPos(x + margin, y + margin, z + margin));
                if (loaded) {
                    MutableBlockPos mutablePos = new MutableBlockPos();

                    // Logs are 0, leaves -2, everything else -1.
                    for (int dx = -radius; dx <= radius; ++dx) {
                        for (int dy = -radius; dy <= radius; ++dy) {
                            for (int dz = -radius; dz <= radius; ++dz) {
                                Block block = world.getBlockState(mutablePos.set(x + dx, y + dy, z + dz)).getBlockType();
                                if (block != Blocks.LOG && block != Blocks.LOG2) {
                                    if (block.getMaterial() == BlockBehavior.LIQUID_BLOCK) {
                                        // Index example: dx = -4, dy = 0, dz = 4 gives (12)*1024 +
                                        // 16*32 + 20 = 12820.
                                        this.distances[(dx + half) * layer + (dy + half) * size + dz + half] = -2;
                                    } else {
                                        this.distances[(dx + half) * layer + (dy + half) * size + dz + half] = -1;
                                    }
                                } else {
                                    this.distances[(dx + half) * layer + (dy + half) * size + dz + half] = 0;
                                }
                            }
                        }
                    }

                    // Spreads the distance to the nearest log through connected leaves.
                    for (int step = 1; step <= 4; ++step) {
                        for (int dx = -radius; dx <= radius; ++dx) {
                            for (int dy = -radius; dy <= radius; ++dy) {
                                for (int dz = -radius; dz <= radius; ++dz) {
                                    if (this.distances[(dx + half) * layer + (dy + half) * size + dz + half] == step - 1) {
                                        if (this.distances[(dx + half - 1) * layer + (dy + half) * size + dz + half] == -2) {
                                            this.distances[(dx + half - 1) * layer + (dy + half) * size + dz + half] = step;
                                        }

                                        if (this.distances[(dx + half + 1) * layer + (dy + half) * size + dz + half] == -2) {
                                            this.distances[(dx + half + 1) * layer + (dy + half) * size + dz + half] = step;
                                        }

                                        if (this.distances[(dx + half) * layer + (dy + half - 1) * size + dz + half] == -2) {
                                            this.distances[(dx + half) * layer + (dy + half - 1) * size + dz + half] = step;
                                        }

                                        if (this.distances[(dx + half) * layer + (dy + half + 1) * size + dz + half] == -2) {
                                            this.distances[(dx + half) * layer + (dy + half + 1) * size + dz + half] = step;
                                        }

                                        if (this.distances[(dx + half) * layer + (dy + half) * size + (dz + half - 1)] == -2) {
                                            this.distances[(dx + half) * layer + (dy + half) * size + (dz + half - 1)] = step;
                                        }

                                        if (this.distances[(dx + half) * layer + (dy + half) * size + dz + half + 1] == -2) {
                                            this.distances[(dx + half) * layer + (dy + half) * size + dz + half + 1] = step;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // The centre cell is 16*1024 + 16*32 + 16 = 16912. A value of 0 or more clears
                // PERSISTENT, so no further checks run until the flag is set again; -2 or -1
                // removes the block.
                int distance = this.distances[half * layer + half * size + half];
                if (distance >= 0) {
                    world.setBlockState(pos, state.withValue(PERSISTENT, false), 4);
                } else {
                    this.decay(world, pos);
                }
            }

        }
    }

    @Override
    public void randomDisplayTick(World world, BlockPos pos, PropertyHolder state, Random random) {
        // Runs only when the block below is air and canDripThrough is false for the block above.
        if (world.isAirAt(pos.down()) && !World.canDripThrough(world, pos.up())) {
            int value;
            drip:
            {
                // nextInt(15) returns 0 to 14, so a drip spawns on one call in fifteen; any other
                // value returns at once.
                value = random.nextInt(15);
                if (value == 1) {
                    value = pos.getX();
                    break drip;
                }

                return;
            }

            // value now holds the block's X, so the particle appears at a random point across the
            // block's X and Z, just below its bottom face.
            double px = (double) ((float) value + random.nextFloat());
            double py = (double) pos.getY() - 0.05D;
            double pz = (double) ((float) pos.getZ() + random.nextFloat());
            world.spawnParticle(ParticleType.DRIP_WATER, px, py, pz, 0.0D, 0.0D, 0.0D, new int[0]);
        }

    }

    private void decay(World world, BlockPos pos) {
        // Items are dropped from the current state before the block is removed, since removal
        // replaces that state.
        this.dropBlockAsItem(world, pos, world.getBlockState(pos), 0);
        world.removeBlock(pos);
    }

    @Override
    public int quantityDropped(Random random) {
        // Yields one item on a roll of 0 out of 20, otherwise none.
        int roll = random.nextInt(20);
        return roll == 0 ? 1 : 0;
    }

    @Override
    public Item getItemDropped(PropertyHolder state, Random random, int fortune) {
        return Item.fromBlock(Blocks.SAPLING);
    }

    @Override
    public void dropBlockAsItemWithChance(World world, BlockPos pos, PropertyHolder state, float chance, int fortune) {
        if (!world.clientSide) {
            // bound is the 1-in-N chance of the main drop. With the default 20, fortune 1 gives 20
            // - 4 = 16, and fortune 3 gives 20 - 16 = 4, which is raised to the floor of 10.
            int bound = getDropChance(state);
            int roll = fortune;
            if (fortune > 0) {
                int reduction = 2 << fortune;
                bound -= reduction;
                roll = bound;
                if (bound < 10) {
                    bound = 10;
                }
            }

            roll = world.random.nextInt(bound);
            if (roll == 0) {
                Item drop = getItemDropped(state, world.random, fortune);
                // The dropped stack takes this state's meta value as its damage value.
                this.spawnAsEntity(world, pos, new ItemStack(drop, 1, this.getMetaValue(state)));
            }

            bound = 200;
            roll = fortune;
            if (fortune > 0) {
                // Same scheme for the extra drop: fortune 1 gives 200 - 20 = 180, fortune 3 gives
                // 200 - 80 = 120, and fortune 4 gives 40, the floor.
                int reduction = 10 << fortune;
                bound -= reduction;
                roll = bound;
                if (bound < 40) {
                    bound = 40;
                }
            }

            // The base hook does nothing, so leaves of this class drop only the roll above unless
            // a subclass adds more.
            this.dropExtraItems(world, pos, state, bound);
        }

    }

    @Override
    public void harvestBlock(World world, Player player, BlockPos pos, PropertyHolder state, TileEntityBase te) {
        ItemStack held = player.getCurrentEquippedItem();
        // Shears on the server give the block's own item stack and record a stat looked up by
        // block id; any other tool, or the client side, falls back to the normal harvest.
        if (!world.isRemote && held != null && held.getItem() == Items.SHEARS) {
            player.addStat(EntryRegistry.propertySlots[Block.getId(this)]);
            spawnAsEntity(world, pos, this.getItemStackFor(state));
        } else {
            super.harvestBlock(world, player, pos, state, te);
        }
    }

    /**
     * Hook for subclasses: chance is the 1-in-N bound computed in dropBlockAsItemWithChance.
     */
    protected void dropExtraItems(World world, BlockPos pos, PropertyHolder state, int chance) {
    }

    /**
     * Base 1-in-N chance for the main drop before fortune is applied.
     */
    protected int getDropChance(PropertyHolder state) {
        return 20;
    }

    @Override
    public boolean isFullBlock() {
        // setFancy makes fullBlock equal to fancy, so this returns false in fancy mode and true
        // otherwise.
        return !this.fullBlock;
    }

    public void setFancy(boolean fancy) {
        this.fancy = fancy;
        this.fullBlock = fancy;
        this.lightOpacity2 = fancy ? 0 : 1;
    }

    @Override
    public BlockRenderLayer getMobilityFlag() {
        // Fancy mode renders in the cutout-mipped layer; otherwise the block is drawn as solid.
        return this.fancy ? BlockRenderLayer.CUTOUT_MIPPED : BlockRenderLayer.SOLID;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    /**
     * Maps a meta value to the variant this subclass represents.
     */
    public abstract Strings2 getLeafVariant(int meta);
}
