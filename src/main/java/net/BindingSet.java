package net;

public class BindingSet extends Switchable
{

	private ajr primary;
	private s4 secondary;
	private aa2 tertiary;


	public BindingSet(ajr primary, s4 secondary, aa2 tertiary)
	{
		this.primary = primary;
		this.secondary = secondary;
		this.tertiary = tertiary;
	}


	public ajr getPrimary()
	{
		return this.primary;
	}


	public s4 getSecondary()
	{
		return this.secondary;
	}


	public aa2 getTertiary()
	{
		return this.tertiary;
	}


	public void setPrimary(ajr v)
	{
		this.primary = v;
	}


	public void setSecondary(s4 v)
	{
		this.secondary = v;
	}


	public void setTertiary(aa2 v)
	{
		this.tertiary = v;
	}
}
