package net;

import com.mojang.realmsclient.gui.ChatFormatting;

import java.awt.Color;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL20;

public class OutlineModule extends Module2 {

    private final ConfigOption playersOnly;
    private final ConfigOption monstersOnly;
    private final ConfigOption passivesOnly;
    private final ConfigOption ignoreSelf;
    private final ConfigOption itemsOnly;
    public ConfigOption outlineEnabled;
    public NumberSetting<Float> outlineWidth;
    private final ConfigOption throughWalls;
    public NumberSetting<Float> outlineAlpha;
    public ColorSetting outlineColor;
    public EnumSetting<LightMode> renderMode;
    public ColorSetting visibleColor;
    public ColorSetting hiddenColor;
    public ConfigOption blurEnabled;
    private FramebufferTexture outlineFramebuffer;
    private int lastWidth;
    private int lastHeight;
    private ShaderProgram outlineShader;
    private static final String[] strings;

    static {
        // Decodes the obfuscated string table; every chunk after the first is preceded by its length
        String[] decoded = new String[28];
        int count = 0;
        String encoded = "";
        int encodedLength = "".length();
        char chunkLength = '\f';
        int index = -1;
        int key = 21;
        boolean secondPart = false;
        while (true) {
            index++;
            char[] chars = encoded.substring(index, index + chunkLength).toCharArray();
            for (int j = 0; j < chars.length; j++) {
                int mask;
                switch (j % 7) {
                    case 0:
                        mask = 37;
                        break;
                    case 1:
                        mask = 67;
                        break;
                    case 2:
                        mask = 37;
                        break;
                    case 3:
                        mask = 54;
                        break;
                    case 4:
                        mask = 92;
                        break;
                    case 5:
                        mask = 110;
                        break;
                    default:
                        mask = 3;
                        break;
                }
                chars[j] = (char) (chars[j] ^ (key ^ mask));
            }
            decoded[count++] = new String(chars).intern();
            if ((index += chunkLength) < encodedLength) {
                chunkLength = encoded.charAt(index);
                continue;
            }
            if (secondPart) {
                break;
            }
            encoded = "";
            encodedLength = "".length();
            chunkLength = '\u0006';
            index = -1;
            key = 7;
            secondPart = true;
        }
        strings = decoded;
    }

    public OutlineModule() {
        super(strings[13], Category.VISUALS, (new Color(10833407)).getRGB());
        this.playersOnly = new ConfigOption(strings[4], true);
        this.monstersOnly = new ConfigOption(strings[23], true);
        this.passivesOnly = new ConfigOption(strings[18], false);
        this.ignoreSelf = new ConfigOption(strings[2], false);
        this.itemsOnly = new ConfigOption(strings[9], true);
        this.outlineEnabled = new ConfigOption(strings[10], false);
        this.outlineWidth = new NumberSetting<>(strings[27], 0.5F, 0.1F, 1.0F, 0.1F);
        this.throughWalls = new ConfigOption(strings[21], false, this.outlineEnabled, strings[20]);
        this.outlineAlpha = new NumberSetting<>(strings[17], 0.5F, 0.1F, 1.0F, 0.1F, this.outlineEnabled, strings[16]);
        this.outlineColor = new ColorSetting(strings[0], (new Color(16711680)).getRGB(), this.outlineEnabled, strings[16]);
        this.renderMode = new EnumSetting<>(strings[15], LightMode.BRIGHT, this.outlineEnabled, strings[14]);
        this.visibleColor = new ColorSetting(strings[11], (new Color(16711680)).getRGB(), this.outlineEnabled, strings[24]);
        this.hiddenColor = new ColorSetting(strings[26], (new Color(16711935)).getRGB(), this.outlineEnabled, strings[24]);
        this.blurEnabled = new ConfigOption(strings[12], false);
        this.outlineShader = new ShaderProgram(strings[3], strings[22]);
        this.setDescription(strings[1]);
    }

    public boolean isTarget(Entity2 entity) {
        if (!this.passesFilters(entity)) {
            return false;
        }

        if (!(entity instanceof Entity2)) {
            return false;
        }

        if (!entity.isEntityAlive()) {
            return true;
        }

        return this.ignoreSelf.matchesDefault();
    }

    private boolean passesFilters(Entity2 entity) {
        if (this.playersOnly.matchesDefault()) {
            if (entity instanceof Player) {
                return true;
            }
        }

        if (this.passivesOnly.matchesDefault()) {
            if (entity instanceof VillagerEntity) {
                return true;
            }

            if (entity instanceof SlimeEntity) {
                return true;
            }
        }

        if (this.itemsOnly.matchesDefault()) {
            if (entity instanceof Zombie) {
                return true;
            }

            if (entity instanceof LoveableMob) {
                return true;
            }
        }

        if (!this.monstersOnly.matchesDefault()) {
            return false;
        }

        return entity instanceof LoveableMob;
    }

    @Override
    public void onEnable() {
        this.outlineShader = new ShaderProgram(strings[25], strings[5]);
    }

    public static int healthColor(Entity3 entity) {
        int color = 0;
        if (entity.getHealth() >= 12.0F) {
            color = (new Color(0, 255, 0, 255)).getRGB();
        }

        if (entity.getHealth() < 12.0F) {
            color = (new Color(255, 127, 0, 255)).getRGB();
        }

        if (entity.getHealth() < 6.0F) {
            color = (new Color(255, 0, 0, 255)).getRGB();
        }

        return color;
    }

    public String formatModuleLabel(Module2 module) {
        StringBuilder var2 = new StringBuilder(module.getDisplayName() != null ? module.getDisplayName() : module.getName2());
        if (module.getTag() != null) {
            var2.append(ChatFormatting.GRAY).append(" ").append(module.getTag());
        }

        return var2.toString();
    }

    @Dispatch(FloatStat.class)
    public void onWorldRender(FloatStat event) {
        Minecraft.getInstance().gameRenderer.setupCameraTransform(event.getValue(), 0);
        ScaleCalculator scale = new ScaleCalculator(this.client);
        int width = scale.getWidth();
        int height = scale.getHeight();
        if (this.lastWidth != width || this.lastHeight != height || this.outlineFramebuffer == null) {
            this.outlineFramebuffer = this.outlineShader.getOrCreateFramebuffer(this.outlineFramebuffer);
            this.lastWidth = width;
            this.lastHeight = height;
        }

        this.outlineFramebuffer.clear();
        this.outlineFramebuffer.begin(true);
        this.renderEntities();
        this.outlineFramebuffer.end();
        RenderHelper.disableStandardItemLighting();
        Minecraft.getInstance().gameRenderer.disableLightmap();
        Minecraft.getInstance().gameRenderer.setupCameraTransform(event.getValue(), 0);
    }

    @Dispatch(ParticleEffect.class)
    public void onPreRender(ParticleEffect event) {
        if (!this.outlineEnabled.getValue().booleanValue()) {
            return;
        }

        GlStateManager.disableLighting();
        GlStateManager.setAlphaFunc(516, 0.0F);
        GL11.glEnable(3042);
        GL11.glBlendFunc(770, 771);
        this.client.getFramebuffer().begin(true);
        this.outlineShader.bind();
        GL20.glUniform1i(GL20.glGetUniformLocation(this.outlineShader.getProgramId(), strings[7]), 0);
        GL20.glUniform1f(GL20.glGetUniformLocation(this.outlineShader.getProgramId(), strings[19]), this.outlineWidth.getRawValue().floatValue());
        GL20.glUniform3f(GL20.glGetUniformLocation(this.outlineShader.getProgramId(), strings[6]), (float)this.outlineColor.toColor().getRed() / 255.0F, (float)this.outlineColor.toColor().getGreen() / 255.0F, (float)this.outlineColor.toColor().getBlue() / 255.0F);
        int u_alpha = GL20.glGetUniformLocation(this.outlineShader.getProgramId(), strings[8]);
        GL20.glUniform1f(u_alpha, this.throughWalls.matchesDefault() ? 1.0F : this.outlineAlpha.getRawValue().floatValue());
        this.outlineShader.drawTexture(this.outlineFramebuffer);
        this.outlineShader.unbind();
        GlStateManager.setAlphaFunc(516, 0.1F);
    }

    @Dispatch(PlayerState.class)
    public void onPostRender(PlayerState event) {
        if (this.outlineEnabled.getValue().booleanValue()) {
            return;
        }

        if (event.isOnGround()) {
            switch (ShadingModeMap.ordinalMap[this.renderMode.getValue().ordinal()]) {
                case 1:
                    GlStateManager.pushMatrix();
                    GL11.glEnable(10754);
                    GL11.glPolygonOffset(1.0F, 1000000.0F);
                    GL11.glDisable(3553);
                    GL11.glDisable(2929);
                    GL11.glDepthMask(false);
                    GlStateManager.setColor((float)this.hiddenColor.toColor().getRed() / 255.0F, (float)this.hiddenColor.toColor().getGreen() / 255.0F, (float)this.hiddenColor.toColor().getBlue() / 255.0F, (float)this.hiddenColor.toColor().getAlpha() / 255.0F);
                    GlStateManager.enableBlend();
                    GlStateManager.setBlendFunc(770, 771);
                    GlStateManager.setAlphaFunc(516, 0.0F);
                    break;
                case 2:
                    GlStateManager.pushMatrix();
                    GL11.glEnable(10754);
                    GL11.glPolygonOffset(1.0F, 1000000.0F);
                    BlendState.setLightmapTextureCoords(BlendState.textureUnit1, 240.0F, 240.0F);
                    GL11.glDisable(2896);
                    GL11.glDisable(3553);
                    GL11.glDisable(2929);
                    GL11.glDepthMask(false);
                    GlStateManager.setColor((float)this.hiddenColor.toColor().getRed() / 255.0F, (float)this.hiddenColor.toColor().getGreen() / 255.0F, (float)this.hiddenColor.toColor().getBlue() / 255.0F, (float)this.hiddenColor.toColor().getAlpha() / 255.0F);
                    GlStateManager.enableBlend();
                    GlStateManager.setBlendFunc(770, 771);
                    GlStateManager.setAlphaFunc(516, 0.0F);
                    break;
                case 3:
                    GL11.glEnable(10754);
                    GL11.glPolygonOffset(1.0F, -1000000.0F);
                    GL11.glDisable(2929);
                    GL11.glDepthMask(false);
                    break;
                default:
                    break;
            }

            return;
        }

        switch (ShadingModeMap.ordinalMap[this.renderMode.getValue().ordinal()]) {
            case 1:
                GL11.glEnable(2929);
                GL11.glDepthMask(true);
                GlStateManager.setColor((float)this.visibleColor.toColor().getRed() / 255.0F, (float)this.visibleColor.toColor().getGreen() / 255.0F, (float)this.visibleColor.toColor().getBlue() / 255.0F, (float)this.visibleColor.toColor().getAlpha() / 255.0F);
                event.getMovementInput().render(event.getInventory(), event.getForwardSpeed(), event.getStrafeSpeed(), event.getSneakSpeed(), event.getSprintSpeed(), event.getFlySpeed(), event.getFallDistance());
                GL11.glEnable(3553);
                GlStateManager.disableBlend();
                GlStateManager.setAlphaFunc(516, 0.1F);
                GL11.glPolygonOffset(1.0F, -1000000.0F);
                GL11.glDisable(10754);
                GlStateManager.popMatrix();
                break;
            case 2:
                GL11.glEnable(2929);
                GL11.glDepthMask(true);
                GlStateManager.setColor((float)this.visibleColor.toColor().getRed() / 255.0F, (float)this.visibleColor.toColor().getGreen() / 255.0F, (float)this.visibleColor.toColor().getBlue() / 255.0F, (float)this.visibleColor.toColor().getAlpha() / 255.0F);
                event.getMovementInput().render(event.getInventory(), event.getForwardSpeed(), event.getStrafeSpeed(), event.getSneakSpeed(), event.getSprintSpeed(), event.getFlySpeed(), event.getFallDistance());
                GL11.glEnable(2896);
                GL11.glEnable(3553);
                GlStateManager.disableBlend();
                GlStateManager.setAlphaFunc(516, 0.1F);
                GL11.glPolygonOffset(1.0F, -1000000.0F);
                GL11.glDisable(10754);
                GlStateManager.popMatrix();
                break;
            case 3:
                GL11.glEnable(2929);
                GL11.glDepthMask(true);
                GL11.glDisable(10754);
                break;
            default:
                break;
        }
    }

    public void applyBlur() {
        if (!this.isEnabled()) {
            return;
        }

        this.client.world.entities.forEach((e) -> {
            if (!(e instanceof Entity2)) {
                return;
            }

            if (e == this.client.player || !this.blurEnabled.getValue()) {
                return;
            }

            Entity2 var2 = (Entity2)e;
            if (!this.isTarget(var2)) {
                return;
            }

            if (!RenderHelper2.isVisible(var2)) {
                return;
            }

            GL11.glPushMatrix();
            GlStateManager.disableTexture();
            this.client.gameRenderer.setupCameraTransform(this.client.timer.renderPartialTicks, 0);
            LivingRenderer.nameTagsEnabled = false;
            EntityRenderDispatcher.renderEnabled = false;
            EntityRenderDispatcher.shadowsEnabled = false;
            this.client.getRenderManager().renderEntity(e, this.client.timer.renderPartialTicks);
            EntityRenderDispatcher.renderEnabled = true;
            EntityRenderDispatcher.shadowsEnabled = true;
            LivingRenderer.nameTagsEnabled = true;
            GlStateManager.resetColor();
            GlStateManager.bindTexture(0);
            GlStateManager.enableTexture();
            this.client.gameRenderer.disableLightmap();
            GL11.glPopMatrix();
        });
    }

    public void renderEntities() {
        GlStateManager.disableLighting();
        this.client.world.entities.forEach((e) -> {
            if (!(e instanceof Entity2)) {
                return;
            }

            Entity2 var2 = (Entity2)e;
            if (!this.isTarget(var2)) {
                return;
            }

            if (!RenderHelper2.isVisible(var2)) {
                return;
            }

            if (e == this.client.player) {
                return;
            }

            LivingRenderer.nameTagsEnabled = false;
            boolean viewBob = this.client.gameSettings.viewBobbing;
            this.client.gameSettings.viewBobbing = false;
            EntityRenderDispatcher.hitboxesEnabled = false;
            if (this.throughWalls.getValue()) {
                this.client.getRenderManager().setRenderOutline(true);
            }

            this.client.getRenderManager().renderEntity(e, this.client.timer.renderPartialTicks);
            if (this.throughWalls.getValue()) {
                this.client.getRenderManager().setRenderOutline(false);
            }

            EntityRenderDispatcher.hitboxesEnabled = true;
            this.client.gameSettings.viewBobbing = viewBob;
            LivingRenderer.nameTagsEnabled = true;
        });
        GlStateManager.enableLighting();
    }
}
