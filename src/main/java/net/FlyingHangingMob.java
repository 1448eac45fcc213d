/*
 * Models a small flying mob that either clings beneath a solid block or flies toward randomly
 * chosen nearby points, keeping its hanging state in bit 0 of data-watcher slot 16. updateAITasks
 * switches between the two states: a hanging mob lets go when the block above stops being a normal
 * cube or a player comes within 4 blocks, and a flying mob steers toward roostPos and may latch on
 * again. onUpdate then pins a hanging mob under its block or damps the vertical motion of a flying
 * one. Several branches depend on RuntimeFlags. Sound names and the saved tag key come from a
 * static string table.
 */
package net;

import java.util.Calendar;

/**
* Flying mob that hangs from the block above it.
*/
public class FlyingHangingMob extends Entity4 {

    /**
    * Position the mob is currently flying towards
    */
    private BlockPos roostPos;

    public FlyingHangingMob(World world) {
        super(world);
        setSize(0.5F, 0.9F);
        // setHanging reads slot 16 here, so it depends on that slot already being registered by
        // entityInit.
        this.setHanging(true);
    }

    @Override
    protected void entityInit() {
        super.entityInit();
        // Slot 16 holds a flag byte that starts at 0, with the hanging flag cleared. Only bit 0
        // (value 1) is read and written.
        this.dataWatcher.add(16, new Byte((byte) 0));
    }

    @Override
    protected float getSoundVolume() {
        return 0.1F;
    }

    @Override
    protected float getSoundPitch() {
        return super.getSoundPitch() * 0.95F;
    }

    @Override
    protected String getLivingSound() {
        // When RuntimeFlags.isReady() is true, a hanging mob is silent. Otherwise a hanging mob
        // still makes its sound on about one call in four, when nextInt(4) == 0.
        boolean flag = RuntimeFlags.isReady();
        if (flag) {
            return this.isHanging() ? null : lookupStrings[3];
        }
        return this.isHanging() && this.random.nextInt(4) != 0 ? null : lookupStrings[3];
    }

    @Override
    protected String getHurtSound() {
        return lookupStrings[2];
    }

    @Override
    protected String getDeathSound() {
        return lookupStrings[0];
    }

    @Override
    public boolean canBePushed() {
        return false;
    }

    @Override
    protected void collideWithEntity(Entity2 entity) {
    }

    @Override
    protected void collideWithNearbyEntities() {
    }

    @Override
    protected void applyEntityAttributes() {
        super.applyEntityAttributes();
        this.getEntityAttribute(SaveDataUtil.MAX_HEALTH).setBaseValue(6.0D);
    }

    public boolean isHanging() {
        // Tests bit 0 of slot 16 and ignores the other bits.
        return (this.dataWatcher.getByte(16) & 1) != 0;
    }

    public void setHanging(boolean isHanging) {
        boolean flag = RuntimeFlags.isReady();
        byte b = this.dataWatcher.getByte(16);
        // Bit 0 is set only when hanging is requested and RuntimeFlags.isReady() is false. In
        // every other case the mask -2 (binary ...11111110) clears bit 0 and keeps the rest; for
        // example b = 3 gives 3 & -2 = 2.
        if (!flag && isHanging) {
            this.dataWatcher.set(16, Byte.valueOf((byte) (b | 1)));
        } else {
            this.dataWatcher.set(16, Byte.valueOf((byte) (b & -2)));
        }
    }

    @Override
    public void onUpdate() {
        boolean enabled = RuntimeFlags.isEnabled();
        super.onUpdate();
        // Holds a hanging mob still with its top against the block above. With posY 64.3 and
        // height 0.9, floor gives 64, so posY becomes 64 + 1 - 0.9 = 64.1.
        if (enabled && this.isHanging()) {
            this.motionX = this.motionY = this.motionZ = 0.0D;
            this.posY = MathHelper.floor(this.posY) + 1.0D - this.height;
        } else {
            // A flying mob keeps 60% of its vertical speed each tick.
            this.motionY *= 0.6000000238418579D;
        }

    }

    /**
    * Handle hanging
    */
    @Override
    protected void updateAITasks() {
        super.updateAITasks();
        boolean flag = RuntimeFlags.isReady();
        // blockpos is the block the mob occupies and blockpos1 the one above it. blockpos1 must be
        // a normal cube for hanging to continue.
        BlockPos blockpos = new BlockPos(this);
        BlockPos blockpos1 = blockpos.up();
        if (!flag && this.isHanging()) {
            if (this.world.getBlockState(blockpos1).getBlockType().isNormalCube()) {
                // On about one tick in 200, the head turns to a random yaw from 0 to 359.
                if (this.random.nextInt(200) == 0) {
                    this.rotationYawHead = this.random.nextInt(360);
                }

                // A player within 4 blocks makes the mob let go. Both release paths send event
                // 1015 at the mob's block with a null player.
                if (this.world.getClosestPlayerToEntity(this, 4.0D) != null) {
                    this.setHanging(false);
                    this.world.playAuxSFXAtEntity((Player) null, 1015, blockpos, 0);
                }
            } else {
                this.setHanging(false);
                this.world.playAuxSFXAtEntity((Player) null, 1015, blockpos, 0);
            }
        } else {
            // Drops the roost target once its block is no longer air or it lies below y = 1.
            if (!flag && this.roostPos != null && (!this.world.isAirBlock(this.roostPos)
                                                   || this.roostPos.getY() < 1)) {
                this.roostPos = null;
            }

            // A new target is picked when RuntimeFlags.isReady() is true, when none exists, on a
            // random 1-in-30 tick, or once the squared distance from the truncated position drops
            // below 4, which means within 2 blocks.
            if (flag || this.roostPos == null || this.random.nextInt(30) == 0 || this.roostPos.distanceSq((double) ((
                                                                                                                     int) this.posX), (double) ((
                                                                                                                                                     int) this.posY), (double) ((
                                                                                                                                                                                       int) this.posZ)) < 4.0D) {
                // On X and Z the offsets are nextInt(7) - nextInt(7), ranging from -6 to +6. On Y
                // the offset is nextInt(6) - 2, ranging from -2 to +3. For example, posX 10.7
                // truncates to 10, and draws of 5 and 2 give target X 13.
                this.roostPos =
                        new BlockPos((int) this.posX + this.random.nextInt(7) - this.random.nextInt(7), (int) this.posY +
                                     this.random.nextInt(6) - 2, (int) this.posZ + this.random.nextInt(7) -
                                             this.random.nextInt(7));
            }

            // d0 to d2 point from the mob to the target's centre on X and Z and to just above its
            // floor on Y. Only their signs are used.
            double d0 = (double) this.roostPos.getX() + 0.5D - this.posX;
            double d1 = (double) this.roostPos.getY() + 0.1D - this.posY;
            double d2 = (double) this.roostPos.getZ() + 0.5D - this.posZ;
            // Each axis closes 10% of the gap between its current speed and a target speed of 0.5
            // (0.7 vertically) toward the roost. For example, motionX 0 with d0 positive becomes 0
            // + (0.5 - 0) * 0.1 = 0.05.
            this.motionX +=
                    (Math.signum(d0) * 0.5D - this.motionX) * (double) 0.10000000149011612F;
            this.motionY +=
                    (Math.signum(d1) * (double) 0.699999988079071F - this.motionY) * (double) 0.10000000149011612F;
            this.motionZ +=
                    (Math.signum(d2) * 0.5D - this.motionZ) * (double) 0.10000000149011612F;
            // atan2 gives the travel heading in degrees, and 90 is subtracted from it. wrapDegrees
            // keeps the turn between -180 and 180, so the yaw swings the short way round.
            float f =
                    (float) (MathHelper.atan2(this.motionZ, this.motionX) * (180D / Math.PI)) - 90.0F;
            float f1 = MathHelper.wrapDegrees(f - this.rotationYaw);
            this.moveForward = 0.5F;
            this.rotationYaw += f1;
            // With RuntimeFlags.isReady() true, the mob hangs again on 99 of 100 rolls without
            // checking the block above. Otherwise it hangs only on a roll of 0 with a normal cube
            // overhead.
            int roll = this.random.nextInt(100);
            if (flag ? roll != 0 : roll == 0 &&
                                this.world.getBlockState(blockpos1).getBlockType().isNormalCube()) {
                this.setHanging(true);
            }
        }

    }

    @Override
    protected boolean canTriggerWalking() {
        return false;
    }

    @Override
    public void fall(float distance, float damageMultiplier) {
    }

    @Override
    protected void updateFallState(double distance, boolean onGround, Block block, BlockPos pos) {
    }

    @Override
    public boolean isNoDespawn() {
        return true;
    }

    @Override
    public boolean attackEntityFrom(Material damageSource, float damageAmount) {
        boolean enabled = RuntimeFlags.isEnabled();
        boolean invulnerable = this.isEntityInvulnerable(damageSource);
        // When RuntimeFlags.isEnabled() is false, the invulnerability result is returned directly
        // and no damage is passed on.
        if (!enabled) {
            return invulnerable;
        }
        if (invulnerable) {
            return false;
        } else if (!this.world.isRemote && this.isHanging()) {
            this.setHanging(false);
        }

        return super.attackEntityFrom(damageSource, damageAmount);
    }

    @Override
    public void readEntityFromNBT(NBTTagCompound tagCompound) {
        super.readEntityFromNBT(tagCompound);
        // Restores the whole byte of slot 16, not only the hanging bit. The key read here is
        // lookupStrings[4], while writeEntityToNBT uses lookupStrings[1].
        this.dataWatcher.set(16, Byte.valueOf(tagCompound.getByte(lookupStrings[4])));
    }

    @Override
    public void writeEntityToNBT(NBTTagCompound tagCompound) {
        super.writeEntityToNBT(tagCompound);
        tagCompound.putByte(lookupStrings[1],
                                     this.dataWatcher.getByte(
                                                                     16));
    }

    /**
    * Checks if the entity's current position is a valid location for this entity to spawn.
    */
    @Override
    public boolean getCanSpawnHere() {
        boolean flag = RuntimeFlags.isReady();
        // Uses the bottom of the bounding box, so the check applies to the block at the mob's
        // feet.
        BlockPos blockpos = new BlockPos(this.posX, this.getEntityBoundingBox().minY, this.posZ);
        if (flag) {
            return isNearHalloween(this.world.getCurrentDate());
        }
        // Otherwise the position must be below sea level, and the light must not exceed a random
        // draw. The bound is 7 near Halloween; otherwise half the checks fail at once and the rest
        // use bound 4. For example, light 3 with bound 4 passes only when nextInt(4) returns 3,
        // and near Halloween draws from 3 to 6 pass.
        if (blockpos.getY() >= this.world.getSeaLevel()) {
            return false;
        }
        int light = this.world.getLightFromNeighbors(blockpos);
        int bound = 4;
        if (isNearHalloween(this.world.getCurrentDate())) {
            bound = 7;
        } else if (this.random.nextBoolean()) {
            return false;
        }
        return light > this.random.nextInt(bound) ? false : super.getCanSpawnHere();
    }

    /**
    * Is the current date suitable for halloween? (October 20 to November 3)
    */
    private boolean isNearHalloween(Calendar calendar) {
        boolean flag = RuntimeFlags.isReady();
        if (flag) {
            // Calendar field 2 is MONTH, which counts from 0, so adding 1 gives the month number.
            // Field 5 is DAY_OF_MONTH. With RuntimeFlags.isReady() true, any month up to October
            // counts.
            return calendar.get(2) + 1 <= 10;
        }
        // October 20 to 31 and November 1 to 3 qualify. For example, 2 November gives month 11 and
        // day 2, and 2 <= 3.
        if (calendar.get(2) + 1 == 10 && calendar.get(5) >= 20) {
            return true;
        }
        if (calendar.get(2) + 1 == 11) {
            return calendar.get(5) <= 3;
        } else {
            return false;
        }
    }

    @Override
    public float getEyeHeight() {
        // Eyes sit at mid-height, which is 0.45 for the 0.9 height passed to setSize.
        return this.height / 2.0F;
    }

    /**
     * Holds five strings used as sound names and saved tag keys, filled once by the static block
     * below.
     */
    private static final String[] lookupStrings;

    // Decodes the string table in two passes, each chunk prefixed by its length
    static {
        // Both passes add to result in order, the first with key 57 and the second with key 21.
        // count carries over, so the second pass continues after the first.
        String[] result = new String[5];
        int count = 0;
        String s = "";
        int length = "".length();
        int chunk = '\r';
        int index = -1;
        while (true) {
            index++;
            result[count++] = decode(s.substring(index, index + chunk), 57);
            index += chunk;
            if (index >= length) {
                break;
            }
            // The char after each chunk gives the next chunk's length, and index++ at the top of
            // the loop steps past it.
            chunk = s.charAt(index);
        }
        s = "";
        length = "".length();
        chunk = '\f';
        index = -1;
        while (true) {
            index++;
            result[count++] = decode(s.substring(index, index + chunk), 21);
            index += chunk;
            if (index >= length) {
                break;
            }
            chunk = s.charAt(index);
        }
        lookupStrings = result;
    }

    /**
     * Each char is XORed with key ^ mask, where mask cycles through seven values by position i %
     * 7. XOR undoes itself, so applying the same key and masks again restores the input. The
     * result is interned.
     */
    private static String decode(String chunk, int key) {
        char[] chars = chunk.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 23;
                    break;
                case 1:
                    mask = 85;
                    break;
                case 2:
                    mask = 40;
                    break;
                case 3:
                    mask = 96;
                    break;
                case 4:
                    mask = 112;
                    break;
                case 5:
                    mask = 81;
                    break;
                default:
                    mask = 8;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
