package net;

import java.awt.Color;
import java.util.Arrays;
import java.util.List;

import javax.vecmath.Vector3d;
import javax.vecmath.Vector4d;

import org.lwjgl.opengl.GL11;

public class ChestEsp extends Module2 {
    public ColorSetting lockedColor;
    public ColorSetting unlockedColor;
    public ColorSetting trappedChestColor;
    public EnumSetting<RenderMode> renderMode;
    private static final String[] STRINGS;

    static {
        // Decodes the module and setting names from the packed constants.
        String[] decoded = new String[5];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u0005';
        int offset = -1;
        int key = 48;
        boolean lastPass = false;
        while (true) {
            offset++;
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int mask;
                switch (i % 7) {
                    case 0:
                        mask = 57;
                        break;
                    case 1:
                        mask = 42;
                        break;
                    case 2:
                        mask = 59;
                        break;
                    case 3:
                        mask = 24;
                        break;
                    case 4:
                        mask = 109;
                        break;
                    case 5:
                        mask = 31;
                        break;
                    default:
                        mask = 49;
                        break;
                }
                chars[i] = (char) (chars[i] ^ (key ^ mask));
            }
            decoded[count++] = new String(chars).intern();
            if ((offset += chunkLength) < packedLength) {
                chunkLength = packed.charAt(offset);
                continue;
            }
            if (lastPass) {
                break;
            }
            packed = "";
            packedLength = "".length();
            chunkLength = '\u0006';
            offset = -1;
            key = 28;
            lastPass = true;
        }
        STRINGS = decoded;
    }

    @Dispatch(ParticleEffect.class)
    public void render2d(ParticleEffect event) {
        switch (this.renderMode.getValue()) {
            case FLAT: {
                Minecraft.getInstance().world.loadedTileEntities.forEach(e -> this.renderEntityBox(event, e));
                break;
            }
            default:
                break;
        }
    }

    @Dispatch(HealthPacket.class)
    public void render3d(HealthPacket event) {
        String status = Compass.getStatus();
        switch (this.renderMode.getValue()) {
            case BOX: {
                for (TileEntityBase e : Minecraft.getInstance().world.loadedTileEntities) {
                    if (status != null) return;
                    if (e instanceof Creature) {
                        double posX = (double)e.getPos().getX() - Minecraft.getInstance().getRenderManager().camX;
                        double posY = (double)e.getPos().getY() - Minecraft.getInstance().getRenderManager().camY;
                        double posZ = (double)e.getPos().getZ() - Minecraft.getInstance().getRenderManager().camZ;
                        if (e instanceof Creature) {
                            BoundingBox aabb = new BoundingBox(0.0625, 0.0, 0.0625, 0.94, 0.875, 0.94).moved(posX, posY, posZ);
                            Creature ai = null;
                            if (((Creature)e).adjacentChestZNeg != null) {
                                ai = ((Creature)e).adjacentChestZNeg;
                            }
                            if (((Creature)e).adjacentChestXPos != null) {
                                ai = ((Creature)e).adjacentChestXPos;
                            }
                            if (((Creature)e).adjacentChestXNeg != null) {
                                ai = ((Creature)e).adjacentChestXNeg;
                            }
                            if (((Creature)e).adjacentChestZPos != null) {
                                ai = ((Creature)e).adjacentChestZPos;
                            }
                            if (ai != null) {
                                aabb = aabb.union(new BoundingBox(0.0625, 0.0, 0.0625, 0.94, 0.875, 0.94).moved((double)ai.getPos().getX() - Minecraft.getInstance().getRenderManager().camX, (double)ai.getPos().getY() - Minecraft.getInstance().getRenderManager().camY, (double)ai.getPos().getZ() - Minecraft.getInstance().getRenderManager().camZ));
                            }
                            Color unlocked = new Color(this.unlockedColor.getValue());
                            Color locked = new Color(this.lockedColor.getValue());
                            if (((Creature)e).getChestType() == 1) {
                                this.drawBoxOutline(aabb, locked.getRed(), locked.getGreen(), locked.getBlue(), 255.0f, 1.0f);
                            } else {
                                this.drawBoxOutline(aabb, unlocked.getRed(), unlocked.getGreen(), unlocked.getBlue(), 255.0f, 1.0f);
                            }
                        }
                        if (!(e instanceof TileEntityEnderChest)) continue;
                        this.drawBoxOutline(new BoundingBox(0.0625, 0.0, 0.0625, 0.94, 0.875, 0.94).moved(posX, posY, posZ), this.trappedChestColor.toColor().getRed(), this.trappedChestColor.toColor().getGreen(), this.trappedChestColor.toColor().getBlue(), 255.0f, 1.0f);
                    }
                }
                if (status == null) return;
                break;
            }
            case OUTLINE:
                break;
            default:
                return;
        }
        GlStateManager.pushAttributes();
        GL11.glPushMatrix();
        GL11.glDisable(3553);
        GL11.glColor4f(0.0f, 0.0f, 0.0f, 0.0f);
        StencilOutline.beginStencil();
        this.drawChests(true);
        StencilOutline.stencilSecondPass();
        this.drawChests(true);
        StencilOutline.stencilThirdPass();
        StencilOutline.stencilFourthPass();
        this.drawChests(true);
        StencilOutline.endStencil();
        GL11.glEnable(3553);
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        GL11.glPopMatrix();
        GL11.glPopAttrib();
    }
    private void drawBoxOutline(BoundingBox bb, float r, float g, float b, float a, float width) {
        GL11.glPushMatrix();
        GL11.glEnable((int)2929);
        GL11.glEnable((int)3042);
        GL11.glBlendFunc((int)770, (int)771);
        GL11.glDisable((int)3553);
        GL11.glEnable((int)2848);
        GL11.glDisable((int)2929);
        GL11.glDepthMask((boolean)false);
        GL11.glColor4f((float)(r / 255.0f), (float)(g / 255.0f), (float)(b / 255.0f), (float)0.3f);
        RenderHelper2.drawBoxFaces(bb);
        GL11.glLineWidth((float)width);
        GL11.glDisable((int)2848);
        GL11.glEnable((int)3553);
        GL11.glEnable((int)2929);
        GL11.glDepthMask((boolean)true);
        GL11.glDisable((int)3042);
        GL11.glPopMatrix();
        GL11.glColor4f((float)1.0f, (float)1.0f, (float)1.0f, (float)1.0f);
    }
    public void drawChests(boolean colored) {
        Minecraft.getInstance().world.loadedTileEntities.forEach(e -> this.drawChest(colored, e));
    }
    private void drawChest(boolean colored, TileEntityBase entity) {
        String status = Compass.getStatus();
        if (status == null) {
            if (entity instanceof Creature) {
                Color unlocked = new Color(this.unlockedColor.getValue());
                Color locked = new Color(this.lockedColor.getValue());
                if (colored) {
                    if (((Creature)entity).getChestType() == 1) {
                        GL11.glColor3f(locked.getRed() / 255.0f, locked.getGreen() / 255.0f, locked.getBlue() / 255.0f);
                    } else {
                        GL11.glColor3f(unlocked.getRed() / 255.0f, unlocked.getGreen() / 255.0f, unlocked.getBlue() / 255.0f);
                    }
                } else {
                    GL11.glColor4f(0.0f, 0.0f, 0.0f, 0.0f);
                }
                EntityRenderer.instance.renderTileEntity(entity, Minecraft.getInstance().timer.renderPartialTicks, -1);
                return;
            }
            if (!(entity instanceof TileEntityEnderChest)) return;
            if (colored) {
                GL11.glColor3f((float)((float)this.trappedChestColor.toColor().getRed() / 255.0f), (float)((float)this.trappedChestColor.toColor().getGreen() / 255.0f), (float)((float)this.trappedChestColor.toColor().getBlue() / 255.0f));
            } else {
                GL11.glColor4f((float)0.0f, (float)0.0f, (float)0.0f, (float)0.0f);
            }
        } else {
            GL11.glColor3f((float)(entity instanceof Creature ? 1 : 0) / 255.0f, (float)this.trappedChestColor.toColor().getGreen() / 255.0f, (float)this.trappedChestColor.toColor().getBlue() / 255.0f);
            GL11.glColor4f(0.0f, 0.0f, 0.0f, 0.0f);
        }
        EntityRenderer.instance.renderTileEntity(entity, Minecraft.getInstance().timer.renderPartialTicks, -1);
    }
    private void renderEntityBox(ParticleEffect event, TileEntityBase e) {
        String status = Compass.getStatus();
        if (status != null) return;
        if (e instanceof Creature) {
            Creature ai = (Creature)e;
            GL11.glPushMatrix();
            double renderX = RenderHelper2.lerp((double)ai.getPos().getX(), (double)ai.getPos().getX(), (double)event.getSize());
            double renderY = RenderHelper2.lerp((double)ai.getPos().getY(), (double)ai.getPos().getY(), (double)event.getSize());
            double renderZ = RenderHelper2.lerp((double)ai.getPos().getZ(), (double)ai.getPos().getZ(), (double)event.getSize());
            BoundingBox bb = new BoundingBox(0.0625, 0.0, 0.0625, 0.94, 0.875, 0.94).moved(renderX, renderY, renderZ);
            Creature ai2 = null;
            if (((Creature)e).adjacentChestZNeg != null) {
                ai2 = ((Creature)e).adjacentChestZNeg;
            }
            if (((Creature)e).adjacentChestXPos != null) {
                ai2 = ((Creature)e).adjacentChestXPos;
            }
            if (((Creature)e).adjacentChestXNeg != null) {
                ai2 = ((Creature)e).adjacentChestXNeg;
            }
            if (((Creature)e).adjacentChestZPos != null) {
                ai2 = ((Creature)e).adjacentChestZPos;
            }
            if (ai2 != null) {
                bb = bb.union(new BoundingBox(0.0625, 0.0, 0.0625, 0.94, 0.875, 0.94).moved(ai2.getPos().getX(), ai2.getPos().getY(), ai2.getPos().getZ()));
            }
            List<Vector3d> vectors = Arrays.asList(new Vector3d(bb.minX, bb.minY, bb.minZ), new Vector3d(bb.minX, bb.maxY, bb.minZ), new Vector3d(bb.maxX, bb.minY, bb.minZ), new Vector3d(bb.maxX, bb.maxY, bb.minZ), new Vector3d(bb.minX, bb.minY, bb.maxZ), new Vector3d(bb.minX, bb.maxY, bb.maxZ), new Vector3d(bb.maxX, bb.minY, bb.maxZ), new Vector3d(bb.maxX, bb.maxY, bb.maxZ));
            Minecraft.getInstance().gameRenderer.setupCameraTransform(event.getSize(), 2);
            Vector4d position = null;
            for (Vector3d vector : vectors) {
                Vector3d screen = RenderHelper2.projectVector(vector.x - Minecraft.getInstance().getRenderManager().posX, vector.y - Minecraft.getInstance().getRenderManager().posY, vector.z - Minecraft.getInstance().getRenderManager().posZ);
                if (screen == null || !(screen.z >= 0.0 && screen.z < 1.0)) continue;
                if (position == null) {
                    position = new Vector4d(screen.x, screen.y, screen.z, 0.0);
                }
                position.x = Math.min(screen.x, position.x);
                position.y = Math.min(screen.y, position.y);
                position.z = Math.max(screen.x, position.z);
                position.w = Math.max(screen.y, position.w);
            }
            Minecraft.getInstance().gameRenderer.setupOverlayRendering();
            if (position != null) {
                if (RenderHelper2.isBoxVisible(bb)) {
                    float x = (float)position.x;
                    float y = (float)position.y;
                    float width = (float)position.z - x;
                    float height = (float)position.w - y;
                    RenderHelper2.drawBorder(x - 0.75f, y - 0.75f, width + 1.5f, height + 1.5f, 0.5, -16777216, 0);
                    int n;
                    if (ai.getChestType() == 1) {
                        n = this.lockedColor.getValue();
                    } else {
                        n = this.unlockedColor.getValue();
                    }
                    RenderHelper2.drawBorder(x - 0.5 - 0.75, y - 0.5 - 0.75, width + 1.0f + 1.5f, height + 1.0f + 1.5f, 0.5, n, 0);
                    RenderHelper2.drawBorder(x - 1.0f - 0.75f, y - 1.0f - 0.75f, width + 2.0f + 1.5f, height + 2.0f + 1.5f, 0.5, -16777216, 0);
                }
            }
            GL11.glPopMatrix();
            return;
        }
        if (e instanceof TileEntityEnderChest) {
            TileEntityEnderChest chest = (TileEntityEnderChest)e;
            GL11.glPushMatrix();
            double renderX = RenderHelper2.lerp((double)chest.getPos().getX(), (double)chest.getPos().getX(), (double)event.getSize());
            double renderY = RenderHelper2.lerp((double)chest.getPos().getY(), (double)chest.getPos().getY(), (double)event.getSize());
            double renderZ = RenderHelper2.lerp((double)chest.getPos().getZ(), (double)chest.getPos().getZ(), (double)event.getSize());
            BoundingBox bb = new BoundingBox(0.0625, 0.0, 0.0625, 0.94, 0.875, 0.94).moved(renderX, renderY, renderZ);
            List<Vector3d> vectors = Arrays.asList(new Vector3d(bb.minX, bb.minY, bb.minZ), new Vector3d(bb.minX, bb.maxY, bb.minZ), new Vector3d(bb.maxX, bb.minY, bb.minZ), new Vector3d(bb.maxX, bb.maxY, bb.minZ), new Vector3d(bb.minX, bb.minY, bb.maxZ), new Vector3d(bb.minX, bb.maxY, bb.maxZ), new Vector3d(bb.maxX, bb.minY, bb.maxZ), new Vector3d(bb.maxX, bb.maxY, bb.maxZ));
            Minecraft.getInstance().gameRenderer.setupCameraTransform(event.getSize(), 2);
            Vector4d position = null;
            for (Vector3d vector : vectors) {
                Vector3d screen = RenderHelper2.projectVector(vector.x - Minecraft.getInstance().getRenderManager().posX, vector.y - Minecraft.getInstance().getRenderManager().posY, vector.z - Minecraft.getInstance().getRenderManager().posZ);
                if (screen == null || !(screen.z >= 0.0 && screen.z < 1.0)) continue;
                if (position == null) {
                    position = new Vector4d(screen.x, screen.y, screen.z, 0.0);
                }
                position.x = Math.min(screen.x, position.x);
                position.y = Math.min(screen.y, position.y);
                position.z = Math.max(screen.x, position.z);
                position.w = Math.max(screen.y, position.w);
            }
            Minecraft.getInstance().gameRenderer.setupOverlayRendering();
            if (position != null) {
                float x = (float)position.x;
                float y = (float)position.y;
                float width = (float)position.z - x;
                float height = (float)position.w - y;
                RenderHelper2.drawBorder(x - 0.75f, y - 0.75f, width + 1.5f, height + 1.5f, 0.5, -16777216, 0);
                RenderHelper2.drawBorder(x - 0.5 - 0.75, y - 0.5 - 0.75, width + 1.0f + 1.5f, height + 1.0f + 1.5f, 0.5, this.trappedChestColor.getValue(), 0);
                RenderHelper2.drawBorder(x - 1.0f - 0.75f, y - 1.0f - 0.75f, width + 2.0f + 1.5f, height + 2.0f + 1.5f, 0.5, -16777216, 0);
            }
            GL11.glPopMatrix();
        }
    }
    public ChestEsp() {
        super(STRINGS[4], Category.VISUALS, new Color(255, 188, 255).getRGB());
        this.lockedColor = new ColorSetting(STRINGS[2], new Color(16397824).getRGB());
        this.unlockedColor = new ColorSetting(STRINGS[3], new Color(42751).getRGB());
        this.trappedChestColor = new ColorSetting(STRINGS[0], new Color(11403519).getRGB());
        this.renderMode = new EnumSetting<RenderMode>(STRINGS[1], RenderMode.BOX);
    }
}
