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
        this.noGravity = true;
        this.stepHeight = 0.25F;
        this.renderDistance = 10.0D;
    }

    @Override
    public boolean canTakeDamage(Material material, float amount) {
        return true;
    }

    @Override
    public void setTargetPosition(double x, double y, double z, float yaw, float pitch, int steps, boolean flag) {
        this.targetX = x;
        this.targetY = y;
        this.targetZ = z;
        this.targetYaw = yaw;
        this.targetPitch = pitch;
        this.interpSteps = steps;
    }

    @Override
    public void tickPlayer() {
        this.stepHeight = 0.0F;
        super.tickPlayer();
        this.prevLimbSwingAmount = this.limbSwingAmount;
        double dx = this.posX - this.prevPosX;
        double dz = this.posZ - this.prevPosZ;
        float speed = MathHelper.sqrt(dx * dx + dz * dz) * 4.0F;
        if (speed > 1.0F) {
            speed = 1.0F;
        }

        this.limbSwingAmount += (speed - this.limbSwingAmount) * 0.4F;
        this.limbSwing += this.limbSwingAmount;
        // keep the item-use state in step with the held item
        if (!this.actionPending && this.isHoldingItem() && this.inventory.mainInventory[this.inventory.currentSlot] != null) {
            ItemStack stack = this.inventory.mainInventory[this.inventory.currentSlot];
            this.setItemInUse(this.inventory.mainInventory[this.inventory.currentSlot], stack.getItem().getMaxUseDuration(stack));
            this.actionPending = true;
        } else if (this.actionPending && !this.isHoldingItem()) {
            this.performAction();
            this.actionPending = false;
        }

    }

    @Override
    public void updateRemoteMovement() {
        if (this.interpSteps > 0) {
            double nextX = this.posX + (this.targetX - this.posX) / (double) this.interpSteps;
            double nextY = this.posY + (this.targetY - this.posY) / (double) this.interpSteps;
            double nextZ = this.posZ + (this.targetZ - this.posZ) / (double) this.interpSteps;

            double yawDelta;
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

        this.prevSwingAmount = this.swingAmount;
        this.refreshBounds();
        float horizontalSpeed = MathHelper.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
        float tilt = (float) Math.atan((double) (-this.motionY * 0.2F)) * 15.0F;
        if (horizontalSpeed > 0.1F) {
            horizontalSpeed = 0.1F;
        }

        if (!this.onGround || this.getSwimAmount() <= 0.0F) {
            horizontalSpeed = 0.0F;
        }

        if (this.onGround || this.getSwimAmount() <= 0.0F) {
            tilt = 0.0F;
        }

        this.swingAmount += (horizontalSpeed - this.swingAmount) * 0.4F;
        this.cameraTilt += (tilt - this.cameraTilt) * 0.8F;
    }

    @Override
    public void setInventorySlot(int slot, ItemStack stack) {
        if (slot == 0) {
            this.inventory.mainInventory[this.inventory.currentSlot] = stack;
        } else {
            this.inventory.armorInventory[slot - 1] = stack;
        }

    }

    @Override
    public void sendPacket(ChatComponent message) {
        Minecraft.getMinecraft().ingameGui.getChatGui().printChatMessage(message);
    }

    @Override
    public boolean hasPermission(int level, String command) {
        return false;
    }

    @Override
    public BlockPos getPositionVector() {
        return new BlockPos(this.posX + 0.5D, this.posY + 0.5D, this.posZ + 0.5D);
    }
}
