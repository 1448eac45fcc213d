/*
 * Simulates a lightning strike as a short-lived entity. The constructor may set fire at the strike
 * point and up to four neighbouring blocks. Each update counts down a fuse: while it is
 * non-negative the client flashes the sky and the server strikes every nearby entity. Once the
 * fuse runs out, one of the remaining charges may re-arm it for another strike, and the entity
 * dies when no charges are left. The table of four strings supplies the sound names and the
 * game-rule keys that gate fire placement.
 */
package net;

import java.util.List;

public class Bomb extends WaterMob
{
    /**
     * Ticks of strike left; it starts at 2 and goes negative while waiting for a restrike.
     */
    private int fuse;
    /**
     * Rerolled on every restrike.
     */
    public long seed;
    /**
     * Restrikes left after the first, from 1 to 3.
     */
    private int charges;
    /**
     * Indexes 0 and 1 are sound names, and indexes 2 and 3 are game-rule keys.
     */
    private static final String[] STRINGS;
    
    // Decodes the string table
    static {
        final String[] decoded = new String[4];
        int index = 0;
        String source = "";
        int sourceLength = "".length();
        char chunkLength = '\u0017';
        int offset = -1;
    outer:
        while (true) {
            int key = 53;
            ++offset;
            String chunk = source.substring(offset, offset + chunkLength);
            int mode = -1;
            while (true) {
                final char[] chars = chunk.toCharArray();
                for (int i = 0; i < chars.length; ++i) {
                    int mask;
                    switch (i % 7) {
                        case 0: {
                            mask = 51;
                            break;
                        }
                        case 1: {
                            mask = 23;
                            break;
                        }
                        case 2: {
                            mask = 71;
                            break;
                        }
                        case 3: {
                            mask = 122;
                            break;
                        }
                        case 4: {
                            mask = 63;
                            break;
                        }
                        case 5: {
                            mask = 108;
                            break;
                        }
                        default: {
                            mask = 45;
                            break;
                        }
                    }
                    chars[i] = (char)(chars[i] ^ (key ^ mask));
                }
                final String value = new String(chars).intern();
                switch (mode) {
                    case 0: {
                        decoded[index++] = value;
                        offset += chunkLength;
                        if (offset < sourceLength) {
                            chunkLength = source.charAt(offset);
                            break;
                        }
                        break outer;
                    }
                    default: {
                        decoded[index++] = value;
                        offset += chunkLength;
                        if (offset < sourceLength) {
                            chunkLength = source.charAt(offset);
                            continue outer;
                        }
                        source = "";
                        sourceLength = "".length();
                        chunkLength = '\n';
                        offset = -1;
                        break;
                    }
                }
                key = 116;
                ++offset;
                chunk = source.substring(offset, offset + chunkLength);
                mode = 0;
            }
        }
        STRINGS = decoded;
    }
    
    public Bomb(final World world, final double x, final double y, final double z) {
        super(world);
        this.setLocationAndAngles(x, y, z, 0.0f, 0.0f);
        this.fuse = 2;
        this.seed = this.rand.nextLong();
        this.charges = this.rand.nextInt(3) + 1;
        final BlockPos pos = new BlockPos((Entity2)this);
        // Fire is placed only on the server, only when rule STRINGS[3] is on, and only on normal
        // or hard difficulty.
        if (world.isRemote || !world.getGameRules().getBoolean(Bomb.STRINGS[3]) || (world.getDifficulty() != Difficulty2.NORMAL && world.getDifficulty() != Difficulty2.HARD)) {
            return;
        }
        if (!world.isAreaLoaded(pos, 10)) {
            return;
        }
        // Fire goes only where the block's material is INERT and fire can be placed there.
        final boolean placed = world.getBlockState(pos).getBlockType().getMaterial() == BlockBehavior.INERT && Blocks.FIRE.canPlaceBlockAt(world, pos);
        if (placed) {
            world.setBlockState(pos, Blocks.FIRE.getDefaultState());
        }
        // Four tries at random offsets of -1 to 1 per axis; a try may repeat a spot or pick the
        // centre again.
        for (int i = 0; i < 4; ++i) {
            final BlockPos nearby = pos.add(this.rand.nextInt(3) - 1, this.rand.nextInt(3) - 1, this.rand.nextInt(3) - 1);
            if (world.getBlockState(nearby).getBlockType().getMaterial() == BlockBehavior.INERT && Blocks.FIRE.canPlaceBlockAt(world, nearby)) {
                world.setBlockState(nearby, Blocks.FIRE.getDefaultState());
            }
        }
    }
    
    @Override
    public void onUpdate() {
        super.onUpdate();
        // Sounds play only on the first update, because a restrike re-arms the fuse to 1, not 2.
        if (this.fuse == 2) {
            // The first sound uses volume 10000 with pitch 0.8 to 1.0; the second uses volume 2
            // with pitch 0.5 to 0.7.
            this.world.playSound(this.posX, this.posY, this.posZ, Bomb.STRINGS[0], 10000.0f, 0.8f + this.rand.nextFloat() * 0.2f);
            this.world.playSound(this.posX, this.posY, this.posZ, Bomb.STRINGS[1], 2.0f, 0.5f + this.rand.nextFloat() * 0.2f);
        }
        --this.fuse;
        if (this.fuse < 0) {
            if (this.charges == 0) {
                this.setDead();
            }
            else if (this.fuse < -this.rand.nextInt(10)) {
                --this.charges;
                // Setting the fuse to 1 lets the check below strike on this tick and on the next
                // one.
                this.fuse = 1;
                this.seed = this.rand.nextLong();
                final BlockPos pos = new BlockPos((Entity2)this);
                // A restrike places fire only at the centre, and only when rule STRINGS[2] is on;
                // difficulty is not checked here.
                if (!this.world.isRemote && this.world.getGameRules().getBoolean(Bomb.STRINGS[2]) && this.world.isAreaLoaded(pos, 10) && this.world.getBlockState(pos).getBlockType().getMaterial() == BlockBehavior.INERT && Blocks.FIRE.canPlaceBlockAt(this.world, pos)) {
                    this.world.setBlockState(pos, Blocks.FIRE.getDefaultState());
                }
            }
        }
        // After setDead the fuse is negative, so a dying entity strikes nothing.
        if (this.fuse >= 0) {
            if (this.world.isRemote) {
                this.world.setLightningFlash(2);
            }
            else {
                final double range = 3.0;
                // The box extends 3 blocks on each side and 9 blocks above, so it reaches higher
                // than it reaches below.
                final List<Entity2> entities = (List<Entity2>)this.world.getEntitiesExcluding((Entity2)this, new BoundingBox(this.posX - range, this.posY - range, this.posZ - range, this.posX + range, this.posY + 6.0 + range, this.posZ + range));
                for (int i = 0; i < entities.size(); ++i) {
                    entities.get(i).onStruckByLightning(this);
                }
            }
        }
        if (Entity2.getSharedState() != null) {
            BlockBehavior.setSharedTable(new int[1]);
        }
    }
    
    @Override
    protected void entityInit() {
    }
    
    @Override
    protected void readEntityFromNBT(final NBTTagCompound tag) {
    }
    
    @Override
    protected void writeEntityToNBT(final NBTTagCompound tag) {
    }
}
