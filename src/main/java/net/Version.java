package net;

/**
 * Represents a version number.
 */
public class Version
{
	private int major;
	private int minor;
	private int patch;
	private String suffix;
	
	/**
	 * Creates a version instance with a major and minor number.
	 */
	public Version(int major, int minor)
	{
		this(major, minor, 0);
	}
	
	/**
	 * Creates a version instance with a major, minor and patch number.
	 */
	public Version(int major, int minor, int patch)
	{
		this(major, minor, patch, null);		
	}
	
	/**
	 * Creates a version instance with a major, minor, patch number and a custom suffix.
	 */
	public Version(int major, int minor, int patch, String suffix)
	{
		this.major = major;
		this.minor = minor;
		this.patch = patch;
		this.suffix = suffix;	
	}

	/**
	 * Gets the major component of the version.
	 */
	public int getMajor()
	{
		return major;
	}
	
	/**
	 * Gets the minor component of the version.
	 */
	public int getMinor()
	{
		return minor;
	}
	
	/**
	 * Gets the patch component of the version.
	 */
	public int getPatch()
	{
		return patch;
	}
	
	/**
	 * Returns a single integer as XYZ coded representation of this instance's
	 * major (X), minor (Y) and patch components (Z); a minor above 9 replaces
	 * the last two digits, a patch above 9 is clamped to 9.
	 */
	public int getCode()
	{
		if (minor > 9)
			return major * 100 + minor;			
		else if (patch > 9)
			return major * 100 + minor * 10 + 9; 
		else
			return major * 100 + minor * 10 + patch;
	}
	
	/**
	 * Returns the major, minor and patch numbers joined by '.', followed by the suffix if it is set.
	 */
	@Override
	public String toString()
	{
		return (suffix != null) ? "" + major + "." + minor + "." + patch + suffix : "" + major + "." +  minor + "." + patch;
	}
}
