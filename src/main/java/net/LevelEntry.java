/*
 * Holds a name, a value and an integer level, all set only by the constructor, which also touches
 * ConfigStore's registry.
 */
package net;

public class LevelEntry {
	private String name;
	private String value;
	private int level;
	
	public LevelEntry(String name, int level, String value){
		ConfigStore.getRegistry();
		this.name = name;
		this.value = value;
		this.level = level;
		
		// If Entity2.getDefault() is non-null, each construction installs a fresh four-slot
		// Entity2 array as the registry.
		if(Entity2.getDefault() != null){
			ConfigStore.setRegistry(new Entity2[4]);
		}
		
	}
	
	public String getName(){
		return name;
	}
	
	public String getValue(){
		return value;
	}
	
	public int getLevel(){
		return level;
	}
}
