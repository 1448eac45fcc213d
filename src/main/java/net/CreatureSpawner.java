/*
 * On a night where a one-in-ten roll succeeds just after the celestial angle passes 0.5, finds a
 * qualifying village near a non-spectator player and spawns up to twenty mobs around a point on
 * its rim. tick runs the state machine, trySpawnNearPlayers fixes the village and rim point in
 * fields, and spawnMob with findSpawnSpot reuse them for each mob.
 */
package net;

import java.util.Iterator;

public class CreatureSpawner {
   private World world;
   /**
    * Set once a village and rim point have been fixed for this night; cleared at the midnight roll
    * so each active night searches again.
    */
   private boolean spawned;
   // -1: idle, 0: waiting for midnight, 1: active, 2: finished until the next day
   private int state = -1;
   // mobs still to spawn
   private int timer;
   // ticks to wait before the next spawn
   private int attempts;
   /**
    * Read by findSpawnSpot and spawnMob, so those must only run after trySpawnNearPlayers has set
    * it.
    */
   private Village anchor;
   private int spawnX;
   private int spawnY;
   private int spawnZ;

   public CreatureSpawner(World world) {
      this.world = world;
   }

   public void tick() {
      // Every daytime tick rearms the cycle, so a new instance stays at -1 and spawns nothing
      // until it has seen one day.
      if (this.world.isDaytime()) {
         this.state = 0;
         return;
      }

      if (this.state == 2) {
         return;
      }

      if (this.state == 0) {
         float angle = this.world.getCelestialAngle(0.0F);

         // Outside this narrow window the state stays 0 and the check repeats next tick.
         if ((double)angle < 0.5D || (double)angle > 0.501D) {
            return;
         }

         if (this.world.rand.nextInt(10) == 0) {
            this.state = 1;
         } else {
            this.state = 2;
         }

         this.spawned = false;
         if (this.state == 2) {
            return;
         }
      }

      if (this.state != -1) {
         if (!this.spawned) {
            // If no village qualifies, the state stays 1 and the search is retried on every later
            // night tick.
            if (!this.trySpawnNearPlayers()) {
               return;
            }

            this.spawned = true;
         }

         // A new wave starts with attempts at 0, so the first mob comes on the same tick and then
         // one every third tick: 20 mobs at ticks 0, 3, ..., 57, and tick 60 ends the night. The
         // count drops whether or not spawnMob placed a mob.
         if (this.attempts > 0) {
            --this.attempts;
         } else {
            this.attempts = 2;
            if (this.timer > 0) {
               this.spawnMob();
               --this.timer;
            } else {
               this.state = 2;
            }
         }
      }
   }

   private boolean trySpawnNearPlayers() {
      Iterator players = this.world.playerEntities.iterator();

      while(players.hasNext()) {
         Player player = (Player)players.next();
         if (!player.isSpectator()) {
            this.anchor = this.world.getVillageCollection().findNearestAgent(new BlockPos(player), 1);
            if (this.anchor != null && this.anchor.getDoorCount() >= 10 && this.anchor.getIdleTime() >= 20 && this.anchor.getIronGolemCount() >= 20) {
               BlockPos center = this.anchor.getCenter();
               float radius = this.anchor.getRadius();
               boolean blocked = false;

               for(int attempt = 0; attempt < 10; ++attempt) {
                  float angle = this.world.rand.nextFloat() * 3.1415927F * 2.0F;
                  // Points lie at 0.9 of the radius, truncated toward zero: radius 20 at angle 0
                  // gives a point 18 blocks along +X from the center.
                  this.spawnX = center.getX() + (int)(MathHelper.cos(angle) * radius * 0.9D);
                  this.spawnY = center.getY();
                  this.spawnZ = center.getZ() + (int)(MathHelper.sin(angle) * radius * 0.9D);
                  blocked = false;
                  Iterator villages = this.world.getVillageCollection().getAgents().iterator();

                  // the spot must not lie inside any other village
                  while(villages.hasNext()) {
                     Village village = (Village)villages.next();
                     if (village != this.anchor && village.isInRadius(new BlockPos(this.spawnX, this.spawnY, this.spawnZ))) {
                        blocked = true;
                        break;
                     }
                  }

                  if (!blocked) {
                     break;
                  }
               }

               // Ten rejected points end the whole search for this tick, even if later players are
               // near other villages.
               if (blocked) {
                  return false;
               }

               BlockBuilder spot = this.findSpawnSpot(new BlockPos(this.spawnX, this.spawnY, this.spawnZ));
               // Without a ground spot the loop moves on to the next player.
               if (spot != null) {
                  this.attempts = 0;
                  this.timer = 20;
                  return true;
               }
            }
         }
      }

      return false;
   }

   private boolean spawnMob() {
      BlockBuilder spot = this.findSpawnSpot(new BlockPos(this.spawnX, this.spawnY, this.spawnZ));
      if (spot != null) {
         ScreenHost2 mob;
         try {
            mob = new ScreenHost2(this.world);
            mob.onInitialSpawn(this.world.getDifficultyForLocation(new BlockPos(mob)), (Marker4)null);
            mob.setVillager(false);
         } catch (Exception e) {
            e.printStackTrace();
            return false;
         }

         mob.setLocationAndAngles(spot.x, spot.y, spot.z, this.world.rand.nextFloat() * 360.0F, 0.0F);
         this.world.spawnEntity(mob);
         mob.setTarget(this.anchor.getCenter(), this.anchor.getRadius());
         return true;
      }

      return false;
   }

   private BlockBuilder findSpawnSpot(BlockPos origin) {
      for(int attempt = 0; attempt < 10; ++attempt) {
         // Offsets are -8..7 on x and z and -3..2 on y; a candidate must stay within the anchor's
         // radius and pass the on-ground spawn check.
         BlockPos pos = origin.add(this.world.rand.nextInt(16) - 8, this.world.rand.nextInt(6) - 3, this.world.rand.nextInt(16) - 8);
         if (this.anchor.isInRadius(pos) && SnowPopulator.canSpawnAt(MovementState.ON_GROUND, this.world, pos)) {
            return new BlockBuilder(pos.getX(), pos.getY(), pos.getZ());
         }
      }

      return null;
   }
}
