/*
 * Slab variant whose isDouble check unconditionally answers true.
 */
package net;

public class DoubleSlabBlock extends SlabBase
{
	@Override
	public boolean isDouble()
	{
		return true;
	}
}
