package net;

/**
 * A panel of the click GUI (CategoryPanel is one): its place and size on the screen, whether it is being dragged
 * (enabled) with the offset of the mouse from its corner when the drag began, and the input hooks that the
 * screen hands on to it. The hooks do nothing here; a panel overrides those it needs.
 */
public class Element {
	private final String name;
	private float x;
	private float y;
	private final float width;
	private final float height;
	private float prevX;
	private float prevY;
	private boolean enabled;

	public Element(String name, float x, float y, float width, float height) {
		this.name = name;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	/** Called once when the screen opens the panel. */
	public void onTick() {
	}

	/** Called when the panel has moved to the given corner. */
	public void onMouseMove(float x, float y) {
	}

	/** Draws the panel; called each frame with the mouse position. */
	public void onScroll(int mouseX, int mouseY, float partialTicks) {
	}

	public void onClickAt(int mouseX, int mouseY, int button) {
	}

	/** Called when a mouse button is released. */
	public void onKeyAt(int mouseX, int mouseY, int button) {
	}

	public void onKeyTyped(char typedChar, int keyCode) {
	}

	/** Called when the screen closes. */
	public void onRelease() {
	}

	public String getName() {
		return this.name;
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

	public float getWidth() {
		return this.width;
	}

	public float getHeight() {
		return this.height;
	}

	public float getPrevX() {
		return this.prevX;
	}

	public void setPrevX(float prevX) {
		this.prevX = prevX;
	}

	public float getPrevY() {
		return this.prevY;
	}

	public void setPrevY(float prevY) {
		this.prevY = prevY;
	}

	/** @return whether the panel is being dragged */
	public boolean isEnabled() {
		return this.enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
