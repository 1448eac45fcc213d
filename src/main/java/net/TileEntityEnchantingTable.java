package net;

/**
 * The block entity of the brewing stand (SnowLayerBlock), registered under its save name: three bottle slots and
 * the ingredient slot. While the ingredient changes a bottle's potion it brews for 400 ticks, then applies the
 * ingredient's brewing effect (BitFlags) to each potion and uses up one ingredient; the block shows the bottles.
 */
public class TileEntityEnchantingTable extends AbstractEntityWrapper implements ClickListener {
   private ItemStack[] slots = new ItemStack[4];
   private int brewTime;
   private Item ingredient;
   private int shownBottles = -1;

   @Override
   public void onClick() {
      if (this.brewTime > 0) {
         --this.brewTime;
         if (this.brewTime == 0) {
            this.brewPotions();
            this.validate();
         } else if (!this.canBrew() || this.slots[3].getItem() != this.ingredient) {
            this.brewTime = 0;
            this.validate();
         }
      } else if (this.canBrew()) {
         this.brewTime = 400;
         this.ingredient = this.slots[3].getItem();
      }

      if (!this.world.isRemote) {
         int bottles = 0;
         for (int i = 0; i < 3; ++i) {
            if (this.slots[i] != null && this.slots[i].getItem() == Items.POTION) {
               bottles |= 1 << i;
            }
         }

         PropertyHolder state = this.world.getBlockState(this.pos);
         if (bottles != this.shownBottles && state.getBlockType() instanceof SnowLayerBlock) {
            this.shownBottles = bottles;
            this.world.setBlockState(this.pos, state.getBlockType().getStateFromMeta(bottles), 2);
         }
      }
   }

   /** The effect string that the ingredient adds, or null where it is none. */
   private String getEffect() {
      ItemStack stack = this.slots[3];
      return stack != null && stack.stackSize > 0 && stack.getItem().isValidFor(stack) ? stack.getItem().getSpecialTooltip(stack) : null;
   }

   private boolean canBrew() {
      String effect = this.getEffect();
      if (effect == null) {
         return false;
      }

      for (int i = 0; i < 3; ++i) {
         ItemStack stack = this.slots[i];
         if (stack != null && stack.getItem() == Items.POTION && BitFlags.parseFlags(stack.getMetadata(), effect) != stack.getMetadata()) {
            return true;
         }
      }

      return false;
   }

   private void brewPotions() {
      if (!this.canBrew()) {
         return;
      }

      String effect = this.getEffect();
      for (int i = 0; i < 3; ++i) {
         ItemStack stack = this.slots[i];
         if (stack != null && stack.getItem() == Items.POTION) {
            stack.setItemDamage(BitFlags.parseFlags(stack.getMetadata(), effect));
         }
      }

      Item container = this.slots[3].getItem().getContainerItem();
      if (container != null) {
         this.slots[3] = new ItemStack(container);
      } else if (--this.slots[3].stackSize <= 0) {
         this.slots[3] = null;
      }
   }

   @Override
   public void readFromNBT(NBTTagCompound tag) {
      super.readFromNBT(tag);
      ListTag items = tag.getList("Items", 10);
      this.slots = new ItemStack[this.getSize()];
      for (int i = 0; i < items.size(); ++i) {
         NBTTagCompound itemTag = items.getCompound(i);
         byte slot = itemTag.getByte("Slot");
         if (slot >= 0 && slot < this.slots.length) {
            this.slots[slot] = ItemStack.loadItemStackFromNBT(itemTag);
         }
      }

      this.brewTime = tag.getShort("BrewTime");
   }

   @Override
   public void writeToNBT(NBTTagCompound tag) {
      super.writeToNBT(tag);
      tag.putShort("BrewTime", (short)this.brewTime);
      ListTag items = new ListTag();
      for (int i = 0; i < this.slots.length; ++i) {
         if (this.slots[i] != null) {
            NBTTagCompound itemTag = new NBTTagCompound();
            itemTag.putByte("Slot", (byte)i);
            this.slots[i].writeToNBT(itemTag);
            items.add(itemTag);
         }
      }

      tag.put("Items", items);
   }

   @Override
   public int getSize() {
      return this.slots.length;
   }

   @Override
   public ItemStack getStack(int index) {
      return index >= 0 && index < this.slots.length ? this.slots[index] : null;
   }

   @Override
   public ItemStack splitStack(int index, int count) {
      ItemStack stack = this.removeStackFromSlot(index);
      if (stack != null && stack.stackSize > count) {
         this.slots[index] = stack;
         return stack.splitStack(count);
      }
      return stack;
   }

   @Override
   public ItemStack removeStackFromSlot(int index) {
      ItemStack stack = this.getStack(index);
      if (stack != null) {
         this.slots[index] = null;
      }
      return stack;
   }

   @Override
   public void setStack(int index, ItemStack stack) {
      if (index >= 0 && index < this.slots.length) {
         this.slots[index] = stack;
      }
   }

   @Override
   public int getMaxStackSize() {
      return 64;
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

   @Override
   public boolean isItemValidForSlot(int index, ItemStack stack) {
      return index == 3 ? stack.getItem().isValidFor(stack) : ActionRule.matchesKind(stack);
   }

   @Override
   public int getFieldValue(int id) {
      return id == 0 ? this.brewTime : 0;
   }

   @Override
   public void setFieldValue(int id, int value) {
      if (id == 0) {
         this.brewTime = value;
      }
   }

   @Override
   public int getFieldCount() {
      return 1;
   }

   @Override
   public void clear() {
      this.slots = new ItemStack[this.slots.length];
   }

   @Override
   public String getName() {
      return "tileentityenchantingtable.name";
   }

   @Override
   public boolean hasCustomName() {
      return false;
   }

   @Override
   public String getTypeName() {
      return "brewing_stand";
   }

   @Override
   public Container createContainer(PlayerInventory inventory, Player player) {
      return new ProgressContainer(inventory, this);
   }
}
