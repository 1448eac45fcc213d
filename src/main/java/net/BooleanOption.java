/*
 * Adds to a named option (id, translation key, enabled flag) a fixed boolean set at construction
 * and read by getEnabled.
 */
package net;

public class BooleanOption extends NamedOption {
	
	private final boolean enabledState;
	
	public BooleanOption(int id, String translationKey, boolean enabled, boolean enabledState)
	{
		super(id, translationKey, enabled);
		this.enabledState = enabledState;
	}
	
	public boolean getEnabled()
	{
		return enabledState;
	}
}
