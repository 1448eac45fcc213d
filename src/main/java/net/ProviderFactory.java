/*
 * Builds a SlotIndexContainer from the given world, layout, position and index.
 */
package net;

public class ProviderFactory implements ObjectFactory
{
	public ProviderFactory()
	{
	}

	@Override
	public ElementRenderer create(World world, Layout layout, BlockPos pos, int index)
	{
		SlotIndexContainer container = new SlotIndexContainer(world, layout, pos, index);
		return container;
	}
}
