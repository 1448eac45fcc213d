package net;

/**
 * The minecart with a furnace: coal fed to it by the player burns for 3600 ticks, and while it burns the cart
 * pushes itself along the rails away from the player who last touched it (push direction in pushX/pushZ).
 */
public class FurnaceMinecart extends AbstractMinecart {
    private int fuel;
    public double pushX;
    public double pushZ;

    public FurnaceMinecart(World world) {
        super(world);
    }

    public FurnaceMinecart(World world, double x, double y, double z) {
        super(world, x, y, z);
    }

    @Override
    public Guard getMinecartType() {
        return Guard.FURNACE;
    }

    @Override
    protected void entityInit() {
        super.entityInit();
        this.dataWatcher.add(16, Byte.valueOf((byte)0));
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        if (this.fuel > 0) {
            --this.fuel;
        }
        if (this.fuel <= 0) {
            this.pushX = 0.0;
            this.pushZ = 0.0;
        }
        this.setPowered(this.fuel > 0);
        if (this.isPowered() && this.rand.nextInt(4) == 0) {
            this.world.spawnParticle(ParticleType.SMOKE_LARGE, this.posX, this.posY + 0.8, this.posZ, 0.0, 0.0, 0.0, new int[0]);
        }
    }

    @Override
    protected double getMaxSpeed() {
        return 0.2;
    }

    @Override
    public void sendCustomNamePacket(Material source) {
        super.sendCustomNamePacket(source);
        if (!source.isPushable() && this.world.getGameRules().getBoolean("doEntityDrops")) {
            this.entityDropItem(new ItemStack(Blocks.FURNACE, 1), 0.0f);
        }
    }

    /** On the rails the push keeps the cart's heading; it stops once the cart runs against it. */
    @Override
    protected void moveOnRail(BlockPos pos, PropertyHolder state) {
        super.moveOnRail(pos, state);
        double push = this.pushX * this.pushX + this.pushZ * this.pushZ;
        if (push > 1.0E-4 && this.motionX * this.motionX + this.motionZ * this.motionZ > 0.001) {
            push = MathHelper.sqrt(push);
            this.pushX /= push;
            this.pushZ /= push;
            if (this.pushX * this.motionX + this.pushZ * this.motionZ < 0.0) {
                this.pushX = 0.0;
                this.pushZ = 0.0;
            }
            else {
                double scale = push / this.getMaxSpeed();
                this.pushX *= scale;
                this.pushZ *= scale;
            }
        }
    }

    /** A burning cart is driven by its push instead of only slowing down. */
    @Override
    protected void applySlowdown() {
        double push = this.pushX * this.pushX + this.pushZ * this.pushZ;
        if (push > 1.0E-4) {
            push = MathHelper.sqrt(push);
            this.pushX /= push;
            this.pushZ /= push;
            this.motionX = this.motionX * 0.8 + this.pushX;
            this.motionY = 0.0;
            this.motionZ = this.motionZ * 0.8 + this.pushZ;
        }
        else {
            this.motionX *= 0.98;
            this.motionY = 0.0;
            this.motionZ *= 0.98;
        }
        super.applySlowdown();
    }

    /** Coal in the hand refuels the cart; any touch sets it off away from the player. */
    @Override
    public boolean interactFirst(Player player) {
        ItemStack held = player.inventory.getCurrentItem();
        if (held != null && held.getItem() == Items.COAL) {
            if (!player.abilities.creativeMode && --held.stackSize == 0) {
                player.inventory.setStack(player.inventory.currentItem, null);
            }
            this.fuel += 3600;
        }
        this.pushX = this.posX - player.posX;
        this.pushZ = this.posZ - player.posZ;
        return true;
    }

    @Override
    protected void writeEntityToNBT(NBTTagCompound tag) {
        super.writeEntityToNBT(tag);
        tag.putDouble("PushX", this.pushX);
        tag.putDouble("PushZ", this.pushZ);
        tag.putShort("Fuel", (short)Math.min(this.fuel, Short.MAX_VALUE));
    }

    @Override
    protected void readEntityFromNBT(NBTTagCompound tag) {
        super.readEntityFromNBT(tag);
        this.pushX = tag.getDouble("PushX");
        this.pushZ = tag.getDouble("PushZ");
        this.fuel = tag.getShort("Fuel");
    }

    protected boolean isPowered() {
        return (this.dataWatcher.getByte(16) & 1) != 0;
    }

    protected void setPowered(boolean powered) {
        this.dataWatcher.set(16, Byte.valueOf((byte)(powered ? 1 : 0)));
    }

    @Override
    public PropertyHolder getDefaultDisplayTile() {
        return (this.isPowered() ? Blocks.LIT_FURNACE : Blocks.FURNACE).getDefaultState().withValue(CampfireBlock.FACING, Direction.NORTH);
    }
}
