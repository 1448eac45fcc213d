/*
 * A TNT minecart whose fuse is -1 until it is ignited. It then counts down from 80 on each update
 * and explodes at 0. It also explodes on a fast horizontal collision, on a fall of 3 or more, when
 * hit by a burning projectile, and when the checks in sendCustomNamePacket pass. explodeByForce
 * turns a squared speed into explosion strength and removes the cart, but only on the server.
 * While the cart is primed, its explosion gives zero resistance to, and declines to break, blocks
 * that are rails or for which isPowered holds at the position above.
 */
package net;

public class PrimedTnt extends AbstractMinecart {

    /**
     * A value of -1 means unlit, a positive value is the number of ticks left, and 0 triggers the
     * explosion on the next update.
     */
    private int fuse = -1;

    private static final String[] lookupKeys = ofKeys();

    public PrimedTnt(World world) {
        super(world);
    }

    public PrimedTnt(World world, double d, double d1, double d2) {
        super(world, d, d1, d2);
    }

    @Override
    public Guard getMinecartType() {
        return Guard.TNT;
    }

    @Override
    public PropertyHolder getDefaultDisplayTile() {
        return Blocks.TNT.getDefaultState();
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        if (fuse > 0) {
            --fuse;
            world.spawnParticle(ParticleType.SMOKE_NORMAL, posX, posY + .5D, posZ, 0.0D, 0.0D, 0.0D, new int[0]);
        } else if (fuse == 0) {
            // At fuse 0, the explosion size comes from the squared horizontal speed. On the client
            // explodeByForce does nothing, so the fuse stays at 0 there.
            explodeByForce(motionX * motionX + motionZ * motionZ);
        }

        if (collidedHorizontally) {
            double d = motionX * motionX + motionZ * motionZ;
            // The 0.01 threshold on squared speed corresponds to a horizontal speed of at least
            // 0.1 per tick.
            if (d >= .01f) explodeByForce(d);
        }
    }

    @Override
    public boolean attackEntityFrom(Material material, float v) {
        Entity2 entity = material.getItem();
        if (entity instanceof Projectile) {
            Projectile projectile = (Projectile) entity;
            if (projectile.isBurning()) {
                // This uses the projectile's full three-dimensional squared speed, not the cart's.
                double d = projectile.motionX * projectile.motionX + projectile.motionY * projectile.motionY + projectile.motionZ * projectile.motionZ;
                explodeByForce(d);
            }
        }

        return super.attackEntityFrom(material, v);
    }

    @Override
    public void sendCustomNamePacket(Material material) {
        super.sendCustomNamePacket(material);

        double d = motionX * motionX + motionZ * motionZ;

        // When the material does not block light and the game rule named by the third key is on,
        // one TNT block is dropped before any explosion.
        if (!material.isBlocksLight() && world.getGameRules().getBoolean(lookupKeys[2])) {
            entityDropItem(new ItemStack(Blocks.TNT, 1), 0f);
        }

        if (material.isSolid() || material.isBlocksLight() || d >= .01f) {
            explodeByForce(d);
        }
    }

    protected void explodeByForce(double d) {
        if (!world.isRemote) {
            // Strength is 4 plus a random share of 1.5 times the speed, with the speed capped at
            // 5. For example, d = 36 gives speed 6, which is capped to 5, so the strength lies in
            // [4, 11.5).
            double d2 = Math.sqrt(d);
            if (d2 > 5.0f) d2 = 5.0f;
            world.createExplosion(this, posX, posY, posZ, (float) (4.0f + rand.nextDouble() * 1.5D * d2), true);
            setDead();
        }
    }

    @Override
    public void fall(float fallDistance, float multiplier) {
        if (fallDistance >= 3.0f) {
            // A fall of 20 gives f2 = 2 and passes 4 as the squared speed, which is a speed of 2.
            float f2 = fallDistance / 10.0f;
            explodeByForce(f2 * f2);
        }

        super.fall(fallDistance, multiplier);
    }

    @Override
    public void onRailUpdate(int posX, int posY, int posZ, boolean powered) {
        // Only an unlit cart ignites, so a burning fuse is never reset by the rail.
        if (powered && fuse < 0) ignite();
    }

    @Override
    public void handleStatusUpdate(byte id) {
        // Status 10 is what ignite broadcasts through setEntityState, so clients start the same
        // 80-tick fuse without broadcasting again.
        if (id == 10) ignite();
        else super.handleStatusUpdate(id);
    }

    public void ignite() {
        // The fuse reaches 0 after 80 updates.
        fuse = 80;

        if (!world.isRemote) {
            world.setEntityState(this, (byte) 10);

            if (!isSilent()) world.playSoundAtEntity(this, lookupKeys[1], 1.0f, 1.0f);
        }
    }

    public int getFuse() {
        return fuse;
    }

    public boolean isPrimed() {
        return fuse > -1;
    }

    @Override
    public float getExplosionResistance(Explosion explosionIn, World world, BlockPos blockPos, PropertyHolder blockStateIn) {
        return isPrimed() && (AbstractRailBlock.isRail(blockStateIn) || AbstractRailBlock.isPowered(world, blockPos.up())) ? 0f : super.getExplosionResistance(explosionIn, world, blockPos, blockStateIn);
    }

    @Override
    public boolean canExplode(Explosion explosion, World world, BlockPos pos, PropertyHolder blockStateIn, float strength) {
        return isPrimed() && (AbstractRailBlock.isRail(blockStateIn) || AbstractRailBlock.isPowered(world, pos.up())) ? false : super.canExplode(explosion, world, pos, blockStateIn, strength);
    }

    @Override
    protected void readEntityFromNBT(NBTTagCompound tag) {
        super.readEntityFromNBT(tag);
        // The fuse is replaced only when the tag holds the entry under the fourth key with type
        // 99; otherwise it keeps its current value.
        if (tag.hasType(lookupKeys[3], 99)) fuse = tag.getInt(lookupKeys[3]);
    }

    @Override
    protected void writeEntityToNBT(NBTTagCompound tag) {
        super.writeEntityToNBT(tag);
        tag.putInt(lookupKeys[0], fuse);
    }

    // Decodes the obfuscated lookup keys, stored as length-prefixed chunks in two blocks.
    private static String[] ofKeys() {
        // Four slots are filled across two blocks. After the first chunk of a block, each chunk's
        // length is read from the character that follows the previous chunk.
        String[] keys = new String[4];

        int count = 0;
        String encoded = "";
        int length = encoded.length();
        int chunkLength = 7;
        int offset = -1;

        outer:
        while (true) {
            int key = 84;
            offset++;
            String chunk = encoded.substring(offset, offset + chunkLength);
            boolean secondBlock = false;

            while (true) {
                char[] charContainer = chunk.toCharArray();
                for (int i = 0; i < charContainer.length; i++) {
                    // Each character is XORed with the block's key and with a value that cycles
                    // with its position modulo 7.
                    charContainer[i] ^= (key ^ switch (i % 7) {
                        case 0 -> 121;
                        case 1 -> 16;
                        case 2 -> 114;
                        case 3 -> 17;
                        case 4 -> 53;
                        case 5 -> 88;
                        default -> 22;
                    });
                }

                keys[count++] = new String(charContainer).intern();

                if ((offset += chunkLength) < length) {
                    chunkLength = encoded.charAt(offset);
                    if (!secondBlock) continue outer;
                } else {
                    if (secondBlock) return keys;
                    encoded = "";
                    length = encoded.length();
                    chunkLength = 13;
                    offset = -1;
                }

                key = 91;
                offset++;
                chunk = encoded.substring(offset, offset + chunkLength);
                secondBlock = true;
            }
        }
    }
}
