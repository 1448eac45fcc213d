/*
 * Draws the predicted flight of a bow shot or thrown item held by the local player, as a line in
 * world space on each render dispatch. onRender sets up the camera transform and checks the held
 * item with isThrowable. It then builds a start point and velocity from the interpolated position
 * and view angles, and steps a drag-and-gravity model 1000 times between setupRenderState and
 * restoreRenderState, emitting one vertex per step. getGravity sets the per-step fall from the
 * item type.
 */
package net;

import java.awt.Color;

import org.lwjgl.opengl.GL11;

public class ProjectilePath
extends Module2 {
    /**
     * Module name, filled by the static initializer at the end of the class before any constructor
     * can use it.
     */
    private static final String strings35;

    public ProjectilePath() {
        super(strings35, Category.VISUALS, new Color(12697657).getRGB());
    }

    @Dispatch(HealthPacket.class)
    public void onRender(HealthPacket event) {
        GL11.glPushMatrix();
        GL11.glLoadIdentity();
        // event.getHealth() serves here and below as the fraction of the current tick elapsed,
        // both for the camera and for interpolating the player's position.
        this.client.gameRenderer.setupCameraTransform(event.getHealth());
        // Offsetting by the negative camera position lets the path be plotted in absolute world
        // coordinates.
        GL11.glTranslated((double)(-this.client.getRenderManager().camX), (double)(-this.client.getRenderManager().camY), (double)(-this.client.getRenderManager().camZ));
        ClientPlayer clientPlayer = this.client.player;
        if (this.client.player.getHeldItem() != null && this.isThrowable(this.client.player.getHeldItem().getItem())) {
            // The start point is moved 0.16 units sideways by the yaw, and on y to eye height less
            // about 0.1.
            double x = clientPlayer.lastTickPosX + (clientPlayer.posX - clientPlayer.lastTickPosX) * event.getHealth() - MathHelper.cos((float)Math.toRadians(clientPlayer.rotationYaw)) * 0.16f;
            double y = clientPlayer.lastTickPosY + (clientPlayer.posY - clientPlayer.lastTickPosY) * event.getHealth() + clientPlayer.getEyeHeight() - 0.100149011612;
            double z = clientPlayer.lastTickPosZ + (clientPlayer.posZ - clientPlayer.lastTickPosZ) * event.getHealth() - MathHelper.sin((float)Math.toRadians(clientPlayer.rotationYaw)) * 0.16f;
            float power = 1.0f;
            if (!(clientPlayer.inventory.getCurrentItem().getItem() instanceof BowItem)) {
                power = 0.4f;
            }
            // With yaw 0 and pitch 0 the direction is (0, 0, power); with pitch 90 it points
            // straight down.
            double motionX = -MathHelper.sin((float)Math.toRadians(clientPlayer.rotationYaw)) * MathHelper.cos((float)Math.toRadians(clientPlayer.rotationPitch)) * power;
            double motionZ = MathHelper.cos((float)Math.toRadians(clientPlayer.rotationYaw)) * MathHelper.cos((float)Math.toRadians(clientPlayer.rotationPitch)) * power;
            double motionY = -MathHelper.sin((float)Math.toRadians(clientPlayer.rotationPitch)) * power;
            // Dividing by the length makes the velocity a unit vector, so the multipliers below
            // alone set the speed.
            double length = Math.sqrt(motionX * motionX + motionY * motionY + motionZ * motionZ);
            motionX /= length;
            motionY /= length;
            motionZ /= length;
            GL11.glColor4d((double)1.0, (double)0.0, (double)0.0, (double)0.5);
            if (clientPlayer.inventory.getCurrentItem().getItem() instanceof BowItem) {
                // Seconds held, from ticks over 20: an in-use count of 71990 gives 10 ticks and
                // 0.5, so charge is (0.25 + 1) / 3 ≈ 0.42 and velocity about 1.25.
                float useTime = (72000 - clientPlayer.getItemInUseCount()) / 20.0f;
                float charge = (useTime * useTime + useTime * 2.0f) / 3.0f;
                if (charge > 1.0f) {
                    charge = 1.0f;
                }
                // A charge of 0.1 or less is raised to full, giving velocity 3 instead of a short
                // shot.
                if (charge <= 0.1f) {
                    charge = 1.0f;
                }
                float velocity = charge * 2.0f * 1.5f;
                motionX *= (double)velocity;
                motionY *= (double)velocity;
                motionZ *= (double)velocity;
            } else {
                // Other throwables start at a fixed speed of 1.5.
                motionX *= 1.5;
                motionY *= 1.5;
                motionZ *= 1.5;
            }
            GL11.glPushMatrix();
            this.setupRenderState();
            GL11.glLineWidth((float)1.5f);
            // Mode 3 is GL_LINE_STRIP, so the vertices join into one continuous path.
            GL11.glBegin((int)3);
            double gravity = this.getGravity(clientPlayer.inventory.getCurrentItem().getItem());
            // Simulate the flight path step by step with drag and gravity
            for (int n = 0; n < 1000; n++) {
                // Each step records the current point before moving it, so the first vertex is the
                // start point itself.
                double vertexX = x * 1.0;
                double vertexY = y * 1.0;
                double vertexZ = z * 1.0;
                GL11.glColor3d((double)1.0, (double)0.0, (double)0.0);
                GL11.glVertex3d((double)vertexX, (double)vertexY, (double)vertexZ);
                x += motionX;
                y += motionY;
                z += motionZ;
                motionX *= 0.99;
                // Gravity is taken after drag, so a bow's y speed of 0 becomes -0.05 after one
                // step and -0.0995 after two.
                motionY = motionY * 0.99 - gravity;
                motionZ *= 0.99;
            }
            GL11.glEnd();
            GL11.glPopMatrix();
            this.restoreRenderState();
        }
        GL11.glTranslated((double)this.client.getRenderManager().camX, (double)this.client.getRenderManager().camY, (double)this.client.getRenderManager().camZ);
        GL11.glPopMatrix();
    }

    /**
     * Lighting and textures go off; blending, line smoothing, depth testing and multisampling go
     * on with depth writes off, so the line is hidden behind terrain without writing depth.
     */
    private void setupRenderState() {
        GL11.glDisable((int)2896);
        GL11.glEnable((int)2848);
        GL11.glBlendFunc((int)770, (int)771);
        GL11.glEnable((int)3042);
        GL11.glDisable((int)3553);
        GL11.glEnable((int)2929);
        GL11.glEnable((int)32925);
        GL11.glDepthMask((boolean)false);
    }

    /**
     * Undoes setupRenderState's changes to depth writes, textures and multisampling, and ends with
     * face culling enabled.
     */
    private void restoreRenderState() {
        GL11.glDisable((int)3042);
        GL11.glEnable((int)3553);
        GL11.glEnable((int)2929);
        GL11.glDisable((int)32925);
        GL11.glDepthMask((boolean)true);
        GL11.glDisable((int)2848);
        GL11.glDisable((int)2896);
        GL11.glEnable((int)2929);
        GL11.glEnable((int)3553);
        GL11.glEnable((int)3042);
        GL11.glEnable((int)2884);
    }

    /**
     * Per-step fall used in the loop: 0.05 for bows, 0.03 for every other item.
     */
    private double getGravity(Item item) {
        return item instanceof BowItem ? 0.05 : 0.03;
    }

    /**
     * Gate for drawing: true for bows and the three other item types checked, false for anything
     * else.
     */
    private boolean isThrowable(Item item) {
        if (item instanceof BowItem) {
            return true;
        }
        if (item instanceof PlaySoundBehavior) {
            return true;
        }
        if (item instanceof PlaySoundOnUse) {
            return true;
        }
        if (item instanceof ConsumableItem) {
            return true;
        }
        return false;
    }

    // Decodes the module's name
    static {
        // Each character is flipped with 43 XOR a mask chosen by its index modulo 7, and the
        // result is interned.
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 43;
                    break;
                case 1:
                    mask = 121;
                    break;
                case 2:
                    mask = 79;
                    break;
                case 3:
                    mask = 94;
                    break;
                case 4:
                    mask = 4;
                    break;
                case 5:
                    mask = 36;
                    break;
                default:
                    mask = 88;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (43 ^ mask));
        }
        strings35 = new String(chars).intern();
    }
}
