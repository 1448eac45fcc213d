package net;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;

import org.junit.Test;

/** Downloaded player skins are brought to the 64x64 layout before they become a texture. */
public class SkinImageConverterTest
{
	private static final int GREY = 0xFF808080;
	private static final int GREEN = 0xFF00FF00;

	private static BufferedImage skin(int width, int height, int colour)
	{
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		for (int x = 0; x < width; x++)
		{
			for (int y = 0; y < height; y++)
			{
				image.setRGB(x, y, colour);
			}
		}
		return image;
	}

	private static int alpha(BufferedImage image, int x, int y)
	{
		return image.getRGB(x, y) >>> 24;
	}

	@Test
	public void anOldHalfHeightSkinGetsItsLegMirroredIntoTheLowerHalf()
	{
		BufferedImage old = skin(64, 32, GREY);
		old.setRGB(4, 16, GREEN);
		BufferedImage result = new SkinImageConverter().apply(old);
		assertEquals(64, result.getWidth());
		assertEquals(64, result.getHeight());
		assertEquals(GREEN, result.getRGB(23, 48));
		assertEquals(GREY, result.getRGB(20, 60));
	}

	@Test
	public void aFullyOpaqueOverlayIsMadeClearAndTheBaseLayerOpaque()
	{
		BufferedImage image = skin(64, 64, GREY);
		image.setRGB(8, 8, 0x00123456);
		BufferedImage result = new SkinImageConverter().apply(image);
		assertEquals(255, alpha(result, 8, 8));
		assertEquals(0, alpha(result, 40, 8));
		assertEquals(0, alpha(result, 20, 40));
		assertEquals(255, alpha(result, 20, 50));
	}

	@Test
	public void anOverlayWithSomeTransparencyIsKept()
	{
		BufferedImage image = skin(64, 64, GREY);
		image.setRGB(33, 1, 0x00000000);
		BufferedImage result = new SkinImageConverter().apply(image);
		assertEquals(GREY, result.getRGB(40, 8));
		assertEquals(0, alpha(result, 33, 1));
	}

	@Test
	public void aHighResolutionSkinKeepsItsScale()
	{
		BufferedImage old = skin(128, 64, GREY);
		old.setRGB(8, 32, GREEN);
		BufferedImage result = new SkinImageConverter().apply(old);
		assertEquals(128, result.getWidth());
		assertEquals(128, result.getHeight());
		assertEquals(GREEN, result.getRGB(47, 96));
	}

	@Test
	public void noImageGivesNoImage()
	{
		assertNull(new SkinImageConverter().apply(null));
	}
}
