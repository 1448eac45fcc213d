/*
 * Provides angle maths and an entity ray check, all measured against the shared
 * Minecraft.getInstance() player or view entity. Three methods compute the same unsigned yaw gap
 * between the player's facing and an entity. clampRotationStep and getRotationsTo produce new
 * rotations. hasLineOfSight casts a ray along a given yaw and pitch and reports whether the
 * nearest hit entity is the one passed in.
 */
package net;

import java.util.List;

public class TargetUtil {
    /**
     * Aims from the player's eyes at half the target's eye height; atan2 gives an angle from the x
     * axis, and subtracting 90 puts it on the same scale as rotationYaw.
     */
    public static double getYawDelta(Entity3 entityIn) {
        if (entityIn == null) {
            return 0.0F;
        }
        BlockBuilder difference = entityIn.getPositionVector()
                .add(0.0F, entityIn.getEyeHeight() / 2.0F, 0.0F)
                .subtract(Minecraft.getInstance().player.getPositionVector().add(0.0, (double)Minecraft.getInstance().player.getEyeHeight(), 0.0));
        double d0 = Math.toDegrees(Math.atan2(difference.z, difference.x));
        // Taking abs before the modulo keeps the gap in [0, 360) even when rotationYaw has wound
        // past 360, and the fold below maps it to 0–180, so a gap of 340 becomes 20.
        double d1 = Math.abs(Minecraft.getInstance().player.rotationYaw - (d0 - 90.0F)) % 360.0F;
        return d1 > 180.0 ? 360.0 - d1 : d1;
    }
    /**
     * Performs the same computation as getYawDelta; a null entity gives 0.
     */
    public static double getYawOffset(Entity3 entityIn){
        if(entityIn == null)return 0;
        BlockBuilder difference = entityIn.getPositionVector().add(0.0F, entityIn.getEyeHeight() / 2F, 0.0F)
                .subtract(Minecraft.getInstance().player.getPositionVector().add(0.0D, Minecraft.getInstance().player.getEyeHeight(), 0.0D));
        double d0 = Math.toDegrees(Math.atan2(difference.z, difference.x));
        double d1 = Math.abs(Minecraft.getInstance().player.rotationYaw - (d0 - 90.0F)) % 360.0F;
        return d1 > 180.0D ? 360.0D - d1 : d1;
    }
    /**
     * Also performs the same computation as getYawDelta, returning 0 for null.
     */
    public static double getRotationOffset(Entity3 entityIn){
        if(entityIn == null)return 0;
        BlockBuilder difference = entityIn.getPositionVector().add(0.0F, entityIn.getEyeHeight() / 2F, 0.0F)
                .subtract(Minecraft.getInstance().player.getPositionVector().add(0.0D, Minecraft.getInstance().player.getEyeHeight(), 0.0D));
        double d0 = Math.toDegrees(Math.atan2(difference.z, difference.x));
        double d1 = Math.abs(Minecraft.getInstance().player.rotationYaw - (d0 - 90.0F)) % 360.0F;
        return d1 > 180.0D ? 360.0D - d1 : d1;
    }
    /**
     * Moves component toward rotation by at most rotStep along the shorter way round: from 170
     * toward -170 with step 30, the wrapped gap is 20, so the result is 190, which is left
     * unwrapped.
     */
    public static float clampRotationStep(float component, float rotation, float rotStep) {
        float wrapDegrees = MathHelper.wrapDegrees(rotation - component);
        wrapDegrees = wrapDegrees > rotStep ? rotStep : wrapDegrees;
        wrapDegrees = wrapDegrees < -rotStep ? -rotStep : wrapDegrees;
        return component + wrapDegrees;
    }
    public static float getAnimationScale() {
        // With partialTicks at 0.5, scale is 0.5, giving 0.125 × 1.2 = 0.15; at 0 the result is
        // 0.0096.
        float scale = Minecraft.getInstance().timer.partialTicks * 0.6f + 0.2f;
        return scale * scale * scale * 8.0f * 0.15f;
    }

    /**
     * Returns false without tracing when there is no view entity or world; the profiler section is
     * closed before any result is checked.
     */
    public static boolean hasLineOfSight(float yaw, float pitch, double maxDistance, double expandBB, Entity2 entity) {
        Minecraft mc = Minecraft.getInstance();
        Entity2 rayEntity = mc.getRenderViewEntity();
        Entity2 rayResult = null;

        if (rayEntity != null && mc.world != null) {
            mc.profiler.startSection(soundName);

            BlockBuilder traceStart = rayEntity.getPositionEyes(1.0F);
            BlockBuilder traceDirection = rayEntity.getVectorForRotation(pitch, yaw);
            BlockBuilder traceEnd = traceStart.add(traceDirection.x * maxDistance, traceDirection.y * maxDistance, traceDirection.z * maxDistance);
            BlockBuilder hitVec = null;
            float adjustedTargetEnt = 1.0F;
            // The candidates are entities inside the view entity's box stretched along the whole
            // ray and then grown by 1 on every side.
            List targetEntityList = mc.world.getEntitiesInBox(rayEntity, rayEntity.getEntityBoundingBox().expand(traceDirection.x * maxDistance, traceDirection.y * maxDistance, traceDirection.z * maxDistance).inflate((double)adjustedTargetEnt, (double)adjustedTargetEnt, (double)adjustedTargetEnt));
            // break_ holds the distance to the best hit so far; it starts at maxDistance, so only
            // nearer hits count, and 0 marks a ray that begins inside a box.
            double break_ = maxDistance;

            for (int j = 0; j < targetEntityList.size(); ++j) {
                Entity2 pointedEntity = (Entity2)targetEntityList.get(j);
                if (pointedEntity.canBeCollidedWith()) {
                    float targetEntBorderSize = pointedEntity.getCollisionBorderSize();
                    BoundingBox axisalignedbb = pointedEntity.getEntityBoundingBox().inflate((double)targetEntBorderSize, (double)targetEntBorderSize, (double)targetEntBorderSize);
                    // Each box grows by its collision border and then by expandBB on every side.
                    axisalignedbb = axisalignedbb.inflate(expandBB, expandBB, expandBB);
                    PlacementEntry mr = axisalignedbb.rayTrace(traceStart, traceEnd);
                    if (axisalignedbb.contains(traceStart)) {
                        if (0.0 < break_ || break_ == 0.0) {
                            rayResult = pointedEntity;
                            hitVec = mr == null ? traceStart : mr.size;
                            break_ = 0.0D;
                        }
                    } else if (mr != null) {
                        double d3 = traceStart.distance(mr.size);
                        // When break_ is 0, any hit passes this test. The entity being ridden only
                        // becomes the result at break_ 0 and never lowers break_, unless
                        // ReflectionUtil.tracking returns true for it.
                        if (d3 < break_ || break_ == 0.0) {
                            boolean isKill = false;

                            if (ReflectionUtil.tracking.hasMethod()) {
                                isKill = ReflectionUtil.invokeBoolean(pointedEntity, ReflectionUtil.tracking);
                            }

                            if (pointedEntity == rayEntity.ridingEntity && !isKill) {
                                if (break_ == 0.0D) {
                                    rayResult = pointedEntity;
                                    hitVec = mr.size;
                                }
                            } else {
                                rayResult = pointedEntity;
                                hitVec = mr.size;
                                break_ = d3;
                            }
                        }
                    }
                }
            }

            // A hit nearer than maxDistance is dropped unless it is an Entity3 or an ItemEntity.
            if (break_ < maxDistance && !(rayResult instanceof Entity3)) {
                if (!(rayResult instanceof ItemEntity)) {
                    rayResult = null;
                }
            }

            mc.profiler.endSection();

            if (rayResult == null || hitVec == null) {
                return false;
            }

            // Matches by getUniqueID rather than by reference.
            return entity.getUniqueID().equals(rayResult.getUniqueID());
        } else {
            return false;
        }
    }
    /**
     * Both angles are unwrapped around the player's current rotation: from a yaw of 720 aiming at
     * 10, wrapDegrees(-710) is 10, giving 730. Pitch is negated, so a target above the eyes yields
     * a negative value.
     */
    public static float[] getRotationsTo(Entity2 ent, ClientPlayer player) {
        double x = ent.posX - player.posX;
        double y = ent.posY + ent.getEyeHeight() - (player.posY + player.getEyeHeight());
        double z = ent.posZ - player.posZ;
        float yaw = (float) (Math.atan2(z, x) * 180.0 / Math.PI) - 90F;
        float pitch = (float) (Math.atan2(y, player.getDistanceToEntity(ent)) * 180.0 / Math.PI);
        yaw = player.rotationYaw + MathHelper.wrapDegrees(yaw - player.rotationYaw);
        pitch = player.rotationPitch + MathHelper.wrapDegrees(pitch - player.rotationPitch);

        return new float[]{yaw, -pitch};
    }

    private static final String soundName = "";


}
