/*
 * Builds every mipmap level below the base image when each side is a power of two, halving the
 * previous level by averaging 2x2 blocks with alpha weighting. The constructor runs the chain: it
 * gets level sizes, then pixel arrays, then, only when mipmaps are on, direct int buffers.
 * uploadMipmaps uses the same size rule to reserve empty GL storage for those levels.
 */
package net;

import java.awt.Dimension;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

/**
 * The MipmappedTexture holds the pixel data of a texture and derives the smaller mipmap levels and their int buffers from it. It can also
 * allocate the mipmap levels of the bound OpenGL texture.
 */
public class MipmappedTexture
{
    private final String name; // Used for logging warnings only.
    private final int width;
    private final int height;
    private final int[] pixels;
    private final boolean useMipmaps;
    private int[][] mipmapPixels;
    private IntBuffer[] mipmapBuffers;
    private Dimension[] mipmapSizes;
    /**
     * The two parts of the warning logged by getMipmapSizes for a non-power-of-two texture.
     */
    private static final String[] strings;

    static
    {
        // Decodes the obfuscated message strings.
        String[] localObjectArray = new String[2];
        int index = 0;
        String s = "";
        int i = "".length();
        char c0 = '>';
        int j = -1;

        // Cuts the source string into chunks, where the character after each chunk gives the next
        // chunk's length; each character is XORed with a seven-value positional key, and each
        // chunk is interned in turn.
        while (true)
        {
            ++j;
            char[] localChars = s.substring(j, j + c0).toCharArray();

            for (int c2 = 0; c2 < localChars.length; ++c2)
            {
                char c3 = localChars[c2];
                char c4 = '}';
                int k;

                switch (c2 % 7)
                {
                    case 0:
                        k = 58;
                        break;

                    case 1:
                        k = 108;
                        break;

                    case 2:
                        k = 63;
                        break;

                    case 3:
                        k = 78;
                        break;

                    case 4:
                        k = 33;
                        break;

                    case 5:
                        k = 78;
                        break;

                    default:
                        k = 11;
                        break;
                }

                localChars[c2] = (char)(c3 ^ c4 ^ k);
            }

            localObjectArray[index++] = (new String(localChars)).intern();
            j += c0;

            if (j < i)
            {
                c0 = s.charAt(j);
            }
            else
            {
                break;
            }
        }

        strings = localObjectArray;
    }

    public MipmappedTexture(String name, int width, int height, int[] pixels, boolean useMipmaps)
    {
        this.name = name;
        this.width = width;
        this.height = height;
        this.pixels = pixels;
        this.useMipmaps = useMipmaps;
        this.mipmapSizes = getMipmapSizes(width, height, name);
        this.mipmapPixels = generateMipmaps(pixels, width, height, this.mipmapSizes);

        if (useMipmaps)
        {
            // mipmapBuffers stays null when mipmaps are off.
            this.mipmapBuffers = toIntBuffers(this.mipmapSizes, this.mipmapPixels);
        }
    }

    public static Dimension[] getMipmapSizes(int width, int height, String textureName)
    {
        int i = MathHelper.roundUpToPowerOfTwo(width);
        int j = MathHelper.roundUpToPowerOfTwo(height);

        // A side that is not a power of two logs a warning and yields no levels, so neither
        // generation nor upload does any work.
        if (i != width || j != height)
        {
            Platform.log(strings[0] + textureName + strings[1] + width + "" + height);
            return new Dimension[0];
        }
        else
        {
            List list = new ArrayList();
            int k = i;
            int l = j;

            // The base level is left out. For 8x2 the levels are 4x1, 2x1 and 1x1: a side that
            // halves to 0 is held at 1 until both sides reach 0.
            while (true)
            {
                k /= 2;
                l /= 2;

                if (k <= 0 && l <= 0)
                {
                    return (Dimension[])((Dimension[])list.toArray(new Dimension[list.size()]));
                }

                k = k > 0 ? k : 1;
                l = l > 0 ? l : 1;
                Dimension dim = new Dimension(k, l);
                list.add(dim);
            }
        }
    }

    public static int[][] generateMipmaps(int[] pixels, int width, int height, Dimension[] sizes)
    {
        int[] aint1 = pixels;
        int i = width;
        // Becomes false once a level has a side of 1. From then on the later levels stay as
        // zero-filled arrays; for 8x2, only the 4x1 level is computed.
        boolean flag = true;
        int[][] aint = new int[sizes.length][];

        for (int j = 0; j < sizes.length; ++j)
        {
            Dimension dim = sizes[j];
            int k = dim.width;
            int l = dim.height;
            int[] aint2 = new int[k * l];
            aint[j] = aint2;

            if (flag)
            {
                for (int i1 = 0; i1 < k; ++i1)
                {
                    for (int j1 = 0; j1 < l; ++j1)
                    {
                        // These are the four pixels of the 2x2 block at twice the target
                        // coordinates. The index i is the previous level's row width.
                        int k1 = i1 * 2 + 0 + (j1 * 2 + 0) * i;
                        int l1 = i1 * 2 + 1 + (j1 * 2 + 0) * i;
                        int i2 = i1 * 2 + 1 + (j1 * 2 + 1) * i;
                        int j2 = i1 * 2 + 0 + (j1 * 2 + 1) * i;
                        int k2 = blendFourPixels(aint1[k1], aint1[l1], aint1[i2], aint1[j2]);
                        aint2[i1 + j1 * k] = k2;
                    }
                }
            }

            aint1 = aint2;
            i = k;

            if (k <= 1)
            {
                flag = false;
            }

            if (l <= 1)
            {
                flag = false;
            }
        }

        return aint;
    }

    public static int blendFourPixels(int pixQuad1, int pixQuad2, int pixQuad3, int pixQuad4)
    {
        int i = blendColors(pixQuad1, pixQuad2);
        int j = blendColors(pixQuad3, pixQuad4);
        int k = blendColors(i, j);
        return k;
    }

    /**
     * Averages the RGB values weighted by alpha and takes the plain average of the two alphas. If
     * both alphas are 0, the weights become 1, so the colours are averaged evenly and the alpha
     * stays 0.
     */
    private static int blendColors(int color1, int color2)
    {
        int i = (color1 & -16777216) >> 24 & 255;
        int j = (color2 & -16777216) >> 24 & 255;
        int k = (i + j) / 2;

        if (i == 0 && j == 0)
        {
            i = 1;
            j = 1;
        }
        else
        {
            // A fully transparent pixel takes the other pixel's colour and halves the resulting alpha.
            if (i == 0)
            {
                color1 = color2;
                // Example: alphas 255 and 0 give k = 127, then 63, and the visible pixel's red of
                // 200 comes out as 200 * 255 / 255 = 200.
                k /= 2;
            }

            if (j == 0)
            {
                color2 = color1;
                k /= 2;
            }
        }

        int i1 = (color1 >> 16 & 255) * i;
        int j1 = (color1 >> 8 & 255) * i;
        int k1 = (color1 & 255) * i;
        int l = (color2 >> 16 & 255) * j;
        int l1 = (color2 >> 8 & 255) * j;
        int i2 = (color2 & 255) * j;
        int j2 = i + j;
        int k2 = (i1 + l) / j2;
        int l2 = (j1 + l1) / j2;
        int i3 = (k1 + i2) / j2;
        int j3 = l2 << 8 | i3;
        j3 |= k2 << 16;
        j3 |= k << 24;
        return j3;
    }

    private int blendPixels(int pixLeftTop, int pixRightBot)
    {
        int i = (pixLeftTop & -16777216) >> 24 & 255;
        int j = (pixRightBot & -16777216) >> 24 & 255;
        int k = i + j >> 1;
        // The mask 0xFEFEFE clears each channel's lowest bit, so a channel's carry lands on a
        // cleared bit of the next channel, and the shift gives a separate per-channel average.
        int l = (pixLeftTop & 16711422) + (pixRightBot & 16711422) >> 1;
        return k << 24 | l;
    }

    public static IntBuffer[] toIntBuffers(Dimension[] sizes, int[][] pixels)
    {
        if (sizes != null && sizes != null)
        {
            IntBuffer[] aintbuffer = new IntBuffer[sizes.length];

            for (int i = 0; i < sizes.length; ++i)
            {
                Dimension dim = sizes[i];
                IntBuffer intbuffer = GlListUtil.createIntBuffer(dim.width * dim.height);
                int[] aint = pixels[i];
                // The second clear() moves the position back to 0 after put, so GL reads the
                // buffer from its first pixel.
                intbuffer.clear();
                intbuffer.put(aint);
                intbuffer.clear();
                aintbuffer[i] = intbuffer;
            }

            return aintbuffer;
        }
        else
        {
            return null;
        }
    }

    public static void uploadMipmaps(int width, int height, String textureName)
    {
        Dimension[] adimension = getMipmapSizes(width, height, textureName);

        for (int i = 0; i < adimension.length; ++i)
        {
            Dimension dim = adimension[i];
            // Reserves storage with no data for each level from 1 upward on the bound 2D texture;
            // level 0 is not touched here.
            GL11.glTexImage2D(GL11.GL_TEXTURE_2D, i + 1, GL11.GL_RGBA, dim.width, dim.height, 0, GL12.GL_BGRA, GL12.GL_UNSIGNED_INT_8_8_8_8_REV, (IntBuffer)null);
        }
    }
}
