/*
 * A Switchable that carries an integer level, plus one static flag shared by all instances.
 * setFlagEnabled changes the flag.
 */
package net;

public class Toggle extends Switchable
{
	private int level;
	private static boolean enabled;
	
	static
	{
		// isDisabled is the flag's negation, so this keeps the current value, which starts false.
		enabled = !isDisabled();
	}
	
	public Toggle(int level)
	{
		this.level = level;
		
		if (Entity2.getDefault() != null)
		{
			enabled = !isDisabled();
		}
	}

	public int getLevel()
	{
		return level;
	}
	
	public static void setFlagEnabled(boolean enabled)
	{
		Toggle.enabled = enabled;
	}
	
	public static boolean isFlagEnabled()
	{
		return enabled;
	}
	
	public static boolean isDisabled()
	{
		return !isFlagEnabled();
	}
}
