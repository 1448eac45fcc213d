package net;

public class BindingSet extends Switchable
{

	private Block primary;
	private BlockPos secondary;
	private BoundingBox tertiary;


	public BindingSet(Block primary, BlockPos secondary, BoundingBox tertiary)
	{
		this.primary = primary;
		this.secondary = secondary;
		this.tertiary = tertiary;
	}


	public Block getPrimary()
	{
		return this.primary;
	}


	public BlockPos getSecondary()
	{
		return this.secondary;
	}


	public BoundingBox getTertiary()
	{
		return this.tertiary;
	}


	public void setPrimary(Block v)
	{
		this.primary = v;
	}


	public void setSecondary(BlockPos v)
	{
		this.secondary = v;
	}


	public void setTertiary(BoundingBox v)
	{
		this.tertiary = v;
	}
}
