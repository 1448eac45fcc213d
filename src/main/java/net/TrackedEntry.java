/*
 * Records a tracked class, a type id, a tick counter and a tick limit, and answers whether
 * tracking may continue. canTrack ignores its argument and gives the same result as isReady.
 * Neither method changes ticks, so callers must advance the counter themselves.
 */
package net;

class TrackedEntry {
	public Class<? extends AbstractDoorPiece> entityClass;
	public final int typeId;
	public int ticks;
	public int maxTicks;

	public TrackedEntry(final Class<? extends AbstractDoorPiece> entityClass, final int typeId, final int maxTicks) {
		this.entityClass = entityClass;
		this.typeId = typeId;
		this.maxTicks = maxTicks;
	}

	public boolean canTrack(final int value) {
		final String flag = StructureComponent.getFlag();
		if (flag == null) {
			return (this.maxTicks & 0x1) != 0x0;
		}
		// a limit of zero means no limit
		return this.maxTicks == 0 || this.ticks < this.maxTicks;
	}

	public boolean isReady() {
		final String flag = StructureComponent.getFlag();
		if (flag == null) {
			return (this.maxTicks & 0x1) != 0x0;
		}
		// With maxTicks 3, ticks 0 to 2 give true and ticks 3 gives false.
		return this.maxTicks == 0 || this.ticks < this.maxTicks;
	}
}
