/*
 * Normalizes a player skin onto a square ARGB canvas whose side is 64 doubled until the source
 * fits, copying half-height skins into the lower half and then fixing transparency region by
 * region. apply stores the pixel array and row width in fields that the three region helpers read,
 * so those fields must be set before any helper runs.
 */
package net;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;

public class SkinImageConverter implements ImageFilter {
	@Override
	public BufferedImage apply(BufferedImage image) {
		if (image == null)
			return null;
		width = 64;
		height = 64;
		int i = image.getWidth();
		int j = image.getHeight();
		int k = 1;
		// k counts the doublings: a 128x64 source doubles once to a 128x128 canvas with k 2, and
		// every region below is scaled by k.
		for (; width < i || height < j; k *= 2) {
			width *= 2;
			height *= 2;
		}
		// Type 2 is TYPE_INT_ARGB, which is why the raster can be cast to DataBufferInt below.
		BufferedImage t = new BufferedImage(width, height, 2);
		Graphics graphics = t.getGraphics();
		graphics.drawImage(image, 0, 0, null);
		// Old 64x32 skins: mirror the leg and arm into the lower half.
		if (image.getHeight() == 32 * k) {
			// Destination x runs from larger to smaller, so each copy is mirrored horizontally;
			// reading from t itself works because the source was already drawn there.
			graphics.drawImage(t, 24 * k, 48 * k, 20 * k, 52 * k, 4 * k, 16 * k, 8 * k, 20 * k, null);
			graphics.drawImage(t, 28 * k, 48 * k, 24 * k, 52 * k, 8 * k, 16 * k, 12 * k, 20 * k, null);
			graphics.drawImage(t, 20 * k, 52 * k, 16 * k, 64 * k, 8 * k, 20 * k, 12 * k, 32 * k, null);
			graphics.drawImage(t, 24 * k, 52 * k, 20 * k, 64 * k, 4 * k, 20 * k, 8 * k, 32 * k, null);
			graphics.drawImage(t, 28 * k, 52 * k, 24 * k, 64 * k, 0 * k, 20 * k, 4 * k, 32 * k, null);
			graphics.drawImage(t, 32 * k, 52 * k, 28 * k, 64 * k, 12 * k, 20 * k, 16 * k, 32 * k, null);
			graphics.drawImage(t, 40 * k, 48 * k, 36 * k, 52 * k, 44 * k, 16 * k, 48 * k, 20 * k, null);
			graphics.drawImage(t, 44 * k, 48 * k, 40 * k, 52 * k, 48 * k, 16 * k, 52 * k, 20 * k, null);
			graphics.drawImage(t, 36 * k, 52 * k, 32 * k, 64 * k, 48 * k, 20 * k, 52 * k, 32 * k, null);
			graphics.drawImage(t, 40 * k, 52 * k, 36 * k, 64 * k, 44 * k, 20 * k, 48 * k, 32 * k, null);
			graphics.drawImage(t, 44 * k, 52 * k, 40 * k, 64 * k, 40 * k, 20 * k, 44 * k, 32 * k, null);
			graphics.drawImage(t, 48 * k, 52 * k, 44 * k, 64 * k, 52 * k, 20 * k, 56 * k, 32 * k, null);
		}
		graphics.dispose();
		// This is the image's own backing array, so edits to it change t directly.
		pixels = ((DataBufferInt) t.getRaster().getDataBuffer()).getData();
		// Opaque regions are forced to full alpha; the others lose alpha only when none of their
		// pixels is already below 128, so transparency a skin already has is kept.
		setOpaque(0, 0, 32 * k, 16 * k);
		clearAlpha(32 * k, 0, 64 * k, 32 * k);
		setOpaque(0, 16 * k, 64 * k, 32 * k);
		clearAlpha(0, 32 * k, 16 * k, 48 * k);
		clearAlpha(16 * k, 32 * k, 40 * k, 48 * k);
		clearAlpha(40 * k, 32 * k, 56 * k, 48 * k);
		clearAlpha(0, 48 * k, 16 * k, 64 * k);
		setOpaque(16 * k, 48 * k, 48 * k, 64 * k);
		clearAlpha(48 * k, 48 * k, 64 * k, 64 * k);
		return t;
	}

	@Override
	public void reset() {
	}

	/**
	 * Zeroes alpha while keeping RGB, but leaves the rectangle untouched if any pixel in it
	 * already has alpha under 128; bounds are half-open, maxX and maxY excluded.
	 */
	private void clearAlpha(int minX, int minY, int maxX, int maxY) {
		if (hasTransparentPixel(minX, minY, maxX, maxY))
			return;
		for (int l = minX; l < maxX; l++) {
			for (int i1 = minY; i1 < maxY; i1++) {
				pixels[l + i1 * width] &= 0xffffff;
			}
		}
	}

	private void setOpaque(int minX, int minY, int maxX, int maxY) {
		for (int i = minX; i < maxX; i++) {
			for (int j = minY; j < maxY; j++) {
				pixels[i + j * width] |= 0xff000000;
			}
		}
	}

	/**
	 * Indexes by x + y * width, width being the row stride set in apply, and returns at the first
	 * pixel whose alpha byte is below 128.
	 */
	private boolean hasTransparentPixel(int minX, int minY, int maxX, int maxY) {
		for (int i = minX; i < maxX; i++) {
			for (int j = minY; j < maxY; j++) {
				int k = pixels[i + j * width];
				if ((k >> 24 & 0xff) < 128)
					return true;
			}
		}
		return false;
	}

	private int[] pixels;
	private int width;
	private int height;
	private static final String texts;
	// Decodes the obfuscated string.
	static {
		char[] chars = "".toCharArray();
		for (int k = 0; k < chars.length; k++) {
			int m;
			switch (k % 7) {
			case 0:
				m = 102;
				break;
			case 1:
				m = 33;
				break;
			case 2:
				m = 90;
				break;
			case 3:
				m = 38;
				break;
			case 4:
				m = 7;
				break;
			case 5:
				m = 26;
				break;
			default:
				m = 84;
				break;
			}
			chars[k] = (char) (chars[k] ^ (36 ^ m));
		}
		texts = new String(chars).intern();
	}
}
