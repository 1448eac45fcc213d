/*
 * Shows a floating text label next to an entity. The constructor places the label at the entity's
 * position plus half its size and a small random jitter. It also picks a prefix from the decoded
 * table based on the entity kind and the fade value. Each render call raises the label a little
 * and draws the prefix followed by fade at that point. A static int array cache is replaced by
 * render whenever Entity2 reports a current target.
 */
package net;

import java.awt.Color;

public class HealthBarRenderer {
    private Minecraft mc = Minecraft.getInstance();
    private Entity3 entity;

    /**
     * World coordinates of the label; y grows on every render call.
     */
    public float x;
    public float y;
    public float z;
    public float health;
    public float maxHealth;
    public long time;
    public float fade;

    private String label = "";

    public HealthBarRenderer(Entity3 entity, float health, float maxHealth, long time, float fade)
    {
        // Half the width is added to both x and z and half the height to y, each plus
        // MathUtil.randomInRange with the bounds shown, which are narrower below for y.
        x = (float) (entity.getPositionVector().x + entity.width / 2.0f + MathUtil.randomInRange(-0.2f, 0.2f));
        y = (float) (entity.getPositionVector().y + entity.height / 2.0f + MathUtil.randomInRange(-0.1f, 0.2f));
        z = (float) (entity.getPositionVector().z + entity.width / 2.0f + MathUtil.randomInRange(-0.2f, 0.2f));

        this.health = health;
        this.maxHealth = maxHealth;
        this.time = time;
        this.fade = fade;
        this.entity = entity;

        // A player gets index 1 when fade is at most 2 and it has potion effects or is invisible,
        // index 0 when fade is at most maxHealth / 4, and otherwise index 4. Other entities get
        // index 3 or 2 by the same quarter test. For example, with maxHealth 20 the threshold is
        // 5, so fade 4 on a non-player picks index 3.
        if (entity instanceof RemotePlayer)
        {
            RemotePlayer player = (RemotePlayer) entity;
            if (fade <= 2 && (!player.getActivePotionEffects().isEmpty() || player.isInvisible()))
            {
                this.label = strings[1];
            }
            else if (fade <= maxHealth / 4)
            {
                this.label = strings[0];
            }
            else
            {
                this.label = strings[4];
            }
        }
        else if (fade <= maxHealth / 4)
        {
            this.label = strings[3];
        }
        else
        {
            this.label = strings[2];
        }
    }

    public void render() {
        // The rise is divided by the debug FPS to keep it roughly constant per second; at 60 FPS
        // each frame adds about 0.0017.
        y += 0.1f / Minecraft.getDebugFPS();

        GlStateManager.pushMatrix();
        // Translates relative to the render manager's position, then rotates by the negated yaw so
        // the text turns with the view.
        GlStateManager.translate((x - mc.getRenderManager().posX),
                (y - mc.getRenderManager().posY),
                (z - mc.getRenderManager().posZ));
        GlStateManager.rotate(-mc.getRenderManager().yaw, 0, 1, 0);
        // The negative x and y factors flip the font's axes, and the small magnitude shrinks font
        // pixels down to world size.
        GlStateManager.scale(-0.027f, -0.027f, 0.027f);

        // Depth testing is off so the label shows through blocks; it is turned back on and the
        // colour reset to white right after drawing.
        GlStateManager.disableDepthTest();

        GlStateManager.disableLighting();
        // Float concatenation prints fade with a decimal point, so fade 4 shows as the prefix
        // followed by 4.0.
        mc.fontRenderer.drawString(label + fade, 0.0f, 0.0f, 0xFFFFFFFF);
        GlStateManager.enableDepthTest();
        GlStateManager.setColor(1, 1, 1, 1);

        GlStateManager.popMatrix();
        if (Entity2.getCurrentTarget() != null) {
            // Each call with a target present installs a fresh two-element array of zeros.
            setCache(new int[2]);
        }
    }

    private int getHealthColor() {
        // The hue is the health fraction clamped to 0..1 and divided by 3, so full health gives
        // 1/3 and zero health gives 0. Health 10 of 20 gives about 0.167, and the OR forces full
        // alpha.
        return Color.HSBtoRGB(Math.max(0.0f, Math.min(health, maxHealth) / maxHealth) / 3.0f, 1f, 1f) | 0xFF000000;
    }

    /**
     * Shared by all instances and reset to null before the string table is built.
     */
    private static int[] cache = null;

    public static void setCache(int[] cache) {
        HealthBarRenderer.cache = cache;
    }

    public static int[] getCache() {
        return cache;
    }

    private static final String[] strings;

    // Decodes the packed string table
    static {
        String[] decoded = new String[5];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        setCache(null);
        char chunkLength = 2;
        int offset = -1;

        outer:
        while (true) {
            // The first source is decoded with this key until it runs out. The variables are then
            // reset to a second source, which is decoded with key 106, and the table is published
            // when that one ends.
            int key = 10;
            ++offset;
            String chunk = packed.substring(offset, offset + chunkLength);
            int stage = -1;

            while (true) {
                char[] chars = chunk.toCharArray();

                for (int index = 0; index < chars.length; ++index) {
                    int mask;
                    switch (index % 7) {
                        case 0:
                            mask = 95;
                            break;
                        case 1:
                            mask = 45;
                            break;
                        case 2:
                            mask = 37;
                            break;
                        case 3:
                            mask = 66;
                            break;
                        case 4:
                            mask = 21;
                            break;
                        case 5:
                            mask = 28;
                            break;
                        default:
                            mask = 28;
                    }

                    chars[index] = (char) (chars[index] ^ (key ^ mask));
                }

                String value = (new String(chars)).intern();
                if (stage == 0) {
                    decoded[count++] = value;
                    offset += chunkLength;
                    if (offset >= packedLength) {
                        strings = decoded;
                        break outer;
                    }

                    chunkLength = packed.charAt(offset);
                } else {
                    decoded[count++] = value;
                    offset += chunkLength;
                    if (offset < packedLength) {
                        chunkLength = packed.charAt(offset);
                        continue outer;
                    }

                    packed = "";
                    packedLength = "".length();
                    chunkLength = 2;
                    offset = -1;
                }

                key = 106;
                ++offset;
                chunk = packed.substring(offset, offset + chunkLength);
                stage = 0;
            }
        }
    }
}
