/*
 * A small projectile, 0.3125 on each side, that cannot be hit, hurt or set burning. On impact it
 * damages the entity it hits, may give that entity a wither effect whose length depends on
 * difficulty, then explodes and removes itself. A byte flag in watched slot 10 is written by
 * setFlag and read by getFlag. That flag raises inertia and caps explosion resistance. Most
 * branches split on whether NBTTagCompound.getKey() returns null.
 */
package net;

public class ArmoredEntity
extends Player3 {
    /**
     * Game-rule name built by the static block; onHit reads its boolean and passes it as the last
     * argument to newExplosion.
     */
    private static final String lookupKey;

    public ArmoredEntity(World world) {
        super(world);
        this.setSize(0.3125f, 0.3125f);
    }

    public ArmoredEntity(World world, Entity3 entity, double d, double d2, double d3) {
        super(world, entity, d, d2, d3);
        this.setSize(0.3125f, 0.3125f);
    }

    public ArmoredEntity(World world, double d, double d2, double d3, double d4, double d5, double d6) {
        super(world, d, d2, d3, d4, d5, d6);
        this.setSize(0.3125f, 0.3125f);
    }

    @Override
    protected float getInertia() {
        String key = NBTTagCompound.getKey();
        // With a null key and the flag set, the projectile uses a fixed inertia of 0.73 instead of
        // the parent's value.
        if (key == null && this.getFlag()) {
            return 0.73f;
        }
        return super.getInertia();
    }

    @Override
    public boolean canBeCollidedWith() {
        return false;
    }

    @Override
    public float getExplosionResistance(Explosion explosionIn, World world, BlockPos pos, PropertyHolder blockStateIn) {
        String key = NBTTagCompound.getKey();
        float f = super.getExplosionResistance(explosionIn, world, pos, blockStateIn);
        Block block = blockStateIn.getBlockType();
        boolean reduce = this.getFlag();
        // With a null key, a clear flag returns the parent value unchanged, and a set flag caps
        // only blocks that AgeableEntity.canDestroyBlock accepts; a non-null key caps whenever the
        // flag is set.
        if (key == null) {
            if (!reduce) {
                return f;
            }
            reduce = AgeableEntity.canDestroyBlock(block);
        }
        if (reduce) {
            // Caps resistance at 0.8, so a parent value of 2.0 becomes 0.8 while 0.5 stays 0.5.
            f = Math.min(0.8f, f);
        }
        return f;
    }

    @Override
    protected void onHit(PlacementEntry hit) {
        String key = NBTTagCompound.getKey();
        Entity2 target = this;
        // With a null key the client does nothing, and on the server a hit with no entity skips
        // damage and goes straight to the explosion.
        if (key == null) {
            if (this.world.isRemote) {
                return;
            }
            target = hit.entity;
        }
        if (target != null) {
            if (key != null) {
                // Guard path: the shooter takes the damage
                this.shooter.attackEntityFrom(Material.clay, 5.0f);
            } else if (this.shooter != null) {
                // A shooter's hit deals 8 damage in the shooter's name; killing the target heals
                // the shooter 5, otherwise enchantment effects apply. With no shooter the hit
                // deals 5.
                if (hit.entity.attackEntityFrom(Material.createFromEntity(this.shooter), 8.0f)) {
                    if (hit.entity.isEntityAlive()) {
                        this.applyEnchantments(this.shooter, hit.entity);
                    } else {
                        this.shooter.heal(5.0f);
                    }
                }
            } else {
                hit.entity.attackEntityFrom(Material.clay, 5.0f);
            }
            boolean living = hit.entity instanceof Entity3;
            if (key != null || living) {
                // Wither strength in seconds: under a null key, 10 on NORMAL, 40 on HARD and 0
                // otherwise, so EASY gives none; under a non-null key it is 1 for living targets
                // or 40 on NORMAL. HARD gives 20 * 40 = 800 ticks.
                int i = key != null && living ? 1 : 0;
                if (key != null) {
                    if (this.world.getDifficulty() == Difficulty2.NORMAL) {
                        i = 40;
                    }
                } else if (this.world.getDifficulty() == Difficulty2.NORMAL) {
                    i = 10;
                } else if (this.world.getDifficulty() == Difficulty2.HARD) {
                    i = 40;
                }
                if (i > 0) {
                    ((Entity3)hit.entity).addPotionEffect(new ItemStack3(Potion.wither.id, 20 * i, 1));
                }
            }
        }
        // Explosion of power 1.0 at the projectile's position, followed by setDead so the impact
        // runs only once.
        this.world.newExplosion(this, this.posX, this.posY, this.posZ, 1.0f, false, this.world.getGameRules().getBoolean(lookupKey));
        this.setDead();
    }

    @Override
    public boolean isBurning() {
        return false;
    }

    @Override
    public boolean attackEntityFrom(Material source, float amount) {
        return false;
    }

    @Override
    protected void entityInit() {
        // Slot 10 starts at 0, so the flag reads false until setFlag is called.
        this.dataWatcher.add(10, (byte)0);
    }

    public boolean getFlag() {
        String key = NBTTagCompound.getKey();
        byte b0 = this.dataWatcher.getByte(10);
        if (key == null) {
            // With a null key only the exact value 1 counts, so 3 reads false; otherwise bit 0 is
            // tested and 3 reads true.
            b0 = b0 == 1 ? (byte)1 : (byte)0;
        }
        return (b0 & 1) != 0;
    }

    public void setFlag(boolean value) {
        this.dataWatcher.set(10, (byte)(value ? 1 : 0));
    }

    // Decodes the lookup key.
    static {
        char[] chars = "".toCharArray();
        int seed = 116;
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
            case 0: {
                mask = 115;
                break;
            }
            case 1: {
                mask = 27;
                break;
            }
            case 2: {
                mask = 49;
                break;
            }
            case 3: {
                mask = 2;
                break;
            }
            case 4: {
                mask = 81;
                break;
            }
            case 5: {
                mask = 74;
                break;
            }
            default: {
                mask = 127;
                break;
            }
            }
            chars[i] = (char)(chars[i] ^ (seed ^ mask));
        }
        lookupKey = new String(chars).intern();
    }
}
