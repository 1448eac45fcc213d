/*
 * Holds fixed settings tied to one Material and answers two queries through the owner's item:
 * whether it is an Entity3, and its display name.
 */
package net;

public class ConfiguredEntry
{
	private final Material  owner;
	private final int  size;
	private final float scale;
	private final float offset;
	private final String  label;
	private final float range;

	/**
	 * Offset comes before scale here, unlike the field order, so positional callers must follow
	 * this signature.
	 */
	public ConfiguredEntry(Material owner, int size, float offset, float scale, String label, float range)
	{
		this.owner = owner;
		this.size = size;
		this.scale = scale;
		this.offset = offset;
		this.label = label;
		this.range = range;
	}
	
	public Material getOwner()
	{
		return this.owner;
	}
	
	public float getScale()
	{
		return this.scale;
	}
	
	public boolean isLiving()
	{
		return this.owner.getItemOrNull() instanceof Entity3;
	}
	
	public String getLabel()
	{
		return this.label;
	}
	
	/**
	 * Returns the display name of the owner's item, or null in the mode 0 path when the owner has
	 * no item.
	 */
	public ChatComponent getRenderShape()
	{
		int mode = GuardSwitch.primary();
		Entity2 item = this.getOwner().getItemOrNull();
		
		if (mode == 0)
		{
			if (item == null)
			{
				return null;
			}
			
			item = this.getOwner().getItemOrNull();
		}
		
		return item.getDisplayName();
	}
	
	public float getRange()
	{
		// Normally the stored range; for Material.leaves under a nonzero secondary switch, it is
		// Float.MAX_VALUE instead.
		return GuardSwitch.secondary() != 0 && this.owner == Material.leaves ? Float.MAX_VALUE : this.range;
	}
}
