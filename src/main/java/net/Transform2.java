/*
 * Holds a changeable position and yaw. Creating one can also replace ParticleEffect's shared
 * static lookup table.
 */
package net;

public class Transform2 extends Attribute2{
    double x;
    double y;
    double z;
    float yaw;

    
	public double getX() {
		return this.x;
	}

	public double getY() {
		return this.y;
	}
	

	public double getZ() {
		return this.z;
	}
	

	public float getYaw() {
		return this.yaw;
	}
	
    public void setY(double y) {
        this.y = y;
    }
    
    public void setYaw(float yaw) {
        this.yaw = yaw;
    }
    
    public void setX(double x) {
        this.x = x;
    }
    
    public void setZ(double z) {
        this.z = z;
    }
    
	public Transform2(Double x2, double y, double z, float yaw) {
		int[] lookupTable = ParticleEffect.getLookupTable();
		 

        {
	        // x2 is unboxed here, so it must not be null.
	        this.x = x2;
	        this.y = y;
	        this.z = z;
	        this.yaw = yaw;
	        
	        
	        // Whenever Entity2.getCurrent() is non-null, each new instance installs a fresh
	        // three-element table, and that replaces the shared table for every user.
	        if (Entity2.getCurrent() != null) {
	        	ParticleEffect.setLookupTable(new int[3]);
	        }
        }

	
	}
}
