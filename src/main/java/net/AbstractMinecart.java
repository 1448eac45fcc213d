/*
 * Provides the shared behaviour of rail carts. A factory picks the concrete subclass from a type
 * value. On the server, each onUpdate tick applies gravity and looks up the rail block under the
 * cart, then either fits motion to the rail in moveOnRail or moves freely with applyFriction. On
 * the client, the same tick instead moves position and rotation toward targets stored by
 * setPositionAndRotation2. Damage, rolling amplitude, rolling direction and the display tile live
 * in data-watcher slots 17 to 22, which entityInit registers before any getter runs. Rail geometry
 * comes from railShapes, which getRailPosition and getNextRailPos use to project points onto a
 * rail segment.
 */
package net;

/**
 * Subclasses supply getMinecartType and may override getMaxSpeed, onRailUpdate, applySlowdown and
 * the default display tile and offset to change how a cart moves and looks.
 */
public abstract class AbstractMinecart extends Entity2 implements Merchant {
    /**
     * Set while yaw is turned 180 degrees from the heading worked out from motion. onUpdate
     * toggles it whenever yaw jumps by 170 degrees or more in one tick, and adds 180 to each new
     * heading while it is set.
     */
    private boolean flipped;
    /**
     * Null means no custom name. hasCustomName, getName, getDisplayName, the dropped item and the
     * NBT methods all read it.
     */
    private String customName;
    /**
     * Indexed by RailDirection meta. Each entry holds two {x, y, z} endpoint offsets. The x and z
     * values are scaled by 0.5 from the block centre to give the segment's ends, and a nonzero y
     * marks an end that is raised.
     */
    private static final int[][][] railShapes;
    /**
     * Client ticks left for interpolating toward the lerp targets. setPositionAndRotation2 sets it
     * and onUpdate counts it down by one per client tick.
     */
    private int lerpSteps;
    /**
     * Target position and rotation for client interpolation, written only by
     * setPositionAndRotation2.
     */
    private double lerpX;
    private double lerpY;
    private double lerpZ;
    private double lerpYaw;
    private double lerpPitch;
    /**
     * Last velocity given to setVelocity. setPositionAndRotation2 copies it back into motion, so a
     * position update does not lose the velocity the client was sent.
     */
    private double lastMotionX;
    private double lastMotionY;
    private double lastMotionZ;
    /**
     * Key table filled by the static initializer. Its entries name the game rule, the profiler
     * section and the NBT tags used below.
     */
    private static final String[] strings;
    
    /**
     * Maps the type through EnumSwitchMaps.chestTypeOrdinals to a case number and builds the
     * matching subclass at the given position. Any type whose mapped number is not 1 to 6 gets a
     * plain Minecart.
     */
    public static AbstractMinecart createMinecart(final World world, final double x, final double y, final double z, final Guard type) {
        switch (EnumSwitchMaps.chestTypeOrdinals[type.ordinal()]) {
            case 1: {
                return new ChestMinecart(world, x, y, z);
            }
            case 2: {
                return new FurnaceMinecart(world, x, y, z);
            }
            case 3: {
                return new MinecartSpawner(world, x, y, z);
            }
            case 4: {
                return new MinecartHopper(world, x, y, z);
            }
            case 5: {
                return new MinecartCommandBlock(world, x, y, z);
            }
            case 6: {
                return new PrimedTnt(world, x, y, z);
            }
            default: {
                return new Minecart(world, x, y, z);
            }
        }
    }
    
    @Override
    protected boolean canTriggerWalking() {
        return false;
    }
    
    /**
     * The 0.98 by 0.7 size feeds setPosition, which builds the box from these width and height
     * values.
     */
    public AbstractMinecart(final World world) {
        super(world);
        this.preventEntitySpawning = true;
        this.setSize(0.98f, 0.7f);
    }

    /**
     * Registers the watched slots: 17 rolling amplitude, 18 rolling direction, 19 damage, 20
     * display tile state id, 21 display offset and 22 the show-tile flag as a byte. Direction
     * starts at 1, so the first hit flips it to -1. Offset starts at 6, matching
     * getDefaultDisplayOffset.
     */
    @Override
    protected void entityInit() {
        this.dataWatcher.add(17, new Integer(0));
        this.dataWatcher.add(18, new Integer(1));
        this.dataWatcher.add(19, new Float(0.0f));
        this.dataWatcher.add(20, new Integer(0));
        this.dataWatcher.add(21, new Integer(6));
        this.dataWatcher.add(22, (byte)0);
    }
    
    /**
     * Another entity collides with the cart only if it can be pushed, and then its own box is
     * returned. Otherwise the result is null.
     */
    @Override
    public BoundingBox getCollisionBox(final Entity2 entity) {
        return (entity.canBePushed() ? entity.getEntityBoundingBox() : null);
    }
    
    @Override
    public BoundingBox getCollisionBoundingBox() {
        return null;
    }
    
    @Override
    public boolean canBePushed() {
        return true;
    }
    
    /**
     * Setting the previous position equal to the spawn point and zeroing motion means the first
     * tick sees no displacement, so onUpdate leaves the heading unchanged.
     */
    public AbstractMinecart(final World world, final double x, final double y, final double z) {
        this(world);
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
        return 0.0;
    }
    
    /**
     * On the client, or when the cart is already dead, the hit counts as handled with no effect.
     * An invulnerable source returns false. Otherwise each hit flips the rolling direction, sets
     * the amplitude to 10 and adds damage times 10. Damage falls by 1 per tick, so two quick hits
     * of 2.5 add 25 each and reach about 50, which is over 40 and breaks the cart.
     */
    @Override
    public boolean attackEntityFrom(final Material source, final float damage) {
        if (this.world.isRemote) {
            return true;
        }
        if (this.isDead) {
            return true;
        }
        if (this.isEntityInvulnerable(source)) {
            return false;
        }
        this.setRollingDirection(-this.getRollingDirection());
        this.setRollingAmplitude(10);
        this.setBeenAttacked();
        this.setDamage(this.getDamage() + damage * 10.0f);
        // The attacker is read from getItemOrNull. A creative-mode player breaks the cart at once,
        // whatever its damage total.
        final boolean bl = source.getItemOrNull() instanceof Player && ((Player)source.getItemOrNull()).abilities.creativeMode;
        if (bl || this.getDamage() > 40.0f) {
            // The rider is dismounted before the cart is removed.
            if (this.riddenByEntity != null) {
                this.riddenByEntity.mountEntity(null);
            }
            // A creative break of an unnamed cart removes it with no drop. A named cart, or any
            // break past the damage limit, goes through sendCustomNamePacket.
            if (bl && !this.hasCustomName()) {
                this.setDead();
            }
            else {
                this.sendCustomNamePacket(source);
            }
            return true;
        }
        return true;
    }
    
    /**
     * Removes the cart first. Then, only when the game rule named by strings[9] is true, it drops
     * one minecart item that carries the custom name if one is set.
     */
    public void sendCustomNamePacket(final Material source) {
        this.setDead();
        if (this.world.getGameRules().getBoolean(AbstractMinecart.strings[9])) {
            final ItemStack stack = new ItemStack(Items.MINECART, 1);
            if (this.customName != null) {
                stack.setStackDisplayName(this.customName);
            }
            this.entityDropItem(stack, 0.0f);
        }
    }
    
    /**
     * Repeats the rolling part of a hit: the direction flips and the amplitude is set to 10 again,
     * so the wobble restarts.
     */
    @Override
    public void performHurtAnimation() {
        this.setRollingDirection(-this.getRollingDirection());
        this.setRollingAmplitude(10);
        this.setDamage(this.getDamage() + this.getDamage() * 10.0f);
    }
    
    @Override
    public boolean canBeCollidedWith() {
        return !this.isDead;
    }

    @Override
    public void setDead() {
        super.setDead();
    }
    
    /**
     * Runs on both sides. Rolling amplitude and damage each fall by one per tick, and carts below
     * y -64 are killed. Server worlds then handle portal timing and simulate movement; the client
     * only interpolates.
     */
    @Override
    public void onUpdate() {
        if (this.getRollingAmplitude() > 0) {
            this.setRollingAmplitude(this.getRollingAmplitude() - 1);
        }
        if (this.getDamage() > 0.0f) {
            this.setDamage(this.getDamage() - 1.0f);
        }
        if (this.posY < -64.0) {
            this.kill();
        }
        // Portal timing runs only on a server World2. If the cart has stood in a portal long
        // enough and is not riding anything, it moves from dimension -1 to 0, and from any other
        // dimension to -1.
        if (!this.world.isRemote && this.world instanceof World2) {
            this.world.profiler.startSection(AbstractMinecart.strings[7]);
            final MinecraftServer minecraftserver = ((World2)this.world).getServer();
            final int i = this.getMaxInPortalTime();
            if (this.inPortal) {
                if (minecraftserver.getAllowNether()) {
                    // The post-increment compares the old value, so travel happens on the tick
                    // after the counter reaches getMaxInPortalTime. The counter is then pinned at
                    // that limit and the portal cooldown is set.
                    if (this.ridingEntity == null && this.portalCounter++ >= i) {
                        this.portalCounter = i;
                        this.timeUntilPortal = this.getPortalCooldown();
                        final int j = this.world.provider.getDimensionId();
                        this.travelToDimension((j == -1) ? 0 : -1);
                    }
                    // Cleared here, so the next tick counts only if the portal sets the flag
                    // again.
                    this.inPortal = false;
                }
            }
            else {
                // Outside a portal the counter drains by 4 per tick and stops at 0, so 10 becomes
                // 6, then 2, then 0.
                if (this.portalCounter > 0) {
                    this.portalCounter -= 4;
                }
                if (this.portalCounter < 0) {
                    this.portalCounter = 0;
                }
            }
            if (this.timeUntilPortal > 0) {
                this.timeUntilPortal--;
            }
            this.world.profiler.endSection();
        }
        if (this.world.isRemote) {
            // Each client tick covers 1/lerpSteps of the remaining distance. With 3 steps left the
            // cart moves a third, then half, then all of what remains, arriving when the count
            // reaches 0. Yaw uses the wrapped difference, so it turns the short way across ±180.
            if (this.lerpSteps > 0) {
                final double newX = this.posX + (this.lerpX - this.posX) / this.lerpSteps;
                final double newY = this.posY + (this.lerpY - this.posY) / this.lerpSteps;
                final double newZ = this.posZ + (this.lerpZ - this.posZ) / this.lerpSteps;
                final double wrapped = MathHelper.wrapDegrees(this.lerpYaw - this.rotationYaw);
                this.rotationYaw = (float)(this.rotationYaw + wrapped / this.lerpSteps);
                this.rotationPitch = (float)(this.rotationPitch + (this.lerpPitch - this.rotationPitch) / this.lerpSteps);
                --this.lerpSteps;
                this.setPosition(newX, newY, newZ);
                this.setRotation(this.rotationYaw, this.rotationPitch);
            }
            else {
                // With no interpolation pending, setting the current position again rebuilds the
                // bounding box.
                this.setPosition(this.posX, this.posY, this.posZ);
                this.setRotation(this.rotationYaw, this.rotationPitch);
            }
        }
        else {
            // The previous position is saved before moving, so the heading below comes from this
            // tick's displacement.
            this.prevPosX = this.posX;
            this.prevPosY = this.posY;
            this.prevPosZ = this.posZ;
            // Gravity of about 0.04 per tick. On a rail, applySlowdown zeroes vertical motion
            // again, so gravity does not build up there.
            this.motionY -= 0.03999999910593033;
            int i = MathHelper.floor(this.posX);
            int j = MathHelper.floor(this.posY);
            final int k = MathHelper.floor(this.posZ);
            // When AbstractRailBlock.isPowered holds for the block below, the rail is taken from
            // that lower block. getRailPosition and getNextRailPos make the same check.
            if (AbstractRailBlock.isPowered(this.world, new BlockPos(i, j - 1, k))) {
                --j;
            }
            final BlockPos blockpos = new BlockPos(i, j, k);
            final PropertyHolder iblockstate = this.world.getBlockState(blockpos);
            if (AbstractRailBlock.isRail(iblockstate)) {
                this.moveOnRail(blockpos, iblockstate);
                // Only Blocks.RAIL calls onRailUpdate, passing its POWERED value. The base method
                // does nothing with it.
                if (iblockstate.getBlockType() == Blocks.RAIL) {
                    this.onRailUpdate(i, j, k, iblockstate.getValue(StainedGlassBlock.POWERED));
                }
            }
            else {
                this.applyFriction();
            }
            this.doBlockCollisions();
            // Pitch is reset each tick. Yaw is recomputed only when the squared horizontal
            // displacement is over 0.001, a move of about 0.032 blocks, so a cart at rest keeps
            // its heading.
            this.rotationPitch = 0.0f;
            final double d13 = this.prevPosX - this.posX;
            final double d14 = this.prevPosZ - this.posZ;
            if (d13 * d13 + d14 * d14 > 0.0010) {
                this.rotationYaw = (float)(MathHelper.atan2(d14, d13) * 180.0 / 3.141592653589793);
                if (this.flipped) {
                    this.rotationYaw += 180.0f;
                }
            }
            final double d115 = MathHelper.wrapDegrees(this.rotationYaw - this.prevRotationYaw);
            // A swing of 170 degrees or more in one tick means the cart reversed. Yaw is turned
            // another 180 and flipped toggles, so the model does not spin round: a jump from 0 to
            // 180 becomes 360 with flipped now set.
            if (d115 < -170.0 || d115 >= 170.0) {
                this.rotationYaw += 180.0f;
                this.flipped = !this.flipped;
            }
            this.setRotation(this.rotationYaw, this.rotationPitch);
            // Only pushable carts within 0.2 horizontally, other than the rider, have
            // applyEntityCollision called with this cart.
            for (final Entity2 entity : this.world.getEntitiesWithinAABB(this, this.getEntityBoundingBox().expand(0.20000000298023224, 0.0, 0.20000000298023224))) {
                if (entity != this.riddenByEntity && entity.canBePushed() && entity instanceof AbstractMinecart) {
                    entity.applyEntityCollision(this);
                }
            }
            // A dead rider is unlinked from both ends of the ride link, so the cart can take a new
            // rider.
            if (this.riddenByEntity != null && this.riddenByEntity.isDead) {
                if (this.riddenByEntity.ridingEntity == this) {
                    this.riddenByEntity.ridingEntity = null;
                }
                this.riddenByEntity = null;
            }
            this.handleWaterMovement();
        }
    }
    
    /**
     * Per-axis speed cap used by applyFriction and by the move in moveOnRail.
     */
    protected double getMaxSpeed() {
        return 0.4;
    }
    
    public void onRailUpdate(final int x, final int y, final int z, final boolean powered) {
    }
    
    /**
     * Movement off the rail. Horizontal motion is clamped to the speed cap, and all motion is
     * halved on the ground before moving. After moving, an airborne cart keeps 95 percent. For
     * example, motionX 0.6 on the ground is clamped to 0.4 and moves at 0.2.
     */
    protected void applyFriction() {
        final double maxSpeed = this.getMaxSpeed();
        this.motionX = MathHelper.clamp(this.motionX, -maxSpeed, maxSpeed);
        this.motionZ = MathHelper.clamp(this.motionZ, -maxSpeed, maxSpeed);
        if (this.onGround) {
            this.motionX *= 0.5;
            this.motionY *= 0.5;
            this.motionZ *= 0.5;
        }
        this.move(this.motionX, this.motionY, this.motionZ);
        if (!this.onGround) {
            this.motionX *= 0.949999988079071;
            this.motionY *= 0.949999988079071;
            this.motionZ *= 0.949999988079071;
        }
    }
    
    /**
     * Fits motion and position to the rail segment in this block and moves along it. Afterwards it
     * turns height change into speed, redirects motion on leaving the block, and applies the
     * golden-rail boost or brake. vec3d keeps the point on the rail before the move for the height
     * comparison later.
     */
    protected void moveOnRail(final BlockPos pos, final PropertyHolder state) {
        this.fallDistance = 0.0f;
        final BlockBuilder vec3d = this.getRailPosition(this.posX, this.posY, this.posZ);
        // y is fixed to the rail block's floor. The sloped cases below then add one.
        this.posY = pos.getY();
        boolean flag = false;
        boolean flag2 = false;
        final AbstractRailBlock blockrailbase = (AbstractRailBlock)state.getBlockType();
        // For Blocks.GOLDEN_RAIL, flag is the powered state (boost) and flag2 its inverse (brake).
        // Other rails leave both false.
        if (blockrailbase == Blocks.GOLDEN_RAIL) {
            flag = state.getValue(StainedGlassBlock.POWERED);
            flag2 = !flag;
        }
        final double d3 = 0.0078125;
        final RailDirection blockrailbase$enumraildirection = state.getValue(blockrailbase.getShapeProperty());
        // The four shapes mapped to cases 1 to 4 add 1/128 per tick to one motion axis and raise y
        // by one block. Any other shape leaves motion and y alone here.
        switch (EnumSwitchMaps.railShapeOrdinals[blockrailbase$enumraildirection.ordinal()]) {
            case 1: {
                this.motionX -= 0.0078125;
                ++this.posY;
                break;
            }
            case 2: {
                this.motionX += 0.0078125;
                ++this.posY;
                break;
            }
            case 4: {
                this.motionZ -= 0.0078125;
                ++this.posY;
                break;
            }
            case 3: {
                this.motionZ += 0.0078125;
                ++this.posY;
                break;
            }
        }
        // Gives the segment's direction from its first endpoint to its second. Motion is projected
        // onto that line, the direction is reversed when motion points the other way, and speed is
        // capped at 2. For a segment (1, 0) with motion (-0.3, 0.1), the dot product is -0.3, the
        // direction becomes (-1, 0) and motion becomes about (-0.316, 0).
        final int[][] aint = AbstractMinecart.railShapes[blockrailbase$enumraildirection.getMeta()];
        double d4 = aint[1][0] - aint[0][0];
        double d5 = aint[1][2] - aint[0][2];
        final double d6 = Math.sqrt(d4 * d4 + d5 * d5);
        double d8 = this.motionX * d4 + this.motionZ * d5;
        if (d8 < 0.0) {
            d4 = -d4;
            d5 = -d5;
        }
        double d9 = Math.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
        if (d9 > 2.0) {
            d9 = 2.0;
        }
        this.motionX = d9 * d4 / d6;
        this.motionZ = d9 * d5 / d6;
        // An Entity3 rider pressing forward can start a nearly stopped cart (squared speed under
        // 0.01) with 0.1 along the rider's facing. This also cancels golden-rail braking for this
        // tick.
        if (this.riddenByEntity instanceof Entity3) {
            final double d10 = ((Entity3)this.riddenByEntity).moveForward;
            if (d10 > 0.0) {
                final double d11 = -Math.sin(this.riddenByEntity.rotationYaw * 3.1415927f / 180.0f);
                final double d12 = Math.cos(this.riddenByEntity.rotationYaw * 3.1415927f / 180.0f);
                final double d13 = this.motionX * this.motionX + this.motionZ * this.motionZ;
                if (d13 < 0.01) {
                    this.motionX += d11 * 0.1;
                    this.motionZ += d12 * 0.1;
                    flag2 = false;
                }
            }
        }
        // On an unpowered golden rail a cart below speed 0.03 stops, and a faster cart has its
        // horizontal motion halved. Vertical motion is zeroed either way.
        if (flag2) {
            final double d10 = Math.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
            if (d10 < 0.03) {
                this.motionX *= 0.0;
                this.motionY *= 0.0;
                this.motionZ *= 0.0;
            }
            else {
                this.motionX *= 0.5;
                this.motionY *= 0.0;
                this.motionZ *= 0.5;
            }
        }
        // Sets the segment's endpoints in world coordinates. The offset d10 comes from the single
        // axis a straight segment runs along, or from twice the projection for a diagonal. x and z
        // are then placed on the line. On a rail along z, x is centred and d10 is how far into the
        // block the cart is in z.
        double d10 = 0.0;
        double d11 = pos.getX() + 0.5 + aint[0][0] * 0.5;
        double d12 = pos.getZ() + 0.5 + aint[0][2] * 0.5;
        double d13 = pos.getX() + 0.5 + aint[1][0] * 0.5;
        double d14 = pos.getZ() + 0.5 + aint[1][2] * 0.5;
        d4 = d13 - d11;
        d5 = d14 - d12;
        if (d4 == 0.0) {
            this.posX = pos.getX() + 0.5;
            d10 = this.posZ - pos.getZ();
        }
        else if (d5 == 0.0) {
            this.posZ = pos.getZ() + 0.5;
            d10 = this.posX - pos.getX();
        }
        else {
            final double d15 = this.posX - d11;
            final double d16 = this.posZ - d12;
            d10 = (d15 * d4 + d16 * d5) * 2.0;
        }
        this.posX = d11 + d4 * d10;
        this.posZ = d12 + d5 * d10;
        this.setPosition(this.posX, this.posY, this.posZ);
        // The move uses a copy of motion that is scaled by 0.75 with a rider and clamped per axis
        // to getMaxSpeed. The stored motion keeps its full value.
        double d15 = this.motionX;
        double d16 = this.motionZ;
        if (this.riddenByEntity != null) {
            d15 *= 0.75;
            d16 *= 0.75;
        }
        final double d17 = this.getMaxSpeed();
        d15 = MathHelper.clamp(d15, -d17, d17);
        d16 = MathHelper.clamp(d16, -d17, d17);
        this.move(d15, 0.0, d16);
        // If the move carried the cart into the block of a raised endpoint, y is lifted by that
        // endpoint's height so the cart reaches the slope's upper level.
        if (aint[0][1] != 0 && MathHelper.floor(this.posX) - pos.getX() == aint[0][0] && MathHelper.floor(this.posZ) - pos.getZ() == aint[0][2]) {
            this.setPosition(this.posX, this.posY + aint[0][1], this.posZ);
        }
        else if (aint[1][1] != 0 && MathHelper.floor(this.posX) - pos.getX() == aint[1][0] && MathHelper.floor(this.posZ) - pos.getZ() == aint[1][2]) {
            this.setPosition(this.posX, this.posY + aint[1][1], this.posZ);
        }
        this.applySlowdown();
        // The height lost between the rail points before and after the move, times 0.05, is added
        // to speed while keeping its direction, so going down speeds up and going up slows down. A
        // drop of 0.5 adds 0.025. y is then set onto the rail.
        final BlockBuilder vec3d2 = this.getRailPosition(this.posX, this.posY, this.posZ);
        if (vec3d2 != null && vec3d != null) {
            final double d18 = (vec3d.y - vec3d2.y) * 0.05;
            double speed = Math.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
            if (speed > 0.0) {
                this.motionX = this.motionX / speed * (speed + d18);
                this.motionZ = this.motionZ / speed * (speed + d18);
            }
            this.setPosition(this.posX, vec3d2.y, this.posZ);
        }
        // On leaving the block, motion is pointed along the whole-block step taken and keeps its
        // speed. Entering block x+1 at speed 0.3 gives motion (0.3, 0).
        final int j = MathHelper.floor(this.posX);
        final int k = MathHelper.floor(this.posZ);
        if (j != pos.getX() || k != pos.getZ()) {
            final double speed = Math.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
            this.motionX = speed * (j - pos.getX());
            this.motionZ = speed * (k - pos.getZ());
        }
        // On a powered golden rail a moving cart (speed over 0.01) gains 0.06 along its motion. A
        // nearly stopped cart on a straight east-west or north-south rail is pushed at 0.02 away
        // from a full block at the west or north end. If there is none, it is pushed away from one
        // at the east or south end.
        if (flag) {
            final double d18 = Math.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
            if (d18 > 0.01) {
                double d19 = 0.06;
                this.motionX += this.motionX / d18 * d19;
                this.motionZ += this.motionZ / d18 * d19;
            }
            else if (blockrailbase$enumraildirection == RailDirection.EAST_WEST) {
                if (this.world.getBlockState(pos.west()).getBlockType().isFullBlock()) {
                    this.motionX = 0.02;
                }
                else if (this.world.getBlockState(pos.east()).getBlockType().isFullBlock()) {
                    this.motionX = -0.02;
                }
            }
            else if (blockrailbase$enumraildirection == RailDirection.NORTH_SOUTH) {
                if (this.world.getBlockState(pos.north()).getBlockType().isFullBlock()) {
                    this.motionZ = 0.02;
                }
                else if (this.world.getBlockState(pos.south()).getBlockType().isFullBlock()) {
                    this.motionZ = -0.02;
                }
            }
        }
    }
    
    /**
     * Drag on a rail: horizontal motion keeps 99.7 percent with a rider and 96 percent without,
     * and vertical motion is always zeroed.
     */
    protected void applySlowdown() {
        if (this.riddenByEntity != null) {
            this.motionX *= 0.996999979019165;
            this.motionY *= 0.0;
            this.motionZ *= 0.996999979019165;
        }
        else {
            this.motionX *= 0.9599999785423279;
            this.motionY *= 0.0;
            this.motionZ *= 0.9599999785423279;
        }
    }
    
    /**
     * Builds the box with the given point as its bottom centre, width/2 either side in x and z and
     * full height upward. With the 0.98 by 0.7 size, that is 0.49 each side and 0.7 up.
     */
    @Override
    public void setPosition(final double x, final double y, final double z) {
        this.posX = x;
        this.posY = y;
        this.posZ = z;
        final float w = this.width / 2.0f;
        final float h = this.height;
        this.setEntityBoundingBox(new BoundingBox(x - w, y, z - w, x + w, y + h, z + w));
    }
    
    /**
     * Returns the rail point reached by moving step along the segment's direction (first endpoint
     * toward second), or null if the start point has no rail. y starts at the rail block's level,
     * one higher on ascending shapes. It gains an endpoint's height when the stepped point lands
     * in that endpoint's block, and getRailPosition then fits the result to the rail.
     */
    public BlockBuilder getNextRailPos(double x, double y, double z, final double step) {
        int i = MathHelper.floor(x);
        int j = MathHelper.floor(y);
        final int k = MathHelper.floor(z);
        if (AbstractRailBlock.isPowered(this.world, new BlockPos(i, j - 1, k))) {
            --j;
        }
        final BlockPos blockpos = new BlockPos(i, j, k);
        final PropertyHolder iblockstate = this.world.getBlockState(blockpos);
        if (!AbstractRailBlock.isRail(iblockstate)) {
            return null;
        }
        final RailDirection blockrailbase$enumraildirection = iblockstate.getValue(((AbstractRailBlock)iblockstate.getBlockType()).getShapeProperty());
        y = j;
        if (blockrailbase$enumraildirection.isAscending()) {
            y = (double)(j + 1);
        }
        final int[][] aint = AbstractMinecart.railShapes[blockrailbase$enumraildirection.getMeta()];
        final double d0 = aint[1][0] - aint[0][0];
        final double d2 = aint[1][2] - aint[0][2];
        final double d3 = Math.sqrt(d0 * d0 + d2 * d2);
        final double d4 = d0 / d3;
        final double d5 = d2 / d3;
        x += d4 * step;
        z += d5 * step;
        if (aint[0][1] != 0 && MathHelper.floor(x) - i == aint[0][0] && MathHelper.floor(z) - k == aint[0][2]) {
            y += aint[0][1];
        }
        else if (aint[1][1] != 0 && MathHelper.floor(x) - i == aint[1][0] && MathHelper.floor(z) - k == aint[1][2]) {
            y += aint[1][1];
        }
        return this.getRailPosition(x, y, z);
    }
    
    /**
     * Projects a point onto the rail segment of its block, or returns null where there is no rail.
     * The endpoints sit 0.0625 above the block floor plus half of each endpoint's height. The
     * offset t is found as in moveOnRail, and y follows the doubled height slope. On a flat rail
     * the result has y of j + 0.0625 and x, z on the segment.
     */
    public BlockBuilder getRailPosition(double x, double y, double z) {
        int i = MathHelper.floor(x);
        int j = MathHelper.floor(y);
        final int k = MathHelper.floor(z);
        if (AbstractRailBlock.isPowered(this.world, new BlockPos(i, j - 1, k))) {
            --j;
        }
        final BlockPos blockpos = new BlockPos(i, j, k);
        final PropertyHolder iblockstate = this.world.getBlockState(blockpos);
        if (!AbstractRailBlock.isRail(iblockstate)) {
            return null;
        }
        final RailDirection blockrailbase$enumraildirection = iblockstate.getValue(((AbstractRailBlock)iblockstate.getBlockType()).getShapeProperty());
        final int[][] aint = AbstractMinecart.railShapes[blockrailbase$enumraildirection.getMeta()];
        double t = 0.0;
        final double d3 = i + 0.5 + aint[0][0] * 0.5;
        final double d4 = j + 0.0625 + aint[0][1] * 0.5;
        final double d5 = k + 0.5 + aint[0][2] * 0.5;
        final double d6 = i + 0.5 + aint[1][0] * 0.5;
        final double d7 = j + 0.0625 + aint[1][1] * 0.5;
        final double d8 = k + 0.5 + aint[1][2] * 0.5;
        double d9 = d6 - d3;
        double d10 = (d7 - d4) * 2.0;
        double d11 = d8 - d5;
        if (d9 == 0.0) {
            x = i + 0.5;
            t = z - k;
        }
        else if (d11 == 0.0) {
            z = k + 0.5;
            t = x - i;
        }
        else {
            final double d12 = x - d3;
            final double d13 = z - d5;
            t = (d12 * d9 + d13 * d11) * 2.0;
        }
        x = d3 + d9 * t;
        y = d4 + d10 * t;
        z = d5 + d11 * t;
        // A segment that falls from its first end to its second adds a full block to y, and one
        // that rises adds half a block.
        if (d10 < 0.0) {
            ++y;
        }
        if (d10 > 0.0) {
            y += 0.5;
        }
        return new BlockBuilder(x, y, z);
    }
    
    /**
     * When the key strings[3] is present, the display tile is rebuilt from a block given by name
     * (a string tag, type 8) or by numeric id, with the meta from strings[2]. An unknown block
     * falls back to air. setDisplayTile and setDisplayOffset both turn the show flag on. A custom
     * name is read only when non-empty.
     */
    @Override
    protected void readEntityFromNBT(final NBTTagCompound tagCompound) {
        if (tagCompound.contains(AbstractMinecart.strings[3])) {
            final int i = tagCompound.getInt(AbstractMinecart.strings[2]);
            if (tagCompound.hasType(AbstractMinecart.strings[4], 8)) {
                final Block block = Block.getBlockByName(tagCompound.getString(AbstractMinecart.strings[4]));
                if (block != null) {
                    this.setDisplayTile(block.getStateFromMeta(i));
                }
                else {
                    this.setDisplayTile(Blocks.AIR.getDefaultState());
                }
            }
            else {
                final Block block = Block.getBlockById(tagCompound.getInt(AbstractMinecart.strings[4]));
                if (block != null) {
                    this.setDisplayTile(block.getStateFromMeta(i));
                }
                else {
                    this.setDisplayTile(Blocks.AIR.getDefaultState());
                }
            }
            this.setDisplayOffset(tagCompound.getInt(AbstractMinecart.strings[8]));
        }
        if (tagCompound.hasType(AbstractMinecart.strings[0], 8) && tagCompound.getString(AbstractMinecart.strings[0]).length() > 0) {
            this.customName = tagCompound.getString(AbstractMinecart.strings[0]);
        }
    }
    
    /**
     * The display tile is written only while it is shown, as the block's registry key, its meta
     * and the offset. The custom name is written only when non-empty.
     */
    @Override
    protected void writeEntityToNBT(final NBTTagCompound tagCompound) {
        if (this.hasDisplayTile()) {
            tagCompound.putBoolean(AbstractMinecart.strings[11], true);
            final PropertyHolder iblockstate = this.getDisplayTile();
            final NamespacedId resourcelocation = Block.REGISTRY.getKey(iblockstate.getBlockType());
            tagCompound.putString(AbstractMinecart.strings[5], (resourcelocation == null) ? "" : resourcelocation.toString());
            tagCompound.putInt(AbstractMinecart.strings[6], iblockstate.getBlockType().getMetaFromState(iblockstate));
            tagCompound.putInt(AbstractMinecart.strings[1], this.getDisplayTileOffset());
        }
        if (this.customName != null && this.customName.length() > 0) {
            tagCompound.putString(AbstractMinecart.strings[10], this.customName);
        }
    }
    
    /**
     * Runs on the server only. A moving (speed over 0.1), empty RIDEABLE cart picks up an Entity3
     * that is not a Player or PoppyAnimal and is not riding anything. Both entities are then
     * pushed apart along the horizontal line between them.
     */
    @Override
    public void applyEntityCollision(final Entity2 entity) {
        if (!this.world.isRemote) {
            if (!entity.noClip && !this.noClip && entity != this.riddenByEntity) {
                if (entity instanceof Entity3 && !(entity instanceof Player) && !(entity instanceof PoppyAnimal) && this.getMinecartType() == Guard.RIDEABLE && this.motionX * this.motionX + this.motionZ * this.motionZ > 0.01 && this.riddenByEntity == null && entity.ridingEntity == null) {
                    entity.mountEntity(this);
                }
                double d0 = entity.posX - this.posX;
                double d2 = entity.posZ - this.posZ;
                final double d3 = d0 * d0 + d2 * d2;
                // Entities closer than about 0.01 apart (squared distance under 1e-4) are not
                // pushed, which avoids dividing by a distance near zero.
                if (d3 >= 9.999999747378752E-5) {
                    double d4 = MathHelper.sqrt(d3);
                    d0 /= d4;
                    d2 /= d4;
                    // The push is a unit vector scaled by 1/distance capped at 1, then by 0.1, by
                    // 1 minus entityCollisionReduction, and by 0.5. At distance 0.5 with no
                    // reduction that gives 0.05, and at distance 2 it gives 0.025.
                    double d5 = 1.0 / d4;
                    if (d5 > 1.0) {
                        d5 = 1.0;
                    }
                    d0 *= d5;
                    d2 *= d5;
                    d0 *= 0.10000000149011612;
                    d2 *= 0.10000000149011612;
                    d0 *= 1.0f - this.entityCollisionReduction;
                    d2 *= 1.0f - this.entityCollisionReduction;
                    d0 *= 0.5;
                    d2 *= 0.5;
                    // Carts push each other only if the other cart lies within about 37 degrees of
                    // this cart's heading axis (absolute cosine at least 0.8). Carts further off
                    // that axis do not interact here.
                    if (entity instanceof AbstractMinecart) {
                        final double d6 = entity.posX - this.posX;
                        final double d7 = entity.posZ - this.posZ;
                        final BlockBuilder vec3d = new BlockBuilder(d6, 0.0, d7).normalize();
                        final BlockBuilder vec3d2 = new BlockBuilder(MathHelper.cos(this.rotationYaw * 3.1415927f / 180.0f), 0.0, MathHelper.sin(this.rotationYaw * 3.1415927f / 180.0f)).normalize();
                        final double d8 = Math.abs(vec3d.dot(vec3d2));
                        if (d8 < 0.800000011920929) {
                            return;
                        }
                        final double d9 = entity.motionX + this.motionX;
                        final double d10 = entity.motionZ + this.motionZ;
                        // A furnace cart dominates. The other cart keeps 20 percent of its motion
                        // and gains the furnace cart's velocity plus the push, while the furnace
                        // cart keeps 95 percent. Two carts of the same kind each keep 20 percent
                        // and share half their summed velocities.
                        if (((AbstractMinecart)entity).getMinecartType() == Guard.FURNACE && this.getMinecartType() != Guard.FURNACE) {
                            this.motionX *= 0.20000000298023224;
                            this.motionZ *= 0.20000000298023224;
                            this.addVelocity(entity.motionX - d0, 0.0, entity.motionZ - d2);
                            entity.motionX *= 0.949999988079071;
                            entity.motionZ *= 0.949999988079071;
                        }
                        else if (((AbstractMinecart)entity).getMinecartType() != Guard.FURNACE && this.getMinecartType() == Guard.FURNACE) {
                            entity.motionX *= 0.20000000298023224;
                            entity.motionZ *= 0.20000000298023224;
                            entity.addVelocity(this.motionX + d0, 0.0, this.motionZ + d2);
                            this.motionX *= 0.949999988079071;
                            this.motionZ *= 0.949999988079071;
                        }
                        else {
                            final double d11 = d9 / 2.0;
                            final double d12 = d10 / 2.0;
                            this.motionX *= 0.20000000298023224;
                            this.motionZ *= 0.20000000298023224;
                            this.addVelocity(d11 - d0, 0.0, d12 - d2);
                            entity.motionX *= 0.20000000298023224;
                            entity.motionZ *= 0.20000000298023224;
                            entity.addVelocity(d11 + d0, 0.0, d12 + d2);
                        }
                    }
                    else {
                        // A non-cart entity takes a quarter of the push away from the cart, and
                        // the cart takes the full push away from the entity.
                        this.addVelocity(-d0, 0.0, -d2);
                        entity.addVelocity(d0 / 4.0, 0.0, d2 / 4.0);
                    }
                }
            }
        }
    }
    
    /**
     * Stores the target for client interpolation over posRotationIncrements plus 2 ticks, so 3
     * increments give 5 steps. The teleport flag is ignored. Motion is reset to the last value
     * from setVelocity.
     */
    @Override
    public void setPositionAndRotation2(final double x, final double y, final double z, final float yaw, final float pitch, final int posRotationIncrements, final boolean teleport) {
        this.lerpX = x;
        this.lerpY = y;
        this.lerpZ = z;
        this.lerpYaw = yaw;
        this.lerpPitch = pitch;
        this.lerpSteps = posRotationIncrements + 2;
        this.motionX = this.lastMotionX;
        this.motionY = this.lastMotionY;
        this.motionZ = this.lastMotionZ;
    }
    
    /**
     * Also records the velocity, so setPositionAndRotation2 can restore it later.
     */
    @Override
    public void setVelocity(final double x, final double y, final double z) {
        this.motionX = x;
        this.lastMotionX = x;
        this.motionY = y;
        this.lastMotionY = y;
        this.motionZ = z;
        this.lastMotionZ = z;
    }
    
    /**
     * Damage lives in watched slot 19. attackEntityFrom raises it and onUpdate lowers it by 1 per
     * tick.
     */
    public void setDamage(final float damage) {
        this.dataWatcher.set(19, damage);
    }
    
    public float getDamage() {
        return this.dataWatcher.getFloat(19);
    }
    
    /**
     * Slot 17. A hit sets it to 10 and onUpdate counts it down to 0.
     */
    public void setRollingAmplitude(final int rollingAmplitude) {
        this.dataWatcher.set(17, rollingAmplitude);
    }
    
    public int getRollingAmplitude() {
        return this.dataWatcher.getInt(17);
    }
    
    /**
     * Slot 18. Each hit negates it, so starting from 1 it alternates between 1 and -1.
     */
    public void setRollingDirection(final int rollingDirection) {
        this.dataWatcher.set(18, rollingDirection);
    }
    
    public int getRollingDirection() {
        return this.dataWatcher.getInt(18);
    }
    
    /**
     * attackEntityFrom and applyEntityCollision compare this with RIDEABLE and FURNACE to choose
     * pickup and pushing rules.
     */
    public abstract Guard getMinecartType();
    
    /**
     * Reads the state id in slot 20 only while the show flag is set. Otherwise it uses the
     * subclass default, which is air here.
     */
    public PropertyHolder getDisplayTile() {
        return this.hasDisplayTile() ? Block.getStateById(this.getDataWatcher().getInt(20)) : this.getDefaultDisplayTile();
    }
    
    public PropertyHolder getDefaultDisplayTile() {
        return Blocks.AIR.getDefaultState();
    }
    
    /**
     * Reads slot 21 only while the show flag is set. Otherwise it uses the default of 6.
     */
    public int getDisplayTileOffset() {
        return this.hasDisplayTile() ? this.getDataWatcher().getInt(21) : this.getDefaultDisplayOffset();
    }
    
    public int getDefaultDisplayOffset() {
        return 6;
    }
    
    /**
     * Stores the state as its id and turns the show flag on, so even a tile equal to the default
     * counts as custom and is saved by writeEntityToNBT.
     */
    public void setDisplayTile(final PropertyHolder displayTile) {
        this.getDataWatcher().set(20, Block.getStateId(displayTile));
        this.setShowDisplayTile(true);
    }
    
    public void setDisplayOffset(final int displayOffset) {
        this.getDataWatcher().set(21, displayOffset);
        this.setShowDisplayTile(true);
    }
    
    /**
     * Slot 22 holds a byte, and only the value 1 counts as shown.
     */
    public boolean hasDisplayTile() {
        return (this.getDataWatcher().getByte(22) == 1);
    }
    
    public void setShowDisplayTile(final boolean showDisplayTile) {
        this.getDataWatcher().set(22, (byte)(showDisplayTile ? 1 : 0));
    }
    
    /**
     * Stored as given, and null clears it. An empty string makes hasCustomName true but is not
     * written by writeEntityToNBT.
     */
    @Override
    public void setCustomNameTag(final String name) {
        this.customName = name;
    }
    
    @Override
    public String getName() {
        return (this.customName != null) ? this.customName : super.getName();
    }
    
    @Override
    public boolean hasCustomName() {
        return this.customName != null;
    }
    
    @Override
    public String getCustomNameTag() {
        return this.customName;
    }
    
    /**
     * Uses the custom name as literal text, or else getName through AchievementNotification.
     * Either way, the unique id string is put into the component's style with Metadata.setText.
     */
    @Override
    public ChatComponent getDisplayName() {
        if (this.hasCustomName()) {
            final NamedTag component = new NamedTag(this.customName);
            Metadata.setText(component.getStyle(), this.getUniqueID().toString());
            return component;
        }
        final AchievementNotification component = new AchievementNotification(this.getName(), new Object[0]);
        Metadata.setText(component.getStyle(), this.getUniqueID().toString());
        return component;
    }

    // Decodes the packed string table.
    static {
        // Chunks are length-prefixed: after each chunk, the character at the new offset gives the
        // next chunk's length, and offset++ skips past it. Each decoded chunk fills the next slot
        // of ss.
        String[] ss = new String[12];
        int step = 0;
        String base = "";
        int baseLen = ("").length();
        char seg = '\n';
        int offset = -1;
        outer:
        while (true) {
            int xorKey = 58;
            offset++;
            String chunk = base.substring(offset, offset + seg);
            int stage = -1;
            while (true) {
                char[] arr = chunk.toCharArray();
                for (int i = 0; i < arr.length; i++) {
                    int addVal;
                    // Each character is XORed with the current key combined with one of seven
                    // constants, chosen by its position mod 7.
                    switch (i % 7) {
                        case 0:
                            addVal = 20;
                            break;
                        case 1:
                            addVal = 35;
                            break;
                        case 2:
                            addVal = 43;
                            break;
                        case 3:
                            addVal = 57;
                            break;
                        case 4:
                            addVal = 45;
                            break;
                        case 5:
                            addVal = 20;
                            break;
                        default:
                            addVal = 25;
                            break;
                    }
                    arr[i] = (char) (arr[i] ^ (xorKey ^ addVal));
                }
                String decoded = new String(arr).intern();
                // Chunks are decoded with key 58 in the default branch. When that source runs out,
                // the state is reset for a second source decoded with key 74 in stage 0. The end
                // of stage 0 assigns strings and railShapes and leaves the loop.
                switch (stage) {
                    case 0:
                        ss[step++] = decoded;
                        if ((offset += seg) < baseLen) {
                            seg = base.charAt(offset);
                            break;
                        }
                        strings = ss;
                        railShapes = new int[][][]{};
                        break outer;
                    default:
                        ss[step++] = decoded;
                        if ((offset += seg) < baseLen) {
                            seg = base.charAt(offset);
                            continue outer;
                        }
                        base = "";
                        baseLen = ("").length();
                        seg = '\n';
                        offset = -1;
                        break;
                }
                xorKey = 74;
                offset++;
                chunk = base.substring(offset, offset + seg);
                stage = 0;
            }
        }
    }
}
