/*
 * Mutable holder, with the Switchable flag, for a block, a mutable block position and a
 * bounding-box list. Getters return the stored objects themselves, so changes made through them
 * are shared.
 */
package net;

import java.util.List;

public class WorldState extends Switchable
{
	private Block  world;
	private MutableBlockPos  player;
	private List<BoundingBox> entities;

	public WorldState(MutableBlockPos player, Block world, List<BoundingBox> entities)
	{
		this.world = world;
		this.player = player;
		this.entities = entities;
	}
	
	public Block getWorld()
	{
		return this.world;
	}
	
	public MutableBlockPos getPlayer()
	{
		return this.player;
	}
	
	public List<BoundingBox> getEntities()
	{
		return this.entities;
	}
	
	public void setWorld(Block world)
	{
		this.world = world;
	}
	
	public void setPlayer(MutableBlockPos player)
	{
		this.player = player;
	}
	
	public void setEntities(List<BoundingBox> entities)
	{
		this.entities = entities;
	}
}
