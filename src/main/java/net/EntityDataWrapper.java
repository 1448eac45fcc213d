package net;

import io.netty.buffer.ByteBuf;

/** The command block logic of a command block minecart: it runs where the minecart is and syncs to its data. */
class EntityDataWrapper extends Module {
	final MinecartCommandBlock minecart;

	EntityDataWrapper(MinecartCommandBlock minecart) {
		this.minecart = minecart;
	}

	@Override
	public void onUpdate() {
		this.minecart.getDataWatcher().set(23, this.getName());
		this.minecart.getDataWatcher().set(24, ExpressionAdapter.toJson(this.getComponent()));
	}

	@Override
	public int getSize() {
		return 1;
	}

	@Override
	public void decode(ByteBuf buffer) {
		buffer.writeInt(this.minecart.getEntityId());
	}

	@Override
	public BlockPos getPlayer() {
		return new BlockPos(this.minecart.posX, this.minecart.posY + 0.5D, this.minecart.posZ);
	}

	@Override
	public BlockBuilder getWorld() {
		return new BlockBuilder(this.minecart.posX, this.minecart.posY, this.minecart.posZ);
	}

	@Override
	public World getNetwork() {
		return this.minecart.world;
	}

	@Override
	public Entity2 getServerInfo() {
		return this.minecart;
	}
}
