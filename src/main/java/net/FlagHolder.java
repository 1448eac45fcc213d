package net;

public class FlagHolder extends Switchable
{

	private boolean enabled;
	private Codec source;
	private static int flag;


	static
	{
		if (flagCode() != 0)
		{
			setFlag(68);
		}
	}


	public FlagHolder(Codec source, boolean enabled)
	{
		int code = flagCode();
		this.source = source;
		this.enabled = enabled;
		if (code != 0)
		{
			Entity2.setFlags(new String[4]);
		}
	}


	public void setSource(Codec source)
	{
		this.source = source;
	}


	public Codec getSource()
	{
		return this.source;
	}


	public boolean isOutgoing()
	{
		return this.enabled;
	}


	/**
	 * @return whether the packet is a mouse click the player sends: an arm swing or a block placement
	 */
	public boolean isPressed()
	{
		return this.enabled && (this.source instanceof NoOpPacketHandler || this.source instanceof ColoredPacket);
	}

	/**
	 * @return whether the packet is the arm swing of a left click
	 */
	public boolean isHandled()
	{
		return this.source instanceof NoOpPacketHandler;
	}


	public static void setFlag(int v)
	{
		flag = v;
	}


	public static int getFlag()
	{
		return flag;
	}


	public static int flagCode()
	{
		var flag = getFlag();
		if (flag == 0)
		{
			return 2;
		}
		return 0;
	}

	private static String[] flags;

	public static String[] getFlags()
	{
		return flags;
	}

	public static void setFlags(String[] value)
	{
		flags = value;
	}
}
