package net;

import java.nio.ByteBuffer;
import java.util.Properties;

import org.lwjgl.opengl.GL11;

/**
 * Keeps track of the frames of an animated texture and uploads them to
 * OpenGL.
 */
public class AnimatedTexture {
    /** The name of this animated texture */
    private String name;
    /** The path of this animated texture */
    private String path;
    
    /** The source NamespacedId that is animated by this texture */
    NamespacedId source;
    
    /** OpenGL name of the texture the frames are uploaded to (-1 until looked up) */
    private int textureId = -1;
    /** X offset of the frames in the texture */
    private int offsetX;
    /** Y offset of the frames in the texture */
    private int offsetY;
    /** Width of one frame */
    private int width;
    /** Height of one frame */
    private int height;
    /** List of the frames (their IDs and their times) */
    private IntPair[] frames;
    /** The index of the frame we are in */
    private int frameIndex;
    
    /**
     * Pixel data of all the frames (if <i>== null</i>, then the pixel data has
     * been copied and is now only available in {@link #buffer}).
     */
    byte[] pixelData;
    /** A buffer where all the data of this animation is stored */
    private ByteBuffer buffer;
    
    public AnimatedTexture(String name, byte[] pixels, String path, NamespacedId resourceLocation, int u, int v, int sizeX, int sizeY, Properties fileProperties, int frametime) {
        this.name = name;
        this.path = path;
        source = resourceLocation;
        offsetX = u;
        offsetY = v;
        width = sizeX;
        height = sizeY;
        Object str;
        int sample_len = sizeX * sizeY * 4;
        
        if(pixels.length % sample_len != 0) {
            Platform.logError(stringTable[4] + pixels.length + stringTable[5] + sizeX + stringTable[6] + sizeY);
        }
        
        pixelData = pixels;
        int size = pixels.length / sample_len;
        
        if(fileProperties.get(stringTable[2]) != null) {
            for(int i = 0; fileProperties.get(stringTable[3] + i) != null; ++i) {
                size = i + 1;
            }
        }
        
        str = fileProperties.get(stringTable[7]);
        
        int frametime1 = Platform.parseInt((String) str, frametime);
        frames = new IntPair[size];
        
        for(int k = 0; k < frames.length; ++k) {
            int l = Platform.parseInt((String) fileProperties.get(stringTable[0] + k), k);
            int i1 = Platform.parseInt((String) fileProperties.get(stringTable[1] + k), frametime1);
            IntPair intpair = new IntPair(l, i1);
            frames[k] = intpair;
        }
    }
    
    /**
     * @return Whether the frame was advanced or not
     */
    public boolean advanceFrame() {
        // If there are no frames then do nothing
        if(frames.length <= 0) {
            return false;
        } else {
            // Avoid the case where the index is out of range
            if(frameIndex >= frames.length) {
                frameIndex = 0;
            }
            
            IntPair intpair = frames[frameIndex];
            intpair.third++;
            
            // Stay on this frame until its time has passed
            if(intpair.third < intpair.second) {
                return false;
            } else {
                intpair.third = 0;
                frameIndex = frameIndex + 1;
                
                // Avoid again a case with too much index
                if(frameIndex >= frames.length) {
                    frameIndex = 0;
                }
                
                // Since the advancement succeeded
                return true;
            }
        }
    }
    
    /**
     * @return The frame ID stored at the current position
     */
    public int getFrameTime() {
        if(frames.length <= 0) {
            return 0;
        }
        
        if(frameIndex >= frames.length) {
            frameIndex = 0;
        }
        
        return frames[frameIndex].first;
    }
    
    /**
     * @return The number of frames in this animated texture
     */
    public int getFrameCount() {
        return frames.length;
    }
    
    /**
     * <p>Advances the animation and uploads the new frame to OpenGL. Returns
     * <i>true</i> if the frame was uploaded or <i>false</i> if it was not.</p>
     * 
     * <p><i>Note:</i> this method returns false if no texture is found for
     * the source.</p>
     * 
     * @return Whether the frame was uploaded or not
     */
    public boolean uploadFrame() {
        if(textureId < 0) {
            NetworkHandler holder = ImageLoader2.getTexture(source);
            
            if(holder == null) {
                return false;
            }
            
            textureId = holder.getPacketId();
        }
        
        if(buffer == null) {
            buffer = GlListUtil.allocateBuffer(pixelData.length);
            buffer.put(pixelData);
            pixelData = null;
        }
        
        if(!advanceFrame()) {
            return false;
        } else {
            // 4 = 4 channels: RGBA (= 4 bytes of 8 bits) and mipmap level = 0 = base level 
            int frameIndex = width * height * 4 * getFrameTime();
            if(frameIndex + width * height * 4 <= buffer.capacity()) {
                buffer.position(frameIndex);
                GlStateManager.bindTexture(textureId);
                GL11.glTexSubImage2D(GL11.GL_TEXTURE_2D, 0, offsetX, offsetY, width, height, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, buffer);
                return true;
            } else {
                return false;
            }
        }
    }
    
    /**
     * @return The name of this animated texture
     */
    public String getName() {
        return name;
    }
    
    /**
     * @return The path of this animated texture
     */
    public String getPath() {
        return path;
    }
    
    /**
     * @return The source NamespacedId that is animated by this texture
     */
    public NamespacedId getSource() {
        return source;
    }
    
    private static final String[] stringTable;
    
    static {
        String[] table = new String[8];
        int count = 0;
        String encoded = "";
        int encodedLength = "".length();
        char chunkLength = '\u0005';
        int offset = -1;
        int key = 66;
        boolean secondPart = false;

        while (true) {
            ++offset;
            char[] char_array = encoded.substring(offset, offset + chunkLength).toCharArray();

            for (int n4 = 0; n4 < char_array.length; ++n4) {
                int n6;

                switch (n4 % 7) {
                case 0:
                    n6 = 49;
                    break;

                case 1:
                    n6 = 111;
                    break;

                case 2:
                    n6 = 92;
                    break;

                case 3:
                    n6 = 110;
                    break;

                case 4:
                    n6 = 88;
                    break;

                case 5:
                    n6 = 96;
                    break;

                default:
                    n6 = 78;
                    break;
                }

                char_array[n4] = (char) (char_array[n4] ^ (key ^ n6));
            }

            table[count++] = new String(char_array).intern();

            if ((offset += chunkLength) < encodedLength) {
                // Each following chunk is prefixed by its length
                chunkLength = encoded.charAt(offset);
            } else if (!secondPart) {
                // Continue with the second encoded block
                encoded = "";
                encodedLength = "".length();
                chunkLength = '\u000f';
                offset = -1;
                key = 4;
                secondPart = true;
            } else {
                break;
            }
        }

        stringTable = table;
    }
}
