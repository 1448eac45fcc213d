package net;

import org.lwjgl.opengl.GL11;

public class SpriteRenderer implements EntityUpdater2 {

    private static final NamespacedId texture;

    private static final String decodedText;

    // Decodes the class's string constants
    static {
        String[] strings = new String[2];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char partLength = '\u000b';
        int offset = -1;
        while (true) {
            offset++;
            char[] chars = data.substring(offset, offset + partLength).toCharArray();

            for (int j = 0; j < chars.length; j++) {
                char key_char;
                if ((j % 7) == 0) key_char = 122;
                else if ((j % 7) == 1) key_char = 58;
                else if ((j % 7) == 2) key_char = 78;
                else if ((j % 7) == 3) key_char = 125;
                else if ((j % 7) == 4) key_char = 124;
                else if ((j % 7) == 5) key_char = 126;
                else key_char = 11;

                chars[j] = (char) ((int) chars[j] ^ (126 ^ key_char));
            }

            strings[count++] = new String(chars).intern();
            if ((offset += partLength) < dataLength) {
                partLength = data.charAt(offset);
                continue;
            }
            break;
        }

        decodedText = strings[0];
        texture = new NamespacedId(strings[1]);
    }

    private final JitterRenderer renderer;

    public SpriteRenderer(JitterRenderer renderer) {
        this.renderer = renderer;
    }

    public void render(EndermanEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, float partialTicks) {
        renderer.bindTexture(texture);
        Entity2[] items = AbstractLayerRenderer.getCurrentItems();
        GlStateManager.enableBlend();
        GlStateManager.disableAlphaTest();
        GlStateManager.setBlendFunc(GL11.GL_ONE, GL11.GL_ONE);
        GlStateManager.disableLighting();
        boolean flag = entity.isScreaming();
        if (items == null) flag = !flag;
        GlStateManager.setDepthMask(flag);
        int i = 61680;
        int j = i % 65536;
        int k = i / 65536;
        BlendState.setLightmapTextureCoords(BlendState.textureUnit1, j / 1.0F, k / 1.0F);
        GlStateManager.enableLighting();
        GlStateManager.setColor(1.0F, 1.0F, 1.0F, 1.0F);

        flag = Platform.isShaders();
        if (items == null) {
            if (flag) RenderOptions.flush();
            renderer.getModel().render(entity, limbSwing, limbSwingAmount, netHeadYaw, headPitch, scale, partialTicks);
            renderer.setLightmap(entity, ageInTicks);
            flag = true;
        }
        GlStateManager.setDepthMask(flag);
        GlStateManager.disableBlend();
        GlStateManager.enableAlphaTest();
    }

    @Override
    public boolean isDone() {
        return false;
    }

    @Override
    public void onEntityUpdate(Entity3 entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, float partialTicks) {
        render((EndermanEntity) entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, partialTicks);
    }
}
