/*
 * Simulates a rideable boat that floats, is steered by its rider, breaks on hard impacts, and
 * eases toward server-sent positions on the client. onUpdate drives each tick: it decays the hit
 * counters, measures how much of the hull overlaps CONDITIONAL_PLAIN blocks, then either
 * interpolates or dead-reckons (client with interpolate set) or runs full physics, turning and
 * pushing nearby boats. Hit state (countdown, direction, accumulated damage) lives in data watcher
 * slots 17 to 19 registered in entityInit, and the getter and setter pairs at the end read and
 * write those slots. Game rule names come from STRINGS.
 */
package net;

import java.util.List;

public class BoatEntity extends Entity2
{
    /**
     * When false, setPositionAndRotation2 ignores updates within one block, and onUpdate runs the
     * full physics path on the client as well.
     */
    private boolean interpolate = true;
    /**
     * Steering acceleration multiplier, kept between 0.07 and 0.35 by onUpdate: it climbs toward
     * 0.35 while the boat gains speed and decays toward 0.07 otherwise.
     */
    private double speedFactor = 0.07;
    /**
     * Ticks left to reach the target; each interpolating tick covers 1/steps of the remaining gap,
     * then decrements.
     */
    private int interpolationSteps;
    private double targetX;
    private double targetY;
    private double targetZ;
    private double targetYaw;
    private double targetPitch;
    /**
     * Last velocity given to setVelocity, copied back into motion whenever setPositionAndRotation2
     * stores a new target.
     */
    private double velocityX;
    private double velocityY;
    private double velocityZ;
    /**
     * Game rule names checked before dropping items: index 0 in attackEntityFrom and
     * updateFallState, index 1 in the crash branch of onUpdate.
     */
    private static final String[] STRINGS;
    
    static {
        // Decodes the packed string table; every chunk after the first is preceded by its length
        final String[] decoded = new String[2];
        int count = 0;
        final String packed = "";
        final int packedLength = "".length();
        char chunkLength = '\r';
        int offset = -1;
        while (true) {
            ++offset;
            final char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            for (int pos = 0; pos < chars.length; ++pos) {
                int key;
                switch (pos % 7) {
                    case 0: {
                        key = 73;
                        break;
                    }
                    case 1: {
                        key = 104;
                        break;
                    }
                    case 2: {
                        key = 32;
                        break;
                    }
                    case 3: {
                        key = 26;
                        break;
                    }
                    case 4: {
                        key = 67;
                        break;
                    }
                    case 5: {
                        key = 23;
                        break;
                    }
                    default: {
                        key = 71;
                        break;
                    }
                }
                chars[pos] = (char)(chars[pos] ^ (124 ^ key));
            }
            decoded[count++] = new String(chars).intern();
            if ((offset += chunkLength) < packedLength) {
                chunkLength = packed.charAt(offset);
                continue;
            }
            break;
        }
        STRINGS = decoded;
    }
    
    public BoatEntity(final World world) {
        super(world);
        this.preventEntitySpawning = true;
        // Hull is 1.5 wide and 0.6 tall; the buoyancy slices in onUpdate divide this height.
        this.setSize(1.5f, 0.6f);
    }
    
    @Override
    protected boolean canTriggerWalking() {
        return false;
    }
    
    @Override
    protected void entityInit() {
        // Slot 17 is the hit countdown, slot 18 the hit direction (starts at 1 and flips sign on
        // each hit), slot 19 the accumulated damage that onUpdate drains by 1 per tick.
        this.dataWatcher.add(17, new Integer(0));
        this.dataWatcher.add(18, new Integer(1));
        this.dataWatcher.add(19, new Float(0.0f));
    }
    
    @Override
    public BoundingBox getCollisionBox(final Entity2 entity) {
        // Returning the other entity's own box makes anything touching the boat collide with it.
        return entity.getEntityBoundingBox();
    }
    
    @Override
    public BoundingBox getCollisionBoundingBox() {
        return this.getEntityBoundingBox();
    }
    
    @Override
    public boolean canBePushed() {
        return true;
    }
    
    public BoatEntity(final World world, final double x, final double y, final double z) {
        this(world);
        // Starts at rest with previous position equal to current position.
        this.setPosition(x, y, z);
        this.motionX = 0.0;
        this.motionY = 0.0;
        this.motionZ = 0.0;
        this.prevPosX = x;
        this.prevPosY = y;
        this.prevPosZ = z;
    }
    
    @Override
    public double getMountedYOffset() {
        // Rider sits 0.3 below the boat's y; updateRiderPosition adds this offset.
        return -0.3;
    }
    
    @Override
    public boolean attackEntityFrom(final Material source, final float amount) {
        // Returns false only for invulnerability or damage from the boat's own rider when the
        // source is a DualStateFeature; every other path returns true.
        if (this.isEntityInvulnerable(source)) {
            return false;
        }
        // Only the server applies damage; clients and dead boats report the hit as handled without
        // changing state.
        if (this.world.isRemote || this.isDead) {
            return true;
        }
        if (this.riddenByEntity != null && this.riddenByEntity == source.getItemOrNull() && source instanceof DualStateFeature) {
            return false;
        }
        // Each hit adds amount * 10 to the damage, and the boat breaks only when the total exceeds
        // 40. Two hits of 2.0 in one tick give exactly 40.0 and leave it intact; a third gives
        // 60.0 and breaks it.
        this.setForwardDirection(-this.getForwardDirection());
        this.setCountdown(10);
        this.setBoostTimer(this.getBoostTimer() + amount * 10.0f);
        this.setBeenAttacked();
        final boolean creative = source.getItemOrNull() instanceof Player && ((Player)source.getItemOrNull()).abilities.creativeMode;
        if (creative || this.getBoostTimer() > 40.0f) {
            if (this.riddenByEntity != null) {
                this.riddenByEntity.mountEntity(this);
            }
            // A creative player breaks the boat regardless of damage but gets no boat item.
            if (!creative && this.world.getGameRules().getBoolean(BoatEntity.STRINGS[0])) {
                this.dropItem(Items.BOAT, 1, 0.0f);
            }
            this.setDead();
        }
        return true;
    }
    
    @Override
    public void performHurtAnimation() {
        // Multiplying by 11 leaves a zero damage value at zero.
        this.setForwardDirection(-this.getForwardDirection());
        this.setCountdown(10);
        this.setBoostTimer(this.getBoostTimer() * 11.0f);
    }
    
    @Override
    public boolean canBeCollidedWith() {
        return !this.isDead;
    }
    
    @Override
    public void setPositionAndRotation2(final double x, final double y, final double z, final float yaw, final float pitch, final int increments, final boolean teleport) {
        // A teleport while ridden snaps both current and previous position, cancels interpolation
        // and zeroes every motion and saved velocity.
        if (teleport && this.riddenByEntity != null) {
            this.posX = x;
            this.prevPosX = x;
            this.posY = y;
            this.prevPosY = y;
            this.posZ = z;
            this.prevPosZ = z;
            this.rotationYaw = yaw;
            this.rotationPitch = pitch;
            this.interpolationSteps = 0;
            this.setPosition(x, y, z);
            this.velocityX = 0.0;
            this.motionX = 0.0;
            this.velocityY = 0.0;
            this.motionY = 0.0;
            this.velocityZ = 0.0;
            this.motionZ = 0.0;
            return;
        }
        if (this.interpolate) {
            // For example, 3 increments give 8 ticks of easing.
            this.interpolationSteps = increments + 5;
        }
        else {
            final double dx = x - this.posX;
            final double dy = y - this.posY;
            final double dz = z - this.posZ;
            // Squared distance, so the 1.0 threshold means within one block. Nearer updates are
            // dropped without storing a target.
            final double distanceSq = dx * dx + dy * dy + dz * dz;
            if (distanceSq <= 1.0) {
                return;
            }
            this.interpolationSteps = 3;
        }
        this.targetX = x;
        this.targetY = y;
        this.targetZ = z;
        this.targetYaw = yaw;
        this.targetPitch = pitch;
        // Restores the velocity last set through setVelocity, which the interpolation path does
        // not alter.
        this.motionX = this.velocityX;
        this.motionY = this.velocityY;
        this.motionZ = this.velocityZ;
    }
    
    @Override
    public void setVelocity(final double x, final double y, final double z) {
        this.motionX = x;
        this.velocityX = x;
        this.motionY = y;
        this.velocityY = y;
        this.motionZ = z;
        this.velocityZ = z;
    }
    
    @Override
    public void onUpdate() {
        super.onUpdate();
        // Both counters stop decaying once they reach zero or below, and damage can end slightly
        // negative after a fractional value.
        if (this.getCountdown() > 0) {
            this.setCountdown(this.getCountdown() - 1);
        }
        if (this.getBoostTimer() > 0.0f) {
            this.setBoostTimer(this.getBoostTimer() - 1.0f);
        }
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        // Five slices, each shifted down by 0.125, each add 0.2 when they overlap
        // CONDITIONAL_PLAIN blocks, so submerged runs from 0.0 to 1.0 in steps of 0.2.
        final int slices = 5;
        double submerged = 0.0;
        // Share of the hull's horizontal slices that overlap CONDITIONAL_PLAIN blocks
        for (int slice = 0; slice < slices; ++slice) {
            final double minY = this.getEntityBoundingBox().minY + (this.getEntityBoundingBox().maxY - this.getEntityBoundingBox().minY) * (slice + 0) / slices - 0.125;
            final double maxY = this.getEntityBoundingBox().minY + (this.getEntityBoundingBox().maxY - this.getEntityBoundingBox().minY) * (slice + 1) / slices - 0.125;
            final BoundingBox boundingBox = new BoundingBox(this.getEntityBoundingBox().minX, minY, this.getEntityBoundingBox().minZ, this.getEntityBoundingBox().maxX, maxY, this.getEntityBoundingBox().maxZ);
            if (this.world.isBehaviorInBox(boundingBox, BlockBehavior.CONDITIONAL_PLAIN)) {
                submerged += 1.0 / slices;
            }
        }
        // Horizontal speed from before this tick's changes; the splash, the speedFactor update and
        // the crash check all compare against it.
        final double speed = Math.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
        if (speed > 0.2975) {
            final double cos = Math.cos(this.rotationYaw * 3.141592653589793 / 180.0);
            final double sin = Math.sin(this.rotationYaw * 3.141592653589793 / 180.0);
            // Particle count grows with speed. At speed 0.3 the loop runs while i < 19, giving 19
            // splashes.
            for (int i = 0; i < 1.0 + speed * 60.0; ++i) {
                final double side = this.rand.nextFloat() * 2.0f - 1.0f;
                // Offset is either -0.7 or +0.7; one branch scatters splashes along the hull
                // sides, the other ahead of the boat along its yaw.
                final double offset = (this.rand.nextInt(2) * 2 - 1) * 0.7;
                if (this.rand.nextBoolean()) {
                    final double particleX = this.posX - cos * side * 0.8 + sin * offset;
                    final double particleZ = this.posZ - sin * side * 0.8 - cos * offset;
                    this.world.spawnParticle(ParticleType.WATER_SPLASH, particleX, this.posY - 0.125, particleZ, this.motionX, this.motionY, this.motionZ, new int[0]);
                }
                else {
                    final double particleX = this.posX + cos + sin * side * 0.7;
                    final double particleZ = this.posZ + sin - cos * side * 0.7;
                    this.world.spawnParticle(ParticleType.WATER_SPLASH, particleX, this.posY - 0.125, particleZ, this.motionX, this.motionY, this.motionZ, new int[0]);
                }
            }
        }
        // This client-side path returns before any buoyancy, steering or collision code runs.
        if (this.world.isRemote && this.interpolate) {
            if (this.interpolationSteps > 0) {
                // Dividing the remaining gap by the remaining steps spaces moves evenly. At 4
                // steps and 2 blocks away it moves 0.5, leaving 1.5 over 3 steps.
                final double x = this.posX + (this.targetX - this.posX) / this.interpolationSteps;
                final double y = this.posY + (this.targetY - this.posY) / this.interpolationSteps;
                final double z = this.posZ + (this.targetZ - this.posZ) / this.interpolationSteps;
                // Wrapping the yaw difference makes the boat turn the short way round.
                final double yawDelta = MathHelper.wrapDegrees(this.targetYaw - this.rotationYaw);
                this.rotationYaw = (float)(this.rotationYaw + yawDelta / this.interpolationSteps);
                this.rotationPitch = (float)(this.rotationPitch + (this.targetPitch - this.rotationPitch) / this.interpolationSteps);
                --this.interpolationSteps;
                this.setPosition(x, y, z);
                this.setRotation(this.rotationYaw, this.rotationPitch);
                return;
            }
            final double x = this.posX + this.motionX;
            final double y = this.posY + this.motionY;
            final double z = this.posZ + this.motionZ;
            this.setPosition(x, y, z);
            if (this.onGround) {
                this.motionX *= 0.5;
                this.motionY *= 0.5;
                this.motionZ *= 0.5;
            }
            this.motionX *= 0.9900000095367432;
            this.motionY *= 0.949999988079071;
            this.motionZ *= 0.9900000095367432;
            return;
        }
        if (submerged < 1.0) {
            // Half submerged is neutral. At submerged 0.2, lift is -0.6 and motionY drops by
            // 0.024; at 0.8 it rises by 0.024.
            final double lift = submerged * 2.0 - 1.0;
            this.motionY += 0.03999999910593033 * lift;
        }
        else {
            // Fully submerged: downward motion is halved, then a small constant rise is added.
            if (this.motionY < 0.0) {
                this.motionY /= 2.0;
            }
            this.motionY += 0.007000000216066837;
        }
        if (this.riddenByEntity instanceof Entity3) {
            final Entity3 steering = (Entity3)this.riddenByEntity;
            // Strafing rotates the push direction by 90 degrees per unit. With speedFactor 0.07
            // and moveForward 1, each tick adds 0.0035 along the heading.
            final float heading = this.riddenByEntity.rotationYaw + -steering.moveStrafing * 90.0f;
            this.motionX += -Math.sin(heading * 3.1415927f / 180.0f) * this.speedFactor * steering.moveForward * 0.05000000074505806;
            this.motionZ += Math.cos(heading * 3.1415927f / 180.0f) * this.speedFactor * steering.moveForward * 0.05000000074505806;
        }
        double newSpeed = Math.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
        // Scaling both components keeps the direction while capping horizontal speed at 0.35.
        if (newSpeed > 0.35) {
            final double scale = 0.35 / newSpeed;
            this.motionX *= scale;
            this.motionZ *= scale;
            newSpeed = 0.35;
        }
        if (newSpeed > speed && this.speedFactor < 0.35) {
            // Moves 1/35 of the gap to the bound per tick. From 0.07 it rises to 0.078.
            this.speedFactor += (0.35 - this.speedFactor) / 35.0;
            if (this.speedFactor > 0.35) {
                this.speedFactor = 0.35;
            }
        }
        else {
            this.speedFactor -= (this.speedFactor - 0.07) / 35.0;
            if (this.speedFactor < 0.07) {
                this.speedFactor = 0.07;
            }
        }
        // Samples four points 0.4 from the center in x and z, across two block layers starting at
        // floor(posY). Snow layers are removed and lily pads destroyed without counting them as a
        // collision.
        for (int corner = 0; corner < 4; ++corner) {
            final int blockX = MathHelper.floor(this.posX + (corner % 2 - 0.5) * 0.8);
            final int blockZ = MathHelper.floor(this.posZ + (corner / 2 - 0.5) * 0.8);
            for (int layer = 0; layer < 2; ++layer) {
                final int blockY = MathHelper.floor(this.posY) + layer;
                final BlockPos pos = new BlockPos(blockX, blockY, blockZ);
                final Block block = this.world.getBlockState(pos).getBlockType();
                if (block == Blocks.SNOW_LAYER) {
                    this.world.setBlockToAir(pos);
                    this.collidedHorizontally = false;
                }
                else if (block == Blocks.WATERLILY) {
                    this.world.destroyBlock(pos, true);
                    this.collidedHorizontally = false;
                }
            }
        }
        // Ground friction halves motion before the move.
        if (this.onGround) {
            this.motionX *= 0.5;
            this.motionY *= 0.5;
            this.motionZ *= 0.5;
        }
        this.moveEntity(this.motionX, this.motionY, this.motionZ);
        // A collision at more than 0.2975 of previous-tick speed breaks the boat on the server,
        // dropping 3 planks and 2 sticks when the rule allows. The crash tick skips the drag
        // below.
        if (this.collidedHorizontally && speed > 0.2975) {
            if (!this.world.isRemote && !this.isDead) {
                this.setDead();
                if (this.world.getGameRules().getBoolean(BoatEntity.STRINGS[1])) {
                    for (int i = 0; i < 3; ++i) {
                        this.dropItem(Item.fromBlock(Blocks.PLANKS), 1, 0.0f);
                    }
                    for (int i = 0; i < 2; ++i) {
                        this.dropItem(Items.STICK, 1, 0.0f);
                    }
                }
            }
        }
        else {
            this.motionX *= 0.9900000095367432;
            this.motionY *= 0.949999988079071;
            this.motionZ *= 0.9900000095367432;
        }
        // Yaw turns toward the horizontal displacement between previous and current position, and
        // only if the boat moved more than about 0.032 blocks.
        this.rotationPitch = 0.0f;
        double yaw = this.rotationYaw;
        final double dx = this.prevPosX - this.posX;
        final double dz = this.prevPosZ - this.posZ;
        if (dx * dx + dz * dz > 0.001) {
            yaw = (float)(MathHelper.atan2(dz, dx) * 180.0 / 3.141592653589793);
        }
        // Turning is limited to 20 degrees per tick, so a 90 degree change takes five ticks.
        double yawDelta = MathHelper.wrapDegrees(yaw - this.rotationYaw);
        if (yawDelta > 20.0) {
            yawDelta = 20.0;
        }
        if (yawDelta < -20.0) {
            yawDelta = -20.0;
        }
        this.rotationYaw = (float)(this.rotationYaw + yawDelta);
        this.setRotation(this.rotationYaw, this.rotationPitch);
        // Only the server pushes other boats and clears a dead rider.
        if (this.world.isRemote) {
            return;
        }
        final List list = this.world.getEntitiesInBox(this, this.getEntityBoundingBox().expand(0.20000000298023224, 0.0, 0.20000000298023224));
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); ++i) {
                final Entity2 entity = (Entity2)list.get(i);
                // Only other pushable boats that are not the rider receive applyEntityCollision.
                if (entity != this.riddenByEntity && entity.canBePushed() && entity instanceof BoatEntity) {
                    entity.applyEntityCollision(this);
                }
            }
        }
        if (this.riddenByEntity != null && this.riddenByEntity.isDead) {
            this.riddenByEntity = null;
        }
    }
    
    @Override
    public void updateRiderPosition() {
        if (this.riddenByEntity == null) {
            return;
        }
        // Rider is placed 0.4 along the yaw direction from the center, at the mounted offset plus
        // the rider's own y offset.
        final double offsetX = Math.cos(this.rotationYaw * 3.141592653589793 / 180.0) * 0.4;
        final double offsetZ = Math.sin(this.rotationYaw * 3.141592653589793 / 180.0) * 0.4;
        this.riddenByEntity.setPosition(this.posX + offsetX, this.posY + this.getMountedYOffset() + this.riddenByEntity.getYOffset(), this.posZ + offsetZ);
    }
    
    @Override
    protected void writeEntityToNBT(final NBTTagCompound compoundTag) {
    }
    
    @Override
    protected void readEntityFromNBT(final NBTTagCompound compoundTag) {
    }
    
    @Override
    public boolean interactFirst(final Player player) {
        // A boat held by another player cannot be taken. Clients report success without mounting,
        // and only the server calls mountEntity. Every path returns true.
        if (this.riddenByEntity != null && this.riddenByEntity instanceof Player && this.riddenByEntity != player) {
            return true;
        }
        if (this.world.isRemote) {
            return true;
        }
        player.mountEntity(this);
        return true;
    }
    
    @Override
    protected void updateFallState(final double y, final boolean onGround, final Block block, final BlockPos blockPos) {
        // A landing after more than 3 blocks of fall breaks the boat on the server, with drops
        // gated by STRINGS[0]. fallDistance resets only in that case.
        if (onGround) {
            if (this.fallDistance > 3.0f) {
                this.fall(this.fallDistance, 1.0f);
                if (!this.world.isRemote && !this.isDead) {
                    this.setDead();
                    if (this.world.getGameRules().getBoolean(BoatEntity.STRINGS[0])) {
                        for (int i = 0; i < 3; ++i) {
                            this.dropItem(Item.fromBlock(Blocks.PLANKS), 1, 0.0f);
                        }
                        for (int i = 0; i < 2; ++i) {
                            this.dropItem(Items.STICK, 1, 0.0f);
                        }
                    }
                }
                this.fallDistance = 0.0f;
            }
            return;
        }
        // While airborne and descending over anything but CONDITIONAL_PLAIN, the downward step is
        // added to fallDistance. A y of -0.5 adds 0.5.
        if (this.world.getBlockState(new BlockPos(this).down()).getBlockType().getMaterial() != BlockBehavior.CONDITIONAL_PLAIN && y < 0.0) {
            this.fallDistance = (float)(this.fallDistance - y);
        }
    }
    
    public void setBoostTimer(final float value) {
        // Writing through the data watcher shares the value with the synced slot registered in
        // entityInit.
        this.dataWatcher.set(19, Float.valueOf(value));
    }
    
    public float getBoostTimer() {
        return this.dataWatcher.getFloat(19);
    }
    
    public void setCountdown(final int value) {
        this.dataWatcher.set(17, Integer.valueOf(value));
    }
    
    public int getCountdown() {
        return this.dataWatcher.getInt(17);
    }
    
    public void setForwardDirection(final int value) {
        this.dataWatcher.set(18, Integer.valueOf(value));
    }
    
    public int getForwardDirection() {
        return this.dataWatcher.getInt(18);
    }
    
    public void setInterpolate(final boolean interpolate) {
        // Switches onUpdate and setPositionAndRotation2 between eased and snapped client movement.
        this.interpolate = interpolate;
    }
}
