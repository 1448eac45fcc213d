/*
 * A Switchable that holds a WorldServer, fixed at construction and returned by getWrapped.
 */
package net;

public class BakHolder extends Switchable
{
	private WorldServer wrapped;
	
	public BakHolder(WorldServer worldServer)
	{
		this.wrapped = worldServer;
	}
	
	public WorldServer getWrapped()
	{
		return wrapped;
	}
}
