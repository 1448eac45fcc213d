/*
 * Mutable x, y, z coordinate triple that also carries the Switchable enabled flag; each setter
 * replaces one axis and leaves the others untouched.
 */
package net;

public class PositionState extends Switchable
{
	private double x;
	private double y;
	private double z;
	
	public PositionState(double x, double y, double z)
	{
		this.x = x;
		this.y = y;
		this.z = z;
	}
	
	public double getX()
	{
		return this.x;
	}
	
	public double getZ()
	{
		return this.z;
	}
	
	public double getY()
	{
		return this.y;
	}
	
	public void setX(double x)
	{
		this.x = x;
	}
	
	public void setY(double y)
	{
		this.y = y;
	}
	
	public void setZ(double z)
	{
		this.z = z;
	}
}
