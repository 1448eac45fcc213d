/*
 * Pairs a name with a value and records when it was made; touch resets that time to the current
 * Minecraft.getSystemTime reading.
 */
package net;

public class NamedTimestamp 
{
	private String name;
	private String value;
	private long timestamp;
	
	public NamedTimestamp(String entity, String item)
	{
		this.name = entity;
		this.value = item;
		this.timestamp = Minecraft.getSystemTime();
	}
	
	public String getName() {
		return this.name;
	}
	
	public String getValue() {
		return this.value;
	}
	
	public void touch() {
		this.timestamp = Minecraft.getSystemTime();
	}

}
