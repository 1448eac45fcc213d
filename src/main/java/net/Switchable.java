/*
 * Gives each instance its own enabled flag, and gives all instances one shared static flag.
 */
package net;

public class Switchable
{
  private boolean enabled;
  
  private static boolean globalFlag;
  
  public final boolean isEnabled()
  {
    return this.enabled;
  }
  
  public final void setEnabled(boolean enabled)
  {
    this.enabled = enabled;
  }
  
  public final void enable()
  {
    setEnabled(true);
  }
  
  public final void disable()
  {
    setEnabled(false);
  }
  
  public static void setGlobalFlag(boolean flag)
  {
    globalFlag = flag;
  }
  
  public static boolean isGlobalFlag()
  {
    return globalFlag;
  }

	public static boolean computeInitialFlag()
	{
		if (isGlobalFlag())
		{
			return false;
		}

		return true;
	}

	/**
	 * The static flag starts as false, so computeInitialFlag returns true here and class loading
	 * leaves the flag set to true.
	 */
	static
	{
		if (computeInitialFlag())
		{
			setGlobalFlag(true);
		}
	}
}
