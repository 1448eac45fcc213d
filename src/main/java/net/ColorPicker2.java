/*
 * Widget that edits a ColorSetting's integer color through a hue column, a saturation and
 * brightness square, and a right-hand bar whose value becomes the color's alpha. The constructor
 * and refresh load h, s and l from the setting through RGBtoHSB. mouseClicked sets a drag flag for
 * the region under the cursor, draw reads those flags each frame to move h and write the setting's
 * value, and mouseReleased clears them. Every branch also depends on SliderWidget's active state,
 * sampled at the start of each call.
 */
package net;

import java.awt.Color;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public class ColorPicker2 extends Widget {
	private final ColorSetting owner;
	/**
	 * The three drag flags are set by mouseClicked, read by draw and cleared by mouseReleased.
	 */
	private boolean hClicked;
	private boolean sClicked;
	private boolean bClicked;
	/**
	 * Row offset, from 0 to 73, of the marker drawn on the hue column.
	 */
	private float hValue;
	private float h;
	private float s;
	private float l;
	/**
	 * Y position of the marker on the alpha bar.
	 */
	private float lWidgetY;
	private boolean hovering;
	/**
	 * Name used in draw to look up a module in the module manager.
	 */
	private static final String module;

	static {
		char[] chars = "".toCharArray();
		int n = chars.length;
		int n2 = 0;
		while (n > n2) {
			char c = chars[n2];
			int key;
			switch (n2 % 7) {
				case 0: {
					key = 98;
					break;
				}
				case 1: {
					key = 27;
					break;
				}
				case 2: {
					key = 64;
					break;
				}
				case 3: {
					key = 48;
					break;
				}
				case 4: {
					key = 110;
					break;
				}
				case 5: {
					key = 80;
					break;
				}
				default: {
					key = 53;
				}
			}
			chars[n2] = (char)(c ^ (109 ^ key));
			++n2;
		}
		module = new String(chars).intern();
	}

	public ColorPicker2(ColorSetting owner, float x, float y, float width, float height, float initialWidth, float initialHeight) {
		super(owner.getKey(), x, y, width, height, initialWidth, initialHeight);
		this.owner = owner;
		float[] hsb = new float[3];
		// Color(int) ignores the alpha byte, so only RGB feeds the HSB conversion.
		Color c = new Color(owner.getValue().intValue());
		float[] hsbvals = Color.RGBtoHSB(c.getRed(), c.getGreen(), c.getBlue(), hsb);
		this.h = hsbvals[0];
		this.s = hsbvals[1];
		this.l = hsbvals[2];
	}

	@Override
	public void refresh() {
		float[] hsb = new float[3];
		Color c = new Color(this.owner.getValue().intValue());
		float[] hsbvals = Color.RGBtoHSB(c.getRed(), c.getGreen(), c.getBlue(), hsb);
		this.h = hsbvals[0];
		this.s = hsbvals[1];
		this.l = hsbvals[2];
	}

	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
	}

	@Override
	public void draw(int mouseX, int mouseY, float partialTicks) {
		boolean active = SliderWidget.isActive();
		super.draw(mouseX, mouseY, partialTicks);
		// The module is fetched by name on every frame and cast to SliderModule; its color fills
		// the background.
		SliderModule hue = (SliderModule)ModClient.INSTANCE.getModuleManager().getModule(module);
		RenderHelper2.drawRectColor(this.getRight(), this.getBottom(), this.getInitialWidth(), 100.0, hue.getColor());
		Fonts.defaultFont.drawString(this.getName(), (double)(this.getRight() + 5.0f), (double)(this.getBottom() + 3.0f), Color.WHITE.getRGB());
		RenderHelper2.drawBorder(this.getRight() + 105.0f, this.getBottom() + 12.5f, 9.0, 9.0, 0.5, new Color(25, 25, 25).getRGB(), this.owner.getValue());
		RenderHelper2.drawRectColor(this.getRight() + 100.0f - 15.5f, this.getBottom() + 12.0f, 5.0, 75.0, new Color(25, 25, 25).getRGB());
		Keyboard.enableRepeatEvents(false);
		// The hover strip is 70 units narrower than the initial width and 4 units tall.
		this.hovering = RangeTest.isWithinBounds(mouseX, mouseY, this.getRight(), this.getBottom() + 12.0f, this.getInitialWidth() - 70.0f, 4.0);
		float k = 0.0f;
		int color;
		// Draws 74 one-unit rows with hue k/74 at full saturation and brightness; color holds 1, 0
		// or -1 as the mouse is below, on or above the row.
		while (true) {
			if (k < 74.0f) {
				Color hsbColor = Color.getHSBColor(k / 74.0f, 1.0f, 1.0f);
				int rowColor = hsbColor.getRGB();
				RenderHelper2.drawRectColor(this.getRight() + 100.0f - 15.0f, this.getBottom() + k + 12.5f, 4.0, 1.0, rowColor);
				float rowY = (int)(this.getBottom() + 12.0f) + k;
				color = mouseY > rowY ? 1 : mouseY == rowY ? 0 : -1;
				if (!active) {
					// When inactive this leaves the outer loop after the first row, so the hue
					// marker is skipped and color keeps the comparison value.
					break;
				}
				if (color == 0 && this.hClicked) {
					// Dragging across row 37 sets the hue to 37/74 = 0.5.
					this.h = k / 74.0f;
				}
				// Both values are cut to three decimals, so with h at 0.5 the row k = 37 matches
				// and becomes the marker row.
				double s2 = 0.001 * Math.floor(k / 74.0f * 1000.0);
				double s1 = 0.001 * Math.floor(this.h * 1000.0);
				if (s2 == s1) {
					this.hValue = k;
				}
				k += 1.0f;
				if (active) {
					continue;
				}
				Entity2.setFlags(new String[4]);
			}
			RenderHelper2.drawRectColor(this.getRight() + 100.0f - 15.5f, this.getBottom() + 12.5f + this.hValue, 5.0, 1.0, -1);
			// The box's gradient takes the pure hue at full saturation and brightness.
			color = Color.HSBtoRGB(this.h, 1.0f, 1.0f);
			break;
		}
		// saturationRect is white, and black and whiteTrans are both black, for any hue.
		int saturationRect = Color.HSBtoRGB(this.h, 0.0f, 1.0f);
		int black = Color.HSBtoRGB(this.h, 0.0f, 0.0f);
		int whiteTrans = Color.HSBtoRGB(this.h, 0.0f, 0.0f);
		RenderHelper2.drawRectColor(this.getRight() + 4.5, this.getBottom() + 12.5f, 76.0, 74.0, new Color(25, 25, 25).getRGB());
		RenderHelper2.drawGradientBox((double)(this.getRight() + 5.0f), (double)(this.getBottom() + 13.0f), (double)(this.getRight() - 17.0f + 100.0f - 3.0f), (double)(this.getBottom() - 11.0f + 100.0f - 3.0f), color, black, whiteTrans, saturationRect);
		if (active) {
			if (this.sClicked) {
				// A cursor 30 units right of getRight() gives saturation 0.4; vertical position is
				// clamped the same way and inverted to give brightness.
				double saturationX = MathHelper.clamp((mouseX - this.getRight()) / 75.0f, 0.0, 1.0);
				double saturationY = MathHelper.clamp((mouseY - this.getBottom() + 30.0f - 50.0f) / 75.0f, 0.0, 1.0);
				this.owner.setValue(Color.HSBtoRGB(this.h, (float)saturationX, 1.0f - (float)saturationY));
			}
			// 3008 is GL_ALPHA_TEST, turned off so the bar's fade to a fully transparent color is
			// drawn.
			GL11.glDisable((int)3008);
			RenderHelper2.drawRectColor(this.getRight() + 100.0f - 5.5f, this.getBottom() + 12.0f, 5.0, 75.0, new Color(25, 25, 25).getRGB());
			RenderHelper2.drawHorizontalGradient((double)(this.getRight() + 100.0f - 5.0f), (double)(this.getBottom() + 12.5f), (double)(this.getRight() + 100.0f - 5.0f + 4.0f), (double)(this.getBottom() + 12.0f + 100.0f - 25.0f), new Color(this.owner.getValue().intValue()).getRGB(), 0);
			// This works out to bottom + 85.5 - 73 * l, so l = 1 puts the marker at bottom + 12.5
			// and l = 0 at bottom + 85.5.
			this.lWidgetY = Math.max(this.getBottom() + 12.5f + 73.0f * - this.l + 100.0f - 27.0f, this.getBottom() + 12.5f);
			RenderHelper2.drawRectColor(this.getRight() + 100.0f - 5.5f, (double)this.lWidgetY, 5.0, 1.0, Color.WHITE.getRGB());
			// Beyond here runs only while the alpha bar is dragged, or when inactive only while
			// sClicked is set.
			if (!this.bClicked) {
				return;
			}
		} else if (!this.sClicked) {
			return;
		}
		// A cursor at bottom + 51 gives (37.5 / 75) = 0.5, so beta is 0.5.
		double beta = 1.0 - MathHelper.clamp((mouseY - this.getBottom() - 13.5f) / 75.0f, 0.0, 1.0);
		this.lWidgetY = Math.max((float)(this.getBottom() + 12.5f + 73.0 * - beta) + 100.0f - 27.0f, this.getBottom() + 12.5f);
		Color c = this.owner.toColor();
		// Keeps the setting's RGB and uses beta as the alpha, which is also stored in l.
		Color newColor2 = new Color((float)c.getRed() / 255.0f, (float)c.getGreen() / 255.0f, (float)c.getBlue() / 255.0f, (float)beta);
		this.l = (float)beta;
		this.owner.setValue(newColor2.getRGB());
	}

	@Override
	public void keyTyped(char typedChar, int keyCode) {
		super.keyTyped(typedChar, keyCode);
	}

	@Override
	public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
		super.mouseClicked(mouseX, mouseY, mouseButton);
		boolean active = SliderWidget.isActive();
		// The three regions sit side by side: the 75-wide square from getRight(), then the hue
		// column at +84.5 and the alpha bar at +94.5.
		boolean isHoveringHueBar = RangeTest.isWithinBounds(mouseX, mouseY, this.getRight() + 100.0f - 15.5f, this.getBottom() + 12.0f, 5.0, 75.0);
		boolean isHoveringSaturationBox = RangeTest.isWithinBounds(mouseX, mouseY, this.getRight(), this.getBottom() + 12.0f, 75.0, 75.0);
		boolean isHoveringBrightnessBar = RangeTest.isWithinBounds(mouseX, mouseY, this.getRight() + 100.0f - 5.5f, this.getBottom() + 12.0f, 5.0, 75.0);
		if (active) {
			if (mouseButton != 0) {
				return;
			}
			if (isHoveringHueBar) {
				this.hClicked = true;
			}
			if (isHoveringSaturationBox) {
				this.sClicked = true;
			}
			if (isHoveringBrightnessBar) {
				this.bClicked = true;
			}
		} else if (mouseButton != 0) {
			this.bClicked = true;
		}
	}

	@Override
	public void mouseReleased(int mouseX, int mouseY, int state) {
		boolean inactive = SliderWidget.isInactive();
		super.mouseReleased(mouseX, mouseY, state);
		// When inactive only the alpha drag ends, and only if a hue drag is set; otherwise all
		// three flags are cleared.
		if (inactive) {
			if (this.hClicked) {
				this.bClicked = false;
			}
			return;
		}
		if (this.hClicked) {
			this.hClicked = false;
		}
		if (this.sClicked) {
			this.sClicked = false;
		}
		if (this.bClicked) {
			this.bClicked = false;
		}
	}

	public ColorSetting getOwner() {
		return this.owner;
	}
}
