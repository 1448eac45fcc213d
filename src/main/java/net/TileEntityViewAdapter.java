/*
 * Adapts a TrackedEntity to Module. Position, world and centre-point queries are answered from the
 * entity's pos and world. A rename validates the entity, and an update marks its block for update.
 */
package net;

import io.netty.buffer.ByteBuf;

class TileEntityViewAdapter extends Module {
    final TrackedEntity tileEntity;

    TileEntityViewAdapter(TrackedEntity trackedEntity) {
        this.tileEntity = trackedEntity;
    }

    @Override
    public BlockPos getPlayer() {
        return this.tileEntity.pos;
    }

    @Override
    public BlockBuilder getWorld() {
        // Each coordinate is offset by 0.5 to reach the block's centre; e.g. pos (3, 64, -2) gives
        // (3.5, 64.5, -1.5).
        return new BlockBuilder((double) this.tileEntity.pos.getX() + 0.5D, (double) this.tileEntity.pos.getY() + 0.5D, (double) this.tileEntity.pos.getZ() + 0.5D);
    }

    @Override
    public World getNetwork() {
        return this.tileEntity.getWorld();
    }

    @Override
    public void setName(String name) {
        super.setName(name);
        this.tileEntity.validate();
    }

    @Override
    public void onUpdate() {
        this.tileEntity.getWorld().markBlockForUpdate(this.tileEntity.pos);
    }

    @Override
    public int getSize() {
        return 0;
    }

    @Override
    public void decode(ByteBuf buffer) {
        // Writes the entity's position as three 4-byte ints in x, y, z order, 12 bytes in total.
        buffer.writeInt(this.tileEntity.pos.getX());
        buffer.writeInt(this.tileEntity.pos.getY());
        buffer.writeInt(this.tileEntity.pos.getZ());
    }

    @Override
    public Entity2 getServerInfo() {
        return null;
    }
}
