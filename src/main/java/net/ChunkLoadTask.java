package net;

/**
 * Looks, off the main thread, for the beacons in the column below a changed block that still see the sky, and has
 * the server update each of them on its own thread.
 */
class ChunkLoadTask implements Runnable {
	final World owner;
	private final BlockPos pos;

	ChunkLoadTask(World owner, BlockPos pos) {
		this.owner = owner;
		this.pos = pos;
	}

	@Override
	public void run() {
		Chunk chunk = this.owner.getChunkFromBlockCoords(this.pos);
		for(int y = this.pos.getY() - 1; y >= 0; --y) {
			BlockPos below = new BlockPos(this.pos.getX(), y, this.pos.getZ());
			if(!chunk.canSeeSky(below)) {
				break;
			}
			if(this.owner.getBlockState(below).getBlockType() instanceof ScheduledTileBlock) {
				((World2) this.owner).getServer().submit(new BlockUpdateTask(this, below));
			}
		}
	}
}
