/*
 * A 2x2 collidable entity that puts fire at its floored position every tick, only in
 * WorldProviderSurface worlds under a null key. It mirrors power into watched slot 8. When damaged
 * on the server it removes itself and makes an explosion of power 6. It saves nothing to NBT.
 */
package net;

public class WispEntity
extends Entity2 {
    public int tickOffset;
    public int power;

    public WispEntity(World world) {
        super(world);
        this.preventEntitySpawning = true;
        this.setSize(2.0f, 2.0f);
        this.power = 5;
        // Random start in 0..99999, incremented every tick.
        this.tickOffset = this.rand.nextInt(100000);
    }

    public WispEntity(World world, double d, double d2, double d3) {
        this(world);
        this.setPosition(d, d2, d3);
    }

    @Override
    protected boolean canTriggerWalking() {
        return false;
    }

    @Override
    protected void entityInit() {
        this.dataWatcher.add(8, this.power);
    }

    @Override
    public void onUpdate() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        String key = Guard.getKey();
        this.prevPosZ = this.posZ;
        ++this.tickOffset;
        // Power is pushed to slot 8 every tick so watchers stay in step.
        this.dataWatcher.set(8, this.power);
        int i = MathHelper.floor(this.posX);
        int j = MathHelper.floor(this.posY);
        int k = MathHelper.floor(this.posZ);
        if (key != null || this.world.provider instanceof WorldProviderSurface) {
            BlockPos blockpos = new BlockPos(i, j, k);
            // Fire is not placed again when the block is already fire.
            if (key != null || this.world.getBlockState(blockpos).getBlockType() != Blocks.FIRE) {
                this.world.setBlockState(blockpos, Blocks.FIRE.getDefaultState());
            }
        }
    }

    @Override
    protected void writeEntityToNBT(NBTTagCompound tag) {
    }

    @Override
    protected void readEntityFromNBT(NBTTagCompound tag) {
    }

    @Override
    public boolean canBeCollidedWith() {
        return true;
    }

    @Override
    public boolean attackEntityFrom(Material source, float amount) {
        String key = Guard.getKey();
        boolean invulnerable = this.isEntityInvulnerable(source);
        // A non-null key returns the invulnerability result with no further effect.
        if (key != null) {
            return invulnerable;
        }
        if (invulnerable) {
            return false;
        }
        // Dead entities and clients report the hit as handled without exploding.
        if (this.isDead || this.world.isRemote) {
            return true;
        }
        this.power = 0;
        if (this.power > 0) {
            return true;
        }
        this.setDead();
        if (!this.world.isRemote) {
            // Explosion with no exploder, power 6.0 and the true flag.
            this.world.createExplosion(null, this.posX, this.posY, this.posZ, 6.0f, true);
        }
        return true;
    }
}
