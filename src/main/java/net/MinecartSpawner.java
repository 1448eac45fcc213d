/*
 * A minecart that carries a mob spawner and shows the spawner block. Saving, loading, status
 * events and per-tick updates all go to one MobSpawnerLogic, a LevelBridge bound to this cart.
 */
package net;

public class MinecartSpawner extends AbstractMinecart {
    private final MobSpawnerLogic spawnerLogic = new LevelBridge(this);

    public MinecartSpawner(World worldIn) {
        super(worldIn);
    }

    public MinecartSpawner(World worldIn, double x, double y, double z) {
        super(worldIn, x, y, z);
    }

    @Override
    public Guard getMinecartType() {
        return Guard.SPAWNER;
    }

    @Override
    public PropertyHolder getDefaultDisplayTile() {
        return Blocks.MOB_SPAWNER.getDefaultState();
    }

    @Override
    protected void readEntityFromNBT(NBTTagCompound tagCompund) {
        super.readEntityFromNBT(tagCompund);
        // Parent cart data is read first, then the spawner's own fields from the same tag.
        this.spawnerLogic.readFromNbt(tagCompund);
    }

    @Override
    protected void writeEntityToNBT(NBTTagCompound tagCompound) {
        super.writeEntityToNBT(tagCompound);
        this.spawnerLogic.writeToNbt(tagCompound);
    }

    @Override
    public void handleStatusUpdate(byte id) {
        this.spawnerLogic.triggerEvent(id);
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        // The spawner ticks after the cart's own update, once per tick.
        this.spawnerLogic.tick();
    }

    public MobSpawnerLogic getSpawnerLogic() {
        return this.spawnerLogic;
    }
}
