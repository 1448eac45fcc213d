package net;

public class SmokingCreature extends AbstractHostileEntity {
   private float gapDistance = 0.5F;
   private int cooldownTicks;
   private static final String[] sounds;

   // decodes the string table
   static {
      String[] decoded = new String[4];
      int count = 0;
      String data = "";
      int dataLength = "".length();
      char chunkLength = '\u000f';
      int pos = -1;
      outer: while (true) {
         int key = 29;
         pos++;
         String chunk = data.substring(pos, pos + chunkLength);
         int mode = -1;
         while (true) {
            int currentMode = mode;
            char[] chars = chunk.toCharArray();
            int charCount = chars.length;
            int chunkKey = key;
            int index = 0;
            while (true) {
               if (charCount <= index) {
                  String value = new String(chars).intern();
                  switch (currentMode) {
                     case 0:
                        decoded[count++] = value;
                        if ((pos += chunkLength) < dataLength) {
                           chunkLength = data.charAt(pos);
                           break;
                        }
                        sounds = decoded;
                        break outer;
                     default:
                        decoded[count++] = value;
                        if ((pos += chunkLength) < dataLength) {
                           chunkLength = data.charAt(pos);
                           continue outer;
                        }
                        data = "";
                        dataLength = "".length();
                        chunkLength = '\u0011';
                        pos = -1;
                        break;
                  }
                  key = 45;
                  pos++;
                  chunk = data.substring(pos, pos + chunkLength);
                  mode = 0;
                  break;
               }
               char current = chars[index];
               int mask;
               switch (index % 7) {
                  case 0:
                     mask = 102;
                     break;
                  case 1:
                     mask = 108;
                     break;
                  case 2:
                     mask = 13;
                     break;
                  case 3:
                     mask = 38;
                     break;
                  case 4:
                     mask = 64;
                     break;
                  case 5:
                     mask = 72;
                     break;
                  default:
                     mask = 77;
                     break;
               }
               chars[index] = (char) (current ^ (chunkKey ^ mask));
               index++;
            }
         }
      }
   }

   public SmokingCreature(World world) {
      super(world);
      this.isImmuneToFire = true;
      this.experienceValue = 10;
      this.goalSelector.addEntry(4, new FireballAttackGoal(this));
      this.goalSelector.addEntry(5, new RandomFlightGoal(this, 1.0D));
      this.goalSelector.addEntry(7, new WanderGoal(this, 1.0D));
      this.goalSelector.addEntry(8, new AiSeekEntityGoal(this, Player.class, 8.0F));
      this.goalSelector.addEntry(8, new RandomFacingGoal(this));
      this.targetSelector.addEntry(1, new TargetApproachGoal(this, true));
      this.targetSelector.addEntry(2, new TargetGoal(this, Player.class, true));
   }

   @Override
   protected void applyEntityAttributes() {
      super.applyEntityAttributes();
      this.getEntityAttribute(SaveDataUtil.ATTACK_DAMAGE).setBaseValue(6.0D);
      this.getEntityAttribute(SaveDataUtil.MOVEMENT_SPEED).setBaseValue(0.23000000417232513D);
      this.getEntityAttribute(SaveDataUtil.FOLLOW_RANGE).setBaseValue(48.0D);
   }

   @Override
   protected void entityInit() {
      super.entityInit();
      this.dataWatcher.add(16, new Byte((byte)0));
   }

   @Override
   protected String getHurtSound() {
      return sounds[2];
   }

   @Override
   protected String getDeathSound() {
      return sounds[1];
   }

   @Override
   protected String getLivingSound() {
      return sounds[0];
   }

   @Override
   public int getBrightnessForRender(float partialTicks) {
      return 15728880;
   }

   @Override
   public float getBrightness(float partialTicks) {
      return 1.0F;
   }

   @Override
   public void onLivingUpdate() {
      if (!this.onGround && this.motionY < 0.0D) {
         this.motionY *= 0.6D;
      }

      if (this.world.isRemote) {
         if (this.rand.nextInt(24) == 0 && !this.isSilent()) {
            this.world.playSound(this.posX + 0.5D, this.posY + 0.5D, this.posZ + 0.5D, sounds[3], 1.0F + this.rand.nextFloat(), this.rand.nextFloat() * 0.7F + 0.3F, false);
         }

         for (int i = 0; i < 2; ++i) {
            this.world.spawnParticle(ParticleType.SMOKE_LARGE, this.posX + (this.rand.nextDouble() - 0.5D) * (double)this.width, this.posY + this.rand.nextDouble() * (double)this.height, this.posZ + (this.rand.nextDouble() - 0.5D) * (double)this.width, 0.0D, 0.0D, 0.0D, new int[0]);
         }
      }

      super.onLivingUpdate();
   }

   @Override
   protected void updateAITasks() {
      if (this.isWet()) {
         this.attackEntityFrom(Material.sand, 1.0F);
      }

      if (--this.cooldownTicks <= 0) {
         this.cooldownTicks = 100;
         this.gapDistance = 0.5F + (float)this.rand.nextGaussian() * 3.0F;
      }

      Entity3 target = this.getAttackTarget();
      if (target != null && target.posY + target.getEyeHeight() > this.posY + this.getEyeHeight() + (double)this.gapDistance) {
         this.motionY += (0.30000001192092896D - this.motionY) * 0.30000001192092896D;
         this.isJumping = true;
      }

      super.updateAITasks();
   }

   @Override
   public void fall(float distance, float damageMultiplier) {
   }

   @Override
   protected Item getDropItem() {
      return Items.BLAZE_ROD;
   }

   @Override
   public boolean isBurning() {
      return this.isSmoking();
   }

   @Override
   protected void dropFewItems(boolean recentlyHit, int lootingLevel) {
      if (recentlyHit) {
         int dropCount = this.rand.nextInt(2 + lootingLevel);

         for (int i = 0; i < dropCount; ++i) {
            this.dropItem(Items.BLAZE_ROD, 1);
         }
      }

   }

   public boolean isSmoking() {
      return (this.dataWatcher.getByte(16) & 1) != 0;
   }

   public void setSmoking(boolean smoking) {
      byte flags = this.dataWatcher.getByte(16);
      if (smoking) {
         flags = (byte)(flags | 1);
      } else {
         flags = (byte)(flags & -2);
      }

      this.dataWatcher.set(16, flags);
   }

   @Override
   protected boolean isValidLightLevel() {
      return true;
   }
}
