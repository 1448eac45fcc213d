/*
 * Defines a hostile mob that keeps an anger counter and remembers the UUID of the player it is
 * angry at. Damage from a player calls setTarget, which starts a random anger time and a sound
 * delay. onLivingUpdate then counts anger down each tick, adds or removes the speed modifier,
 * plays a sound when the delay runs out and re-targets the remembered player by UUID. The counter
 * and UUID are written to NBT so anger survives a reload. Many methods branch on whether
 * RandomStateSelector.getTable() returns a table. The static block fills the string table that
 * supplies NBT keys, sound names and the modifier before any instance exists.
 */
package net;

import java.util.UUID;

public class TamableCreature extends ScreenHost2 {
    /**
     * Parsed in the static block from stringTable[0], so the table must be filled before
     * SPEED_MODIFIER is built from it.
     */
    private static final UUID MODIFIER_UUID;
    /**
     * Movement-speed modifier with amount 0.05, added while the mob is angry and adult and removed
     * once anger ends.
     */
    private static final Profile SPEED_MODIFIER;
    /**
     * Remaining anger ticks. setTarget sets it to 400–799, it drops by one each living update
     * while angry, and it is stored in NBT as a short.
     */
    private int angerTime;
    /**
     * Ticks until the anger sound plays. Zero means no sound is pending.
     */
    private int soundCooldown;
    /**
     * Player to re-target when no attacker is set, including after loading from NBT.
     */
    private UUID ownerUuid;
    private static final String[] stringTable;
    
    public TamableCreature(final World worldIn) {
        super(worldIn);
        this.persistenceRequired = true;
    }
    
    @Override
    public void setRevengeTarget(final Entity3 target) {
        // With a table, the target goes to super first, and a null target returns before the UUID
        // is recorded, so the last known UUID is kept.
        if (RandomStateSelector.getTable() != null) {
            super.setRevengeTarget(target);
            if (target == null) {
                return;
            }
        }
        this.ownerUuid = target.getUniqueID();
    }
    
    @Override
    protected void registerGoals() {
        this.targetTasks.addEntry(1, new ProjectileHitGoal(this));
        this.targetTasks.addEntry(2, new ChaseTargetGoal(this));
    }
    
    @Override
    protected void applyEntityAttributes() {
        super.applyEntityAttributes();
        // Zero reinforcement chance, base speed 0.23 and attack damage 5.
        this.getEntityAttribute(reinforcementChance).setBaseValue(0.0);
        this.getEntityAttribute(SaveDataUtil.MOVEMENT_SPEED).setBaseValue(0.23000000417232513);
        this.getEntityAttribute(SaveDataUtil.ATTACK_DAMAGE).setBaseValue(5.0);
    }
    
    @Override
    public void onUpdate() {
        super.onUpdate();
    }
    
    @Override
    public void onLivingUpdate() {
        final int[] table = RandomStateSelector.getTable();
        final AttributeInstance entityAttribute = this.getEntityAttribute(SaveDataUtil.MOVEMENT_SPEED);
        final boolean angry = this.isAngry();
        if (table != null) {
            if (angry) {
                // Children never get the boost. The hasModifier check keeps the modifier from
                // being added twice on later ticks.
                if (!this.isChild() && !entityAttribute.hasModifier(TamableCreature.SPEED_MODIFIER)) {
                    entityAttribute.applyModifier(TamableCreature.SPEED_MODIFIER);
                }
                --this.angerTime;
            }
            else if (entityAttribute.hasModifier(TamableCreature.SPEED_MODIFIER)) {
                entityAttribute.removeModifier(TamableCreature.SPEED_MODIFIER);
            }
            // Pre-decrement means a cooldown of 1 plays the sound this tick. Pitch is
            // ((a−b)*0.2+1)*1.8 with a and b in [0,1), giving about 1.44 to 2.16.
            if (this.soundCooldown > 0 && --this.soundCooldown == 0) {
                this.playSound(TamableCreature.stringTable[2], this.getSoundVolume() * 2.0f, ((this.random.nextFloat() - this.random.nextFloat()) * 0.2f + 1.0f) * 1.8f);
            }
            // Re-acquire the remembered player only while angry, when a UUID is known and no
            // attacker is currently set.
            if (this.angerTime > 0 && this.ownerUuid != null && this.getAITarget() == null) {
                final Player playerEntityByUUID = this.world.getPlayerEntityByUUID(this.ownerUuid);
                this.setRevengeTarget(playerEntityByUUID);
                this.attackingPlayer = playerEntityByUUID;
                this.recentlyHit = this.getRevengeTimer();
            }
        }
        super.onLivingUpdate();
    }
    
    @Override
    public boolean getCanSpawnHere() {
        return this.world.getDifficulty() != Difficulty2.PEACEFUL;
    }
    
    @Override
    public boolean isNotColliding() {
        final int[] table = RandomStateSelector.getTable();
        final boolean b = this.world.checkNoEntityCollision(this.getEntityBoundingBox(), this);
        if (table == null) {
            return b;
        }
        // With a table, spawning also needs no block collisions and no liquid in the bounding box,
        // not just no entity overlap.
        return b && this.world.getCollisionBoxes(this, this.getEntityBoundingBox()).isEmpty() && !this.world.isAnyLiquid(this.getEntityBoundingBox());
    }
    
    @Override
    public void writeEntityToNBT(final NBTTagCompound compoundTag) {
        final int[] table = RandomStateSelector.getTable();
        super.writeEntityToNBT(compoundTag);
        if (table == null) {
            compoundTag.putString(TamableCreature.stringTable[4], "");
            return;
        }
        compoundTag.putShort(TamableCreature.stringTable[4], (short)this.angerTime);
        if (this.ownerUuid != null) {
            compoundTag.putString(TamableCreature.stringTable[6], this.ownerUuid.toString());
        }
        else {
            compoundTag.putString(TamableCreature.stringTable[7], "");
        }
    }
    
    @Override
    public void readEntityFromNBT(final NBTTagCompound compoundTag) {
        final int[] table = RandomStateSelector.getTable();
        super.readEntityFromNBT(compoundTag);
        this.angerTime = compoundTag.getShort(TamableCreature.stringTable[9]);
        final String string = compoundTag.getString(TamableCreature.stringTable[7]);
        if (table != null) {
            // An empty stored string means no owner, so the method returns without setting a
            // revenge target.
            if (string.length() <= 0) {
                return;
            }
            this.ownerUuid = UUID.fromString(string);
        }
        final Player playerEntityByUUID = this.world.getPlayerEntityByUUID(this.ownerUuid);
        this.setRevengeTarget(playerEntityByUUID);
        if (table != null) {
            if (playerEntityByUUID == null) {
                return;
            }
            this.attackingPlayer = playerEntityByUUID;
        }
        this.recentlyHit = this.getRevengeTimer();
    }
    
    @Override
    public boolean attackEntityFrom(final Material source, final float amount) {
        final int[] table = RandomStateSelector.getTable();
        Entity2 entity = this;
        if (table != null) {
            if (this.isEntityInvulnerable(source)) {
                return false;
            }
            // The attacker comes from the damage source. If it is null, the instanceof test below
            // fails and anger is not started.
            entity = source.getItemOrNull();
        }
        final boolean b = entity instanceof Player;
        if (table == null) {
            return b;
        }
        if (b) {
            this.setTarget(entity);
        }
        return super.attackEntityFrom(source, amount);
    }
    
    private void setTarget(final Entity2 entity2) {
        final int[] table = RandomStateSelector.getTable();
        // 400 plus 0–399 gives an anger time of 400 to 799 ticks.
        this.angerTime = 400 + this.random.nextInt(400);
        if (table == null) {
            this.setRevengeTarget(this);
            return;
        }
        // 0–39 ticks. A result of 0 never plays the sound, because onLivingUpdate only counts down
        // positive values.
        this.soundCooldown = this.random.nextInt(40);
        if (entity2 instanceof Entity3) {
            this.setRevengeTarget((Entity3)entity2);
        }
    }
    
    public boolean isAngry() {
        final int[] table = RandomStateSelector.getTable();
        int angerTime = this.angerTime;
        if (table != null) {
            // With a table, any positive counter counts as angry. Without one, only the low bit is
            // tested, so 401 is angry and 400 is not.
            angerTime = angerTime > 0 ? 1 : 0;
        }
        return (angerTime & 1) != 0;
    }
    
    @Override
    protected String getLivingSound() {
        return TamableCreature.stringTable[8];
    }
    
    @Override
    protected String getDeathSound() {
        return TamableCreature.stringTable[5];
    }
    
    @Override
    protected String getHurtSound() {
        return TamableCreature.stringTable[3];
    }
    
    @Override
    protected void dropFewItems(final boolean wasRecentlyHit, final int lootingLevel) {
        final int[] table = RandomStateSelector.getTable();
        // Rotten flesh count is 0 to 1+looting: looting 1 gives nextInt(3), so 0–2 items.
        int count = this.random.nextInt(2 + lootingLevel);
        int dropped = 0;
        while (true) {
            if (dropped < count) {
                this.dropItem(Items.ROTTEN_FLESH, 1);
                ++dropped;
                // Without a table, each loop stops after one item, so at most one flesh and one
                // nugget drop.
                if (table == null) {
                    break;
                }
                continue;
            }
            // Gold nuggets get a fresh roll over the same range, independent of the flesh count.
            count = this.random.nextInt(2 + lootingLevel);
            break;
        }
        for (int i = 0; i < count; ++i) {
            this.dropItem(Items.GOLD_NUGGET, 1);
            if (table == null) {
                break;
            }
        }
    }
    
    @Override
    public boolean allowLeashing() {
        return false;
    }
    
    @Override
    protected void addRandomDrop() {
        this.dropItem(Items.GOLD_INGOT, 1);
    }
    
    @Override
    protected void initEquipment(final DifficultyScale difficultyScale) {
        this.setCurrentItemOrArmor(0, new ItemStack(Items.GOLDEN_SWORD));
    }
    
    @Override
    public Marker4 onInitialSpawn(final DifficultyScale difficultyScale, final Marker4 marker4) {
        super.onInitialSpawn(difficultyScale, marker4);
        // Forces an adult so the speed boost in onLivingUpdate can apply.
        this.setChild(false);
        return marker4;
    }
    
    /**
     * Lets code in the same package start anger, since setTarget is private.
     */
    static void assignTarget(final TamableCreature creature, final Entity2 entity) {
        creature.setTarget(entity);
    }
    
    // Decodes the string table: each part is prefixed by its length and XOR-masked.
    static {
        // Ten slots, filled in decoding order, that NBT keys, sounds and the modifier fields index
        // into.
        final String[] stringTable2 = new String[10];
        int n = 0;
        String substring = "";
        int n2 = "".length();
        char c = '$';
        int n3 = -1;
        // First-pass key. Each char is XORed with this key combined with a value cycling over j %
        // 7. The second pass switches to its own key.
        int key = 102;
        boolean lastPart = false;
        while (true) {
            // n3 sits on a length char. ++n3 skips past it, and the next c chars form one entry.
            final char[] array = substring.substring(++n3, n3 + c).toCharArray();
            for (int j = 0; j < array.length; ++j) {
                int n7;
                switch (j % 7) {
                    case 0: {
                        n7 = 112;
                        break;
                    }
                    case 1: {
                        n7 = 119;
                        break;
                    }
                    case 2: {
                        n7 = 30;
                        break;
                    }
                    case 3: {
                        n7 = 48;
                        break;
                    }
                    case 4: {
                        n7 = 86;
                        break;
                    }
                    case 5: {
                        n7 = 73;
                        break;
                    }
                    default: {
                        n7 = 14;
                        break;
                    }
                }
                array[j] = (char)(array[j] ^ (key ^ n7));
            }
            stringTable2[n++] = new String(array).intern();
            // Step past the entry. If data remains, the char there gives the next entry's length.
            if ((n3 += c) < n2) {
                c = substring.charAt(n3);
                continue;
            }
            // Stop after the second pass has been consumed.
            if (lastPart) {
                break;
            }
            substring = "";
            n2 = "".length();
            c = '\u0012';
            n3 = -1;
            key = 48;
            lastPart = true;
        }
        // Assigned before the two lines below, which read entries 0 and 1.
        stringTable = stringTable2;
        MODIFIER_UUID = UUID.fromString(TamableCreature.stringTable[0]);
        SPEED_MODIFIER = new Profile(TamableCreature.MODIFIER_UUID, TamableCreature.stringTable[1], 0.05, 0).setEnabled(false);
    }
}
