/*
 * Finds what the player would hit along a given yaw and pitch within a reach. A block trace runs
 * first, then nearby entities are scanned and a closer one may replace the block hit. rayTrace
 * drives this, using lookVector for direction and rayTraceDistance for the block hit, and reads
 * the shared Minecraft instance's player and world. Whether Point2D supplies a pool changes the
 * early exits: without one, the first scanned entity settles the answer.
 */
package net;

import com.google.common.base.Predicate;
import com.google.common.base.Predicates;

import java.util.Iterator;
import java.util.List;

public class Raycast {
   private static Minecraft minecraft = Minecraft.getMinecraft();

   /**
    * Returns null when there is no world; an entity hit is only returned for Entity3 or ItemEntity
    * targets, and a chosen hit beyond reach becomes a MISS entry at that point.
    */
   public static PlacementEntry rayTrace(Float yaw, Float pitch, Double reach) {
      Entity2[] pool = Point2D.getPool();
      PlacementEntry result = null;
      Entity2 pointed = null;
      if (pool != null && minecraft.player == null) {
         return result;
      }

      if (minecraft.world != null) {
         result = rayTraceDistance(yaw, pitch, reach.doubleValue());
         Double blockDistance = reach;
         BlockBuilder eyes = minecraft.player.getPositionEyes(1.0F);
         // With a block hit, its distance from the eyes replaces reach as the bar an entity must
         // beat.
         if (pool == null || result != null) {
            blockDistance = result.size.distance(eyes);
         }

         BlockBuilder look = lookVector(yaw, pitch);
         BlockBuilder end = eyes.add(look.x * reach, look.y * reach, look.z * reach);
         BlockBuilder hitVec = null;
         Float border = 1.0F;
         // The search box is the player's box swept along the look ray plus one block on each
         // side, filtered by the predicate.
         List list = minecraft.world.getEntitiesInAABBexcluding(minecraft.player,
               minecraft.player.getEntityBoundingBox().expand(look.x * reach, look.y * reach, look.z * reach)
               .expand(border.floatValue(), border.floatValue(), border.floatValue()), Predicates.and(new Predicate[]{IuPredicates.quaternary}));
         Double closest = blockDistance;
         Iterator iterator = list.iterator();

         while (iterator.hasNext()) {
            Entity2 entity = (Entity2) iterator.next();
            Float borderSize = entity.getCollisionBorderSize();
            BoundingBox box = entity.getEntityBoundingBox().expand(borderSize.floatValue(), borderSize.floatValue(), borderSize.floatValue());
            PlacementEntry intercept = box.rayTrace(eyes, end);
            boolean inside = box.contains(eyes);
            if (pool == null) {
               // without a pool only the first entity decides the result
               return inside ? new PlacementEntry(pointed, hitVec) : result;
            }

            // An entity enclosing the eyes counts as distance zero, hit at its intercept or at the
            // eyes themselves.
            if (inside) {
               if (closest >= 0.0D) {
                  pointed = entity;
                  hitVec = intercept == null ? eyes : intercept.size;
                  closest = 0.0D;
               }
            } else if (intercept != null) {
               Double distance = eyes.distance(intercept.size);
               // A later intercepted entity also replaces one held at distance zero.
               if (distance < closest || closest == 0.0D) {
                  pointed = entity;
                  hitVec = intercept.size;
                  closest = distance;
               }
            }
         }

         // Example: with reach 3, a chosen hit 3.5 away drops the entity and reports a MISS there.
         if (pointed != null && eyes.distance(hitVec) > reach) {
            pointed = null;
            result = new PlacementEntry(HitType.MISS, hitVec, (Direction) null, new BlockPos(hitVec));
         }

         // The entity wins only if it is closer than the block hit or no block was hit.
         if (pointed != null && (closest < blockDistance || result == null)
               && (pointed instanceof Entity3 || pointed instanceof ItemEntity)) {
            result = new PlacementEntry(pointed, hitVec);
         }
      }

      return result;
   }

   private static PlacementEntry rayTraceDistance(Float yaw, Float pitch, double reach) {
      BlockBuilder eyes = minecraft.player.getPositionEyes(1.0F);
      BlockBuilder look = lookVector(yaw, pitch);
      BlockBuilder end = eyes.add(look.x * reach, look.y * reach, look.z * reach);
      return minecraft.world.rayTraceBlocks(eyes, end, false, false, true);
   }

   private static BlockBuilder lookVector(Float yaw, Float pitch) {
      // 0.017453292 converts degrees to radians, and yaw is also shifted by pi. Example: yaw 0 and
      // pitch 0 give (0, 0, 1); pitch 90 gives about (0, -1, 0).
      Float cosYaw = MathHelper.cos((float) (-yaw.floatValue() * 0.017453292F - 3.141592653589793));
      Float sinYaw = MathHelper.sin((float) (-yaw.floatValue() * 0.017453292F - 3.141592653589793));
      Float cosPitch = -MathHelper.cos(-pitch.floatValue() * 0.017453292F);
      Float sinPitch = MathHelper.sin(-pitch.floatValue() * 0.017453292F);
      return new BlockBuilder(sinYaw * cosPitch, sinPitch, cosYaw * cosPitch);
   }
}
