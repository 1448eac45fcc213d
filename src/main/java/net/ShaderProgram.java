/*
 * Compiles a vertex and a fragment shader loaded as classpath resources into one linked GL
 * program, and offers helpers to switch that program on and off, to recreate a framebuffer texture
 * at display size, and to draw such a texture across the scaled screen. Each resource path is a
 * constructor argument prefixed by an entry of the string table built in the static initializer.
 * If loading or compiling throws, the constructor returns early and the program id stays 0.
 */
package net;

import java.io.InputStream;

import org.apache.commons.io.IOUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL20;

public class ShaderProgram {

    /**
     * Stays 0 unless both shaders were created and glCreateProgram succeeded, so bind then selects
     * program 0.
     */
    private int programId;

    private static final String[] PATH_PREFIXES;

    /**
     * Arguments come fragment first, vertex second, while loading runs vertex first; index 0 of
     * the prefix table goes with the vertex path.
     */
    public ShaderProgram(String fragmentShaderLocation, String vertexShaderLocation) {
        int vertex = 0;
        int fragment;
        try {
            InputStream vertexInput = this.getClass().getResourceAsStream(PATH_PREFIXES[0] + vertexShaderLocation);
            vertex = compileShader(IOUtils.toString(vertexInput), GL20.GL_VERTEX_SHADER);
            IOUtils.closeQuietly(vertexInput);
            InputStream fragmentInput = this.getClass().getResourceAsStream(PATH_PREFIXES[1] + fragmentShaderLocation);
            fragment = compileShader(IOUtils.toString(fragmentInput), GL20.GL_FRAGMENT_SHADER);
            IOUtils.closeQuietly(fragmentInput);
        } catch (Exception e) {
            e.printStackTrace();
            // Only the vertex shader needs deleting here, because compileShader already deletes
            // its own shader when it throws.
            if (vertex != 0) {
                GL20.glDeleteShader(vertex);
            }
            return;
        }
        // compileShader returns 0 when glCreateShader fails, so the program is only built when
        // both handles exist.
        if ((vertex != 0) && (fragment != 0)) {
            programId = GL20.glCreateProgram();
            if (programId != 0) {
                GL20.glAttachShader(programId, vertex);
                GL20.glAttachShader(programId, fragment);
                GL20.glLinkProgram(programId);
                GL20.glValidateProgram(programId);
            }
        }
    }

    public void bind() {
        // While the GUI is hidden, bind and unbind both do nothing, so paired calls stay balanced.
        if (Minecraft.getInstance().gameSettings.hideGUI) {
            return;
        }
        GL20.glUseProgram(programId);
    }

    public void unbind() {
        if (Minecraft.getInstance().gameSettings.hideGUI) {
            return;
        }
        GL20.glUseProgram(0);
    }

    private int compileShader(String source, int type) {
        int shader = 0;
        try {
            shader = GL20.glCreateShader(type);
            if (shader == 0) {
                return 0;
            }
            GL20.glShaderSource(shader, source);
            GL20.glCompileShader(shader);
        } catch (Exception exc) {
            GL20.glDeleteShader(shader);
            throw exc;
        }
        return shader;
    }

    /**
     * Deletes any previous texture before allocating a new one sized to the display's raw pixel
     * dimensions, for example after a window resize.
     */
    public FramebufferTexture getOrCreateFramebuffer(FramebufferTexture texture) {
        if (texture != null) {
            texture.delete();
        }
        texture = new FramebufferTexture(Minecraft.getInstance().displayWidth, Minecraft.getInstance().displayHeight, true);
        return texture;
    }

    public void drawTexture(FramebufferTexture texture) {
        if (Minecraft.getInstance().gameSettings.hideGUI) {
            return;
        }
        // Vertex positions use scaled GUI units, so the four corners span the whole scaled screen.
        ScaleCalculator resolution = new ScaleCalculator(Minecraft.getInstance());
        int scaledWidth = resolution.getWidth();
        int scaledHeight = resolution.getHeight();
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, texture.textureId);
        GL11.glBegin(7);
        // Texture v runs opposite to screen y, so the texture's v=1 edge is drawn at the top of
        // the screen.
        GL11.glTexCoord2f(0.0F, 1.0F);
        GL11.glVertex2f(0.0F, 0.0F);
        GL11.glTexCoord2f(0.0F, 0.0F);
        GL11.glVertex2f(0.0F, scaledHeight);
        GL11.glTexCoord2f(1.0F, 0.0F);
        GL11.glVertex2f(scaledWidth, scaledHeight);
        GL11.glTexCoord2f(1.0F, 1.0F);
        GL11.glVertex2f(scaledWidth, 0.0F);
        GL11.glEnd();
    }

    public int getProgramId() {
        return programId;
    }

    // Decodes the packed string table
    static {
        String[] decoded = new String[2];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char segmentLength = '*';
        int index = -1;
        while (true) {
            index++;
            // After the first segment, each segment is preceded by one character holding its
            // length; the increment above steps past that character.
            char[] chars = packed.substring(index, index + segmentLength).toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                int key;
                switch (pos % 7) {
                    case 0:
                        key = 120;
                        break;
                    case 1:
                        key = 99;
                        break;
                    case 2:
                        key = 60;
                        break;
                    case 3:
                        key = 46;
                        break;
                    case 4:
                        key = 44;
                        break;
                    case 5:
                        key = 78;
                        break;
                    default:
                        key = 118;
                        break;
                }
                // The key cycles through seven values by position within the segment and is
                // combined with the fixed base.
                chars[pos] = (char) (chars[pos] ^ (80 ^ key));
            }
            decoded[count++] = new String(chars).intern();
            if ((index += segmentLength) >= packedLength) {
                break;
            }
            segmentLength = packed.charAt(index);
        }
        PATH_PREFIXES = decoded;
    }
}
