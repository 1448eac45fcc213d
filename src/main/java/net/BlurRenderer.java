package net;

import java.nio.FloatBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;
import org.lwjgl.opengl.GL20;

public class BlurRenderer {
    private static ShaderProgram blurShader;
    private static FramebufferTexture framebufferA;
    private static FramebufferTexture framebufferB;
    private static FramebufferTexture framebufferTemp;
    private static int cachedWidth;
    private static int cachedHeight;
    private static int cachedDepth;

    private static final String[] strings;

    public static void drawBlur() {
        GlStateManager.disableAlphaTest();
        GlStateManager.setAlphaFunc(516, 0.0F);
        GlStateManager.enableBlend();
        GlStateManager.setBlendFuncSeparate(770, 771, 1, 0);
        framebufferB.begin(true);
        blurShader.bind();
        setBlurUniforms(blurShader.getProgramId(), 1f, 0f);
        blurShader.drawTexture(framebufferA);
        blurShader.unbind();
        framebufferB.end();
        blurShader.bind();
        Minecraft.getInstance().getFramebuffer().begin(true);
        setBlurUniforms(blurShader.getProgramId(), 0f, 1f);
        GL13.glActiveTexture(34004);
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, framebufferA.textureId);
        GL13.glActiveTexture(33984);
        blurShader.drawTexture(framebufferB);
        blurShader.unbind();
        GlStateManager.setAlphaFunc(516, 0.1F);
        GlStateManager.enableAlphaTest();
    }

    public static void setBlurUniforms(int program, float x, float y) {
        int[] flags = ControlFlags.getInts();
        int samples = 20;
        float range = 10.0f;

        GL20.glUniform1i(GL20.glGetUniformLocation(program, strings[0]), 0);
        GL20.glUniform1i(GL20.glGetUniformLocation(program, strings[11]), samples);
        GL20.glUniform2f(GL20.glGetUniformLocation(program, strings[8]), 1.0f / Minecraft.getInstance().displayWidth, 1.0f / Minecraft.getInstance().displayHeight);
        GL20.glUniform2f(GL20.glGetUniformLocation(program, strings[4]), x, y);

        FloatBuffer weights = BufferUtils.createFloatBuffer(256);
        for (int i = 0; i <= samples; i++) {
            weights.put(gaussian(i, range));
            if (flags != null) {
                return;
            }
        }
        weights.rewind();
        GL20.glUniform1(GL20.glGetUniformLocation(program, strings[6]), weights);
    }

    private static float gaussian(float x, float sigma) {
        return (float) (1d / (Math.abs(sigma) * 2.50662827463d) * Math.exp(-0.5d * (x / sigma) * (x / sigma)));
    }

    public static void resizeFramebuffers() {
        Minecraft.getInstance().gameSettings.fastRender = false;
        ScaleCalculator calc = new ScaleCalculator(Minecraft.getInstance());
        int scaledHeight = calc.getScale();
        int[] flags = ControlFlags.getInts();
        int width = calc.getWidth();
        int height = calc.getHeight();
        if (flags != null) {
            framebufferA.clear();
        } else if (framebufferA != null && framebufferB != null) {
            framebufferA.clear();
            framebufferB.clear();
        }
        if (flags == null && (cachedWidth != scaledHeight || cachedHeight != width || cachedDepth != height || framebufferA == null || framebufferB == null)) {
            framebufferA = blurShader.getOrCreateFramebuffer(framebufferA);
            framebufferB = blurShader.getOrCreateFramebuffer(framebufferB);
            cachedWidth = scaledHeight;
            cachedHeight = width;
            cachedDepth = height;
        }
        Compass mod = (Compass) ModClient.INSTANCE.getModuleManager().getModule(strings[2]);

        ModuleStore moduleStore = (ModuleStore) ModClient.INSTANCE.getModuleManager().getModule(strings[3]);
        SliderModule sliderModule = (SliderModule) ModClient.INSTANCE.getModuleManager().getModule(strings[9]);

        OutlineModule outlineModule = (OutlineModule) ModClient.INSTANCE.getModuleManager().getModule(strings[12]);

        framebufferA.begin(true);
        mod.onTick();

        ((PlayerEsp) ModClient.INSTANCE.getModuleManager().getModule(strings[1])).setup();
        outlineModule.applyBlur();

        moduleStore.load();
        EntryListScreen.drawPreviewIfActive();

        Trails trail = ((Trails) ModClient.INSTANCE.getModuleManager().getModule(strings[7]));
        trail.renderIfEnabled();

        Minecraft.getInstance().gameRenderer.disableLightmap();
        Minecraft.getInstance().gameRenderer.setupOverlayRendering();
        ModClient.INSTANCE.getConfigManager().reset();
        ModClient.INSTANCE.getNotificationManager().stopAll();
        if (flags != null) {
            return;
        }
        if (sliderModule.getRotationHandler() != null) sliderModule.getRotationHandler().apply();
        framebufferA.end();
        drawBlur();
    }

    public static void blurPass() {
        ((Compass) ModClient.INSTANCE.getModuleManager().getModule(strings[10])).reset();
    }

    static {
        String[] decrypted = new String[14];
        int i = 0;
        String encryptedString = "";
        int len2 = "".length();
        char c = '\u0007';
        int pos = -1;

        outer:
        while (true) {
            int j = 48;
            ++pos;
            String subStr = encryptedString.substring(pos, pos + c);
            int stage = -1;

            while (true) {
                char[] arr = subStr.toCharArray();
                int len1 = arr.length;
                int index = 0;

                while (true) {
                    if (len1 <= index) {
                        String decryptedString = new String(arr).intern();
                        switch (stage) {
                            case 0: {
                                decrypted[i++] = decryptedString;
                                if ((pos += c) < len2) {
                                    c = encryptedString.charAt(pos);
                                    break;
                                }
                                strings = decrypted;
                                blurShader = new ShaderProgram(strings[5], strings[13]);
                                break outer;
                            }
                            default: {
                                decrypted[i++] = decryptedString;
                                if ((pos += c) < len2) {
                                    c = encryptedString.charAt(pos);
                                    continue outer;
                                }
                                encryptedString = "";
                                len2 = "".length();
                                c = '\u0005';
                                pos = -1;
                                break;
                            }
                        }

                        j = 83;
                        ++pos;
                        subStr = encryptedString.substring(pos, pos + c);
                        stage = 0;
                        break;
                    }

                    char theChar = arr[index];
                    int mask;
                    switch (index % 7) {
                        case 0: {
                            mask = 28;
                            break;
                        }
                        case 1: {
                            mask = 1;
                            break;
                        }
                        case 2: {
                            mask = 65;
                            break;
                        }
                        case 3: {
                            mask = 52;
                            break;
                        }
                        case 4: {
                            mask = 80;
                            break;
                        }
                        case 5: {
                            mask = 68;
                            break;
                        }
                        default: {
                            mask = 108;
                        }
                    }

                    arr[index] = (char) (theChar ^ (j ^ mask));
                    ++index;
                }
            }
        }
    }
}
