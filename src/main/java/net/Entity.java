/*
 * Base screen element holding a name, a float position and size, and an active flag. It has empty
 * onInit, onKey, onEvent and onUpdate hooks for subclasses to override. Each construction looks up
 * a module from the client's module manager by a class-level key and keeps it, cast to Compass, in
 * the public handle field. A static ready flag is read through isReady and isNotReady and changed
 * through setReady.
 */
package net;

public class Entity {
	
	private float x, y, width, height;
	private String name;
	public Compass handle;
	private boolean active;
	
	public Entity(String name, float x, float y, float width, float height) {
		boolean notReady = Entity.isNotReady();
		this.name = name;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		// The cast throws ClassCastException if the module found under handleKey is not a Compass.
		this.handle = (Compass) ModClient.INSTANCE.getModuleManager().getModule(handleKey);
		if(!notReady)
			ControlFlag.setStrings(new String[1]);
	}
	
	public void onInit() { }
	
	public void onKey(int key) { }
	
	public void onEvent(ScaleCalculator e) { }
	
	public void onUpdate() { }
	
	public float getX() {
		return x;
	}
	
	public void setX(float x) {
		this.x = x;
	}
	
	public float getY() {
		return y;
	}
	
	public void setY(float y) {
		this.y = y;
	}
	
	public float getWidth() {
		return width;
	}
	
	public void setWidth(float width) {
		this.width = width;
	}
	
	public float getHeight() {
		return height;
	}
	
	public void setHeight(float height) {
		this.height = height;
	}
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public boolean isActive() {
		return active;
	}
	
	public void setActive(boolean active) {
		this.active = active;
	}
	
	public static void setReady(boolean ready) {
		Entity.ready = ready;
	}
	
	public static boolean isReady() {
		return ready;
	}
	
	public static boolean isNotReady() {
		return !isReady();
	}
	
	private static boolean ready;
	/**
	 * Assigned once in the static block below; every constructor uses it as the module lookup key.
	 */
	private static final String handleKey;
	
	static {
		if(Entity.isReady())
			Entity.setReady(true);
		// decode the obfuscated lookup key
		char[] chars = "".toCharArray();
		for(int i = 0; i < chars.length; i++) {
			int k;
			switch(i % 7) {
			case 0: k = 99; break;
			case 1: k = 30; break;
			case 2: k = 81; break;
			case 3: k = 92; break;
			case 4: k = 97; break;
			case 5: k = 15; break;
			default: k = 125; break;
			}
			chars[i] = (char) (chars[i] ^ (45 ^ k));
		}
		handleKey = new String(chars).intern();
	}
	
}
