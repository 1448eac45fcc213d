/*
 * Draws a dropped item entity with its own tumbling orientation. renderOrientedEntity derives a
 * per-frame angle step from wall-clock time shared in static fields, then advances the item's
 * rotation: it eases toward a resting angle on the ground, or keeps spinning in the air at half
 * speed in water or the checked material. applyModelTransform moves the matrix to the entity and
 * returns how many copies to draw, which computeLodLevel picks from the stack size. The render
 * pass must keep its push/pop and enable/disable calls paired so GL state is restored for later
 * draws.
 */
package net;

import java.util.Random;

import org.lwjgl.opengl.GL11;

public class EntityOrientationRenderer
{

    /**
     * Nanosecond timestamp of the previous call, shared by all entities; zero means no call yet,
     * so the first frame gets a step of zero.
     */
    private static long lastUpdateTime;

    public static Random random   = new Random();

    public static EntityLabelRenderer     renderer = Minecraft.getInstance().getRenderItem();

    /**
     * Degrees to turn this frame, rewritten on every call and read by all the rotation updates
     * below.
     */
    public static double  rotationStep;

    public static void renderOrientedEntity(final Entity2 entity, final double x, final double y, final double z,float partialTicks,float frustumRotY) {

        final long now = System.nanoTime();

        if (lastUpdateTime == 0) lastUpdateTime = now;

        // Elapsed nanoseconds divided by 3e6, scaled by one plus the slider value, so a 16 ms
        // frame with the slider at 0 gives about 5.33 degrees.
        rotationStep = (now - lastUpdateTime) /3e6 * (1.0 + VisualSliderOption.SETTING.getValue().floatValue());

        lastUpdateTime = now;

        // Forcing the step to zero freezes every rotation while the game is inactive, though the
        // timestamp still advances.
        if (!Minecraft.getInstance().gameActive) rotationStep = 0;

        ItemEntity2 item = (ItemEntity2) entity;

        ItemStack stack = item.getItemStack();


        if (stack.getItem() != null) {

            random.setSeed(187);

            final boolean piece = TileMap.ATLAS_LOCATION != null;

            if (piece) {

                Minecraft.getInstance().getTextureManager().bindTexture(TileMap.ATLAS_LOCATION);
                Minecraft.getInstance().getTextureManager().getTexture(TileMap.ATLAS_LOCATION).configure(false, false);

            }

            GlStateManager.enableRescaleNormal();
            GlStateManager.setAlphaFunc(516, 0.1F);
            GlStateManager.enableBlend();
            GlStateManager.setBlendFuncSeparate(770, 771, 1, 0);
            GlStateManager.pushMatrix();

            // The resolved model decides below whether copies are stacked at half scale or spread
            // along the z axis.
            final EntityQuery model = renderer.getModelRenderer().resolve(stack);

            // Translates the current matrix to the entity, so it must run after pushMatrix; the
            // returned copy count drives the draw loop.
            final int age = applyModelTransform(item,x,y,z,frustumRotY,model);

            final BlockPos pos = new BlockPos(item);

            // Wraps the angle so the resting-angle search only sees values from 0 to 360.
            if (item.rotation > 360) item.rotation = 0;

            // A NaN position or missing world skips the rotation update, but the item is still
            // drawn at its stored angle.
            if (!Double.isNaN(item.posY) && !Double.isNaN(item.posZ) && !Double.isNaN(item.posX) && item.world != null) {

                if (item.onGround) {

                    // On the ground the rotation settles towards the nearest of the resting angles 0, 45, 120 and 360
                    if (item.rotation != 0 && item.rotation != 45 && item.rotation != 120 && item.rotation != 360) {

                        // Distances are taken before any branch changes the rotation, and the
                        // strict and non-strict comparisons make exactly one branch fire; at 100
                        // degrees the distances are 100, 55, 20 and 260, so the 120 branch adds
                        // the step.
                        final double distance0 = absolute(item.rotation);
                        final double distance45 = absolute(item.rotation - 45);
                        final double distance120 = absolute(item.rotation - 120);
                        final double distance360 = absolute(item.rotation - 360);

                        if (distance0 <= distance45 && distance0 <= distance120 && distance0 <= distance360) {

                            item.rotation = (float) ((item.rotation) < 0 ? (item.rotation) + rotationStep : (item.rotation) - rotationStep);

                        }

                        if (distance45 < distance0 && distance45 <= distance120 && distance45 <= distance360) {

                            item.rotation = (float) ((item.rotation - 45) < 0 ? (item.rotation) + rotationStep : (item.rotation) - rotationStep);

                        }

                        if (distance120 < distance45 && distance120 < distance0 && distance120 <= distance360) {

                            item.rotation = (float) ((item.rotation - 120) < 0 ? (item.rotation) + rotationStep : (item.rotation) - rotationStep);

                        }

                        if (distance360 < distance45 && distance360 < distance120 && distance360 < distance0) {

                            item.rotation = (float) ((item.rotation - 360) < 0 ? (item.rotation) + rotationStep : (item.rotation) - rotationStep);

                        }

                    }

                } else {

                    final BlockPos pos1 = new BlockPos(item);

                    pos1.add(0,1,0);

                    BlockBehavior block1 = item.world.getBlockState(pos1).getBlockType().getMaterial();

                    BlockBehavior block2 = item.world.getBlockState(pos).getBlockType().getMaterial();

                    // The non-short-circuit OR evaluates all four checks; any of them halves the
                    // spin speed.
                    if ( (item.isInsideOfMaterial(BlockBehavior.CONDITIONAL_PLAIN) ) | (block1 == BlockBehavior.CONDITIONAL_PLAIN ) | (block2 == BlockBehavior.CONDITIONAL_PLAIN ) | (item.inWater )) {

                        item.rotation = (float) (item.rotation + (rotationStep / (2f)));

                    } else {

                        item.rotation = (float) (item.rotation + (rotationStep * (1f)));

                    }

                }

            }

            GL11.glRotatef(item.rotationYaw, 0.0f, 1.0f, 0.0f);

            // The extra 90 degrees about x tips the model so a rotation of 0 lies flat.
            GL11.glRotatef(item.rotation + 90, 1f, 0, 0);

            for (int quads = 0; quads < age; ++quads) {

                if (model.isActive()) {

                    GlStateManager.pushMatrix();
                    GlStateManager.scale(0.5f, 0.5f, 0.5f);
                    renderer.renderEntityModel(stack, model);
                    GlStateManager.popMatrix();

                } else {

                    GlStateManager.pushMatrix();
                    // Each flat copy sits 1.046875 units further along z, so the third copy is
                    // offset by 2.09375.
                    if (quads > 0)GlStateManager.translate(0.0f, 0.0f, 1.046875f * (float)quads);
                    renderer.renderEntityModel(stack, model);
                    GlStateManager.translate(0.0f, 0.0f, 1.046875f);
                    GlStateManager.popMatrix();

                }

            }

            GlStateManager.popMatrix();
            GlStateManager.disableRescaleNormal();
            GlStateManager.disableBlend();

            Minecraft.getInstance().getTextureManager().bindTexture(TileMap.ATLAS_LOCATION);

            // The texture is reset only when it was configured above, keeping the two calls
            // paired.
            if (piece) {
                Minecraft.getInstance().getTextureManager().getTexture(TileMap.ATLAS_LOCATION).reset();
            }

        }

    }

    /**
     * The partialTicks parameter receives the caller's frustumRotY and is not read here.
     */
    private static int applyModelTransform(ItemEntity2 item, double x, double y, double z, float partialTicks, EntityQuery model) {

        final ItemStack stack = item.getItemStack();
        final Item offset = stack.getItem();

        if (offset == null) {

            return 0;

        } else {

            final boolean flag = model.isActive();
            int i = computeLodLevel(stack);

            float f3 = 0.0f;
            float f4 = 0.0f;

            GlStateManager.translate((float) x, (float) y + 0.0f + 0.25f, (float) z);

            if (flag || (Minecraft.getInstance().getTextureManager() != null && Minecraft.getInstance().gameSettings.thirdPersonView != 0)) {

                GlStateManager.rotate(f4, 0, 1, 0);

            }

            if (!flag) {

                // With f3 and f4 at zero only z moves: for three copies it shifts back by 0.046875
                // to centre the stack.
                GlStateManager.translate(-f3 * (float)(i - 1) * 0.5f, -f4 * (float)(i - 1) * 0.5f, -0.046875f * (float)(i - 1) * 0.5f);

            }

            GlStateManager.setColor(1f,1f,1f,1f);

            return i;

        }

    }

    private static double absolute(float v) {

        return (v > 0) ? v : -v;

    }


    /**
     * Maps stack size to a copy count from 1 to 5: 1 gives 1, 2 to 16 give 2, 17 to 32 give 3, 33
     * to 48 give 4, above 48 gives 5; zero or negative sizes give 1.
     */
    private static int computeLodLevel(ItemStack stack)
    {

        if (stack.stackSize > 48) {

            return 5;

        } else if (stack.stackSize > 32) {

            return 4;

        } else if (stack.stackSize > 16) {

            return 3;

        } else if (stack.stackSize > 1) {

            return 2;

        } else {

            return 1;

        }



    }

}
