/*
 * Base GUI element holding a name, a position, a size and derived right and bottom edges, equal to
 * x + width and y + height. The constructor sets the edges once and setPosition recomputes them.
 * draw and the input methods do nothing here and are overridden by subclasses. A static
 * initialized flag is shared by all widgets and is read in the constructor and in setPosition.
 */
package net;

public class Widget {
	private final String name;
	private boolean focused;
	private float x;
	private float y;
	private float right;
	private float bottom;
	private float width;
	private float height;
	private float savedX;
	private float savedY;
	/**
	 * Unlike width and height, the initial size is fixed at construction.
	 */
	private final float initialWidth;
	private final float initialHeight;
	private boolean visible;
	private boolean enabled;
	/**
	 * Shared by all widgets; setInitialized changes it for every instance.
	 */
	private static boolean initialized;

	static {
		if (Widget.isInitialized()) {
			Widget.setInitialized(true);
		}
	}

	public Widget(String name, float x, float y, float width, float height, float initialWidth, float initialHeight) {
		boolean i = Widget.isInitialized();
		this.name = name;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.initialWidth = initialWidth;
		this.initialHeight = initialHeight;
		boolean bl = i;
		// Edges are computed only here and in setPosition, so setWidth and setHeight leave them
		// unchanged.
		this.right = x + width;
		this.bottom = y + height;
		if (bl) {
			// Runs only when the shared flag is set, passing a new two-element array.
			Entity2.setFlags(new String[2]);
		}
	}

	public void refresh() {
	}

	public void setPosition(float x, float y) {
		boolean n = Widget.isNotInitialized();
		this.setX(x);
		boolean bl2 = n;
		this.setY(y);
		// With x = 10 and width = 20, right becomes 30, using the width as it is now.
		this.setRight(this.getX() + this.getWidth());
		this.setBottom(this.getY() + this.getHeight());
		if (Entity2.getFlags() == null) return;
		// bl2 is the negated flag sampled at entry, so this stores the flag's value from the start
		// of the call, and only when Entity2.getFlags is non-null.
		Widget.setInitialized(!bl2);
	}

	public void draw(int mouseX, int mouseY, float partialTicks) {
	}

	public void keyTyped(char typedChar, int keyCode) {
	}

	public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
	}

	public void mouseReleased(int mouseX, int mouseY, int state) {
	}

	public float getRight() {
		return this.right;
	}

	public void setRight(float right) {
		this.right = right;
	}

	public float getBottom() {
		return this.bottom;
	}

	public void setBottom(float bottom) {
		this.bottom = bottom;
	}

	public float getWidth() {
		return this.width;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	public float getHeight() {
		return this.height;
	}

	public void setHeight(float height) {
		this.height = height;
	}

	public float getInitialHeight() {
		return this.initialHeight;
	}

	public float getInitialWidth() {
		return this.initialWidth;
	}

	public float getX() {
		return this.x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return this.y;
	}

	public void setY(float y) {
		this.y = y;
	}

	public float getSavedX() {
		return this.savedX;
	}

	public void setSavedX(float savedX) {
		this.savedX = savedX;
	}

	public float getSavedY() {
		return this.savedY;
	}

	public void setSavedY(float savedY) {
		this.savedY = savedY;
	}

	public String getName() {
		return this.name;
	}

	public boolean isVisible() {
		return this.visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isEnabled() {
		return this.enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setFocused(boolean focused) {
		this.focused = focused;
	}

	/**
	 * Returns a boxed Boolean built from the primitive field.
	 */
	public Boolean isFocused() {
		return this.focused;
	}

	public static void setInitialized(boolean initialized) {
		Widget.initialized = initialized;
	}

	public static boolean isInitialized() {
		return initialized;
	}

	/**
	 * Returns the negation of isInitialized.
	 */
	public static boolean isNotInitialized() {
		boolean i = Widget.isInitialized();
		if (i) return false;
		return true;
	}
}
