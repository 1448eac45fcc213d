/*
 * Acts as the local copy of another player: setPositionAndRotation2 only records a target pose,
 * and onLivingUpdate eases toward it over the given number of ticks. onUpdate derives limb
 * animation from the horizontal distance actually moved and mirrors the eating flag into the
 * item-use state. onLivingUpdate also smooths camera bob and tilt. Equipment writes go straight
 * into the inventory arrays, and chat messages print to the local chat display.
 */
package net;

import com.mojang.authlib.GameProfile;

public class RemotePlayer extends AbstractClientPlayer {
    private boolean actionPending;
    private int interpSteps;
    private double targetX;
    private double targetY;
    private double targetZ;
    private double targetYaw;
    private double targetPitch;

    public RemotePlayer(World level, GameProfile profile) {
        super(level, profile);
        this.renderYawOffset = 0.0F;
        this.noClip = true;
        this.stepHeight = 0.25F;
        this.renderDistance = 10.0D;
    }

    @Override
    public boolean attackEntityFrom(Material material, float amount) {
        return true;
    }

    /**
     * Stores the target and step count only, and ignores the final flag; movement happens later,
     * spread over the next onLivingUpdate calls.
     */
    @Override
    public void setPositionAndRotation2(double x, double y, double z, float yaw, float pitch, int steps, boolean flag) {
        this.targetX = x;
        this.targetY = y;
        this.targetZ = z;
        this.targetYaw = yaw;
        this.targetPitch = pitch;
        this.interpSteps = steps;
    }

    @Override
    public void onUpdate() {
        // Replaces the 0.25 set in the constructor on every tick, before the parent update runs.
        this.stepHeight = 0.0F;
        super.onUpdate();
        this.prevLimbSwingAmount = this.limbSwingAmount;
        double dx = this.posX - this.prevPosX;
        double dz = this.posZ - this.prevPosZ;
        // The speed scales horizontal travel per tick by 4 and caps at 1, so a move with dx 0.1
        // and dz 0 gives 0.4, and any move over 0.25 saturates.
        float speed = MathHelper.sqrt(dx * dx + dz * dz) * 4.0F;
        if (speed > 1.0F) {
            speed = 1.0F;
        }

        // Eases 40% of the way toward the speed each tick, so from 0 with a speed of 0.4 it
        // becomes 0.16.
        this.limbSwingAmount += (speed - this.limbSwingAmount) * 0.4F;
        this.limbSwing += this.limbSwingAmount;
        // keep the item-use state in step with the held item
        if (!this.actionPending && this.isEating() && this.inventory.mainInventory[this.inventory.currentItem] != null) {
            ItemStack stack = this.inventory.mainInventory[this.inventory.currentItem];
            this.setItemInUse(this.inventory.mainInventory[this.inventory.currentItem], stack.getItem().getMaxItemUseDuration(stack));
            this.actionPending = true;
        } else if (this.actionPending && !this.isEating()) {
            this.clearItemInUse();
            this.actionPending = false;
        }

    }

    @Override
    public void onLivingUpdate() {
        if (this.interpSteps > 0) {
            // Each step covers 1/interpSteps of the remaining gap, so going from 0 to 9 in 3 steps
            // gives 3, 6, 9 and lands on the target at the last step.
            double nextX = this.posX + (this.targetX - this.posX) / (double) this.interpSteps;
            double nextY = this.posY + (this.targetY - this.posY) / (double) this.interpSteps;
            double nextZ = this.posZ + (this.targetZ - this.posZ) / (double) this.interpSteps;

            double yawDelta;
            // Wraps the delta into [-180, 180) so the turn takes the short way: target 350 from 10
            // gives 340, then -20.
            for (yawDelta = this.targetYaw - (double) this.rotationYaw; yawDelta < -180.0D; yawDelta += 360.0D) {
            }

            while (yawDelta >= 180.0D) {
                yawDelta -= 360.0D;
            }

            this.rotationYaw = (float) ((double) this.rotationYaw + yawDelta / (double) this.interpSteps);
            this.rotationPitch = (float) ((double) this.rotationPitch + (this.targetPitch - (double) this.rotationPitch) / (double) this.interpSteps);
            --this.interpSteps;
            this.setPosition(nextX, nextY, nextZ);
            this.setRotation(this.rotationYaw, this.rotationPitch);
        }

        this.prevCameraYaw = this.cameraYaw;
        this.updateArmSwingProgress();
        float horizontalSpeed = MathHelper.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
        float tilt = (float) Math.atan((double) (-this.motionY * 0.2F)) * 15.0F;
        if (horizontalSpeed > 0.1F) {
            horizontalSpeed = 0.1F;
        }

        // Bob is kept only while on the ground and alive; tilt is kept only while airborne and
        // alive.
        if (!this.onGround || this.getHealth() <= 0.0F) {
            horizontalSpeed = 0.0F;
        }

        if (this.onGround || this.getHealth() <= 0.0F) {
            tilt = 0.0F;
        }

        this.cameraYaw += (horizontalSpeed - this.cameraYaw) * 0.4F;
        this.cameraPitch += (tilt - this.cameraPitch) * 0.8F;
    }

    @Override
    public void setCurrentItemOrArmor(int slot, ItemStack stack) {
        // Slot 0 is the held item, and slot n from 1 up maps to armorInventory[n-1].
        if (slot == 0) {
            this.inventory.mainInventory[this.inventory.currentItem] = stack;
        } else {
            this.inventory.armorInventory[slot - 1] = stack;
        }

    }

    @Override
    public void setSettings(ChatComponent message) {
        Minecraft.getMinecraft().ingameHud.getChatHud().printChatMessage(message);
    }

    @Override
    public boolean matchesEntry(int level, String command) {
        return false;
    }

    @Override
    public BlockPos getPlayer() {
        return new BlockPos(this.posX + 0.5D, this.posY + 0.5D, this.posZ + 0.5D);
    }
}
