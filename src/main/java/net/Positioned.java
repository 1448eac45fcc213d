/*
 * Adds a world accessor and x, y, z coordinates to InventoryContainer.
 */
package net;

public interface Positioned extends
        InventoryContainer
{
	public abstract World getNetwork();
        
        public abstract double getX();
        
        public abstract double getZ();
        
        public abstract double getY();
}
