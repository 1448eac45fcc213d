/*
 * Builds an OpenGL texture filled with pseudo-random bytes. The constructor asks generatePixels
 * for width*height*3 bytes, three per pixel, and generatePixels fills each byte through
 * sampleNoise. sampleNoise mixes the coordinates and channel through xorShift. The texture name is
 * requested when the object is created, so a GL context must be current then. delete frees the
 * texture and resets the id to 0.
 */
package net;

import java.nio.ByteBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

public class GeneratedTexture
{
    public int textureId = GL11.glGenTextures();
    public int flags = 15;

    public GeneratedTexture(int width, int height) {
        byte[] textureScale = this.generatePixels(width, height);
        ByteBuffer thebuffer = BufferUtils.createByteBuffer(textureScale.length);
        thebuffer.put(textureScale);
        // flip sets the limit to the written length and the position to zero, so the upload reads
        // the buffer from its start.
        thebuffer.flip();
        GlStateManager.bindTexture(this.textureId);
        GL11.glTexImage2D(3553, 0, 6407, width, height, 0, 6407, 5121, thebuffer);
        GL11.glTexParameteri(3553, 10242, 10497);
        GL11.glTexParameteri(3553, 10243, 10497);
        GL11.glTexParameteri(3553, 10240, 9729);
        GL11.glTexParameteri(3553, 10241, 9729);
        GlStateManager.bindTexture(0);
    }

    public int getTextureId() {
        return this.textureId;
    }

    public void delete() {
        GlStateManager.deleteTexture(this.textureId);
        this.textureId = 0;
    }

    private int xorShift(int y) {
        // For input 1 the three steps give 8193, 8193, then 270369. Input 0 stays 0.
        y ^= y << 13;
        y ^= y >> 17;
        y ^= y << 5;
        return y;
    }

    private byte sampleNoise(int x, int y, int y2) {
        int y1 = this.xorShift(x) + this.xorShift(y * 19);
        // Java's % keeps the sign, so the result lies in -127..127 and fits a byte without
        // wrapping.
        byte result = (byte)(this.xorShift(y1 * this.xorShift(y2 * 23) - y2) % 128);
        return result;
    }

    // Fills three bytes per pixel, row by row.
    private byte[] generatePixels(int width, int height) {
        byte[] textureContent = new byte[width * height * 3];
        int index = 0;
        for (int y = 0; y < height; ++y) {
            for (int x = 0; x < width; ++x) {
                for (int channel = 1; channel < 4; ++channel) {
                    textureContent[index++] = this.sampleNoise(x, y, channel);
                }
            }
        }
        return textureContent;
    }
}
