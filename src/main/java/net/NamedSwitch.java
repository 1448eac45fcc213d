/*
 * A Switchable that carries one text string set at construction.
 */
package net;

public class NamedSwitch extends Switchable
{
	private String text;

	public NamedSwitch(String text)
	{
		this.text = text;
	}
	
	public String getText()
	{
		return this.text;
	}
}
