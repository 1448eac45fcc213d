/*
 * A hostile mob that carries one block state, teleports around, and screams when it is provoked.
 * The constructor registers movement goals and targeting goals by priority, and the attribute
 * override fixes its health, speed, damage and follow range. Shared state lives in data watcher
 * slots: slot 16 holds the carried block state id and slot 18 the screaming flag, while
 * `retaliating` is kept only on this object. Most methods check `RandomStateSelector.getTable()`
 * and take a shorter path when it returns null. Damage handling and AI ticks call
 * `teleportRandomly`, which passes a target position to `teleportTo`; that method checks the
 * landing spot, puts the mob back if the spot fails, and emits particles and sounds.
 */
package net;

import com.google.common.collect.Sets;

import java.util.Set;
import java.util.UUID;

public class EndermanEntity extends AbstractHostileEntity {
   /**
    * Id of the speed modifier, parsed in the static block from `lookupStrings[8]`.
    */
   private static final UUID speedModifierId;
   /**
    * Built in the static block with amount 0.15 and operation 0, then disabled through
    * `setEnabled(false)`; other classes reach it through `getSpeedModifier`.
    */
   private static final Profile speedModifier;
   /**
    * An identity set, so membership is decided by reference to the `Blocks` constants and not by
    * `equals`.
    */
   private static final Set<Block> specialBlocks;
   /**
    * Set when a non-creative player hurts the mob through a `RequestHandler` source. While it is
    * true, the random one-in-100 screaming reset in `updateAITasks` is skipped. It is cleared by
    * the daylight teleport, by `DualStateFeature` damage, or through `setRetaliating`.
    */
   private boolean retaliating;
   /**
    * Twelve entries filled by the static block, then read by index as NBT keys, sound names and
    * modifier data.
    */
   private static final String[] lookupStrings;

   /**
    * A lower priority number is checked first by each selector, and two goals share priority 8.
    * The step height of 1.0 lets the 0.6 by 2.9 body walk up full blocks.
    */
   public EndermanEntity(World world) {
      super(world);
      this.setSize(0.6F, 2.9F);
      this.stepHeight = 1.0F;
      this.goalSelector.addEntry(0, new RandomStrollGoal(this));
      this.goalSelector.addEntry(2, new MeleeAttackGoal(this, 1.0D, false));
      this.goalSelector.addEntry(7, new WanderGoal(this, 1.0D));
      this.goalSelector.addEntry(8, new AiSeekEntityGoal(this, Player.class, 8.0F));
      this.goalSelector.addEntry(8, new RandomFacingGoal(this));
      this.goalSelector.addEntry(10, new SpawnAttemptTask(this));
      this.goalSelector.addEntry(11, new ChangeBlockTask(this));
      this.targetSelector.addEntry(1, new TargetApproachGoal(this, false));
      this.targetSelector.addEntry(2, new GoToTargetGoal(this));
      this.targetSelector.addEntry(3, new TargetGoal(this, EndermiteEntity.class, 10, true, false, new EnabledPredicate(this)));
   }

   @Override
   protected void applyEntityAttributes() {
      super.applyEntityAttributes();
      // Sets base values after `super` has registered the attributes. The speed
      // 0.30000001192092896 is the float 0.3 widened to double.
      this.getEntityAttribute(SaveDataUtil.MAX_HEALTH).setBaseValue(40.0D);
      this.getEntityAttribute(SaveDataUtil.MOVEMENT_SPEED).setBaseValue(0.30000001192092896D);
      this.getEntityAttribute(SaveDataUtil.ATTACK_DAMAGE).setBaseValue(7.0D);
      this.getEntityAttribute(SaveDataUtil.FOLLOW_RANGE).setBaseValue(64.0D);
   }

   @Override
   protected void entityInit() {
      super.entityInit();
      // Slot 16 must start as a `Short` because `setCarriedState` and `getCarriedState` store and
      // read a short there, and slot 18 holds the screaming byte.
      this.dataWatcher.add(16, new Short((short)0));
      this.dataWatcher.add(17, new Byte((byte)0));
      this.dataWatcher.add(18, new Byte((byte)0));
   }

   @Override
   public void writeEntityToNBT(NBTTagCompound nbt) {
      super.writeEntityToNBT(nbt);
      PropertyHolder state = this.getCarriedState();
      // The block id and the metadata are written as two separate shorts taken from the current
      // carried state.
      nbt.putShort(lookupStrings[5], (short)Block.getId(state.getBlockType()));
      nbt.putShort(lookupStrings[7], (short)state.getBlockType().getMetaFromState(state));
   }

   @Override
   public void readEntityFromNBT(NBTTagCompound nbt) {
      int[] table = RandomStateSelector.getTable();
      super.readEntityFromNBT(nbt);
      // NBT type 8 is the string tag, so this tests whether the block key holds a block name
      // rather than a numeric id.
      boolean hasName = nbt.hasType(lookupStrings[3], 8);
      PropertyHolder state;
      if(table == null) {
         // Metadata is masked with 0xFFFF so a negative stored short reads as unsigned, for
         // example -1 becomes 65535.
         state = Block.getBlockById(hasName ? 1 : 0).getStateFromMeta(nbt.getShort(lookupStrings[2]) & '\uffff');
      } else if(hasName) {
         state = Block.getBlockByName(nbt.getString(lookupStrings[3])).getStateFromMeta(nbt.getShort(lookupStrings[2]) & '\uffff');
      } else {
         state = Block.getBlockById(nbt.getShort(lookupStrings[3])).getStateFromMeta(nbt.getShort(lookupStrings[2]) & '\uffff');
      }

      this.setCarriedState(state);
   }

   /**
    * Returns false when the player wears a pumpkin in armor slot 3. Otherwise it compares the
    * player's look direction with the direction from the player's eyes to the mob's mid-height.
    * The threshold `1 - 0.025 / distanceSquared` gets stricter with distance: at 5 blocks it is
    * 0.999 and at 1 block it is 0.975. When the table is present, the player must also be able to
    * see the mob.
    */
   private boolean canAttackTarget(Player player) {
      int[] table = RandomStateSelector.getTable();
      ItemStack helmet = player.inventory.armorInventory[3];
      if(table == null || helmet != null) {
         if(helmet.getItem() == Item.fromBlock(Blocks.PUMPKIN)) {
            return false;
         }
      }

      BlockBuilder look = player.getLook(1.0F).normalize();
      BlockBuilder offset = new BlockBuilder(this.posX - player.posX, this.getEntityBoundingBox().minY + (double)(this.height / 2.0F) - (player.posY + (double)player.getEyeHeight()), this.posZ - player.posZ);
      double length = offset.lengthSquared();
      offset = offset.normalize();
      double dot = look.dot(offset);
      double threshold = 1.0D - 0.025D / length;
      if(table == null) {
         return dot != threshold;
      }

      return dot > threshold?player.canEntityBeSeen(this):false;
   }

   @Override
   public float getEyeHeight() {
      return 2.55F;
   }

   @Override
   public void onLivingUpdate() {
      int[] table = RandomStateSelector.getTable();
      if(table != null) {
         if(this.world.isRemote) {
            for(int i = 0; i < 2; ++i) {
               // Runs on the client only. Each tick spawns two portal particles spread across the
               // body's width and height, with sideways speeds in ±1 and a downward vertical
               // speed.
               this.world.spawnParticle(ParticleType.PORTAL, this.posX + (this.random.nextDouble() - 0.5D) * (double)this.width, this.posY + this.random.nextDouble() * (double)this.height - 0.25D, this.posZ + (this.random.nextDouble() - 0.5D) * (double)this.width, (this.random.nextDouble() - 0.5D) * 2.0D, -this.random.nextDouble(), (this.random.nextDouble() - 0.5D) * 2.0D, new int[0]);
            }
         }

         this.inPortal = false;
      }

      // Delegates to the parent update through the private helper, because the override itself
      // does not call `super` directly.
      this.superTickMovement();
   }

   @Override
   protected void updateAITasks() {
      int[] table = RandomStateSelector.getTable();
      // `flag` starts as the wet check; when the table is present it is later replaced by the
      // daytime check.
      boolean flag = this.isWet();
      if(table != null) {
         if(flag) {
            this.attackEntityFrom(Material.sand, 1.0F);
         }

         // Gives a one-in-100 chance per tick to stop screaming, unless the mob is retaliating.
         if(this.isScreaming() && !this.retaliating && this.random.nextInt(100) == 0) {
            this.setScreaming(false);
         }

         flag = this.world.isDaytime();
      }

      if(flag) {
         float brightness = this.getBrightness(1.0F);
         if(table == null) {
            return;
         }

         // Requires brightness above 0.5, open sky, and a random roll. At brightness 1.0 the roll
         // passes when `nextFloat() * 30 < 1.2`, which is about 4% per tick. On success the mob
         // drops its target, stops screaming and teleports.
         if(brightness > 0.5F && this.world.canSeeSky(new BlockPos(this)) && this.random.nextFloat() * 30.0F < (brightness - 0.4F) * 2.0F) {
            this.setAttackTarget((Entity3)null);
            this.setScreaming(false);
            this.retaliating = false;
            this.teleportRandomly();
         }
      }

      this.superMobTick();
   }

   protected boolean teleportRandomly() {
      // X and Z land within ±32 of the current position; Y is an integer offset from -32 to 31.
      double x = this.posX + (this.random.nextDouble() - 0.5D) * 64.0D;
      double y = this.posY + (double)(this.random.nextInt(64) - 32);
      double z = this.posZ + (this.random.nextDouble() - 0.5D) * 64.0D;
      return this.teleportTo(x, y, z);
   }

   protected boolean teleportToEntity(Entity2 entity) {
      // The vector points from the entity toward this mob. Subtracting 16 times its unit length
      // moves the target toward the entity, with ±4 of horizontal jitter and a vertical offset
      // from -8 to 7.
      BlockBuilder direction = new BlockBuilder(this.posX - entity.posX, this.getEntityBoundingBox().minY + (double)(this.height / 2.0F) - entity.posY + (double)entity.getEyeHeight(), this.posZ - entity.posZ);
      direction = direction.normalize();
      double distance = 16.0D;
      double x = this.posX + (this.random.nextDouble() - 0.5D) * 8.0D - direction.x * distance;
      double y = this.posY + (double)(this.random.nextInt(16) - 8) - direction.y * distance;
      double z = this.posZ + (this.random.nextDouble() - 0.5D) * 8.0D - direction.z * distance;
      return this.teleportTo(x, y, z);
   }

   protected boolean teleportTo(double x, double y, double z) {
      double oldX = this.posX;
      double oldY = this.posY;
      int[] table = RandomStateSelector.getTable();
      double oldZ = this.posZ;
      // The position is moved before the checks so the landing search can work on the new
      // coordinates; on failure the old coordinates are restored.
      this.posX = x;
      this.posY = y;
      this.posZ = z;
      boolean success = false;
      BlockPos pos = new BlockPos(this.posX, this.posY, this.posZ);
      int particleCount;
      if(table == null) {
         particleCount = this.world.isBlockLoaded(pos) ? 1 : 0;
      } else {
         if(this.world.isBlockLoaded(pos)) {
            boolean foundGround = false;

            // move down until standing on a solid block
            while(!foundGround && pos.getY() > 0) {
               BlockPos below = pos.down();
               Block block = this.world.getBlockState(below).getBlockType();
               if(block.getMaterial().isSolid()) {
                  foundGround = true;
               } else {
                  // `posY` is lowered in step with `pos`, so the mob ends up standing directly on
                  // the first solid block found below.
                  --this.posY;
                  pos = below;
               }
            }

            if(foundGround) {
               // Calls `setPosition` so the bounding box matches the new coordinates before
               // collisions and liquids are tested against it.
               super.setPosition(this.posX, this.posY, this.posZ);
               if(this.world.getCollidingBoundingBoxes(this, this.getEntityBoundingBox()).isEmpty() && !this.world.isAnyLiquid(this.getEntityBoundingBox())) {
                  success = true;
               }
            }
         }

         if(!success) {
            this.setPosition(oldX, oldY, oldZ);
            return false;
         }

         // A successful teleport draws 128 particles along the path. `progress` runs from 0 to 1
         // as `i / 127`, so the first particle sits at the old spot and the last at the new one.
         particleCount = 128;
      }

      for(int i = 0; i < particleCount; ++i) {
         double progress = (double)i / ((double)particleCount - 1.0D);
         float velocityX = (this.random.nextFloat() - 0.5F) * 0.2F;
         float velocityY = (this.random.nextFloat() - 0.5F) * 0.2F;
         float velocityZ = (this.random.nextFloat() - 0.5F) * 0.2F;
         double particleX = oldX + (this.posX - oldX) * progress + (this.random.nextDouble() - 0.5D) * (double)this.width * 2.0D;
         double particleY = oldY + (this.posY - oldY) * progress + this.random.nextDouble() * (double)this.height;
         double particleZ = oldZ + (this.posZ - oldZ) * progress + (this.random.nextDouble() - 0.5D) * (double)this.width * 2.0D;
         this.world.spawnParticle(ParticleType.PORTAL, particleX, particleY, particleZ, (double)velocityX, (double)velocityY, (double)velocityZ, new int[0]);
         if(table == null) {
            return true;
         }
      }

      // One sound plays at the departure point and one at the mob's new position.
      this.world.playSound(oldX, oldY, oldZ, lookupStrings[9], 1.0F, 1.0F);
      this.playSound(lookupStrings[0], 1.0F, 1.0F);
      return true;
   }

   @Override
   protected String getLivingSound() {
      // Screaming selects a different idle sound.
      return this.isScreaming()?lookupStrings[4]:lookupStrings[10];
   }

   @Override
   protected String getHurtSound() {
      return lookupStrings[11];
   }

   @Override
   protected String getDeathSound() {
      return lookupStrings[6];
   }

   @Override
   protected Item getDropItem() {
      return Items.ENDER_PEARL;
   }

   @Override
   protected void dropFewItems(boolean recentlyHit, int lootingLevel) {
      int[] table = RandomStateSelector.getTable();
      Item item = this.getDropItem();
      if(item != null) {
         // `nextInt(2 + lootingLevel)` gives 0 to 1+looting drops. For example, looting 2 gives
         // `nextInt(4)`, which is 0 to 3 pearls, each dropped separately.
         int count = this.random.nextInt(2 + lootingLevel);

         for(int i = 0; i < count; ++i) {
            this.dropItem(item, 1);
            if(table == null) {
               break;
            }
         }
      }

   }

   public void setCarriedState(PropertyHolder state) {
      // The state id is masked to 16 bits and stored in synced slot 16; `getCarriedState` reverses
      // this with the same unsigned mask.
      this.dataWatcher.set(16, Short.valueOf((short)(Block.getStateId(state) & '\uffff')));
   }

   public PropertyHolder getCarriedState() {
      return Block.getStateById(this.dataWatcher.getShort(16) & '\uffff');
   }

   @Override
   public boolean attackEntityFrom(Material source, float amount) {
      int[] table = RandomStateSelector.getTable();
      Entity2 attacker = this;
      if(table != null) {
         if(this.isEntityInvulnerable(source)) {
            return false;
         }

         // The attacker is taken from the damage source and may be null.
         attacker = source.getItemOrNull();
         if(attacker != null) {
            attacker = source.getItemOrNull();
         }
      }

      boolean fromEndermite = attacker instanceof EndermiteEntity;
      if(table == null) {
         return source.isFlammable();
      }

      // Damage from an endermite skips screaming and the dodge logic and goes straight to the
      // parent damage.
      if(!fromEndermite) {
         if(!this.world.isRemote) {
            this.setScreaming(true);
         }

         // A creative-mode player cancels the scream; any other player sets `retaliating`.
         if(source instanceof RequestHandler && source.getItemOrNull() instanceof Player) {
            if(source.getItemOrNull() instanceof Player2 && ((Player2)source.getItemOrNull()).abilities.creativeMode) {
               this.setScreaming(false);
            } else {
               this.retaliating = true;
            }
         }

         // For this source the mob tries up to 64 random teleports and never takes the damage. It
         // returns true on the first success and false if all 64 fail.
         if(source instanceof DualStateFeature) {
            this.retaliating = false;

            for(int i = 0; i < 64; ++i) {
               if(this.teleportRandomly()) {
                  return true;
               }
            }

            return false;
         }
      }

      boolean damaged = super.attackEntityFrom(source, amount);
      // After flammable damage the mob teleports with a 90% chance (`nextInt(10) != 0`).
      if(source.isFlammable() && this.random.nextInt(10) != 0) {
         this.teleportRandomly();
      }

      return damaged;
   }

   public boolean isScreaming() {
      int[] table = RandomStateSelector.getTable();
      byte screaming = this.dataWatcher.getByte(18);
      if(table != null) {
         // When the table is present, any positive byte counts as screaming; otherwise only the
         // low bit decides.
         screaming = (byte)(screaming > 0?1:0);
      }

      return (screaming & 1) > 0;
   }

   public void setScreaming(boolean screaming) {
      int[] table = RandomStateSelector.getTable();
      this.dataWatcher.set(18, Byte.valueOf((byte)(screaming?1:0)));
   }

   static Profile getSpeedModifier() {
      return speedModifier;
   }

   /**
    * Static bridges give other classes access to the private `canAttackTarget` and to
    * `retaliating`; `setRetaliating` returns the value it assigned.
    */
   static boolean checkAttackable(EndermanEntity enderman, Player player) {
      return enderman.canAttackTarget(player);
   }

   static boolean setRetaliating(EndermanEntity enderman, boolean retaliating) {
      return enderman.retaliating = retaliating;
   }

   static Set getSpecialBlocks() {
      return specialBlocks;
   }

   /**
    * These helpers let the overrides reach the parent implementations of the same methods.
    */
   private void superTickMovement() {
      super.onLivingUpdate();
   }

   private void superMobTick() {
      super.updateAITasks();
   }

   static {
      // decodes the obfuscated string table
      String[] strings = new String[12];
      int count = 0;
      String data = "";
      int dataLength = "".length();
      // Each segment's length is read from the data character just before it, starting with the
      // initial length.
      char partLength = 19;
      int index = -1;

      decode:
      while(true) {
         int salt = 89;
         index++;
         String part = data.substring(index, index + partLength);
         int mode = -1;

         while(true) {
            char[] chars = part.toCharArray();

            for(int j = 0; j < chars.length; ++j) {
               int key;
               switch(j % 7) {
               case 0:
                  key = 93;
                  break;
               case 1:
                  key = 34;
                  break;
               case 2:
                  key = 39;
                  break;
               case 3:
                  key = 23;
                  break;
               case 4:
                  key = 18;
                  break;
               case 5:
                  key = 47;
                  break;
               default:
                  key = 112;
               }

               // Each character is XORed with the pass salt combined with a key that cycles
               // through seven values by position within the segment.
               chars[j] = (char)(chars[j] ^ (salt ^ key));
            }

            String decoded = (new String(chars)).intern();
            // `mode` -1 is the first pass. When its data runs out, the state is reset and a second
            // pass with a different salt and starting length runs as `mode` 0, which ends the
            // outer loop once that data is used up. Decoded strings are stored in order across
            // both passes.
            switch(mode) {
            case 0:
               strings[count++] = decoded;
               if((index += partLength) < dataLength) {
                  partLength = data.charAt(index);
                  break;
               }

               break decode;
            default:
               strings[count++] = decoded;
               if((index += partLength) < dataLength) {
                  partLength = data.charAt(index);
                  continue decode;
               }

               data = "";
               dataLength = "".length();
               partLength = 17;
               index = -1;
               break;
            }

            salt = 28;
            index++;
            part = data.substring(index, index + partLength);
            mode = 0;
         }
      }

      lookupStrings = strings;
      // Must follow the string table assignment because it reads entries 8 and 1.
      speedModifierId = UUID.fromString(lookupStrings[8]);
      speedModifier = (new Profile(speedModifierId, lookupStrings[1], 0.15000000596046448D, 0)).setEnabled(false);
      // Fourteen block types are registered; other classes read them through `getSpecialBlocks`.
      specialBlocks = Sets.newIdentityHashSet();
      specialBlocks.add(Blocks.GRASS);
      specialBlocks.add(Blocks.DIRT);
      specialBlocks.add(Blocks.SAND);
      specialBlocks.add(Blocks.GRAVEL);
      specialBlocks.add(Blocks.YELLOW_FLOWER);
      specialBlocks.add(Blocks.RED_FLOWER);
      specialBlocks.add(Blocks.BROWN_MUSHROOM);
      specialBlocks.add(Blocks.RED_MUSHROOM);
      specialBlocks.add(Blocks.TNT);
      specialBlocks.add(Blocks.CACTUS);
      specialBlocks.add(Blocks.CLAY);
      specialBlocks.add(Blocks.PUMPKIN);
      specialBlocks.add(Blocks.MELON_BLOCK);
      specialBlocks.add(Blocks.MYCELIUM);
   }
}
