package net;

/**
 * The block entity of the beacon: it counts the levels of the pyramid of metal blocks under it,
 * gives the chosen effects to the players in its range and holds the one payment slot.
 */
public class TileEntitySkull2 extends TileEntityBase implements ClickListener, InventoryContainer, CommandSender {
   /** The effects that each level of the pyramid unlocks; the fourth row is the second effect. */
   public static final Layout[][] LAYOUT = new Layout[][] {
      {new Layout(Potion.speed), new Layout(Potion.haste)},
      {new Layout(Potion.resistance), new Layout(Potion.jumpBoost)},
      {new Layout(Potion.strength)},
      {new Layout(Potion.regeneration)}
   };
   private boolean isComplete;
   private int levels = -1;
   private int primaryEffect;
   private int secondaryEffect;
   private ItemStack payment;
   private String customName;

   /** One effect the beacon offers: its potion id, which the screen shows in its slot. */
   public static class Layout {
      public final int slotIndex;

      Layout(Potion potion) {
         this.slotIndex = potion.id;
      }
   }

   @Override
   public void onClick() {
      if (this.world.getTotalWorldTime() % 80L == 0L) {
         this.updateSkull();
      }
   }

   public void updateSkull() {
      this.updateSegments();
      this.addEffectsToPlayers();
   }

   private void addEffectsToPlayers() {
      if (this.isComplete && this.levels > 0 && !this.world.isRemote && this.primaryEffect > 0) {
         double range = (double)(this.levels * 10 + 10);
         int amplifier = this.levels >= 4 && this.primaryEffect == this.secondaryEffect ? 1 : 0;
         int x = this.pos.getX();
         int y = this.pos.getY();
         int z = this.pos.getZ();
         BoundingBox box = new BoundingBox((double)x, (double)y, (double)z, (double)(x + 1), (double)(y + 1), (double)(z + 1)).expand(range, range, range).inflate(0.0D, (double)this.world.getHeight(), 0.0D);

         for (Player player : this.world.getEntitiesWithinAABB(Player.class, box)) {
            player.addPotionEffect(new ItemStack3(this.primaryEffect, 180, amplifier));
            if (this.levels >= 4 && this.primaryEffect != this.secondaryEffect && this.secondaryEffect > 0) {
               player.addPotionEffect(new ItemStack3(this.secondaryEffect, 180, 0));
            }
         }
      }
   }

   /** The beacon works when it sees the sky; each full layer of metal blocks under it adds a level. */
   private void updateSegments() {
      int x = this.pos.getX();
      int y = this.pos.getY();
      int z = this.pos.getZ();
      this.isComplete = this.world.canSeeSky(this.pos.up());
      this.levels = 0;
      if (this.isComplete) {
         for (int level = 1; level <= 4; this.levels = level++) {
            int layerY = y - level;
            if (layerY < 0) {
               break;
            }

            boolean full = true;

            for (int bx = x - level; bx <= x + level && full; ++bx) {
               for (int bz = z - level; bz <= z + level; ++bz) {
                  Block block = this.world.getBlockState(new BlockPos(bx, layerY, bz)).getBlockType();
                  if (block != Blocks.EMERALD_BLOCK && block != Blocks.GOLD_BLOCK && block != Blocks.DIAMOND_BLOCK && block != Blocks.IRON_BLOCK) {
                     full = false;
                     break;
                  }
               }
            }

            if (!full) {
               break;
            }
         }
      }
   }

   /** The id of the effect when the pyramid is high enough for it, else 0. */
   private int validEffect(int id) {
      if (id >= 0 && id < Potion.byId.length && Potion.byId[id] != null) {
         for (int row = 0; row < LAYOUT.length && row < this.levels; ++row) {
            for (Layout layout : LAYOUT[row]) {
               if (layout.slotIndex == id) {
                  return id;
               }
            }
         }
      }

      return 0;
   }

   @Override
   public void readFromNBT(NBTTagCompound tag) {
      super.readFromNBT(tag);
      this.primaryEffect = tag.getInt("Primary");
      this.secondaryEffect = tag.getInt("Secondary");
      this.levels = tag.getInt("Levels");
   }

   @Override
   public void writeToNBT(NBTTagCompound tag) {
      super.writeToNBT(tag);
      tag.putInt("Primary", this.primaryEffect);
      tag.putInt("Secondary", this.secondaryEffect);
      tag.putInt("Levels", this.levels);
   }

   @Override
   public int getSize() {
      return 1;
   }

   @Override
   public ItemStack getStack(int index) {
      return index == 0 ? this.payment : null;
   }

   @Override
   public ItemStack splitStack(int index, int count) {
      if (index == 0 && this.payment != null) {
         ItemStack stack = this.payment;
         this.payment = null;
         return stack;
      } else {
         return null;
      }
   }

   @Override
   public ItemStack removeStackFromSlot(int index) {
      return this.splitStack(index, 1);
   }

   @Override
   public void setStack(int index, ItemStack stack) {
      if (index == 0) {
         this.payment = stack;
      }
   }

   @Override
   public int getMaxStackSize() {
      return 1;
   }

   @Override
   public boolean isUsableByPlayer(Player player) {
      return this.world.getTileEntity(this.pos) == this && player.getDistanceSq((double)this.pos.getX() + 0.5D, (double)this.pos.getY() + 0.5D, (double)this.pos.getZ() + 0.5D) <= 64.0D;
   }

   @Override
   public void openInventory(Player player) {
   }

   @Override
   public void closeInventory(Player player) {
   }

   /** Only the precious items pay for the effects. */
   @Override
   public boolean isItemValidForSlot(int index, ItemStack stack) {
      Item item = stack.getItem();
      return item == Items.EMERALD || item == Items.DIAMOND || item == Items.GOLD_INGOT || item == Items.IRON_INGOT;
   }

   @Override
   public int getFieldValue(int id) {
      switch (id) {
         case 0:
            return this.levels;
         case 1:
            return this.primaryEffect;
         case 2:
            return this.secondaryEffect;
         default:
            return 0;
      }
   }

   @Override
   public void setFieldValue(int id, int value) {
      switch (id) {
         case 0:
            this.levels = value;
            break;
         case 1:
            this.primaryEffect = this.validEffect(value);
            break;
         case 2:
            this.secondaryEffect = this.validEffect(value);
      }
   }

   @Override
   public int getFieldCount() {
      return 3;
   }

   @Override
   public void clear() {
      this.payment = null;
   }

   @Override
   public String getName() {
      return this.hasCustomName() ? this.customName : "tileentityskull2.name";
   }

   /** The beacon's window: its payment slot and the player's inventory. */
   @Override
   public Container createContainer(PlayerInventory inventory, Player player) {
      return new ContainerImpl(inventory, this);
   }

   @Override
   public String getTypeName() {
      return "beacon";
   }

   public void setCustomName(String name) {
      this.customName = name;
   }

   @Override
   public boolean hasCustomName() {
      return this.customName != null && !this.customName.isEmpty();
   }

   @Override
   public ChatComponent getDisplayName() {
      return (ChatComponent)(this.hasCustomName() ? new NamedTag(this.getName()) : new AchievementNotification(this.getName()));
   }

   @Override
   public boolean receiveClientEvent(int id, int type) {
      if (id == 1) {
         this.updateSkull();
         return true;
      } else {
         return super.receiveClientEvent(id, type);
      }
   }
}
