package net;

import java.awt.Color;

import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;

public class OffscreenArrows extends Module2 {
    private int alpha2;
    private boolean active;
    private final NumberSetting<Float> size;
    private final NumberSetting<Integer> offset3;
    private final ConfigOption animate;
    private final OverheadLabels tracker;
    private final ConfigOption showPlayers;
    private final ConfigOption showMobs;
    private final ConfigOption showNeutral;
    private final ConfigOption showInvisible;
    private final ConfigOption showHostile;
    private final ConfigOption rainbow;
    private final ColorSetting fixedColor;
    private static final String[] STRINGS;

    static {
        // decodes the module's string table, part by part
        final int[] mask = {48, 76, 27, 86, 13, 23, 72};
        String[] decoded = new String[13];
        int count = 0;
        String data = "";
        int end = data.length();
        int partLength = 7;
        int pos = -1;
        int key = 72;
        boolean lastPart = false;
        while (true) {
            pos++;
            char[] chars = data.substring(pos, pos + partLength).toCharArray();
            for (int k = 0; k < chars.length; k++) {
                chars[k] = (char) (chars[k] ^ (key ^ mask[k % 7]));
            }
            decoded[count++] = new String(chars).intern();
            pos += partLength;
            if (pos < end) {
                partLength = data.charAt(pos);
                continue;
            }
            if (lastPart) {
                break;
            }
            data = "";
            end = data.length();
            partLength = 10;
            pos = -1;
            key = 66;
            lastPart = true;
        }
        STRINGS = decoded;
    }

    public OffscreenArrows() {
        super(STRINGS[8], Category.VISUALS, new Color(7789567).getRGB());
        this.size = new NumberSetting<>(STRINGS[12],
                10.0f, 5.0f, 25.0f, 0.1f);
        this.offset3 = new NumberSetting<>(STRINGS[1],
                45, 10, 200, 1);
        this.animate = new ConfigOption(STRINGS[2], false);
        this.tracker = new OverheadLabels(this);
        this.showPlayers = new ConfigOption(STRINGS[0], true);
        this.showMobs = new ConfigOption(STRINGS[6], true);
        this.showNeutral = new ConfigOption(STRINGS[5], false);
        this.showInvisible = new ConfigOption(STRINGS[11], false);
        this.showHostile = new ConfigOption(STRINGS[4], true);
        this.rainbow = new ConfigOption(STRINGS[3], false);
        this.fixedColor = new ColorSetting(STRINGS[9], Color.WHITE.getRGB(),
                this.rainbow,
                STRINGS[7]);
        this.setDescription(STRINGS[10]);
    }

    @Override
    public void onEnable() {
        this.alpha2 = 0;
        this.active = false;
    }

    @Dispatch(HealthPacket.class)
    public void onPacket(final HealthPacket event) {
        OverheadLabels.updateLabels(this.tracker, event);
    }

    @Dispatch(ParticleEffect.class)
    public void onRender2D(final ParticleEffect event) {
        if (!this.animate.matchesDefault()) {
            this.alpha2 = 255;
        } else {
            // pulses the alpha between 60 and 255
            double ms = System.currentTimeMillis();
            double wave = (Math.sin(ms * 0.003) * 0.5) * -1.0 + 0.5;
            int alpha = (int) Math.max(Math.round(60.0 + wave * 195.0), 60L);
            this.alpha2 = alpha;
        }
        client.world.getEntityList().forEach(candidate -> {
            if (candidate instanceof Entity3 && this.isTarget((Entity3) candidate)) {
                Entity3 entity = (Entity3) candidate;
                final BlockBuilder farPos = (BlockBuilder) this.tracker.getFarPoints().get(entity);
                if (farPos == null || this.isOnScreen(farPos)) {
                    return;
                }
                int centerX = (Display.getWidth() / 2)
                        / (client.gameSettings.guiScale == 0 ? 1 : client.gameSettings.guiScale);
                int centerY = (Display.getHeight() / 2)
                        / (client.gameSettings.guiScale == 0 ? 1 : client.gameSettings.guiScale);
                float angle = this.getAngle(entity) - client.player.rotationYaw;
                GL11.glTranslatef((float) centerX, (float) centerY, 0.0f);
                GL11.glRotatef(angle, 0.0f, 0.0f, 1.0f);
                GL11.glTranslatef((float) (-centerX), (float) (-centerY), 0.0f);
                final float x = (float) centerX;
                final float y = (float) centerY - this.offset3.getRawValue().intValue();
                final float size = this.size.getRawValue().floatValue();
                final int color = this.rainbow.getValue().booleanValue()
                                ? this.getColor(entity, this.alpha2).getRGB()
                                : new Color(this.fixedColor.toColor().getRed(),
                                        this.fixedColor.toColor().getGreen(),
                                        this.fixedColor.toColor().getBlue(),
                                        this.alpha2).getRGB();
                RenderHelper2.drawTriangle(x, y, size, 2.0f, 1.0f, color);
                GL11.glTranslatef((float) centerX, (float) centerY, 0.0f);
                GL11.glRotatef(-angle, 0.0f, 0.0f, 1.0f);
                GL11.glTranslatef((float) (-centerX), (float) (-centerY), 0.0f);
            }
        });
    }

    // true when the projected point lies in front of the camera and inside the display
    private boolean isOnScreen(final BlockBuilder point) {
        return point.x > -1.0
                && point.z < 1.0
                && point.x / (client.gameSettings.guiScale == 0 ? 1 : client.gameSettings.guiScale) >= 0.0
                && point.x / (client.gameSettings.guiScale == 0 ? 1 : client.gameSettings.guiScale) <= Display.getWidth()
                && point.y / (client.gameSettings.guiScale == 0 ? 1 : client.gameSettings.guiScale) >= 0.0
                && point.y / (client.gameSettings.guiScale == 0 ? 1 : client.gameSettings.guiScale) <= Display.getHeight();
    }

    private boolean isTarget(Entity3 target) {
        return !ItemTracker.getTrackedItems().contains(target)
                && target != client.player
                && this.shouldTrack(target)
                && target.getEntityId() != -1488
                && target.isEntityAlive()
                && (!target.isInvisible() || this.showInvisible.matchesDefault());
    }

    private boolean shouldTrack(final Entity3 entity) {
        return (this.showPlayers.matchesDefault()
                && (entity instanceof Player))
                || (this.showNeutral.matchesDefault()
                && (entity instanceof AbstractHostileEntity))
                || (this.showNeutral.matchesDefault()
                && (entity instanceof SlimeEntity))
                || (this.showHostile.matchesDefault()
                && (entity instanceof VillagerEntity))
                || (this.showHostile.matchesDefault()
                && (entity instanceof AbstractMonster))
                || (this.showMobs.matchesDefault()
                && (entity instanceof LoveableMob));
    }

    private float getAngle(final Entity3 entity) {
        return (float) -(Math.atan2(entity.posX - client.player.posX, entity.posZ - client.player.posZ)
                * 180.0 / 3.141592653589793);
    }

    private Color getColor(final Entity3 entity, final int alpha) {
        float dr = client.player.getDistanceToEntity((Entity2) entity);
        float maxDistance = 40.0f;
        dr = Math.max(0.0f, Math.min(dr, maxDistance) / maxDistance);
        final Color c = new Color(
                Color.HSBtoRGB(dr / 3.0f, 1.0f, 1.0f)
                        | 0xFF000000);
        return new Color(c.getRed(), c.getGreen(), c.getBlue(), alpha);
    }
}
