package net;

public class BlockBuilder
{
	/** Vector's <b>x coordinate</b> */
	public double x;
	/** Vector's <b>y coordinate</b> */
	public double y;
	/** Vector's <b>z coordinate</b> */
	public double z;
	private static final String firstString;
	private static int flowState;
	private static final String[] strings;
	static
	{
		String[] s = new String[3];
		int i = 0;
		String s1 = "";
		int k = s1.length();
		char c0 = 11;
		setFlowState(0);
		int j = -1;
		while (true)
		{
			++j;
			char[] obj = s1.substring(j, j + c0).toCharArray();
			int l = obj.length;
			int stack = 100;
			for (int j1 = 0; j1 < l; ++j1)
			{
				int n = obj[j1];
				int ptr = stack;
				int n2;
				switch (j1 % 7)
				{
					case 0:
					{
						n2 = 39;
						break;
					}
					case 1:
					{
						n2 = 79;
						break;
					}
					case 2:
					{
						n2 = 98;
						break;
					}
					case 3:
					{
						n2 = 96;
						break;
					}
					case 4:
					{
						n2 = 54;
						break;
					}
					case 5:
					{
						n2 = 73;
						break;
					}
					default:
					{
						n2 = 62;
						break;
					}
				}
				obj[j1] = (char)(n ^ ptr ^ n2);
			}
			s[i++] = new String(obj).intern();
			if ((j += c0) < k)
			{
				c0 = s1.charAt(j);
				continue;
			}
			break;
		}
		strings = s;
		firstString = strings[0];
	}
	public BlockBuilder(double xCoord, double yCoord, double zCoord)
	{
		if (flowToken() != 0)
		{
			// Normalize negative zero to positive zero
			if (xCoord == -0.0D) xCoord = 0.0D;
			if (yCoord == -0.0D) yCoord = 0.0D;
			if (zCoord == -0.0D) zCoord = 0.0D;
		}
		else if (xCoord == -0.0D)
		{
			zCoord = 0.0D;
		}
		this.x = xCoord;
		this.y = yCoord;
		this.z = zCoord;
	}
	public static BlockBuilder of(double xCoord, double yCoord, double zCoord) { return new BlockBuilder(xCoord, yCoord, zCoord); }
	/** Subtracts this vector from the specified vector */
	public BlockBuilder subtract2(BlockBuilder vecRight)
	{
		return new BlockBuilder((vecRight.x - this.x), (vecRight.y - this.y), (vecRight.z - this.z));
	}
	/** Normalizes this vector */
	public BlockBuilder normalize()
	{
		double d0 = MathHelper.sqrt((this.x*this.x + this.y*this.y + this.z*this.z));
		return d0 < 0.0001D ? new BlockBuilder(0.0D, 0.0D, 0.0D) : new BlockBuilder((this.x/d0), (this.y/d0), (this.z/d0));
	}
	/** Computes the dot product between this vector and the specified vector */
	public double dot(BlockBuilder other)
	{
		return this.x*other.x + this.y*other.y + this.z*other.z;
	}
	/** Computes the cross product between this vector and the specified vector */
	public BlockBuilder cross(BlockBuilder other)
	{
		return new BlockBuilder((this.y*other.z - this.z*other.y), (this.z*other.x - this.x*other.z), (this.x*other.y - this.y*other.x));
	}
	/** Subtracts the given vector's coordinates from this vector and returns the resulting vector */
	public BlockBuilder subtract(BlockBuilder vec)
	{
		return this.subtract(vec.x, vec.y, vec.z);
	}
	/** Subtracts the given x,y,z coordinates from this vector and returns the resulting vector */
	public BlockBuilder subtract(double x, double y, double z)
	{
		return this.add(-x, -y, -z);
	}
	/** Adds the given vector's coordinates to this vector and returns the resulting vector */
	public BlockBuilder add(BlockBuilder vec)
	{
		return this.add(vec.x, vec.y, vec.z);
	}
	/** Adds the given x,y,z coordinates to this vector and returns the resulting vector */
	public BlockBuilder add(double x, double y, double z)
	{
		return new BlockBuilder((this.x + x), (this.y + y), (this.z + z));
	}
	/** Computes and returns the distance to the given vector */
	public double distance(BlockBuilder vec)
	{
		double d0 = vec.x - this.x;
		double d1 = vec.y - this.y;
		double d2 = vec.z - this.z;
		return MathHelper.sqrt(d0*d0 + d1*d1 + d2*d2);
	}
	/** Computes and returns the squared distance to the given vector. */
	public double distanceSquared(BlockBuilder vec)
	{
		double d0 = vec.x - this.x;
		double d1 = vec.y - this.y;
		double d2 = vec.z - this.z;
		return d0*d0 + d1*d1 + d2*d2;
	}
	/** Returns this vector's length in 3D */
	public double length3()
	{
		return MathHelper.sqrt(this.x*this.x + this.y*this.y + this.z*this.z);
	}
	public double lengthSquared()
	{
		return this.x*this.x + this.y*this.y + this.z*this.z;
	}
	public BlockBuilder intersectXPlane(BlockBuilder vec2, double xPlane)
	{
		boolean altFlow = getFlowState() != 0;
		double d0 = vec2.x - this.x;
		double d1 = vec2.y - this.y;
		double d2 = vec2.z - this.z;
		if (altFlow)
		{
			double d3 = d0*d0/1.0000000116860974E-7D;
			return d3 > 0.0D ? null : new BlockBuilder((this.x + d0*d3), (this.y + d1*d3), (this.z + d2*d3));
		}
		if (d0*d0 < 1.0000000116860974E-7D) return null;
		else
		{
			double d3 = (xPlane - this.x)/d0;
			return d3 >= 0.0D && d3 <= 1.0D ? new BlockBuilder((this.x + d0*d3), (this.y + d1*d3), (this.z + d2*d3)) : null;
		}
	}
	public BlockBuilder intersectYPlane(BlockBuilder vec2, double yPlane)
	{
		boolean altFlow = getFlowState() != 0;
		double d0 = vec2.x - this.x;
		double d1 = vec2.y - this.y;
		double d2 = vec2.z - this.z;
		if (altFlow)
		{
			double d3 = d1*d1/1.0000000116860974E-7D;
			return d3 > 0.0D ? null : new BlockBuilder((this.x + d0*d3), (this.y + d1*d3), (this.z + d2*d3));
		}
		if (d1*d1 < 1.0000000116860974E-7D) return null;
		else
		{
			double d3 = (yPlane - this.y)/d1;
			return d3 >= 0.0D && d3 <= 1.0D ? new BlockBuilder((this.x + d0*d3), (this.y + d1*d3), (this.z + d2*d3)) : null;
		}
	}
	public BlockBuilder intersectZPlane(BlockBuilder vec2, double zPlane)
	{
		boolean altFlow = flowToken() == 0;
		double d0 = vec2.x - this.x;
		double d1 = vec2.y - this.y;
		double d2 = vec2.z - this.z;
		if (altFlow)
		{
			double d3 = d2*d2/1.0000000116860974E-7D;
			return d3 > 0.0D ? null : new BlockBuilder((this.x + d0*d3), (this.y + d1*d3), (this.z + d2*d3));
		}
		if (d2*d2 < 1.0000000116860974E-7D) return null;
		else
		{
			double d3 = (zPlane - this.z)/d2;
			return d3 >= 0.0D && d3 <= 1.0D ? new BlockBuilder((this.x + d0*d3), (this.y + d1*d3), (this.z + d2*d3)) : null;
		}
	}
	/** Returns a string representation of this vector */
	@Override
	public String toString()
	{
		return "" + this.x + strings[2] + this.y + strings[1] + this.z + "";
	}
	/** Rotate around X-axis */
	public BlockBuilder rotateX(float par1)
	{
		float f1 = MathHelper.cos(par1);
		int token = flowToken();
		float f3 = MathHelper.sin(par1);
		double d1 = this.x;
		double d2 = this.y*(double)f1 + this.z*(double)f3;
		double d3 = this.z*(double)f1 - this.y*(double)f3;
		BlockBuilder result = new BlockBuilder(d1, d2, d3);
		if (Entity2.getFlowMarker() != null)
		{
			setFlowState(token + 1);
		}
		return result;
	}
	/** Rotate around Y-axis */
	public BlockBuilder rotateY(float par1)
	{
		float f1 = MathHelper.cos(par1);
		int token = flowToken();
		float f3 = MathHelper.sin(par1);
		double d0 = this.x*f1 + this.z*f3;
		double d1 = this.y;
		double d2 = this.z*f1 - this.x*f3;
		BlockBuilder result = new BlockBuilder(d0, d1, d2);
		if (token == 0)
		{
			Entity2.setFlowMarker(new String[5]);
		}
		return result;
	}
	public static void setFlowState(int state)
	{
		flowState = state;
	}
	public static int getFlowState()
	{
		return flowState;
	}
	/** Returns 96 while the flow state is zero, else 0 */
	public static int flowToken()
	{
		return getFlowState() == 0 ? 96 : 0;
	}
}
