package net;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL20;

public class EntityOutline extends Module2 {

    private final ConfigOption playersEnabled;
    private final ConfigOption mobsEnabled;
    private final ConfigOption invisiblesEnabled;
    private final ConfigOption throughWallsEnabled;
    private final ConfigOption animalsEnabled;
    public final ConfigOption shaderMode;
    private final ConfigOption outlineEnabled;
    private final ColorSetting color;
    private ShaderProgram shader;
    private FramebufferTexture framebuffer;
    private int lastWidth;
    private int lastHeight;
    private static final String[] STRINGS;

    public EntityOutline() {
        super(STRINGS[11], Category.VISUALS, -1);
        this.playersEnabled = new ConfigOption(
                STRINGS[5], true
        );
        this.mobsEnabled = new ConfigOption(
                STRINGS[1], true
        );
        this.invisiblesEnabled = new ConfigOption(
                STRINGS[15], false
        );
        this.throughWallsEnabled = new ConfigOption(
                STRINGS[16], false
        );
        this.animalsEnabled = new ConfigOption(
                STRINGS[10], true
        );
        this.shaderMode = new ConfigOption(
                STRINGS[4], false
        );
        this.outlineEnabled = new ConfigOption(
                STRINGS[7],
                false,
                this.shaderMode,
                STRINGS[2]
        );
        this.color = new ColorSetting(
                STRINGS[0], -1
        );
        this.shader = new ShaderProgram(
                STRINGS[6],
                STRINGS[9]
        );
    }

    public ColorSetting getColorSetting() {
        return this.color;
    }

    @Dispatch(HealthPacket.class)
    public void onRender3D(HealthPacket event) {
        if (this.shaderMode.matchesDefault()) {
            return;
        }
        float r = (float)this.color.toColor().getRed() / 255.0f;
        float g = (float)this.color.toColor().getGreen() / 255.0f;
        float b = (float)this.color.toColor().getBlue() / 255.0f;
        StencilOutline.beginStencil();
        if (!this.outlineEnabled.getValue()) {
            GL11.glColor3f(r, g, b);
        }
        this.drawEntitys();
        StencilOutline.stencilSecondPass();
        if (!this.outlineEnabled.getValue()) {
            GL11.glColor3f(r, g, b);
        }
        this.drawEntitys();
        if (!this.outlineEnabled.getValue()) {
            GL11.glColor3f(r, g, b);
        }
        StencilOutline.stencilThirdPass();
        if (!this.outlineEnabled.getValue()) {
            GL11.glColor3f(r, g, b);
        }
        StencilOutline.stencilFourthPass();
        if (!this.outlineEnabled.getValue()) {
            GL11.glColor3f(r, g, b);
        }
        this.drawEntitys();
        if (!this.outlineEnabled.getValue()) {
            GL11.glColor3f(r, g, b);
        }
        StencilOutline.endStencil();
    }

    @Dispatch(value = ParticleEffect.class)
    public void onPostRender(ParticleEffect event) {
        if (!this.shaderMode.getValue().booleanValue()) {
            return;
        }
        this.client.gameSettings.renderFlag = false;
        int programId = this.shader.getProgramId();
        GlStateManager.enableBlend();
        this.client.getFramebuffer().begin(true);
        this.shader.bind();
        GL20.glUniform1i(GL20.glGetUniformLocation(programId, STRINGS[13]), 0);
        GL20.glUniform2f(GL20.glGetUniformLocation(programId, STRINGS[3]), 1.0f / (float)Minecraft.getInstance().displayWidth, 1.0f / (float)Minecraft.getInstance().displayHeight);
        GL20.glUniform3f(GL20.glGetUniformLocation(programId, STRINGS[12]), (float)this.color.toColor().getRed() / 255.0f, (float)this.color.toColor().getGreen() / 255.0f, (float)this.color.toColor().getBlue() / 255.0f);
        this.shader.drawTexture(this.framebuffer);
        this.shader.unbind();
    }

    @Override
    public void onEnable() {
        this.shader = new ShaderProgram(
                STRINGS[14],
                STRINGS[8]
        );
    }

    @Dispatch(value = FloatStat.class)
    public void onRenderOverlay(FloatStat event) {
        Minecraft.getInstance().gameRenderer.setupCameraTransform(event.getValue(), 0);
        ScaleCalculator calculator = new ScaleCalculator(this.client);
        int width = calculator.getWidth();
        int height = calculator.getHeight();
        if (this.lastWidth != width || this.lastHeight != height || this.framebuffer == null) {
            this.framebuffer = this.shader.getOrCreateFramebuffer(this.framebuffer);
            this.lastWidth = width;
            this.lastHeight = height;
        }
        this.framebuffer.clear();
        this.framebuffer.begin(true);
        this.drawEntitys();
        this.framebuffer.end();
        RenderHelper.disableStandardItemLighting();
        Minecraft.getInstance().gameRenderer.disableLightmap();
        Minecraft.getInstance().gameRenderer.setupCameraTransform(event.getValue(), 0);
    }

    public void drawEntitys() {
        GlStateManager.disableLighting();
        this.client.world.getEntityList().forEach(entity -> {
            if (!(entity instanceof Entity3)) {
                return;
            }
            Entity3 livingEntity = (Entity3)entity;
            if (!this.shouldOutline(livingEntity)) {
                return;
            }
            if (!RenderHelper2.isVisible(livingEntity)) {
                return;
            }
            LivingRenderer.nameTagsEnabled = false;
            // Shadows are switched off for the outline pass and restored afterwards.
            boolean shadowsEnabled = this.client.gameSettings.entityShadows;
            this.client.gameSettings.entityShadows = false;
            if (!this.shaderMode.getValue()) {
                if (this.outlineEnabled.getValue()) {
                    this.client.getRenderManager().setRenderOutline(true);
                }
                EntityRenderDispatcher.shadowsEnabled = false;
                EntityRenderDispatcher.renderEnabled = false;
            }
            EntityRenderDispatcher.hitboxesEnabled = false;
            this.client.getRenderManager().renderEntity(entity, this.client.timer.renderPartialTicks);
            EntityRenderDispatcher.hitboxesEnabled = true;
            if (!this.shaderMode.getValue()) {
                EntityRenderDispatcher.shadowsEnabled = true;
                if (this.outlineEnabled.getValue()) {
                    this.client.getRenderManager().setRenderOutline(false);
                }
                EntityRenderDispatcher.renderEnabled = true;
            }
            this.client.gameSettings.entityShadows = shadowsEnabled;
            LivingRenderer.nameTagsEnabled = true;
        });
        GlStateManager.enableLighting();
    }

    public boolean shouldOutline(Entity3 entity) {
        if (this.client.player == entity) {
            return false;
        }
        if (!this.matchesFilters(entity)) {
            return false;
        }
        return !(entity == null) && (!entity.isInvisible() || this.throughWallsEnabled.matchesDefault());
    }

    private boolean matchesFilters(Entity3 entity) {
        return this.playersEnabled.matchesDefault() && entity instanceof Player || this.invisiblesEnabled.matchesDefault() && (entity instanceof AbstractHostileEntity || entity instanceof SlimeEntity) || this.animalsEnabled.matchesDefault() && (entity instanceof VillagerEntity || entity instanceof AbstractMonster) || this.mobsEnabled.matchesDefault() && entity instanceof LoveableMob;
    }

    static {
        // Decodes the string table; each block holds length-prefixed, XOR-masked entries.
        String[] strings = new String[17];
        int count = 0;
        for (int block = 0; block < 2; block++) {
            String data = block == 0 ? "" : "";
            int key = block == 0 ? 42 : 98;
            int length = block == 0 ? 13 : 4;
            int pos = 0;
            while (true) {
                char[] chars = data.substring(pos, pos + length).toCharArray();
                for (int j = 0; j < chars.length; j++) {
                    int mask;
                    switch (j % 7) {
                        case 0:
                            mask = 82;
                            break;
                        case 1:
                            mask = 98;
                            break;
                        case 2:
                            mask = 109;
                            break;
                        case 3:
                            mask = 31;
                            break;
                        case 4:
                            mask = 11;
                            break;
                        case 5:
                            mask = 36;
                            break;
                        default:
                            mask = 105;
                            break;
                    }
                    chars[j] = (char) (chars[j] ^ (key ^ mask));
                }
                strings[count++] = new String(chars).intern();
                pos += length;
                if (pos >= data.length()) {
                    break;
                }
                length = data.charAt(pos);
                pos++;
            }
        }
        STRINGS = strings;
    }
}
