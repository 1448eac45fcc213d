/*
 * A base for mobs that can be held to a home position within a radius and pulled along by a leash.
 * A radius of -1 means no restriction; setTarget, clearTarget and the leash handling in
 * updateAITasks change it, and isWithinRadius and getCanSpawnHere read it together with the
 * overridable getTargetWeight. Several methods first ask SaveDataUtil for a session key and take a
 * different branch when one exists. The class also holds a static debug flag and a static speed
 * modifier whose UUID and name come from a packed string table read when the class loads.
 */
package net;

import java.util.UUID;

public abstract class TargetingMob extends Entity4 {
   public static final UUID MODIFIER_ID;
   public static final Profile SPEED_MODIFIER;
   /**
    * Keeps its value after clearTarget; only the radius marks whether it is active.
    */
   private BlockPos target = BlockPos.ORIGIN;
   private float targetRadius = -1.0F;
   /**
    * Added to tasks at priority 2 when a leash first takes hold and removed once the leash is
    * gone.
    */
   private GameComponent restrictGoal = new RandomFlightGoal(this, 1.0D);
   /**
    * Records that the leash goal is installed, so updateAITasks adds and removes it only once per
    * leash.
    */
   private boolean attacking;
   private static boolean debugMode;

   static {
      // Entries are read as chunks: the first is chunkLength characters long, and each later chunk
      // is preceded by one character holding its length. offset starts at -1 because every loop
      // pass first steps over a length position.
      String[] decoded = new String[2];
      int count = 0;
      setDebugMode(false);
      String packed = "";
      int packedLength = packed.length();
      char chunkLength = '$';
      int offset = -1;

      // Decodes the length-prefixed string table with a repeating XOR key
      while (true) {
         ++offset;
         char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
         for (int index = 0; index < chars.length; index++) {
            int key;
            switch(index % 7) {
            case 0:
               key = 19;
               break;
            case 1:
               key = 112;
               break;
            case 2:
               key = 114;
               break;
            case 3:
               key = 121;
               break;
            case 4:
               key = 119;
               break;
            case 5:
               key = 3;
               break;
            default:
               key = 62;
            }

            chars[index] = (char)(chars[index] ^ (118 ^ key));
         }

         decoded[count++] = new String(chars).intern();
         // offset now lands on the next length character; the loop ends once it reaches the end of
         // packed.
         offset += chunkLength;
         if (offset >= packedLength) {
            break;
         }

         chunkLength = packed.charAt(offset);
      }

      MODIFIER_ID = UUID.fromString(decoded[0]);
      SPEED_MODIFIER = (new Profile(MODIFIER_ID, decoded[1], 2.0D, 2)).setEnabled(false);
   }

   public TargetingMob(World worldIn) {
      super(worldIn);
   }

   public float getTargetWeight(BlockPos pos) {
      return 0.0F;
   }

   @Override
   public boolean getCanSpawnHere() {
      String sessionKey = SaveDataUtil.getSessionKey();
      boolean result = super.getCanSpawnHere();
      if (sessionKey == null) {
         if (!result) {
            return false;
         }

         // With no session key, a spawn also needs a non-negative weight at the mob's feet; the
         // default weight of 0 always passes.
         result = this.getTargetWeight(new BlockPos(this.posX, this.getEntityBoundingBox().minY, this.posZ)) >= 0.0F;
      }

      return result;
   }

   public boolean isStuck() {
      String sessionKey = SaveDataUtil.getSessionKey();
      boolean moving = this.getNavigator().isDone();
      // The navigator's isDone result is inverted only when there is no session key.
      boolean result = moving;
      if (sessionKey == null) {
         result = !moving;
      }

      return result;
   }

   public boolean isAtTarget() {
      return this.isWithinRadius(new BlockPos(this));
   }

   public boolean isWithinRadius(BlockPos pos) {
      String sessionKey = SaveDataUtil.getSessionKey();
      boolean hasRadius = this.targetRadius != -1.0F;
      boolean result;
      if (sessionKey == null) {
         // No radius means every position counts as inside.
         if (!hasRadius) {
            result = true;
            return result;
         }

         double distance = this.target.distanceSquaredTo(pos);
         // Squared values avoid a square root: radius 5 compares against 25, and a position offset
         // by 3,4,0 (squared distance 25) is outside because the test is strict.
         double radiusSquared = (double)(this.targetRadius * this.targetRadius);
         result = distance < radiusSquared;
      } else {
         result = hasRadius;
      }

      return result;
   }

   public void setTarget(BlockPos target, int radius) {
      this.target = target;
      this.targetRadius = (float)radius;
   }

   public BlockPos getHomePosition() {
      return this.target;
   }

   public float getTargetRadius() {
      return this.targetRadius;
   }

   public void clearTarget() {
      this.targetRadius = -1.0F;
   }

   public boolean hasTargetRadius() {
      SaveDataUtil.getSessionKey();
      return this.targetRadius != -1.0F;
   }

   @Override
   protected void updateAITasks() {
      String sessionKey = SaveDataUtil.getSessionKey();
      super.updateAITasks();
      boolean leashed = this.isLeashed();
      if (sessionKey != null) {
         if (leashed) {
            ((GroundPathNavigator)this.getNavigator()).setAvoidsWater(true);
         }

         this.clearTarget();
         return;
      }

      if (leashed && this.getLeashHolder() != null && this.getLeashHolder().world == this.world) {
         Entity2 holder = this.getLeashHolder();
         // The int casts truncate toward zero, so a holder at x = -2.7 gives -2; the radius is
         // fixed at 5.
         this.setTarget(new BlockPos((int)holder.posX, (int)holder.posY, (int)holder.posZ), 5);
         float distance = this.getDistanceToEntity(holder);
         // A sitting owned mob is not pulled; its leash only breaks beyond 10 blocks.
         if (this instanceof Owned && ((Owned)this).isSitting()) {
            if (distance > 10.0F) {
               this.clearLeashed(true, true);
            }

            return;
         }

         // First tick on a leash: installs the goal and stops water avoidance so that pathing may
         // cross water.
         if (!this.attacking) {
            this.tasks.addEntry(2, this.restrictGoal);
            if (this.getNavigator() instanceof GroundPathNavigator) {
               ((GroundPathNavigator)this.getNavigator()).setAvoidsWater(false);
            }

            this.attacking = true;
         }

         this.onLanded(distance);
         if (distance > 4.0F) {
            this.getNavigator().moveToEntity(holder, 1.0D);
         }

         if (distance > 6.0F) {
            // Each component is squared with its sign kept, then scaled by 0.4: a holder straight
            // above gives dy 1 and adds 0.4 upward, while a component of 0.6 adds 0.144.
            double dx = (holder.posX - this.posX) / (double)distance;
            double dy = (holder.posY - this.posY) / (double)distance;
            double dz = (holder.posZ - this.posZ) / (double)distance;
            this.motionX += dx * Math.abs(dx) * 0.4D;
            this.motionY += dy * Math.abs(dy) * 0.4D;
            this.motionZ += dz * Math.abs(dz) * 0.4D;
         }

         // Beyond 10 blocks the leash breaks, and the next tick takes the reset path below.
         if (distance > 10.0F) {
            this.clearLeashed(true, true);
         }

         return;
      }

      if (this.isLeashed()) {
         return;
      }

      if (!this.attacking) {
         return;
      }

      // Leash gone after being active: removes the goal, restores water avoidance and drops the
      // radius.
      this.attacking = false;
      this.tasks.cancelFor(this.restrictGoal);
      if (this.getNavigator() instanceof GroundPathNavigator) {
         ((GroundPathNavigator)this.getNavigator()).setAvoidsWater(true);
      }

      this.clearTarget();
   }

   /**
    * Empty hook, called on each leashed tick with the distance to the holder; subclasses may
    * override it.
    */
   protected void onLanded(float fallDistance) {
   }

   public static void setDebugMode(boolean debug) {
      debugMode = debug;
   }

   public static boolean isDebugMode() {
      return debugMode;
   }

   /**
    * Simply the negation of isDebugMode.
    */
   public static boolean isDebugDisabled() {
      if (isDebugMode()) {
         return false;
      } else {
         return true;
      }
   }
}
