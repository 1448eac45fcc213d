/*
 * Wraps display-list creation and deletion, plus direct buffer allocation in native byte order.
 * The list and byte-buffer methods are synchronized on the class. A static initializer fills a
 * four-entry string table. createLists uses that table to build the message of the exception it
 * throws when no list can be made.
 */
package net;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import org.lwjgl.opengl.GL11;
import org.lwjgl.util.glu.GLU;

public class GlListUtil {
    /** Decoded message strings. */
    private static final String[] strings;

    /**
     * Generates a directly addressable valid GL DisplayList id.
     */
    public static synchronized int createLists(int count) {
        // Returns the new base id unless tag is non-null and glGenLists returned 0, the value GL
        // reports on failure.
        String tag = VertexBuffer2.getTag();
        int list = GL11.glGenLists(count);

        try {
            if (tag == null || list != 0) {
                return list;
            }
        } catch (IllegalStateException e) {
            throw rethrow(e);
        }

        // On failure the GL error code is read. When that code is nonzero, its GLU description
        // replaces the default text from strings[2].
        int error = GL11.glGetError();
        String message = strings[2];

        try {
            if (tag == null || error != 0) {
                message = GLU.gluErrorString(error);
            }
        } catch (IllegalStateException e) {
            throw rethrow(e);
        }

        // The message joins table entries with the requested count, the error code and the chosen
        // text.
        throw new IllegalStateException(strings[1] + count + strings[0] + error + strings[3] + message);
    }

    /**
     * Frees range consecutive list ids starting at list.
     */
    public static synchronized void deleteLists(int list, int range) {
        GL11.glDeleteLists(list, range);
    }

    /**
     * Deletes a directly addressable valid GL DisplayList id.
     */
    public static synchronized void deleteList(int list) {
        GL11.glDeleteLists(list, 1);
    }

    public static synchronized ByteBuffer allocateBuffer(int size) {
        // Allocates direct memory in native byte order so the buffer can be handed to native GL
        // calls as it is.
        return ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder());
    }

    public static IntBuffer createIntBuffer(int size) {
        // Four bytes per int, so size 16 reserves 64 bytes and yields a 16-element view.
        return allocateBuffer(size << 2).asIntBuffer();
    }

    public static FloatBuffer createFloatBuffer(int size) {
        // Uses the same four-byte sizing for floats.
        return allocateBuffer(size << 2).asFloatBuffer();
    }

    static {
        // The length of each chunk comes from a char in source. Every char of the chunk is XORed
        // with key XOR a mask chosen by index % 7, then interned and stored in the next slot of
        // decoded.
        String[] decoded = new String[4];
        int count = 0;
        String source = "";
        int sourceLength = "".length();
        char chunkLength = '\f';
        int position = -1;

        outer:
        while (true) {
            int key = 96;
            position++;
            String chunk = source.substring(position, position + chunkLength);
            int stage = -1;

            while (true) {
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int index = 0;

                while (true) {
                    if (charCount <= index) {
                        String value = new String(chars).intern();

                        // Stage -1 handles the first source. When it runs out, a second source is
                        // processed with key 77 and stage 0, and exhausting that one ends the
                        // outer loop.
                        switch (stage) {
                            case 0:
                                decoded[count++] = value;
                                if ((position += chunkLength) < sourceLength) {
                                    chunkLength = source.charAt(position);
                                    break;
                                }
                                break outer;
                            default:
                                decoded[count++] = value;
                                if ((position += chunkLength) < sourceLength) {
                                    chunkLength = source.charAt(position);
                                    continue outer;
                                }
                                source = "";
                                sourceLength = "".length();
                                chunkLength = '\u0016';
                                position = -1;
                                break;
                        }

                        key = 77;
                        position++;
                        chunk = source.substring(position, position + chunkLength);
                        stage = 0;
                        break;
                    }

                    int mask;

                    switch (index % 7) {
                        case 0:
                            mask = 33;
                            break;
                        case 1:
                            mask = 121;
                            break;
                        case 2:
                            mask = 81;
                            break;
                        case 3:
                            mask = 121;
                            break;
                        case 4:
                            mask = 116;
                            break;
                        case 5:
                            mask = 6;
                            break;
                        default:
                            mask = 99;
                            break;
                    }

                    chars[index] = (char) (chars[index] ^ (key ^ mask));
                    index++;
                }
            }
        }

        strings = decoded;
    }

    /**
     * Returns the exception unchanged so callers can write throw rethrow(e).
     */
    private static IllegalStateException rethrow(IllegalStateException e) {
        return e;
    }
}
