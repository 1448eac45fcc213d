package net;

import org.lwjgl.opengl.GL11;

public class ScreenTransition {

    private static UiLayout overlay;
    private static final Minecraft minecraft;
    private static FramebufferTexture stencilBuffer;
    private static int cachedScale;
    private static int cachedWidth;
    private static int cachedHeight;
    private static final NamespacedId resourceLocation;

    public static void initOverlay() {
        try {
            overlay = new UiLayout(minecraft.getTextureManager(), minecraft.getResourceManager(),
                    minecraft.getFramebuffer(), resourceLocation);
            overlay.resize(minecraft.displayWidth, minecraft.displayHeight);
            stencilBuffer = new FramebufferTexture(minecraft.displayWidth, minecraft.displayHeight, true);
            stencilBuffer.setClearColor(0.0F, 0.0F, 0.0F, 0.0F);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void beginScissor(int x1, int y1, int x2, int y2, float alpha) {
        Zoom zoom = (Zoom) ModClient.INSTANCE.getModuleManager().getModule(strings[4]);
        if (ScissorState.getCache() == null && zoom.isEnabled()
                && Zoom.settingX.getValue() && !minecraft.gameSettings.fancy) {
            ScaleCalculator sr = new ScaleCalculator(minecraft);
            int scale = sr.getScale();
            int width = sr.getWidth();
            int height = sr.getHeight();

            if (cachedScale != scale || cachedWidth != width || cachedHeight != height || stencilBuffer == null || overlay == null) {
                initOverlay();
            }

            cachedScale = scale;
            cachedWidth = width;
            cachedHeight = height;

            int radius = zoom.zoomFactor.getValue();
            overlay.getLayers().get(0).getShaderProgram().getUniform(strings[5]).set((float) radius);
            overlay.getLayers().get(1).getShaderProgram().getUniform(strings[5]).set((float) radius);

            stencilBuffer.begin(true);
            overlay.getLayers().get(0).getShaderProgram().getUniform(strings[0]).set(0.0F, 1.0F);
            overlay.getLayers().get(0).render(minecraft.timer.elapsedTicks / 20.0F);
            stencilBuffer.end();

            overlay.getLayers().get(1).getShaderProgram().getUniform(strings[0]).set(1.0F, 0.0F);
            GL11.glEnable(GL11.GL_SCISSOR_TEST);
            GL11.glScissor(x1 * scale, minecraft.displayHeight - y1 * scale - y2 * scale, x2 * scale, y2 * scale);
            overlay.getLayers().get(1).render(minecraft.timer.elapsedTicks / 20.0F);
            GL11.glDisable(GL11.GL_SCISSOR_TEST);
            minecraft.getFramebuffer().begin(true);
        }
    }

    public static void beginScissorFade(int x1, int y1, int x2, int y2, float alpha) {
        ScaleCalculator sr = new ScaleCalculator(minecraft);
        int[] scissorCache = ScissorState.getCache();

        int scale = sr.getScale();
        int width = sr.getWidth();
        int height = sr.getHeight();

        if (scissorCache == null && minecraft.gameSettings.fancy) {
            return;
        }

        if (cachedScale != scale || cachedWidth != width || cachedHeight != height
                || stencilBuffer == null || overlay == null) {
            initOverlay();
        }

        cachedScale = scale;
        cachedWidth = width;
        cachedHeight = height;

        overlay.getLayers().get(0).getShaderProgram().getUniform(strings[1]).set(alpha);
        overlay.getLayers().get(1).getShaderProgram().getUniform(strings[5]).set(alpha);

        stencilBuffer.begin(true);
        overlay.getLayers().get(0).getShaderProgram().getUniform(strings[3]).set(0.0F, 1.0F);
        overlay.getLayers().get(0).render(minecraft.timer.elapsedTicks / 20.0F);
        stencilBuffer.end();

        overlay.getLayers().get(1).getShaderProgram().getUniform(strings[0]).set(1.0F, 0.0F);
        GL11.glEnable(GL11.GL_SCISSOR_TEST);
        GL11.glScissor(x1 * scale, minecraft.displayHeight - y1 * scale - y2 * scale, x2 * scale, y2 * scale);
        overlay.getLayers().get(1).render(minecraft.timer.elapsedTicks / 20.0F);
        GL11.glDisable(GL11.GL_SCISSOR_TEST);
        minecraft.getFramebuffer().begin(true);

        if (Entity2.getTargetEntity() != null) {
            ScissorState.setCache(new int[4]);
        }
    }

    public static void beginScissorScaled(float x1, float y1, float x2, float y2, float alpha) {
        Zoom zoom = (Zoom) ModClient.INSTANCE.getModuleManager().getModule(strings[6]);
        if (ScissorState.getCache() == null && zoom.isEnabled()) {
            ScaleCalculator sr = new ScaleCalculator(minecraft);
            int scale = sr.getScale();
            int width = sr.getWidth();
            int height = sr.getHeight();

            if (cachedScale != scale || cachedWidth != width || cachedHeight != height
                    || stencilBuffer == null || overlay == null) {
                initOverlay();
            }

            cachedScale = scale;
            cachedWidth = width;
            cachedHeight = height;

            overlay.getLayers().get(0).getShaderProgram().getUniform(strings[5]).set(alpha);
            overlay.getLayers().get(1).getShaderProgram().getUniform(strings[5]).set(alpha);

            stencilBuffer.begin(true);
            overlay.getLayers().get(0).getShaderProgram().getUniform(strings[0]).set(0.0F, 1.0F);
            overlay.getLayers().get(0).render(minecraft.timer.elapsedTicks / 20.0F);
            stencilBuffer.end();
            overlay.getLayers().get(1).getShaderProgram().getUniform(strings[0]).set(1.0F, 0.0F);
            GL11.glEnable(GL11.GL_SCISSOR_TEST);
            GL11.glScissor((int) (x1 * scale), (int) (minecraft.displayHeight - y1 * scale - y2 * scale), (int) x2 * scale, (int) (y2 * scale));
            overlay.getLayers().get(1).render(minecraft.timer.elapsedTicks / 20.0F);
            GL11.glDisable(GL11.GL_SCISSOR_TEST);
            minecraft.getFramebuffer().begin(true);
        }
    }

    private static final String[] strings;

    static {
        String[] decoded = new String[7];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char segmentLength = '\u0007';
        int position = -1;
        int key = 89;
        boolean lastPart = false;
        while (true) {
            position++;
            char[] chars = packed.substring(position, position + segmentLength).toCharArray();
            for (int index = 0; index < chars.length; index++) {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 97;
                        break;
                    case 1:
                        mask = 28;
                        break;
                    case 2:
                        mask = 119;
                        break;
                    case 3:
                        mask = 82;
                        break;
                    case 4:
                        mask = 80;
                        break;
                    case 5:
                        mask = 116;
                        break;
                    default:
                        mask = 96;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
            }
            decoded[count++] = new String(chars).intern();
            if ((position += segmentLength) < packedLength) {
                segmentLength = packed.charAt(position);
                continue;
            }
            if (lastPart) {
                break;
            }
            // the remaining strings come from a second packed literal with its own key
            packed = "";
            packedLength = "".length();
            segmentLength = '\u0006';
            position = -1;
            key = 70;
            lastPart = true;
        }
        strings = decoded;
        minecraft = Minecraft.getInstance();
        resourceLocation = new NamespacedId(strings[2]);
    }
}
