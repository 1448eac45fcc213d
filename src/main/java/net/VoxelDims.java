package net;

/**
 * The spawn-egg entry of an entity type (EntityRegistry.eggInfoById): the entity id, the egg's two colours
 * (base and spots), and the statistics of how many of it the player killed and how often it killed him.
 */
public class VoxelDims {
	/** The entity id. */
	public final int width;
	/** The egg's base colour (render pass 0). */
	public final int height;
	/** The colour of the egg's spots (render pass 1). */
	public final int depth;
	public final Achievement killStat;
	public final Achievement killedByStat;

	public VoxelDims(int id, int primaryColor, int secondaryColor) {
		this.width = id;
		this.height = primaryColor;
		this.depth = secondaryColor;
		this.killStat = EntryRegistry.createFieldEntry(this);
		this.killedByStat = EntryRegistry.createMethodEntry(this);
	}
}
