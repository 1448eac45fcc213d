package net;

/**
 * Action that makes the owner sit once it has reached a suitable target block.
 */
public class TimedAction2 extends TimedBase
{
	private final SkittishAnimal owner;
	public TimedAction2(SkittishAnimal animal, double value)
	{
		super(animal, value, 8);
		owner = animal;
	}

	/**
	 * Action can continue
	 * @return boolean
	 */
	@Override
	public boolean checkReady()
	{
		boolean initialized = GameComponent.isInitialized();
		boolean value = owner.isTamed();
		// Uninitialized, only isPrimaryReady decides; the secondary check and base condition are
		// skipped.
		if (!initialized)
			return value;
		if (!value || owner.isSitting())
			return false;
		return super.checkReady();
	}

	@Override
	public boolean isReady()
	{
		return super.isReady();
	}

	@Override
	public void start()
	{
		super.start();
		owner.getFlagHolder().setFlag(false);
	}

	@Override
	public void stop()
	{
		super.stop();
		owner.setSitting(false);
	}

	@Override
	public void update()
	{
		boolean initialized = GameComponent.isInitialized();
		super.update();
		owner.getFlagHolder().setFlag(false);
		boolean isEngaged = isEngaged();
		// Uninitialized, the owner sits when not engaged; initialized, only when engaged and not
		// secondary-ready.
		if (!initialized)
		{
			if (!isEngaged)
				owner.setSitting(true);
			return;
		}
		if (!isEngaged)
			owner.setSitting(false);
		else if (!owner.isSitting())
			owner.setSitting(true);
	}

	/**
	 * Check preferred position
	 * @param world World
	 * @param blockPos BlockPos
	 * @return whether the position is a valid target
	 */
	@Override
	protected boolean checkTarget(World world, BlockPos blockPos)
	{
		boolean initialized = GameComponent.isInitialized();
		PropertyHolder state;
		if (initialized)
		{
			// the neighbouring block has to be empty
			if (!world.isEmpty(blockPos.up()))
				return false;
			state = world.getBlockState(blockPos);
		}
		else
			state = world.getBlockState(blockPos.down());
		Block block = state.getBlockType();
		if (initialized)
		{
			if (block == Blocks.CHEST)
			{
				Object tileEntity = world.getTileEntity(blockPos);
				// SIGNAL_A counts only if its tile entity is a Creature with no player looking inside; any
				// other tile entity, or none, rejects it.
				return tileEntity instanceof Creature && ((Creature) tileEntity).numPlayersUsing < 1;
			}
			if (block == Blocks.LIT_FURNACE)
				return true;
		}
		// Both modes reach this; SIGNAL_C is rejected when its HALF is HEAD.
		return block == Blocks.BED && state.getValue(Attribute.PART) != Slot.HEAD;
	}
}
