package net;

/**
 * Sends a creature to a block of the kind checkTarget() accepts, searched now and then around it, and keeps it
 * there a while; isEngaged() says whether it stands on the block now.
 */
public abstract class TimedBase extends GameComponent {
	private final TargetingMob creature;
	private final double speed;
	private final int searchLength;
	protected int runDelay;
	private int timeoutCounter;
	private int maxStayTicks;
	protected BlockPos destinationBlock = BlockPos.ORIGIN;
	private boolean engaged;

	public TimedBase(TargetingMob creature, double speed, int searchLength) {
		this.creature = creature;
		this.speed = speed;
		this.searchLength = searchLength;
		this.setFlags(5);
	}

	@Override
	public boolean checkReady() {
		if (this.runDelay > 0) {
			--this.runDelay;
			return false;
		}

		this.runDelay = 200 + this.creature.getRNG().nextInt(200);
		return this.searchForDestination();
	}

	@Override
	public boolean isReady() {
		return this.timeoutCounter >= -this.maxStayTicks && this.timeoutCounter <= 1200 && this.checkTarget(this.creature.world, this.destinationBlock);
	}

	@Override
	public void start() {
		this.creature.getNavigator().moveTo((double)this.destinationBlock.getX() + 0.5D, (double)(this.destinationBlock.getY() + 1), (double)this.destinationBlock.getZ() + 0.5D, this.speed);
		this.timeoutCounter = 0;
		this.maxStayTicks = this.creature.getRNG().nextInt(this.creature.getRNG().nextInt(1200) + 1200) + 1200;
	}

	@Override
	public void update() {
		if (this.creature.getDistanceSq(this.destinationBlock.up()) > 1.0D) {
			this.engaged = false;
			++this.timeoutCounter;
			if (this.timeoutCounter % 40 == 0) {
				this.creature.getNavigator().moveTo((double)this.destinationBlock.getX() + 0.5D, (double)(this.destinationBlock.getY() + 1), (double)this.destinationBlock.getZ() + 0.5D, this.speed);
			}
		} else {
			this.engaged = true;
			--this.timeoutCounter;
		}
	}

	/** Whether the creature stands on its block now. */
	protected boolean isEngaged() {
		return this.engaged;
	}

	/** Looks for the nearest accepted block around the creature, in rings outwards and one layer up and down. */
	private boolean searchForDestination() {
		BlockPos origin = new BlockPos(this.creature);
		for (int dy = 0; dy <= 1; dy = dy > 0 ? -dy : 1 - dy) {
			for (int ring = 0; ring < this.searchLength; ++ring) {
				for (int dx = 0; dx <= ring; dx = dx > 0 ? -dx : 1 - dx) {
					for (int dz = dx < ring && dx > -ring ? ring : 0; dz <= ring; dz = dz > 0 ? -dz : 1 - dz) {
						BlockPos pos = origin.add(dx, dy - 1, dz);
						if (this.creature.isWithinRadius(pos) && this.checkTarget(this.creature.world, pos)) {
							this.destinationBlock = pos;
							return true;
						}
					}
				}
			}
		}

		return false;
	}

	/** Whether the creature may go to the block at the position. */
	protected abstract boolean checkTarget(World world, BlockPos pos);
}
