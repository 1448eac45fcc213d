package net;

import java.nio.FloatBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;
import org.lwjgl.opengl.GL20;

public class BlurShader {
    private static ShaderProgram blurProgram;

    private static FramebufferTexture framebufferA;
    private static FramebufferTexture framebufferB;

    private static final Minecraft minecraft;

    private static int kernelLength;
    private static int lastWidth;
    private static int lastHeight;
    private static int lastScale;

    private static final String[] strings;

    // Decodes the string table, which is stored as length-prefixed chunks.
    static {
        String[] decoded = new String[12];
        int count = 0;
        String data = "";
        int dataLength = ""
                .length();
        char chunkLength = '\u0004';
        int position = -1;

        outer:
        while (true) {
            int key = 98;
            position++;
            String chunk = data.substring(position, position + chunkLength);
            int mode = -1;

            while (true) {
                char[] chars = chunk.toCharArray();
                int index = 0;

                while (true) {
                    if (chars.length <= index) {
                        String value = new String(chars).intern();
                        switch (mode) {
                            case 0:
                                decoded[count++] = value;
                                if ((position += chunkLength) < dataLength) {
                                    chunkLength = data.charAt(position);
                                    break;
                                }

                                break outer;
                            default:
                                decoded[count++] = value;
                                if ((position += chunkLength) < dataLength) {
                                    chunkLength = data.charAt(position);
                                    continue outer;
                                }

                                data = "";
                                dataLength = ""
                                        .length();
                                chunkLength = '\u000f';
                                position = -1;
                                break;
                        }

                        key = 12;
                        position++;
                        chunk = data.substring(position, position + chunkLength);
                        mode = 0;
                        break;
                    }

                    int mask;
                    switch (index % 7) {
                        case 0:
                            mask = 120;
                            break;
                        case 1:
                            mask = 102;
                            break;
                        case 2:
                            mask = 123;
                            break;
                        case 3:
                            mask = 63;
                            break;
                        case 4:
                            mask = 29;
                            break;
                        case 5:
                            mask = 9;
                            break;
                        default:
                            mask = 88;
                            break;
                    }

                    chars[index] = (char) (chars[index] ^ (key ^ mask));
                    index++;
                }
            }
        }

        strings = decoded;
        blurProgram = new ShaderProgram(strings[2], strings[1]);
        minecraft = Minecraft.getInstance();
        kernelLength = 0;
    }

    public static void init() {
        blurProgram = new ShaderProgram(strings[10], strings[7]);
    }

    public static void render() {
        int[] flags = FloatPair.getCache();
        boolean enabled = Zoom.settingX.getValue();
        if (flags == null) {
            if (enabled) {
                return;
            }

            enabled = ModClient.INSTANCE.getModuleManager().getModule(strings[5]).isEnabled();
        }

        if (!enabled) {
            return;
        }

        ScaleCalculator scale_calculator = new ScaleCalculator(minecraft);
        int scale = scale_calculator.getScale();
        int width = scale_calculator.getWidth();
        int height = scale_calculator.getHeight();
        label4:
        {
            FramebufferTexture framebuffer = framebufferB;
            if (flags == null) {
                if (framebuffer == null) {
                    break label4;
                }

                framebuffer = framebufferA;
                if (framebuffer == null) {
                    break label4;
                }

                framebufferB.clear();
                framebuffer = framebufferA;
            }

            framebuffer.clear();
        }

        // Recreate the framebuffers when the screen size changed or they are missing.
        label6:
        {
            int previous = lastWidth;
            if (flags == null) {
                if (previous == scale && lastHeight == width && lastScale == height
                        && framebufferB != null && framebufferA != null) {
                    break label6;
                }

                framebufferB = blurProgram.getOrCreateFramebuffer(framebufferB);
                framebufferA = blurProgram.getOrCreateFramebuffer(framebufferA);
                lastWidth = scale;
                lastHeight = width;
                previous = height;
            }

            lastScale = previous;
        }

        framebufferB.begin(true);
        ModClient.INSTANCE.getConfigManager().reset();
        ModClient.INSTANCE.getModuleManager().getModule(Compass.class).onDisable2();
        ModClient.INSTANCE.getNotificationManager().startAll();
        framebufferB.end();
        framebufferA.begin(true);
        blurProgram.bind();
        applyPass(blurProgram.getProgramId(), 0);
        blurProgram.drawTexture(minecraft.getFramebuffer());
        blurProgram.unbind();
        framebufferA.end();
        minecraft.getFramebuffer().begin(true);
        blurProgram.bind();
        applyPass(blurProgram.getProgramId(), 1);
        GL13.glActiveTexture(34004);
        GL11.glBindTexture(3553, framebufferB.textureId);
        GL13.glActiveTexture(33984);
        blurProgram.drawTexture(framebufferA);
        blurProgram.unbind();
    }

    public static void applyPass(int program, int pass) {
        int[] flags = FloatPair.getCache();
        Zoom zoom = (Zoom)ModClient.INSTANCE.getModuleManager().getModule(strings[0]);
        GL20.glUniform1i(GL20.glGetUniformLocation(program, strings[8]), 0);
        GL20.glUniform1i(GL20.glGetUniformLocation(program, strings[6]), 20);
        GL20.glUniform2f(GL20.glGetUniformLocation(program, strings[4]), 1.0F / Minecraft.getInstance().displayWidth, 1.0f / Minecraft.getInstance().displayHeight);
        int location = GL20.glGetUniformLocation(program, strings[3]);
        float value = zoom.zoomFactor.getValue().intValue();
        if (flags == null) {
            GL20.glUniform1f(location, value);
            location = GL20.glGetUniformLocation(program, strings[9]);
            value = (pass == 1) ? 1.0F : 0.0F;
        }

        GL20.glUniform2f(location, value, (pass == 1) ? 0.0F : 1.0F);
        int size = kernelLength;
        if (flags == null) {
            // The kernel only needs uploading when its length changed.
            if (size == zoom.zoomFactor.getValue().intValue()) {
                return;
            }

            size = 256;
        }

        FloatBuffer floatBuffer1 = BufferUtils.createFloatBuffer(size);
        float radius = zoom.zoomFactor.getValue().intValue() / 2.0F;
        int index = 0;

        while (true) {
            if (index <= radius) {
                floatBuffer1.put(gaussian(index, zoom.zoomFactor.getValue().intValue() / 2.0F));
                index++;

                if (flags != null) {
                    break;
                }

                if (flags == null) {
                    continue;
                }

                RuntimeFlags.update(new String[4]);
            }

            floatBuffer1.rewind();
            GL20.glUniform1((GL20.glGetUniformLocation(program, strings[11])), floatBuffer1);
            break;
        }

        kernelLength = zoom.zoomFactor.getValue().intValue();
    }

    // Normal distribution density at x for the given standard deviation; 2.50662827463 is sqrt(2 * pi).
    private static float gaussian(float x, float sigma) {
        float ratio = x / sigma;
        return (float) (1.0 / (Math.abs(sigma) * 2.50662827463) * Math.exp(-0.5 * ratio * ratio));
    }
}
