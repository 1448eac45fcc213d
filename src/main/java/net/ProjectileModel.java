package net;

import java.awt.Color;
import java.util.Iterator;

import org.lwjgl.opengl.GL11;
import org.lwjgl.util.glu.Cylinder;
import org.lwjgl.util.glu.Sphere;

public class ProjectileModel extends Module2 {
    private static final String[] strings32;

    // Decodes the module's setting names from two encoded tables
    static {
        String[] decoded = new String[5];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char partLength = '\u000b';
        int offset = -1;
        int key = 14;
        boolean lastTable = false;
        while (true) {
            offset++;
            char[] chars = data.substring(offset, offset + partLength).toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int mask;
                switch (i % 7) {
                    case 0:
                        mask = 58;
                        break;
                    case 1:
                        mask = 125;
                        break;
                    case 2:
                        mask = 121;
                        break;
                    case 3:
                        mask = 125;
                        break;
                    case 4:
                        mask = 112;
                        break;
                    case 5:
                        mask = 68;
                        break;
                    default:
                        mask = 10;
                        break;
                }
                chars[i] = (char) (chars[i] ^ (key ^ mask));
            }
            decoded[count++] = new String(chars).intern();
            if ((offset += partLength) < dataLength) {
                partLength = data.charAt(offset);
                continue;
            }
            if (lastTable) {
                break;
            }
            data = "";
            dataLength = "".length();
            partLength = '\b';
            offset = -1;
            key = 77;
            lastTable = true;
        }
        strings32 = decoded;
    }

    public ProjectileModel() {
        super(strings32[3], Category.VISUALS, new Color(0x5C, 0x34, 0x2E, 255).getRGB());
    }

    private final NumberSetting<Float> localSize = new NumberSetting<Float>(strings32[2], Float.valueOf(0.8f), Float.valueOf(0.1f), Float.valueOf(2.0f), Float.valueOf(0.1f));
    private final NumberSetting<Float> friendSize = new NumberSetting<Float>(strings32[4], Float.valueOf(0.8f), Float.valueOf(0.1f), Float.valueOf(2.0f), Float.valueOf(0.1f));
    private final NumberSetting<Float> enemySize = new NumberSetting<Float>(strings32[0], Float.valueOf(0.4f), Float.valueOf(0.1f), Float.valueOf(2.0f), Float.valueOf(0.1f));
    private final ConfigOption offsetWhenSneaking = new ConfigOption(strings32[1], Boolean.valueOf(false));

    @Dispatch(HealthPacket.class)
    public void onRender(HealthPacket event) {
        Iterator iterator = this.client.world.getEntityList().iterator();
        while (iterator.hasNext()) {
            Entity2 entity = (Entity2)iterator.next();
            if (!(entity instanceof Player) || entity.isInvisible()) {
                continue;
            }
            Player player = (Player)entity;
            double x = player.lastTickPosX + (player.posX - player.lastTickPosX) * this.client.timer.renderPartialTicks - this.client.getRenderManager().camX;
            double y = player.lastTickPosY + (player.posY - player.lastTickPosY) * this.client.timer.renderPartialTicks - this.client.getRenderManager().camY;
            double z = player.lastTickPosZ + (player.posZ - player.lastTickPosZ) * this.client.timer.renderPartialTicks - this.client.getRenderManager().camZ;
            GL11.glPushMatrix();
            RenderHelper.disableStandardItemLighting();
            GL11.glDisable((int)2896);
            GL11.glDisable((int)3553);
            GL11.glEnable((int)3042);
            GL11.glBlendFunc((int)770, (int)771);
            GL11.glDisable((int)2929);
            GL11.glEnable((int)2848);
            GL11.glDepthMask((boolean)false);
            GL11.glLineWidth((float)1.0f);
            GL11.glTranslated((double)x, (double)y, (double)z);
            GL11.glRotatef((float)(-player.rotationYaw), (float)0.0f, (float)player.height, (float)0.0f);
            GL11.glTranslated((double)(-x), (double)(-y), (double)(-z));
            GL11.glTranslated((double)x, (double)(y + (double)(player.height / 2.0f) - (double)0.225f), (double)z);
            GL11.glColor4f((float)0.5882353f, (float)0.29411766f, (float)0.0f, (float)1.0f);
            GL11.glTranslated((double)0.0, (double)0.0, (double)0.075f);
            Cylinder cylinder = new Cylinder();
            cylinder.setDrawStyle((int)100012);
            float f = player == this.client.player ? ((Float)this.localSize.getRawValue()).floatValue() : (ModClient.INSTANCE.getFriendManager().hasEntry(player.getName()) ? ((Float)this.friendSize.getRawValue()).floatValue() : ((Float)this.enemySize.getRawValue()).floatValue());
            cylinder.draw(0.1f, 0.11f, f, 25, 20);
            GL11.glColor4f((float)0.6082353f, (float)0.31411764f, (float)0.0f, (float)1.0f);
            GL11.glTranslated((double)0.0, (double)0.0, (double)0.025);
            GL11.glTranslated((double)-0.09, (double)0.0, (double)0.0);
            Sphere sphere = new Sphere();
            sphere.setDrawStyle((int)100012);
            sphere.draw(0.14f, 10, 20);
            GL11.glTranslated((double)0.16, (double)0.0, (double)0.0);
            Sphere sphere2 = new Sphere();
            sphere2.setDrawStyle((int)100012);
            sphere2.draw(0.14f, 10, 20);
            GL11.glColor4f((float)0.3882353f, (float)0.15411764f, (float)0.0f, (float)1.0f);
            Float f2 = player == this.client.player ? (Float)this.localSize.getRawValue() : (ModClient.INSTANCE.getFriendManager().hasEntry(player.getName()) ? (Float)this.friendSize.getRawValue() : (Float)this.enemySize.getRawValue());
            double d8 = f2.floatValue();
            double d9 = this.offsetWhenSneaking.matchesDefault() ? 0.15 : 0.0;
            double d10 = d8 - d9;
            GL11.glTranslated((double)-0.07, (double)0.0, (double)d10);
            Sphere sphere3 = new Sphere();
            sphere3.setDrawStyle((int)100012);
            sphere3.draw(0.13f, 15, 20);
            GL11.glDepthMask((boolean)true);
            GL11.glDisable((int)2848);
            GL11.glEnable((int)2929);
            GL11.glDisable((int)3042);
            GL11.glEnable((int)2896);
            GL11.glEnable((int)3553);
            RenderHelper.disableStandardItemLighting();
            GL11.glPopMatrix();
            GL11.glColor4f((float)1.0f, (float)1.0f, (float)1.0f, (float)1.0f);
        }
    }
}
