/*
 * Carries a named sound's position, pitch and volume as a packet that reads and writes itself
 * through a PacketBuffer and passes itself to an EntityVisitor in process. Coordinates are stored
 * as integers in eighths of a unit and volume as a count of sixty-thirds, which the getters divide
 * back out, so values lose precision on construction. read must consume fields in the same order
 * write emits them.
 */
package net;

import java.io.IOException;

import org.apache.commons.lang3.Validate;

public class SoundPoint implements Codec<EntityVisitor>
{
	private static final String nullMessage;
	private String name;
	private int x;
	/**
	 * Left at Integer.MAX_VALUE when built with the no-argument constructor, until read fills it
	 * in.
	 */
	private int y = Integer.MAX_VALUE;
	private int z;
	private float pitch;
	private int volume;

	public SoundPoint()
	{
	}

	public SoundPoint(String name, double x, double y, double z, float pitch, float volume)
	{
		Validate.notNull(name, nullMessage);
		this.name = name;
		// Fixed point at 1/8 precision, truncated toward zero: x = 1.3 becomes (int) 10.4 = 10,
		// which getX returns as 1.25.
		this.x = (int) (x * 8.0D);
		this.y = (int) (y * 8.0D);
		this.z = (int) (z * 8.0D);
		this.pitch = pitch;
		// A volume of 1.0 becomes 63. Because write sends it as one byte and read takes it
		// unsigned, only stored values 0 to 255 (volume up to about 4.05) come back unchanged.
		this.volume = (int) (volume * 63.0F);
		MathHelper.clamp(volume, 0.0F, 255.0F);
	}

	@Override
	public void read(PacketBuffer buffer) throws IOException
	{
		// The name is read with a 256-character limit.
		this.name = buffer.readString(256);
		this.x = buffer.readInt();
		this.y = buffer.readInt();
		this.z = buffer.readInt();
		this.pitch = buffer.readFloat();
		this.volume = buffer.readUnsignedByte();
	}

	@Override
	public void write(PacketBuffer buffer) throws IOException
	{
		buffer.writeString(this.name);
		buffer.writeInt(this.x);
		buffer.writeInt(this.y);
		buffer.writeInt(this.z);
		buffer.writeFloat(this.pitch);
		buffer.writeByte(this.volume);
	}

	public String getName()
	{
		return this.name;
	}

	public double getX()
	{
		return (this.x / 8.0F);
	}

	public double getY()
	{
		return (this.y / 8.0F);
	}

	public double getZ()
	{
		return (this.z / 8.0F);
	}

	public float getPitch()
	{
		return this.pitch;
	}

	public float getVolume()
	{
		return (this.volume / 63.0F);
	}

	@Override
	public void process(EntityVisitor thing)
	{
		thing.visit(this);
	}

	static
	{
		// decodes the message used when the name is null
		char[] chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			int mask;
			switch (i % 7)
			{
				case 0:
					mask = 21;
					break;
				case 1:
					mask = 48;
					break;
				case 2:
					mask = 45;
					break;
				case 3:
					mask = 64;
					break;
				case 4:
					mask = 62;
					break;
				case 5:
					mask = 52;
					break;
				default:
					mask = 6;
					break;
			}
			chars[i] = (char) (chars[i] ^ (83 ^ mask));
		}
		nullMessage = new String(chars).intern();
	}
}
