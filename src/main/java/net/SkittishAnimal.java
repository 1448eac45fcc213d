/*
 * An animal entity that a player tames by feeding it fish, and that keeps a variant byte in data
 * watcher slot 18. While it is untamed it avoids players and may despawn. Taming rolls a
 * one-in-three chance on the server, sets the owner and a random variant, and removes the
 * player-avoid goal through initGoals. updateAITasks reads the move helper's speed to choose
 * between sneaking and sprinting. The variant is saved to and loaded from NBT, passes to offspring
 * of a tamed parent, and decides which sounds and name are used.
 */
package net;

import com.google.common.base.Predicate;

public class SkittishAnimal extends Owned {
    /**
     * Created lazily in initGoals and registered at priority 4 only while the animal is untamed;
     * its speeds 0.8 and 1.33 pair with the checks in updateAITasks.
     */
    private NearestEntityGoal<Player> avoidEntityGoal;
    /**
     * Kept as a field so interact can ask isStarted(); taming is only attempted while this
     * fish-driven pursuit is running.
     */
    private AiPursueTargetGoal meleeAttackGoal;
    /**
     * Filled once by the static block below; the indexes are used as NBT keys, sound names and a
     * translation key.
     */
    private static final String[] strings;

    static {
        // decodes the string table
        final String[] decoded = new String[8];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char partLength = 7;
        int index = -1;
        int key = 31;
        boolean lastBlock = false;
        while (true) {
            ++index;
            final char[] chars = data.substring(index, index + partLength).toCharArray();
            for (int j = 0; j < chars.length; ++j) {
                int mask;
                switch (j % 7) {
                    case 0:
                        mask = 38;
                        break;
                    case 1:
                        mask = 88;
                        break;
                    case 2:
                        mask = 27;
                        break;
                    case 3:
                        mask = 124;
                        break;
                    case 4:
                        mask = 15;
                        break;
                    case 5:
                        mask = 58;
                        break;
                    default:
                        mask = 102;
                        break;
                }
                // The mask cycles with the position modulo 7 and is combined with the current
                // block's key before the XOR.
                chars[j] = (char)(chars[j] ^ (key ^ mask));
            }
            decoded[count++] = new String(chars).intern();
            index += partLength;
            // The character just after a part gives the length of the next part, until the block
            // is used up.
            if (index < dataLength) {
                partLength = data.charAt(index);
                continue;
            }
            // The second block sets lastBlock, so running out of that block ends the loop.
            if (lastBlock) {
                break;
            }
            data = "";
            dataLength = "".length();
            partLength = '\f';
            index = -1;
            key = 2;
            lastBlock = true;
        }
        strings = decoded;
    }

    public SkittishAnimal(World world) {
        super(world);
        this.setSize(0.6f, 0.7f);
        ((GroundPathNavigator)this.getNavigator()).setCanOpenDoors(true);
        this.goalSelector.addEntry(1, new RandomStrollGoal(this));
        this.goalSelector.addEntry(2, this.chaseGoal);
        // Assigned inline so the same instance is both registered and reachable from interact.
        this.goalSelector.addEntry(3, this.meleeAttackGoal = new AiPursueTargetGoal(this, 0.6, Items.FISH, true));
        this.goalSelector.addEntry(5, new FollowEntityGoal(this, 1.0, 10.0f, 5.0f));
        this.goalSelector.addEntry(6, new TimedAction2(this, 0.8));
        this.goalSelector.addEntry(7, new FloatGoal(this, 0.3f));
        this.goalSelector.addEntry(8, new ChaseTargetGoal2(this));
        this.goalSelector.addEntry(9, new BreedGoal(this, 0.8));
        this.goalSelector.addEntry(10, new WanderGoal(this, 0.8));
        this.goalSelector.addEntry(11, new AiSeekEntityGoal(this, Player.class, 10.0f));
        this.targetSelector.addEntry(1, new NearestTargetGoal(this, Chicken.class, false, (Predicate) null));
    }
    
    @Override
    protected void entityInit() {
        super.entityInit();
        // Slot 18 holds the variant byte, starting at 0 for an untamed animal; getVariant and
        // setVariant read and write it.
        this.dataWatcher.add(18, (byte)0);
    }
    
    @Override
    protected void updateAITasks() {
        if (this.getMoveHelper().isActive()) {
            // The comparisons below use exact equality: 0.6 is the pursue goal's speed and 1.33 is
            // the avoid goal's fast speed, so any other value, such as 0.8 or 1.0, clears both
            // flags.
            final double speed = this.getMoveHelper().getDistance();
            if (speed == 0.6) {
                this.setSneaking(true);
                this.setSprinting(false);
            }
            else if (speed == 1.33) {
                this.setSneaking(false);
                this.setSprinting(true);
            }
            else {
                this.setSneaking(false);
                this.setSprinting(false);
            }
        }
        else {
            this.setSneaking(false);
            this.setSprinting(false);
        }
    }
    
    @Override
    protected boolean canDespawn() {
        // Only an untamed animal older than 2400 ticks may despawn; a tamed one is always kept.
        if (!this.isTamed() && this.ticksExisted > 2400) {
            return true;
        }
        return false;
    }
    
    @Override
    protected void applyEntityAttributes() {
        super.applyEntityAttributes();
        this.getEntityAttribute(SaveDataUtil.MAX_HEALTH).setBaseValue(10.0);
        // The float 0.3 widened to double.
        this.getEntityAttribute(SaveDataUtil.MOVEMENT_SPEED).setBaseValue(0.30000001192092896);
    }
    
    @Override
    public void fall(final float distance, final float multiplier) {
    }
    
    @Override
    public void writeEntityToNBT(final NBTTagCompound nbt) {
        super.writeEntityToNBT(nbt);
        // Writes the variant so it survives saving; readEntityFromNBT restores it with setVariant.
        nbt.putInt(strings[3], this.getVariant());
    }
    
    @Override
    public void readEntityFromNBT(final NBTTagCompound nbt) {
        super.readEntityFromNBT(nbt);
        this.setVariant(nbt.getInt(strings[0]));
    }
    
    @Override
    protected String getHurtSound() {
        if (this.isTamed()) {
            // A tamed animal in love uses strings[4]; otherwise there is a 1 in 4 chance of
            // strings[1], and strings[5] is used in the other cases. An untamed animal returns an
            // empty string.
            return this.isInLove() ? strings[4] : ((this.rand.nextInt(4) == 0) ? strings[1] : strings[5]);
        }
        return "";
    }
    
    @Override
    protected String getLivingSound() {
        return strings[7];
    }
    
    @Override
    protected String getDeathSound() {
        return strings[6];
    }
    
    @Override
    protected float getSoundVolume() {
        return 0.4f;
    }
    
    @Override
    protected Item getDropItem() {
        return Items.AIR;
    }

    @Override
    public boolean attackEntityAsMob(final Entity2 entity) {
        // Every melee hit deals a fixed 3.0 damage, whatever the attributes say.
        return entity.attackEntityFrom(Material.createFromEntity(this), 3.0f);
    }
    
    @Override
    public boolean attackEntityFrom(final Material damageSource, final float f) {
        if (this.isEntityInvulnerable(damageSource)) {
            return false;
        }
        // Taking damage clears the chase goal's flag before damage is applied; invulnerable hits
        // return early and leave the flag alone.
        this.chaseGoal.setFlag(false);
        return super.attackEntityFrom(damageSource, f);
    }
    
    @Override
    protected void dropFewItems(final boolean flag, final int amount) {
    }
    
    @Override
    public boolean interact(final Player player) {
        final ItemStack inventoryItem = player.inventory.getCurrentItem();
        if (this.isTamed()) {
            // The owner toggles the flag to the inverse of the sitting state, but only on the
            // server and only when not holding fish.
            if (this.isOwner(player) && !this.world.isRemote && !this.isTemptingItem(inventoryItem)) {
                this.chaseGoal.setFlag(!this.isSitting());
            }
        } else if (this.meleeAttackGoal.isStarted() && inventoryItem != null && inventoryItem.getItem() == Items.FISH && player.getDistanceSqToEntity(this) < 9.0) {
            if (!player.abilities.creativeMode) {
                final ItemStack itemStack = inventoryItem;
                --itemStack.stackSize;
            }
            // An emptied stack is removed from the held slot; in creative mode the count is not
            // lowered, so this does not trigger.
            if (inventoryItem.stackSize <= 0) {
                player.inventory.setStack(player.inventory.currentItem, (ItemStack) null);
            }
            if (!this.world.isRemote) {
                // one in three chance to tame
                if (this.rand.nextInt(3) == 0) {
                    this.setTamed(true);
                    // nextInt(3) gives 0 to 2, so a tamed variant is 1, 2 or 3, never 0.
                    this.setVariant(1 + this.world.rand.nextInt(3));
                    this.setOwnerName(player.getUniqueID().toString());
                    this.playTameEffect(true);
                    this.chaseGoal.setFlag(true);
                    // Entity state 7 reports success and 6 reports failure to the clients.
                    this.world.setEntityState(this, (byte)7);
                } else {
                    this.playTameEffect(false);
                    this.world.setEntityState(this, (byte)6);
                }
            }
            // Returns true on both client and server, so the fish use does not pass to
            // super.interact.
            return true;
        }
        return super.interact(player);
    }
    
    @Override
    public SkittishAnimal copy(final BreathingEntity mate) {
        final SkittishAnimal entityOcelot1 = new SkittishAnimal(this.world);
        // Offspring take the owner, tamed state and variant only from a tamed parent; otherwise
        // they keep the default variant 0.
        if (this.isTamed()) {
            entityOcelot1.setOwnerName(this.getOwnerName());
            entityOcelot1.setTamed(true);
            entityOcelot1.setVariant(this.getVariant());
        }
        return entityOcelot1;
    }
    
    @Override
    public boolean isTemptingItem(final ItemStack itemStack) {
        return itemStack != null && itemStack.getItem() == Items.FISH;
    }
    
    @Override
    public boolean canMateWith(final LoveableMob entityAnimal) {
        if (entityAnimal == this) {
            return false;
        }
        if (!this.isTamed()) {
            return false;
        }
        if (!(entityAnimal instanceof SkittishAnimal)) {
            return false;
        }
        final SkittishAnimal entityOcelot2 = (SkittishAnimal)entityAnimal;
        // Both animals must be tamed and in love, and they must be two distinct SkittishAnimal
        // instances.
        return entityOcelot2.isTamed() && this.isInLove() && entityOcelot2.isInLove();
    }
    
    public int getVariant() {
        return this.dataWatcher.getByte(18);
    }
    
    public void setVariant(final int byte1) {
        // The cast keeps only the low byte, so 300 would be stored as 44.
        this.dataWatcher.set(18, (byte)byte1);
    }
    
    @Override
    public boolean getCanSpawnHere() {
        // Passes when nextInt(3) returns 1 or 2, a two-in-three chance; the & true leaves the
        // result unchanged.
        return (this.world.rand.nextInt(3) != 0 & true);
    }
    
    @Override
    public boolean isNotColliding() {
        // Fails when the box touches another entity, a solid box or any liquid; the checks below
        // also require sea level or higher and grass or a liquid-material block underneath.
        if (!this.world.checkNoEntityCollision(getEntityBoundingBox(), this) || !this.world.getCollidingBoundingBoxes(this, getEntityBoundingBox()).isEmpty() || this.world.isAnyLiquid(getEntityBoundingBox())) {
            return false;
        }
        final BlockPos pos = new BlockPos(posX, getEntityBoundingBox().minY, posZ);
        if (pos.getY() < this.world.getSeaLevel()) {
            return false;
        }
        final Block block = this.world.getBlockState(pos.down()).getBlockType();
        return block == Blocks.GRASS || block.getMaterial() == BlockBehavior.LIQUID_BLOCK;
    }
    
    @Override
    public String getName() {
        if (this.hasCustomName()) {
            return this.getCustomNameTag();
        }
        // A custom name takes precedence; otherwise a tamed animal uses a translated name and an
        // untamed one uses the inherited name.
        return this.isTamed() ? Localization.translateKey(strings[2]) : super.getName();
    }
    
    @Override
    public void setTamed(final boolean boolean1) {
        super.setTamed(boolean1);
    }
    
    @Override
    protected void initGoals() {
        if (this.avoidEntityGoal == null) {
            this.avoidEntityGoal = new NearestEntityGoal<Player>(this, Player.class, 16.0f, 0.8, 1.33);
        }
        // Cancelled first and re-added only while untamed, so after taming the animal stops
        // avoiding players within 16 blocks.
        this.goalSelector.cancelFor(this.avoidEntityGoal);
        if (!this.isTamed()) {
            this.goalSelector.addEntry(4, this.avoidEntityGoal);
        }
    }
    
    @Override
    public Marker4 onInitialSpawn(final DifficultyScale difficulty, Marker4 data) {
        data = super.onInitialSpawn(difficulty, data);
        // One spawn in seven also creates two young copies at the same spot, each with growing age
        // -24000.
        if (this.world.rand.nextInt(7) == 0) {
            for (int i = 0; i < 2; ++i) {
                final SkittishAnimal child = new SkittishAnimal(this.world);
                child.setLocationAndAngles(this.posX, this.posY, this.posZ, this.rotationYaw, 0.0f);
                child.setGrowingAge(-24000);
                this.world.spawnEntityInWorld(child);
            }
        }
        return data;
    }
}
