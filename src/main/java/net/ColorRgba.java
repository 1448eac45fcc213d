/*
 * Holds four float colour components as public mutable fields; each starts at 1.0, and the
 * no-argument constructor keeps those values.
 */
package net;

class ColorRgba
{
	public float red = 1.0F;
	public float green = 1.0F;
	public float blue = 1.0F;
	public float alpha = 1.0F;
	private static final String label;

	static
	{
		// Builds label by XORing each character with a constant combined with one of seven keys
		// picked by position modulo 7.
		char[] chars = "".toCharArray();
		for (int index = 0; index < chars.length; index++)
		{
			int key;
			switch (index % 7)
			{
				case 0:
					key = 59;
					break;
				case 1:
					key = 60;
					break;
				case 2:
					key = 14;
					break;
				case 3:
					key = 112;
					break;
				case 4:
					key = 56;
					break;
				case 5:
					key = 84;
					break;
				default:
					key = 18;
					break;
			}
			chars[index] = (char) (chars[index] ^ (74 ^ key));
		}
		label = new String(chars).intern();
	}

	public ColorRgba()
	{
	}

	public ColorRgba(float red, float green, float blue, float alpha)
	{
		this.red = red;
		this.green = green;
		this.blue = blue;
		this.alpha = alpha;
	}
}
