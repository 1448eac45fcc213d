/*
 * Defines a hostile swimming mob whose server-side AI and client-side animation share state
 * through two data watcher slots. Slot 16 packs the aggressive bit (2) and the submerged bit (4),
 * and slot 17 holds the id of the entity it is beaming at, with zero meaning none. AI tasks set
 * these through the package-level static helpers. The client reads them in onLivingUpdate to drive
 * wobble, tilt, bubble and beam particles, and in onDataChanged to resize the body and reset the
 * beam timer. Submerged mode enlarges the body, raises damage and health and makes the entity
 * persistent. Only while submerged does updateAITasks apply a potion effect to players picked by a
 * location filter.
 */
package net;

public class Squid2 extends AbstractHostileEntity {
    /**
     * Accumulated wobble angle, advanced by wobbleSpeed each client tick; wobblePrev keeps the
     * previous value so getWobble can interpolate between ticks.
     */
    private float wobbleCurrent;
    private float wobblePrev;
    private float wobbleSpeed;
    /**
     * Tilt blend in the range 0 to 1 on the client; 0 is reached while aggressive in water, 1
     * while idle in water, and out of water it is a fresh random value each tick.
     */
    private float tiltCurrent;
    private float tiltPrev;
    /**
     * Client-side cache of the entity resolved from slot 17; onDataChanged clears it whenever that
     * slot changes, so a new id is looked up again.
     */
    private Entity3 targetPlayer;
    /**
     * Ticks since the beam target last changed, capped at getMaxAir; getFlopProgress turns it into
     * a 0..1 fraction.
     */
    private int flopTicks;
    /**
     * Set on a client tick when falling onto a solid block; on a later tick with upward motion it
     * triggers the flop sound.
     */
    private boolean beached;
    private net.WanderGoal wanderGoal;
    private static final String[] strings;

    // Decodes the obfuscated string table.
    static {
        String[] decoded = new String[13];
        int count = 0;
        String source = "";
        int sourceLength = source.length();
        char segmentLength = '\u0018';
        int position = -1;
        int key = 105;
        boolean lastSource = false;

        while (true) {
            position++;
            // Each segment starts one character past position; the character at the end of a
            // segment gives the next segment's length, so segments chain until the source runs
            // out, after which the second source is read once with its own key.
            char[] chars = source.substring(position, position + segmentLength).toCharArray();

            for (int index = 0; index < chars.length; index++) {
                int mask;

                switch (index % 7) {
                    case 0:
                        mask = 85;
                        break;
                    case 1:
                        mask = 33;
                        break;
                    case 2:
                        mask = 12;
                        break;
                    case 3:
                        mask = 26;
                        break;
                    case 4:
                        mask = 8;
                        break;
                    case 5:
                        mask = 30;
                        break;
                    default:
                        mask = 39;
                        break;
                }

                // The mask cycles with the character index modulo 7 and is combined with the
                // source's key before the XOR.
                chars[index] = (char) (chars[index] ^ (key ^ mask));
            }

            decoded[count++] = new String(chars).intern();
            position += segmentLength;

            if (position < sourceLength) {
                segmentLength = source.charAt(position);
                continue;
            }

            if (lastSource) {
                break;
            }

            source = "";
            sourceLength = source.length();
            segmentLength = '\u0016';
            position = -1;
            key = 46;
            lastSource = true;
        }

        strings = decoded;
    }

    public Squid2(World world) {
        super(world);
        this.experienceValue = 10;
        this.setSize(0.85F, 0.85F);
        // Lower numbers run first, so attacking outranks flight, wandering, watching and random
        // facing; the two watch goals share priority 8.
        this.tasks.addEntry(4, new net.AttackTargetTask(this));
        net.RandomFlightGoal randomFlightGoal;
        this.tasks.addEntry(5, randomFlightGoal = new net.RandomFlightGoal(this, 1.0D));
        this.tasks.addEntry(7, this.wanderGoal = new net.WanderGoal(this, 1.0D, 80));
        this.tasks.addEntry(8, new net.AiSeekEntityGoal(this, Player.class, 8.0F));
        this.tasks.addEntry(8, new net.AiSeekEntityGoal(this, Squid2.class, 12.0F, 0.01F));
        this.tasks.addEntry(9, new net.RandomFacingGoal(this));
        // Both movement goals get the same flag bits, so the task scheduler keeps them from
        // running together.
        this.wanderGoal.setFlags(3);
        randomFlightGoal.setFlags(3);
        this.targetTasks.addEntry(1, new net.TargetGoal(this, Entity3.class, 10, true, false, new net.SquidTargetPredicate(this)));
        this.moveHelper = new net.TargetTrackingTask(this);
        // Starting both wobble values at the same random number avoids an interpolation jump on
        // the first frame and gives each instance its own starting phase.
        this.wobbleCurrent = this.wobblePrev = this.rand.nextFloat();
    }

    @Override
    protected void applyEntityAttributes() {
        super.applyEntityAttributes();
        this.getEntityAttribute(net.SaveDataUtil.ATTACK_DAMAGE).setBaseValue(6.0D);
        this.getEntityAttribute(net.SaveDataUtil.MOVEMENT_SPEED).setBaseValue(0.5D);
        this.getEntityAttribute(net.SaveDataUtil.FOLLOW_RANGE).setBaseValue(16.0D);
        this.getEntityAttribute(net.SaveDataUtil.MAX_HEALTH).setBaseValue(30.0D);
    }

    @Override
    public void readEntityFromNBT(NBTTagCompound tag) {
        super.readEntityFromNBT(tag);
        // Goes through setSubmerged rather than only the flag, so a loaded submerged entity also
        // gets its larger size, stats and persistence.
        this.setSubmerged(tag.getBoolean(strings[6]));
    }

    @Override
    public void writeEntityToNBT(NBTTagCompound tag) {
        super.writeEntityToNBT(tag);
        tag.putBoolean(strings[2], this.isSubmerged());
    }

    @Override
    protected AbstractNavigation getNewNavigator(World worldIn) {
        return new net.WalkingNavigator(this, worldIn);
    }

    @Override
    protected void entityInit() {
        super.entityInit();
        // Slot 16 holds the bit flags and slot 17 the beam target id; both start at zero, meaning
        // not aggressive, not submerged and no target.
        this.dataWatcher.add(16, Integer.valueOf(0));
        this.dataWatcher.add(17, Integer.valueOf(0));
    }

    // Bit flags packed into data watcher slot 16.
    private boolean getWatchedFlag(int flag) {
        return (this.dataWatcher.getInt(16) & flag) != 0;
    }

    private void setWatchedFlag(int flag, boolean value) {
        // Read-modify-write keeps the other bits; for example with value 6 (aggressive and
        // submerged), clearing flag 2 stores 4.
        int i = this.dataWatcher.getInt(16);

        if (value) {
            this.dataWatcher.set(16, Integer.valueOf(i | flag));
        } else {
            this.dataWatcher.set(16, Integer.valueOf(i & ~flag));
        }
    }

    public boolean isAggressive() {
        return this.getWatchedFlag(2);
    }

    private void setAggressive(boolean aggressive) {
        this.setWatchedFlag(2, aggressive);
    }

    public int getMaxAir() {
        // This value caps flopTicks and divides it in getFlopProgress, so a submerged entity's
        // beam fills in 60 ticks instead of 80.
        return this.isSubmerged() ? 60 : 80;
    }

    public boolean isSubmerged() {
        return this.getWatchedFlag(4);
    }

    public void setSubmerged(boolean submerged) {
        // Passing false only clears the bit; the size and attributes set by an earlier true call
        // stay as they are.
        this.setWatchedFlag(4, submerged);

        if (submerged) {
            this.setSize(1.9975F, 1.9975F);
            this.getEntityAttribute(net.SaveDataUtil.MOVEMENT_SPEED).setBaseValue(0.3F);
            this.getEntityAttribute(net.SaveDataUtil.ATTACK_DAMAGE).setBaseValue(8.0F);
            this.getEntityAttribute(net.SaveDataUtil.MAX_HEALTH).setBaseValue(80.0D);
            this.enablePersistence();
        }

        // Runs for both values, so every call also resets the wander goal's interval to 400.
        this.wanderGoal.setInterval(400);
    }

    public void resetState() {
        this.setSubmerged(true);
        this.tiltCurrent = this.tiltPrev = 1.0F;
    }

    // Data watcher slot 17 holds the id of the targeted entity.
    private void setSecondaryData(int data) {
        this.dataWatcher.set(17, Integer.valueOf(data));
    }

    /**
     * Package-level static accessors let AI tasks in this package write the private target slot,
     * aggressive flag and wander goal.
     */
    static void setAttackPhase(Squid2 squid, int targetId) {
        squid.setSecondaryData(targetId);
    }

    static void setMoving(Squid2 squid, boolean moving) {
        squid.setAggressive(moving);
    }

    static WanderGoal getWanderTask(Squid2 squid) {
        return squid.wanderGoal;
    }

    public boolean isSecondaryFlagSet() {
        return this.dataWatcher.getInt(17) != 0;
    }

    public Entity3 findTarget() {
        // On the client the id from slot 17 is resolved through the world once and cached; on the
        // server the AI's attack target is returned directly.
        if (this.isSecondaryFlagSet()) {
            if (this.world.isRemote) {
                if (this.targetPlayer == null) {
                    Entity2 targetEntity = this.world.getEntityByID(this.dataWatcher.getInt(17));

                    // A missing entity or one of another type returns null without caching, so the
                    // lookup is retried on the next call.
                    if (!(targetEntity instanceof Entity3)) {
                        return null;
                    }

                    this.targetPlayer = (Entity3) targetEntity;
                }

                return this.targetPlayer;
            }

            return this.getAttackTarget();
        }

        return null;
    }

    @Override
    public void onDataChanged(int id) {
        super.onDataChanged(id);

        if (id == 16) {
            boolean submerged = this.isSubmerged();

            // Clients get the submerged bit through the watcher without calling setSubmerged, so
            // the enlarged size is applied here; the width test skips bodies that are already
            // large.
            if (submerged && this.width < 1.0F) {
                this.setSize(1.9975F, 1.9975F);
            }
        } else if (id == 17) {
            // A new or cleared target restarts the beam charge and forces findTarget to resolve
            // the new id.
            this.flopTicks = 0;
            this.targetPlayer = null;

            if (this.world.isRemote && this.isSecondaryFlagSet()) {
                Minecraft.getInstance().getSoundHandler().playSound(new ParticleFx(this));
            }
        }
    }

    @Override
    public int getTalkInterval() {
        return 160;
    }

    @Override
    protected String getHurtSound() {
        // Three-way choice: out of water uses one sound, and in water the submerged form uses a
        // different sound than the normal form; the death and living sounds below follow the same
        // pattern.
        return this.isInWater() ? (this.isSubmerged() ? strings[9] : strings[10]) : strings[5];
    }

    @Override
    protected String getDeathSound() {
        return this.isInWater() ? (this.isSubmerged() ? strings[11] : strings[12]) : strings[7];
    }

    @Override
    protected String getLivingSound() {
        return this.isInWater() ? (this.isSubmerged() ? strings[0] : strings[3]) : strings[8];
    }

    @Override
    protected boolean canDespawn() {
        return false;
    }

    @Override
    public float getEyeHeight() {
        return this.height * 0.5F;
    }

    @Override
    public float getTargetWeight(BlockPos pos) {
        // Blocks of the CONDITIONAL_PLAIN material score 10 plus brightness minus 0.5, so
        // brightness 0.5 gives 10.0, while other blocks use the inherited weight.
        return this.world.getBlockState(pos).getBlockType().getMaterial() == net.BlockBehavior.CONDITIONAL_PLAIN ? 10.0F + this.world.getLightBrightness(pos) - 0.5F : super.getTargetWeight(pos);
    }

    @Override
    public void onLivingUpdate() {
        if (this.world.isRemote) {
            this.wobblePrev = this.wobbleCurrent;

            if (!this.isInWater()) {
                this.wobbleSpeed = 2.0F;

                // Plays only when the entity is rising and was marked beached on an earlier tick,
                // so the sound fires once per bounce off solid ground.
                if (this.motionY > 0.0D && this.beached && !this.isSilent()) {
                    this.world.playSound(this.posX, this.posY, this.posZ, strings[1], 1.0F, 1.0F, false);
                }

                boolean underBlock = this.motionY < 0.0D && this.world.isBlockNormalCube(new BlockPos(this).down(), false);
                this.beached = underBlock;
            } else if (this.isAggressive()) {
                // An aggressive entity that had slowed below 0.5 bursts to 4.0, then eases toward
                // 0.5 by a tenth of the gap each tick, e.g. 4.0 then 3.65.
                if (this.wobbleSpeed < 0.5F) {
                    this.wobbleSpeed = 4.0F;
                } else {
                    this.wobbleSpeed += (0.5F - this.wobbleSpeed) * 0.1F;
                }
            } else {
                // Idle in water, speed closes 20% of the gap to 0.125 each tick, giving a slow
                // sway.
                this.wobbleSpeed += (0.125F - this.wobbleSpeed) * 0.2F;
            }

            this.wobbleCurrent += this.wobbleSpeed;
            this.tiltPrev = this.tiltCurrent;

            if (!this.isInWater()) {
                this.tiltCurrent = this.rand.nextFloat();
            } else if (this.isAggressive()) {
                this.tiltCurrent += (0.0F - this.tiltCurrent) * 0.25F;
            } else {
                this.tiltCurrent += (1.0F - this.tiltCurrent) * 0.06F;
            }

            if (this.isAggressive() && this.isInWater()) {
                // Bubbles spawn 1.5 blocks behind the body along its look vector, at a random
                // offset inside its width and height.
                BlockBuilder dir = this.getLook(0.0F);

                for (int i = 0; i < 2; ++i) {
                    this.world.spawnParticle(ParticleType.WATER_BUBBLE, this.posX + (this.rand.nextDouble() - 0.5D) * (double) this.width - dir.x * 1.5D, this.posY + this.rand.nextDouble() * (double) this.height - dir.y * 1.5D, this.posZ + (this.rand.nextDouble() - 0.5D) * (double) this.width - dir.z * 1.5D, 0.0D, 0.0D, 0.0D, new int[0]);
                }
            }

            if (this.isSecondaryFlagSet()) {
                // The charge counter stops at getMaxAir, so getFlopProgress stays at or just above
                // 1 once it is full.
                if (this.flopTicks < this.getMaxAir()) {
                    ++this.flopTicks;
                }

                Entity3 target = this.findTarget();

                if (target != null) {
                    this.getLookHelper().setTarget(target, 90.0F, 90.0F);
                    this.getLookHelper().tick();
                    // The charge fraction tightens bubble spacing: at 0 each step is 1.8 plus up
                    // to 1.7 blocks, and at 1 it is 0.8 plus up to 0.7.
                    double usedEyeHeight = this.getFlopProgress(0.0F);
                    double dx = target.posX - this.posX;
                    double dy = target.posY + (double) (target.height * 0.5F) - (this.posY + (double) this.getEyeHeight());
                    double dz = target.posZ - this.posZ;
                    // The offset to the target's mid-height is normalised to a unit vector so the
                    // loop below can place bubbles by distance along the line from the eye.
                    double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
                    dx = dx / distance;
                    dy = dy / distance;
                    dz = dz / distance;
                    double distanceStart = this.rand.nextDouble();

                    // Bubbles are placed at random growing distances until they pass the target,
                    // so nearer targets get fewer particles.
                    while (distanceStart < distance) {
                        distanceStart = distanceStart + 1.8D - usedEyeHeight + this.rand.nextDouble() * (1.7D - usedEyeHeight);
                        this.world.spawnParticle(ParticleType.WATER_BUBBLE, this.posX + dx * distanceStart, this.posY + dy * distanceStart + (double) this.getEyeHeight(), this.posZ + dz * distanceStart, 0.0D, 0.0D, 0.0D, new int[0]);
                    }
                }
            }
        }

        // Runs on both sides: in water air is kept full; on the ground the entity hops 0.5 upward
        // with up to 0.4 random sideways push and a random yaw.
        if (this.inWater) {
            this.setAir(300);
        } else if (this.onGround) {
            this.motionY += 0.5D;
            this.motionX += (double) ((this.rand.nextFloat() * 2.0F - 1.0F) * 0.4F);
            this.motionZ += (double) ((this.rand.nextFloat() * 2.0F - 1.0F) * 0.4F);
            this.rotationYaw = this.rand.nextFloat() * 360.0F;
            this.onGround = false;
            this.isAirBorne = true;
        }

        if (this.isSecondaryFlagSet()) {
            // While beaming, the body turns with the head so it faces the target.
            this.rotationYaw = this.rotationYawHead;
        }

        super.onLivingUpdate();
    }

    @Override
    public void moveEntityWithHeading(float strafe, float forward) {
        if (this.isServerWorld()) {
            if (this.isInWater()) {
                // Server-side swimming: thrust from the input, move, then damp each axis to about
                // 90% per tick.
                this.moveFlying(strafe, forward, 0.1F);
                this.moveEntity(this.motionX, this.motionY, this.motionZ);
                this.motionX *= 0.8999999761581421D;
                this.motionY *= 0.8999999761581421D;
                this.motionZ *= 0.8999999761581421D;
                // An aggressive entity counts itself as a target, so it never sinks; otherwise it
                // sinks 0.005 per tick only when it has no attack target.
                Entity3 target = this.isAggressive() ? this : this.getAttackTarget();

                if (target == null) {
                    this.motionY -= 0.005D;
                }

                return;
            }

            super.moveEntityWithHeading(strafe, forward);
        } else {
            super.moveEntityWithHeading(strafe, forward);
        }
    }

    public float getWobble(float partialTicks) {
        return this.wobblePrev + (this.wobbleCurrent - this.wobblePrev) * partialTicks;
    }

    public float getTilt(float partialTicks) {
        return this.tiltPrev + (this.tiltCurrent - this.tiltPrev) * partialTicks;
    }

    public float getFlopProgress(float partialTicks) {
        // Interpolates between ticks; for example 30 ticks plus 0.5 partial with a maximum of 60
        // gives 0.508.
        return ((float) this.flopTicks + partialTicks) / (float) this.getMaxAir();
    }

    @Override
    protected void updateAITasks() {
        super.updateAITasks();

        if (!this.isSubmerged()) {
            return;
        }

        // Adding the entity id staggers the 1200-tick period between instances so they do not all
        // fire on the same tick.
        if ((this.ticksExisted + this.getEntityId()) % 1200 == 0) {
            Potion potion2 = Potion.miningFatigue;

            for (Player2 entityPlayer : this.world.getPlayers(Player2.class, new net.LocationFilter(this))) {
                // The effect is reapplied when missing, when its getDamage value is below 2, or
                // when its getCount is below 1200, so players who already have a strong, long
                // effect are skipped.
                if (!entityPlayer.isPotionActive(potion2) || entityPlayer.getActivePotionEffect(potion2).getDamage() < 2 || entityPlayer.getActivePotionEffect(potion2).getCount() < 1200) {
                    // Sends game state 10 with value 0 to that player before applying the effect
                    // for 6000 ticks at level 2.
                    entityPlayer.connection.sendPacket(new ChangeGameStatePacket(10, 0.0F));
                    entityPlayer.addPotionEffect(new net.ItemStack3(potion2.id, 6000, 2));
                }
            }
        }

        if (!this.hasTargetRadius()) {
            // Sets a home radius of 16 around the current position once, when none exists yet.
            this.setTarget(new BlockPos(this), 16);
        }
    }

    @Override
    protected void dropFewItems(boolean attackedRecently, int lootingModifier) {
        // With looting 0 this gives 0 to 2 shards; each looting level widens the second roll by
        // one.
        int count = this.rand.nextInt(3) + this.rand.nextInt(1 + lootingModifier);

        if (count > 0) {
            this.entityDropItem(new net.ItemStack(net.Items.PRISMARINE_SHARD, count, 0), 1.0F);
        }

        count = this.rand.nextInt(3 + lootingModifier);

        // Fish drop on a roll above 1 out of 3 plus looting; only when that fails is a second
        // equal roll made for crystals, so at most one of the two drops.
        if (count > 1) {
            this.entityDropItem(new net.ItemStack(net.Items.FISH, 1, net.FishType.COD.getMetadata()), 1.0F);
        } else if (this.rand.nextInt(3 + lootingModifier) > 1) {
            this.entityDropItem(new net.ItemStack(net.Items.PRISMARINE_CRYSTALS, 1, 0), 1.0F);
        }

        // The metadata-1 sponge drops only from a submerged entity that was recently hurt.
        if (attackedRecently && this.isSubmerged()) {
            this.entityDropItem(new net.ItemStack(net.Blocks.SPONGE, 1, 1), 1.0F);
        }
    }

    @Override
    protected void addRandomDrop() {
        this.entityDropItem(net.WeightedPicker.pick(this.rand, net.FishHook.getFishList()).generate(this.rand), 1.0F);
    }

    @Override
    protected boolean isValidLightLevel() {
        return true;
    }

    @Override
    public boolean isNotColliding() {
        // Requires both no overlapping entity and no block collision box, with no check for
        // liquid.
        return this.world.checkNoEntityCollision(this.getEntityBoundingBox(), this) && this.world.getCollidingBoundingBoxes(this, this.getEntityBoundingBox()).isEmpty();
    }

    @Override
    public boolean getCanSpawnHere() {
        // Spawns anywhere the sky is blocked, and under open sky on one roll in 20, still subject
        // to the inherited checks.
        return (this.rand.nextInt(20) == 0 || !this.world.canBlockSeeSky(new BlockPos(this))) && super.getCanSpawnHere();
    }

    /**
     * Called when the entity is attacked.
     */
    @Override
    public boolean attackEntityFrom(Material source, float amount) {
        // When the entity is not aggressive, a direct entity attacker whose source is neither
        // isRequiresTool nor isPushable takes 2 damage back from this entity and hears a sound.
        if (!this.isAggressive() && !source.isRequiresTool() && source.getItem() instanceof Entity3) {
            Entity3 attacker = (Entity3) source.getItem();

            if (!source.isPushable()) {
                attacker.attackEntityFrom(Material.createFromState((Entity2) this), 2.0F);
                attacker.playSound(strings[4], 0.5F, 1.0F);
            }
        }

        // Every hit, reflected or not, notifies the wander goal before the normal damage handling
        // runs.
        this.wanderGoal.makeUpdate();
        return super.attackEntityFrom(source, amount);
    }

    @Override
    public int getVerticalFaceSpeed() {
        return 180;
    }
}
