package net;

public interface Positioned extends
        InventoryContainer
{
	public abstract World getWorld();
        
        public abstract double getX();
        
        public abstract double getZ();
        
        public abstract double getY();
}
