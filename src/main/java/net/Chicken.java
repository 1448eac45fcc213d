/*
 * Defines a small passive mob that flaps its wings while airborne, sinks slowly, lays eggs on a
 * random timer and drops feathers plus raw or cooked meat when it dies. Each tick, onLivingUpdate
 * advances the wing animation fields and counts down the egg timer. The jockey flag and the timer
 * are saved and restored through the NBT write/read pair. Sound names and NBT keys are looked up
 * in the STRINGS table, which the static initializer fills once. A jockey chicken gives more
 * experience, never lays eggs and can despawn only while nothing rides it.
 */
package net;

public class Chicken
extends LoveableMob {
    public float wingRotation;
    public float destPos;
    public float prevDestPos;
    public float prevWingRotation;
    public float flapSpeed = 1.0f;
    public int timeUntilNextEgg;
    public boolean chickenJockey;
    private static final String[] STRINGS;

    // Builds the decoded string table at class load.
    static {
        // The table has nine slots, and the methods below read them by fixed index from 0 to 8.
        String[] decoded = new String[9];
        int count = 0;
        String encoded = "";
        int encodedLength = "".length();
        char partLength = '\n';
        int offset = -1;
        outer:
        while (true) {
            int key = 68;
            offset++;
            String part = encoded.substring(offset, offset + partLength);
            int stage = -1;
            while (true) {
                char[] chars = part.toCharArray();
                int charCount = chars.length;
                int index = 0;
                while (true) {
                    if (charCount <= index) {
                        String value = new String(chars).intern();
                        switch (stage) {
                            case 0:
                                decoded[count++] = value;
                                if ((offset += partLength) < encodedLength) {
                                    partLength = encoded.charAt(offset);
                                    break;
                                }
                                break outer;
                            default:
                                decoded[count++] = value;
                                if ((offset += partLength) < encodedLength) {
                                    partLength = encoded.charAt(offset);
                                    continue outer;
                                }
                                encoded = "";
                                encodedLength = "".length();
                                partLength = '\u0010';
                                offset = -1;
                                break;
                        }
                        key = 6;
                        offset++;
                        part = encoded.substring(offset, offset + partLength);
                        stage = 0;
                        break;
                    }
                    int mask;
                    switch (index % 7) {
                        case 0:
                            mask = 73;
                            break;
                        case 1:
                            mask = 94;
                            break;
                        case 2:
                            mask = 27;
                            break;
                        case 3:
                            mask = 65;
                            break;
                        case 4:
                            mask = 99;
                            break;
                        case 5:
                            mask = 84;
                            break;
                        default:
                            mask = 64;
                            break;
                    }
                    // Each character is XORed with the current round key combined with a mask that
                    // cycles by index modulo 7.
                    chars[index] = (char) (chars[index] ^ (key ^ mask));
                    index++;
                }
            }
        }
        STRINGS = decoded;
    }

    public Chicken(World worldIn) {
        super(worldIn);
        this.setSize(0.4f, 0.7f);
        // nextInt(6000) yields 0 to 5999, so the first egg comes after 6000 to 11999 ticks.
        this.timeUntilNextEgg = this.random.nextInt(6000) + 6000;
        // The movement, breeding, tempting, following and looking goals are registered with
        // priorities 0 to 7 in this order.
        this.tasks.addEntry(0, new RandomStrollGoal(this));
        this.tasks.addEntry(1, new MoveToPositionGoal(this, 1.4));
        this.tasks.addEntry(2, new BreedGoal(this, 1.0));
        this.tasks.addEntry(3, new AiPursueTargetGoal(this, 1.0, Items.WHEAT_SEEDS, false));
        this.tasks.addEntry(4, new FollowAdultGoal(this, 1.1));
        this.tasks.addEntry(5, new WanderGoal(this, 1.0));
        this.tasks.addEntry(6, new AiSeekEntityGoal(this, Player.class, 6.0f));
        this.tasks.addEntry(7, new RandomFacingGoal(this));
    }

    @Override
    public float getEyeHeight() {
        return this.height;
    }

    @Override
    protected void applyEntityAttributes() {
        super.applyEntityAttributes();
        this.getEntityAttribute(SaveDataUtil.MAX_HEALTH).setBaseValue(4.0);
        this.getEntityAttribute(SaveDataUtil.MOVEMENT_SPEED).setBaseValue(0.25);
    }

    @Override
    public void onLivingUpdate() {
        super.onLivingUpdate();
        this.prevWingRotation = this.wingRotation;
        this.prevDestPos = this.destPos;
        // In the air destPos rises by 1.2 per tick, and on the ground it falls by 0.3. The clamp
        // then keeps it in 0 to 1, so one airborne tick from 0 gives 1.2, clamped to 1.0.
        this.destPos = (float)((double)this.destPos + (double)((float)(this.onGround ? -1 : 4) * 0.3));
        this.destPos = MathHelper.clamp(this.destPos, 0.0f, 1.0f);
        // In the air flapSpeed is raised back to 1 before the decay below. On the ground it only
        // decays, going 1.0, 0.9, 0.81 and so on.
        if (!this.onGround & this.flapSpeed < 1.0f) {
            this.flapSpeed = 1.0f;
        }
        this.flapSpeed = (float)((double)this.flapSpeed * 0.9);
        // Scaling downward speed by 0.6 on every airborne tick is what makes the chicken fall
        // slowly.
        if (!this.onGround & this.motionY < 0.0) {
            this.motionY *= 0.6;
        }
        this.wingRotation += this.flapSpeed * 2.0f;
        // The conditions are checked in order, so the timer is decremented only on the server for
        // adult non-jockey chickens. In every other case the countdown stays frozen.
        if (this.world.isRemote || this.isChild() || this.isChickenJockey() || --this.timeUntilNextEgg > 0) {
            return;
        }
        // The difference of two floats in [0,1) lies in (-1,1), so the pitch falls within (0.8,
        // 1.2).
        this.playSound(STRINGS[7], 1.0f, (this.random.nextFloat() - this.random.nextFloat()) * 0.2f + 1.0f);
        this.dropItem(Items.EGG, 1);
        this.timeUntilNextEgg = this.random.nextInt(6000) + 6000;
    }

    @Override
    public void fall(float distance, float damageMultiplier) {
    }

    @Override
    protected String getHurtSound() {
        return STRINGS[8];
    }

    @Override
    protected String getLivingSound() {
        return STRINGS[1];
    }

    @Override
    protected String getDeathSound() {
        return STRINGS[6];
    }

    @Override
    protected void playStepSound(BlockPos pos, Block blockIn) {
        this.playSound(STRINGS[2], 0.15f, 1.0f);
    }

    @Override
    protected Item getDropItem() {
        return Items.FEATHER;
    }

    @Override
    protected void dropFewItems(boolean wasRecentlyHit, int lootingModifier) {
        // Feathers number 0 to 2, plus 0 to lootingModifier more. With looting 2, for example,
        // that gives 0 to 4.
        int count = this.random.nextInt(3) + this.random.nextInt(1 + lootingModifier);
        for (int dropped = 0; dropped < count; ++dropped) {
            this.dropItem(Items.FEATHER, 1);
        }
        // Exactly one meat item drops in either case: cooked if the chicken is burning, raw
        // otherwise.
        if (this.isBurning()) {
            this.dropItem(Items.COOKED_CHICKEN, 1);
            return;
        }
        this.dropItem(Items.CHICKEN, 1);
    }

    @Override
    public Chicken copy(BreathingEntity mate) {
        // The mate is ignored, and the offspring is a fresh chicken in the same world.
        return new Chicken(this.world);
    }

    @Override
    public boolean isTemptingItem(ItemStack stack) {
        // A null stack is not tempting.
        return stack == null ? false : stack.getItem() == Items.WHEAT_SEEDS;
    }

    @Override
    public void readEntityFromNBT(NBTTagCompound tag) {
        super.readEntityFromNBT(tag);
        this.chickenJockey = tag.getBoolean(STRINGS[4]);
        // The timer is overwritten only when the key is present. Otherwise it keeps the random
        // value set by the constructor.
        if (tag.contains(STRINGS[5])) {
            this.timeUntilNextEgg = tag.getInt(STRINGS[5]);
        }
    }

    @Override
    public void writeEntityToNBT(NBTTagCompound tag) {
        super.writeEntityToNBT(tag);
        tag.putBoolean(STRINGS[3], this.chickenJockey);
        tag.putInt(STRINGS[0], this.timeUntilNextEgg);
    }

    @Override
    protected int getExperiencePoints(Player player) {
        // A jockey gives a fixed 10 experience, and any other chicken gives the inherited amount.
        return this.isChickenJockey() ? 10 : super.getExperiencePoints(player);
    }

    @Override
    protected boolean canDespawn() {
        // The non-short-circuit & evaluates both sides. The result is true only for an unridden
        // jockey.
        return this.isChickenJockey() & this.riddenByEntity == null;
    }

    @Override
    public void updateRiderPosition() {
        super.updateRiderPosition();
        // The yaw is converted from degrees to radians, so the rider can sit 0.1 units forward
        // along the facing direction.
        float sin = MathHelper.sin(this.renderYawOffset * 3.1415927f / 180.0f);
        float cos = MathHelper.cos(this.renderYawOffset * 3.1415927f / 180.0f);
        float offset = 0.1f;
        float extraY = 0.0f;
        // riddenByEntity is dereferenced here without a check, so it must be non-null when this
        // runs. The rider's height is half the chicken's height plus the rider's own y offset.
        this.riddenByEntity.setPosition(this.posX + (double)(offset * sin), this.posY + (double)(this.height * 0.5f) + this.riddenByEntity.getYOffset() + (double)extraY, this.posZ - (double)(offset * cos));
        // Only a rider of type Entity3 has its body yaw matched to the chicken's.
        if (!(this.riddenByEntity instanceof Entity3)) {
            return;
        }
        ((Entity3)this.riddenByEntity).renderYawOffset = this.renderYawOffset;
    }

    public boolean isChickenJockey() {
        return this.chickenJockey;
    }

    public void setChickenJockey(boolean jockey) {
        this.chickenJockey = jockey;
    }
}
