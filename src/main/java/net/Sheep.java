package net;

import com.google.common.collect.Maps;

import java.util.Map;
import java.util.Random;

public class Sheep extends LoveableMob {
   private static final String[] strings;
   private static ReadyTimer readyTimer;
   private final ItemInventory crafting = new ItemInventory(new ReadOnlyContainer(this), 2, 1);
   private static final Map<DyeColor, float[]> colorRgbMap;
   private int growTimer;
   private EatGrassGoal eatGrassGoal = new EatGrassGoal(this);

   public static float[] getColorRgb(DyeColor color) {
      return (float[])colorRgbMap.get(color);
   }

   public Sheep(World worldIn) {
      super(worldIn);
      this.setSize(0.9F, 1.3F);
      ((GroundPathNavigator)this.getNavigator()).setAvoidsWater(true);
      this.goalSelector.addEntry(0, new RandomStrollGoal(this));
      this.goalSelector.addEntry(1, new MoveToPositionGoal(this, 1.25D));
      this.goalSelector.addEntry(2, new BreedGoal(this, 1.0D));
      this.goalSelector.addEntry(3, new AiPursueTargetGoal(this, 1.1D, Items.WHEAT, false));
      this.goalSelector.addEntry(4, new FollowAdultGoal(this, 1.1D));
      this.goalSelector.addEntry(5, this.eatGrassGoal);
      this.goalSelector.addEntry(6, new WanderGoal(this, 1.0D));
      this.goalSelector.addEntry(7, new AiSeekEntityGoal(this, Player.class, 6.0F));
      this.goalSelector.addEntry(8, new RandomFacingGoal(this));
      this.crafting.setStack(0, new ItemStack(Items.DYE, 1, 0));
      this.crafting.setStack(1, new ItemStack(Items.DYE, 1, 0));
   }

   @Override
   protected void updateAITasks() {
      this.growTimer = this.eatGrassGoal.getCooldown();
      super.updateAITasks();
   }

   @Override
   public void onLivingUpdate() {
      boolean needsSetup = readyTimer.needsSetup();
      if(needsSetup) {
         if(this.world.isRemote) {
            this.growTimer = Math.max(0, this.growTimer - 1);
         }
      }

      super.onLivingUpdate();
   }

   @Override
   protected void applyEntityAttributes() {
      super.applyEntityAttributes();
      this.getEntityAttribute(SaveDataUtil.MAX_HEALTH).setBaseValue(8.0D);
      this.getEntityAttribute(SaveDataUtil.MOVEMENT_SPEED).setBaseValue(0.23000000417232513D);
   }

   @Override
   protected void entityInit() {
      super.entityInit();
      this.dataWatcher.add(16, new Byte((byte)0));
   }

   @Override
   protected void dropFewItems(boolean hitByPlayer, int lootingLevel) {
      boolean ready = readyTimer.isReady();
      int count = this.getSheared() ? 1 : 0;
      if(!ready) {
         if(count == 0) {
            this.entityDropItem(new ItemStack(Item.fromBlock(Blocks.WOOL), 1, this.getFleeceColor().getMetadata()), 0.0F);
         }

         count = this.rand.nextInt(2) + 1 + this.rand.nextInt(1 + lootingLevel);
      }

      for(int dropped = 0; dropped < count; ++dropped) {
         if(!ready && this.isBurning()) {
            this.dropItem(Items.COOKED_MUTTON, 1);
         } else {
            this.dropItem(Items.MUTTON, 1);
         }

         if(ready) {
            break;
         }
      }

   }

   @Override
   protected Item getDropItem() {
      return Item.fromBlock(Blocks.WOOL);
   }

   @Override
   public void handleStatusUpdate(byte id) {
      boolean ready = readyTimer.isReady();
      if(!ready) {
         if(id == 10) {
            this.growTimer = 40;
            return;
         }
      }

      super.handleStatusUpdate(id);
   }

   public float getHeadRotationAngle(float partialTicks) {
      boolean needsSetup = readyTimer.needsSetup();
      if(!needsSetup) {
         return -((float)(this.growTimer - 4) - partialTicks) / 4.0F;
      }

      if(this.growTimer <= 0) {
         return 0.0F;
      }

      if(this.growTimer >= 4 && this.growTimer <= 36) {
         return 1.0F;
      }

      if(this.growTimer < 4) {
         return ((float)this.growTimer - partialTicks) / 4.0F;
      }

      return -((float)(this.growTimer - 40) - partialTicks) / 4.0F;
   }

   public float getNeckAngle(float partialTicks) {
      boolean ready = readyTimer.isReady();
      if(!ready) {
         if(this.growTimer > 4 && this.growTimer <= 36) {
            return 0.62831855F + 0.2199115F * MathHelper.sin(((float)(this.growTimer - 4) - partialTicks) / 32.0F * 28.7F);
         }
      }

      if(this.growTimer > 0) {
         return 0.62831855F;
      }

      return this.rotationPitch / 57.295776F;
   }

   @Override
   public boolean interact(Player player) {
      boolean needsSetup = readyTimer.needsSetup();
      ItemStack stack = player.inventory.getCurrentItem();
      if((!needsSetup || stack != null) && stack.getItem() == Items.SHEARS) {
         if(!needsSetup) {
            return this.getSheared();
         }

         if(!this.getSheared() && !this.isChild()) {
            if(!this.world.isRemote) {
               this.setSheared(true);
               int count = 1 + this.rand.nextInt(3);

               for(int dropped = 0; dropped < count; ++dropped) {
                  ItemEntity2 drop = this.entityDropItem(new ItemStack(Item.fromBlock(Blocks.WOOL), 1, this.getFleeceColor().getMetadata()), 1.0F);
                  drop.motionY += (double)(this.rand.nextFloat() * 0.05F);
                  drop.motionX += (double)((this.rand.nextFloat() - this.rand.nextFloat()) * 0.1F);
                  drop.motionZ += (double)((this.rand.nextFloat() - this.rand.nextFloat()) * 0.1F);
               }
            }

            stack.damageItem(1, player);
            this.playSound(strings[1], 1.0F, 1.0F);
         }
      }

      return super.interact(player);
   }

   @Override
   public void writeEntityToNBT(NBTTagCompound tag) {
      super.writeEntityToNBT(tag);
      tag.putBoolean(strings[3], this.getSheared());
      tag.putByte(strings[7], (byte)this.getFleeceColor().getMetadata());
   }

   @Override
   public void readEntityFromNBT(NBTTagCompound tag) {
      super.readEntityFromNBT(tag);
      this.setSheared(tag.getBoolean(strings[6]));
      this.setFleeceColor(DyeColor.byMetadata(tag.getByte(strings[0])));
   }

   @Override
   protected String getLivingSound() {
      return strings[4];
   }

   @Override
   protected String getHurtSound() {
      return strings[4];
   }

   @Override
   protected String getDeathSound() {
      return strings[2];
   }

   @Override
   protected void playStepSound(BlockPos pos, Block blockIn) {
      this.playSound(strings[5], 0.15F, 1.0F);
   }

   public DyeColor getFleeceColor() {
      return DyeColor.byMetadata(this.dataWatcher.getByte(16) & 15);
   }

   public void setFleeceColor(DyeColor color) {
      byte flags = this.dataWatcher.getByte(16);
      this.dataWatcher.set(16, Byte.valueOf((byte)(flags & 240 | color.getMetadata() & 15)));
   }

   public boolean getSheared() {
      boolean needsSetup = readyTimer.needsSetup();
      int shearedBit = this.dataWatcher.getByte(16) & 16;
      if(needsSetup) {
         shearedBit = shearedBit != 0 ? 1 : 0;
      }

      return (shearedBit & 1) != 0;
   }

   public void setSheared(boolean sheared) {
      boolean ready = readyTimer.isReady();
      byte flags = this.dataWatcher.getByte(16);
      if(!ready && sheared) {
         this.dataWatcher.set(16, Byte.valueOf((byte)(flags | 16)));
      } else {
         this.dataWatcher.set(16, Byte.valueOf((byte)(flags & -17)));
      }

   }

   public static DyeColor getRandomFleeceColor(Random random) {
      boolean needsSetup = readyTimer.needsSetup();
      int roll = random.nextInt(100);
      if(needsSetup) {
         if(roll < 5) {
            return DyeColor.BLACK;
         }

         if(roll < 10) {
            return DyeColor.GRAY;
         }

         if(roll < 15) {
            return DyeColor.SILVER;
         }

         if(roll < 18) {
            return DyeColor.BROWN;
         }
      } else if(roll < 5) {
         return DyeColor.BROWN;
      }

      return random.nextInt(500) == 0?DyeColor.PINK:DyeColor.WHITE;
   }

   @Override
   public Sheep copy(BreathingEntity mate) {
      Sheep other = (Sheep)mate;
      Sheep child = new Sheep(this.world);
      child.setFleeceColor(getChildFleeceColor(this, other));
      return child;
   }

   @Override
   public void eatGrassBonus() {
      boolean needsSetup = readyTimer.needsSetup();
      this.setSheared(false);
      if(needsSetup) {
         if(!this.isChild()) {
            return;
         }
      }

      this.addAirQuietly(60);
   }

   @Override
   public Marker4 onInitialSpawn(DifficultyScale difficulty, Marker4 livingdata) {
      livingdata = super.onInitialSpawn(difficulty, livingdata);
      this.setFleeceColor(getRandomFleeceColor(this.world.rand));
      return livingdata;
   }

   private DyeColor getChildFleeceColor(LoveableMob mother, LoveableMob father) {
      boolean needsSetup = readyTimer.needsSetup();
      int motherColor = ((Sheep)mother).getFleeceColor().getDyeDamage();
      int fatherColor = ((Sheep)father).getFleeceColor().getDyeDamage();
      this.crafting.getStack(0).setItemDamage(motherColor);
      this.crafting.getStack(1).setItemDamage(fatherColor);
      ItemStack result = RecipeRegistry4.getInstance().findResult(this.crafting, ((Sheep)mother).world);
      int color;
      if(needsSetup) {
         if(result != null && result.getItem() == Items.DYE) {
            color = result.getMetadata();
         } else {
            color = this.world.rand.nextBoolean()?motherColor:fatherColor;
         }
      } else {
         result.getMetadata();
         color = this.world.rand.nextBoolean() ? 1 : 0;
      }

      return DyeColor.byDyeDamage(color);
   }

   @Override
   public float getEyeHeight() {
      return 0.95F * this.height;
   }

   static {
      strings = decodeStrings();
      colorRgbMap = Maps.newEnumMap(DyeColor.class);
      colorRgbMap.put(DyeColor.WHITE, new float[]{1.0F, 1.0F, 1.0F});
      colorRgbMap.put(DyeColor.ORANGE, new float[]{0.85F, 0.5F, 0.2F});
      colorRgbMap.put(DyeColor.MAGENTA, new float[]{0.7F, 0.3F, 0.85F});
      colorRgbMap.put(DyeColor.LIGHT_BLUE, new float[]{0.4F, 0.6F, 0.85F});
      colorRgbMap.put(DyeColor.YELLOW, new float[]{0.9F, 0.9F, 0.2F});
      colorRgbMap.put(DyeColor.LIME, new float[]{0.5F, 0.8F, 0.1F});
      colorRgbMap.put(DyeColor.PINK, new float[]{0.95F, 0.5F, 0.65F});
      colorRgbMap.put(DyeColor.GRAY, new float[]{0.3F, 0.3F, 0.3F});
      colorRgbMap.put(DyeColor.SILVER, new float[]{0.6F, 0.6F, 0.6F});
      colorRgbMap.put(DyeColor.CYAN, new float[]{0.3F, 0.5F, 0.6F});
      colorRgbMap.put(DyeColor.PURPLE, new float[]{0.5F, 0.25F, 0.7F});
      colorRgbMap.put(DyeColor.BLUE, new float[]{0.2F, 0.3F, 0.7F});
      colorRgbMap.put(DyeColor.BROWN, new float[]{0.4F, 0.3F, 0.2F});
      colorRgbMap.put(DyeColor.GREEN, new float[]{0.4F, 0.5F, 0.2F});
      colorRgbMap.put(DyeColor.RED, new float[]{0.6F, 0.2F, 0.2F});
      colorRgbMap.put(DyeColor.BLACK, new float[]{0.1F, 0.1F, 0.1F});
   }

   // Unpacks two length-prefixed packed strings; the first part is XOR-ed with key 41, the second with key 23.
   private static String[] decodeStrings() {
      String[] decoded = new String[8];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      char chunkLength = '\u0005';
      int pos = -1;
      int key = 41;
      boolean secondPart = false;

      while(true) {
         ++pos;
         char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();

         for(int n = 0; n < chars.length; ++n) {
            int mask;
            switch(n % 7) {
               case 0:
                  mask = 73;
                  break;
               case 1:
                  mask = 55;
                  break;
               case 2:
                  mask = 28;
                  break;
               case 3:
                  mask = 92;
                  break;
               case 4:
                  mask = 89;
                  break;
               case 5:
                  mask = 78;
                  break;
               default:
                  mask = 51;
                  break;
            }

            chars[n] = (char)(chars[n] ^ (key ^ mask));
         }

         decoded[count++] = new String(chars).intern();
         if((pos += chunkLength) < packedLength) {
            chunkLength = packed.charAt(pos);
         } else if(!secondPart) {
            packed = "";
            packedLength = "".length();
            chunkLength = '\u0007';
            pos = -1;
            key = 23;
            secondPart = true;
         } else {
            return decoded;
         }
      }
   }
}
