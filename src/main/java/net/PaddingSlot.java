/*
 * A Placement2 with the PADDING attribute at offset 0 that also records a slot index.
 */
package net;

public class PaddingSlot extends Placement2
{
	int slot;
	public PaddingSlot(int slot, DataType type, int count)
	{
		super(0, type, VertexAttribute.PADDING, count);
		this.slot = slot;
	}
}
