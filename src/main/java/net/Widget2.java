/*
 * Holds a labelled rectangle with a position, drag offsets, enabled and focused flags and a list
 * of Widget children, and passes tick, mouse and key events on to those children. Behaviour
 * branches on a static tag shared by all instances. When the tag is non-null, a state-0 click
 * inside the bounds focuses the widget and stores the offset from the mouse. draw then moves the
 * widget to the mouse plus that offset, and a state-0 release clears focus.
 */
package net;

import java.util.ArrayList;

public class Widget2 {
	private final String label;
	private float x, y, scrollX, scrollY;
	private final float width, height;
	private boolean enabled, focused;
	private final ArrayList<Widget> children = new ArrayList<>();
	private int layer;
	private static String tag;

	static {
		if (getTag() == null)
			setTag("");
	}

	public Widget2(String label, float x, float y, float width, float height) {
		String tag = getTag();
		this.label = label;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		if (tag == null)
			Entity2.setFlags(new String[3]);
	}

	public void tick() {
		this.children.forEach(Widget::refresh);
	}

	public void onMouseMove(float mouseX, float mouseY) {
		this.children.forEach(child -> child.setPosition(mouseX, mouseY));
	}

	public void draw(int mouseX, int mouseY, float partialTicks) {
		String tag = getTag();
		new ScaleCalculator(Minecraft.getInstance());

		if (tag != null) {
			if (!this.isFocused()) {
				return;
			}

			this.setX(mouseX + this.getScrollX());
			this.setY(mouseY + this.getScrollY());
		}

		// Each child is placed at this widget's x and at its y shifted down by layer. When the tag
		// is set and the widget is unfocused, the earlier return skips this step.
		this.getChildren().forEach(child -> child.setPosition(this.getX(), this.getY() + this.getLayer()));
	}

	public void keyTyped(char typedChar, int keyCode) {
		if (getTag() != null && !this.isEnabled()) {
			return;
		}
		this.getChildren().forEach(child -> child.keyTyped(typedChar, keyCode));
	}

	public void mouseClicked(int mouseX, int mouseY, int state) {
		String tag = getTag();
		// flag is true only when the mouse lies inside this widget's x, y, width and height, as
		// RangeTest judges it.
		boolean flag = RangeTest.isWithinBounds(mouseX, mouseY, this.getX(), this.getY(), this.getWidth(), this.getHeight());
		if (tag == null) {
			if (state != 0) {
				this.setFocused(true);
				this.setScrollX(this.getX() - mouseX);
				this.setScrollY(this.getY() - mouseY);
				if (flag) {
					this.setEnabled(this.isEnabled());
				}
			}
		} else {
			// State 0 inside the bounds starts a drag by storing the corner minus the mouse. For
			// example, x 50 with mouseX 70 stores -20, so draw later puts x at mouse minus 20.
			// State 1 inside the bounds toggles enabled.
			switch (state) {
				case 0:
					if (flag) {
						this.setFocused(true);
						this.setScrollX(this.getX() - mouseX);
						this.setScrollY(this.getY() - mouseY);
					}
		
					break;
		
				case 1:
					if (flag) {
						this.setEnabled(!this.isEnabled());
					}
			}
		}
		try {
			if (Entity2.getFlags() != null)
				setTag("");
		} catch (WrappedException ex) {
			throw passThrough(ex);
		}
	}

	public void mouseReleased(int mouseX, int mouseY, int state) {
		if (getTag() == null) {
			if (state == 0) {
				return;
			}
		} else {
			if (state == 0 && this.isFocused()) {
				this.setFocused(false);
			}

			if (!this.isEnabled()) {
				return;
			}
		}

		// Releases reach the children unless the tag is set and the widget is disabled, or the tag
		// is null and the state is 0.
		this.getChildren().forEach(child -> child.mouseReleased(mouseX, mouseY, state));
	}

	public ArrayList<Widget> getChildren() {
		return children;
	}

	public String getLabel() {
		return label;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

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

	public float getScrollX() {
		return scrollX;
	}

	public void setScrollX(float scrollX) {
		this.scrollX = scrollX;
	}

	public float getScrollY() {
		return scrollY;
	}

	public void setScrollY(float scrollY) {
		this.scrollY = scrollY;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isFocused() {
		return focused;
	}

	public void setFocused(boolean focused) {
		this.focused = focused;
	}

	public int getLayer() {
		return layer;
	}

	public void setLayer(int layer) {
		this.layer = layer;
	}

	public static void setTag(String tag) {
		Widget2.tag = tag;
	}

	public static String getTag() {
		return Widget2.tag;
	}

	private static WrappedException passThrough(WrappedException ex) {
		return ex;
	}
}
