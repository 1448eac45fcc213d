package net;

public class Element2 {
	
	private float x;
	private float y;
	private float width;
	private float height;
	private String name;
	public Compass handle;
	private boolean dead;
	private static boolean debug;
	private static final String decodedKey;
	
	public Element2(String name, float x, float y, float width, float height) {
		final boolean debugFlag = isDebug();
		this.dead = false;
		this.name = name;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.handle = (Compass)ModClient.INSTANCE.getModuleManager().getModule(Element2.decodedKey);
		if(!debugFlag) {
			ArgsHolder.store(new String[2]);
		}
	}

	
	public void onTick() {
	}
	
	
	public void onEvent(final ScaleCalculator resolution) {
	}
	
	
	public void onKey(final int key) {
	}
	
	
	public void onReset() {
	}
	
	
	public float getX() {
		return this.x;
	}
	
	
	public void setX(final float x) {
		this.x = x;
	}
	
	
	public float getY() {
		return this.y;
	}
	
	
	public void setY(final float y) {
		this.y = y;
	}
	
	
	public float getWidth() {
		return this.width;
	}
	
	
	public void setWidth(final float width) {
		this.width = width;
	}
	
	
	public float getHeight() {
		return this.height;
	}
	
	
	public void setHeight(final float height) {
		this.height = height;
	}
	
	
	public String getName() {
		return this.name;
	}
	
	
	public void setName(final String name) {
		this.name = name;
	}
	
	
	public boolean isDead() {
		return this.dead;
	}
	
	
	public void setDead(final boolean dead) {
		this.dead = dead;
	}
	
	
	public static void setDebug(final boolean debug) {
		Element2.debug = debug;
	}
	
	
	public static boolean isDebug() {
		return Element2.debug;
	}
	
	
	public static boolean isRelease() {
		return !isDebug();
	}
	
	
	static {
		if (isRelease()) {
			setDebug(true);
		}
		final char[] charArray;
		int length = (charArray = "".toCharArray()).length;
		int mask = 45;
		int k = 0;
		while (k < length) {
			final char c = charArray[k];
			char mask2 = 0;
			switch (k % 7) {
				case 0: {
					mask2 = '\u0001';
					break;
				}
				case 1: {
					mask2 = '_';
					break;
				}
				case 2: {
					mask2 = '\u0014';
					break;
				}
				case 3: {
					mask2 = 'c';
					break;
				}
				case 4: {
					mask2 = '\u000b';
					break;
				}
				case 5: {
					mask2 = 'X';
					break;
				}
				case 6: {
					mask2 = 'a';
					break;
				}
			}
			charArray[k] = (char)(c ^ mask ^ mask2);
			++k;
		}
		decodedKey = new String(charArray).intern();
	}
}
