/*
 * Animated tile entity that updates on each click. It turns toward the nearest player within 3
 * blocks, or drifts when no player is near. A separate yaw eases toward a target that is nudged at
 * random. It also stores an optional custom name in NBT, gives a display name and opens a merchant
 * container. The static initializer fills the string table and the shared Random.
 */
package net;

import java.util.Random;

public class WanderingMob extends TileEntityBase implements ClickListener, CommandSender {
   /**
    * Counts calls to onClick.
    */
   public int age;
   public float yaw;
   /**
    * Each prev field is copied from its current value during onClick, before that value changes.
    */
   public float prevYaw;
   public float targetYaw;
   public float yawVelocity;
   public float lookTimer;
   public float prevLookTimer;
   public float bodyYaw;
   public float prevBodyYaw;
   public float headAngle;
   /**
    * Shared by all instances and created at the end of the static initializer.
    */
   private static Random random;
   private String customName;

   @Override
   public void writeToNBT(NBTTagCompound tag) {
      super.writeToNBT(tag);
      // An empty or null name is not written, so after a reload customName stays null.
      if (this.hasCustomName()) {
         tag.putString(strings[2], this.customName);
      }

   }

   @Override
   public void readFromNBT(NBTTagCompound tag) {
      super.readFromNBT(tag);
      // Type id 8 is the NBT string tag type, so the name is read only when that key holds a
      // string.
      if (tag.hasType(strings[0], 8)) {
         this.customName = tag.getString(strings[2]);
      }

   }

   @Override
   public void onClick() {
      this.prevLookTimer = this.lookTimer;
      this.prevBodyYaw = this.bodyYaw;
      // The search is centred on the middle of the block, with a radius of 3.0.
      Player nearest = this.world.findNearestPlayer((double)((float)this.pos.getX() + 0.5F), (double)((float)this.pos.getY() + 0.5F), (double)((float)this.pos.getZ() + 0.5F), 3.0D);
      if (nearest != null) {
         double dx = nearest.posX - (double)((float)this.pos.getX() + 0.5F);
         double dz = nearest.posZ - (double)((float)this.pos.getZ() + 0.5F);
         // Angle in radians in the x-z plane from the block centre to the player, in the range -π
         // to π.
         this.headAngle = (float)MathHelper.atan2(dz, dx);
         this.lookTimer += 0.1F;
         // The target is nudged while lookTimer is under 0.5, and after that with a 1 in 40 chance
         // per call.
         if (this.lookTimer < 0.5F || random.nextInt(40) == 0) {
            float previousTarget = this.targetYaw;

            // Each try adds a value from -3 to 3, and the loop repeats until the target actually
            // changes. For example, 2 - 2 = 0 forces another try.
            while(true) {
               this.targetYaw += (float)(random.nextInt(4) - random.nextInt(4));
               if (previousTarget != this.targetYaw) {
                  break;
               }
            }
         }
      } else {
         // With no player near, the head keeps turning slowly and lookTimer falls by 0.1 per call.
         this.headAngle += 0.02F;
         this.lookTimer -= 0.1F;
      }

      // The next four loops wrap bodyYaw and headAngle into [-π, π) by steps of 2π. When
      // getGlobalFlag returns nonzero, each loop stops after one step.
      while(this.bodyYaw >= 3.1415927F) {
         this.bodyYaw -= 6.2831855F;
         if (MobSpawnerLogic.getGlobalFlag() == 0) {
            continue;
         }
         break;
      }

      while(this.bodyYaw < -3.1415927F) {
         this.bodyYaw += 6.2831855F;
         if (MobSpawnerLogic.getGlobalFlag() != 0) {
            break;
         }
      }

      while(this.headAngle >= 3.1415927F) {
         this.headAngle -= 6.2831855F;
         if (MobSpawnerLogic.getGlobalFlag() != 0) {
            break;
         }
      }

      while(true) {
         if (this.headAngle < -3.1415927F) {
            this.headAngle += 6.2831855F;
            if (MobSpawnerLogic.getGlobalFlag() != 0) {
               break;
            }
            continue;
         }

         float delta;
         // Reduces the difference to the shorter way round. For example, headAngle 3.0 and bodyYaw
         // -3.0 give 6.0, which becomes about -0.283, so the body turns the short way.
         for(delta = this.headAngle - this.bodyYaw; delta >= 3.1415927F; delta -= 6.2831855F) {
            if (MobSpawnerLogic.getGlobalFlag() != 0) {
               break;
            }
         }

         while(true) {
            if (delta < -3.1415927F) {
               delta += 6.2831855F;
               if (MobSpawnerLogic.getGlobalFlag() != 0) {
                  break;
               }
               continue;
            }

            // The body covers 40% of the remaining angle on each call.
            this.bodyYaw += delta * 0.4F;
            // Keeps lookTimer within 0 to 1 after the ±0.1 changes above.
            this.lookTimer = MathHelper.clamp(this.lookTimer, 0.0F, 1.0F);
            ++this.age;
            this.prevYaw = this.yaw;
            break;
         }
         break;
      }

      // The step is 40% of the gap, limited to ±0.2, and the velocity moves 90% of the way toward
      // it. For example, with target 3, yaw 0 and velocity 0, the step is 1.2, clamped to 0.2, so
      // the velocity becomes 0.18 and yaw becomes 0.18.
      float step = (this.targetYaw - this.yaw) * 0.4F;
      float clamped = MathHelper.clamp(step, -0.2F, 0.2F);
      this.yawVelocity += (clamped - this.yawVelocity) * 0.9F;
      this.yaw += this.yawVelocity;
   }

   @Override
   public String getName() {
      // Falls back to a fixed entry of the string table when no custom name is set.
      return this.hasCustomName() ? this.customName : strings[1];
   }

   @Override
   public boolean hasCustomName() {
      return this.customName != null && this.customName.length() > 0;
   }

   public void setCustomName(String customName) {
      this.customName = customName;
   }

   @Override
   public ChatComponent getDisplayName() {
      // A custom name is wrapped as a NamedTag. Otherwise the default name goes into an
      // AchievementNotification.
      return this.hasCustomName() ? new NamedTag(this.getName()) : new AchievementNotification(this.getName());
   }

   @Override
   public Container createContainer(PlayerInventory inventory, Player player) {
      return new ContainerMerchant(inventory, this.world, this.pos);
   }

   @Override
   public String getTypeName() {
      return strings[3];
   }

   private static final String[] strings;

   // Decodes the packed key strings in two passes with different keys.
   static {
      // Fills four entries in two passes. Each character is XORed with the pass key (90, then 14)
      // combined with a mask chosen by position modulo 7.
      String[] decoded = new String[4];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      char chunkLength = '\n';
      int index = -1;

      outer:
      while(true) {
         int key = 90;
         ++index;
         String chunk = packed.substring(index, index + chunkLength);
         int phase = -1;

         while(true) {
            char[] chars = chunk.toCharArray();
            int charCount = chars.length;
            int position = 0;

            while(true) {
               if (charCount <= position) {
                  String value = new String(chars).intern();
                  // Phase -1 marks the first pass. When that pass runs out, the cursor resets and
                  // the key changes to 14 for phase 0. Phase 0 finishes by publishing the table
                  // and creating the Random.
                  switch(phase) {
                  case 0:
                     decoded[count++] = value;
                     if ((index += chunkLength) < packedLength) {
                        chunkLength = packed.charAt(index);
                        break;
                     }

                     strings = decoded;
                     random = new Random();
                     break outer;
                  default:
                     decoded[count++] = value;
                     if ((index += chunkLength) < packedLength) {
                        chunkLength = packed.charAt(index);
                        continue outer;
                     }

                     packed = "";
                     packedLength = "".length();
                     chunkLength = '\n';
                     index = -1;
                     break;
                  }

                  key = 14;
                  ++index;
                  chunk = packed.substring(index, index + chunkLength);
                  phase = 0;
                  break;
               }

               int mask;
               switch(position % 7) {
               case 0:
                  mask = 20;
                  break;
               case 1:
                  mask = 71;
                  break;
               case 2:
                  mask = 17;
                  break;
               case 3:
                  mask = 41;
                  break;
               case 4:
                  mask = 107;
                  break;
               case 5:
                  mask = 34;
                  break;
               default:
                  mask = 90;
               }

               chars[position] = (char)(chars[position] ^ (key ^ mask));
               ++position;
            }
         }
      }
   }
}
