package net;

/**
 * Holds fog state: a capability wrapper for GL_FOG, the fog mode (default GL_EXP), and density,
 * start and end (defaults 1, 0 and 1). Outside the class, instances come only from the constructor
 * taking a ConstructorToken, which just runs the private no-argument one.
 */
class FogSettings 
{
	public GlCapability capability = new GlCapability(2912/*GL11.GL_FOG*/);
	public int mode = 2048/*GL11.GL_EXP*/;
	public float density = 1;
	public float start = 0;
	public float end = 1;
	private static final String lookupKey;
	
	private FogSettings() {}
	
	static
	{
		char[] chars = "".toCharArray();
		
		for (int index = 0; index < chars.length; index++) 
		{
			int key;
			
			switch(index % 7)
			{
				case 0 :
				{
					key = 110;
					break;
				}
				case 1 :
				{
					key = 82;
					break;
				}
				case 2 :
				{
					key = 52;
					break;
				}
				case 3 :
				{
					key = 64;
					break;
				}
				case 4 :
				{
					key = 55;
					break;
				}
				case 5 :
				{
					key = 100;
					break;
				}
				default:
				{
					key = 51;
					break;
				}
			}

			chars[index] = (char)(chars[index] ^ (14 ^ key));
		}
		
		lookupKey = (new String(chars)).intern();
	}
	
	FogSettings(ConstructorToken token) 
	{
		this();
	}
}
