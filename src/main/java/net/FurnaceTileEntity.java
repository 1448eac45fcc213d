/*
 * A furnace block entity with three slots: input 0, fuel 1 and output 2. Each onClick call counts
 * burnTime down, and on the server side it lights new fuel when the input can be smelted. It
 * advances cookTime toward cookTimeTotal and calls smeltItem when the two meet. The four timers
 * are also read and written by number through getFieldValue/setFieldValue, and they are saved with
 * the slots through writeToNBT/readFromNBT. slotsFor, canInsert and canExtract limit which slots
 * each face can reach.
 */
package net;

public class FurnaceTileEntity extends AbstractEntityWrapper implements ClickListener, SidedSlotLookup {
   /**
    * Index 0 is the input, 1 the fuel and 2 the output, as canSmelt, smeltItem and getItemBurnTime
    * use them.
    */
   private ItemStack[] slots = new ItemStack[3];
   /**
    * Burn units left on the current fuel, counted down by one per onClick call; a value above zero
    * means burning.
    */
   private int burnTime;
   /**
    * Burn value of the fuel last lit; only reported through field 1 and never counted down.
    */
   private int totalBurnTime;
   /**
    * Cooking progress toward cookTimeTotal, which getCookTime always sets to 200.
    */
   private int cookTime;
   private int cookTimeTotal;
   private String customName;
   private static final int[] upSlots;
   private static final int[] downSlots;
   private static final int[] sideSlots;
   /**
    * Sixteen strings filled by the static block and used by index as tag keys, names and material
    * tests.
    */
   private static final String[] nbtKeys;

   public FurnaceTileEntity() {
   }

   @Override
   public int getSize() {
      return this.slots.length;
   }

   @Override
   public ItemStack getStack(int index) {
      return this.slots[index];
   }

   @Override
   public ItemStack splitStack(int index, int amount) {
      if (this.slots[index] != null) {
         // When amount covers the whole stack, the stack itself is handed over; for example 10
         // items with amount 4 returns 4 and leaves 6.
         if (this.slots[index].stackSize <= amount) {
            ItemStack removed = this.slots[index];
            this.slots[index] = null;
            return removed;
         } else {
            ItemStack split = this.slots[index].splitStack(amount);
            if (this.slots[index].stackSize == 0) {
               this.slots[index] = null;
            }

            return split;
         }
      } else {
         return null;
      }
   }

   @Override
   public ItemStack removeStackFromSlot(int index) {
      if (this.slots[index] != null) {
         ItemStack removed = this.slots[index];
         this.slots[index] = null;
         return removed;
      } else {
         return null;
      }
   }

   @Override
   public void setStack(int index, ItemStack stack) {
      // Must be computed before the slot is overwritten, because it compares the new stack with
      // the old content.
      boolean sameStack = stack != null && stack.isItemEqual(this.slots[index]) && ItemStack.areItemStackTagsEqual(stack, this.slots[index]);
      this.slots[index] = stack;
      // Clamps oversize stacks to 64 in place.
      if (stack != null && stack.stackSize > this.getMaxStackSize()) {
         stack.stackSize = this.getMaxStackSize();
      }

      // Only a different input item or tags restarts progress, so topping up the same input keeps
      // cookTime.
      if (index == 0 && !sameStack) {
         this.cookTimeTotal = this.getCookTime(stack);
         this.cookTime = 0;
         this.validate();
      }

   }

   @Override
   public String getName() {
      return this.hasCustomName() ? this.customName : nbtKeys[5];
   }

   @Override
   public boolean hasCustomName() {
      return this.customName != null && this.customName.length() > 0;
   }

   public void setCustomName(String customName) {
      this.customName = customName;
   }

   @Override
   public void readFromNBT(NBTTagCompound tag) {
      super.readFromNBT(tag);
      ListTag items = tag.getList(nbtKeys[2], 10);
      // Reallocates to the current size of 3, so any earlier contents are dropped.
      this.slots = new ItemStack[this.getSize()];

      for(int i = 0; i < items.size(); ++i) {
         NBTTagCompound itemTag = items.getCompound(i);
         byte slot = itemTag.getByte(nbtKeys[8]);
         // Slot bytes outside 0..2 are ignored rather than causing an index error.
         if (slot >= 0 && slot < this.slots.length) {
            this.slots[slot] = ItemStack.loadItemStackFromNBT(itemTag);
         }
      }

      this.burnTime = tag.getShort(nbtKeys[12]);
      this.cookTime = tag.getShort(nbtKeys[6]);
      this.cookTimeTotal = tag.getShort(nbtKeys[9]);
      // The full burn value is not loaded from the tag; it is recomputed from whatever fuel stack
      // is now in slot 1.
      this.totalBurnTime = getItemBurnTime(this.slots[1]);
      // Type id 8 is the NBT string tag, and 10 above is the compound tag.
      if (tag.hasType(nbtKeys[13], 8)) {
         this.customName = tag.getString(nbtKeys[3]);
      }

   }

   @Override
   public void writeToNBT(NBTTagCompound tag) {
      super.writeToNBT(tag);
      // Timers are stored as shorts, so values above 32767 would wrap; the largest burn value
      // here, 20000, fits.
      tag.putShort(nbtKeys[1], (short)this.burnTime);
      tag.putShort(nbtKeys[0], (short)this.cookTime);
      tag.putShort(nbtKeys[11], (short)this.cookTimeTotal);
      ListTag items = new ListTag();

      // Empty slots are skipped, and the stored slot byte lets readFromNBT put each stack back in
      // place.
      for(int i = 0; i < this.slots.length; ++i) {
         if (this.slots[i] != null) {
            NBTTagCompound itemTag = new NBTTagCompound();
            itemTag.putByte(nbtKeys[10], (byte)i);
            this.slots[i].writeToNBT(itemTag);
            items.add(itemTag);
         }
      }

      tag.put(nbtKeys[14], items);
      if (this.hasCustomName()) {
         tag.putString(nbtKeys[3], this.customName);
      }

   }

   @Override
   public int getMaxStackSize() {
      return 64;
   }

   public boolean isBurning() {
      return this.burnTime > 0;
   }

   public static boolean hasFuel(InventoryContainer box) {
      // Field 0 is burnTime, so this is true while the furnace is burning.
      return box.getFieldValue(0) > 0;
   }

   @Override
   public void onClick() {
      // Captured before the countdown so the lit-state change can be detected at the end.
      boolean wasBurning = this.isBurning();
      boolean dirty = false;

      // With burnTime 1, this call drops it to 0 and the furnace counts as unlit from here on.
      if (this.isBurning()) {
         --this.burnTime;
      }

      // Smelting and fuel use happen only when the world is not remote.
      if (!this.world.isRemote) {
         if (this.isBurning() || this.slots[1] != null && this.slots[0] != null) {
            if (!this.isBurning() && this.canSmelt()) {
               // Both timers take the fuel's value, e.g. 1600 for coal, which gives eight 200-unit
               // smelts.
               this.burnTime = this.totalBurnTime = getItemBurnTime(this.slots[1]);
               // A non-fuel item yields 0, so nothing is consumed and the furnace stays unlit.
               if (this.isBurning()) {
                  dirty = true;
                  if (this.slots[1] != null) {
                     --this.slots[1].stackSize;
                     if (this.slots[1].stackSize == 0) {
                        // The last fuel item is replaced by its container item, or the slot is
                        // emptied when it has none.
                        Item container = this.slots[1].getItem().getContainerItem();
                        this.slots[1] = container != null ? new ItemStack(container) : null;
                     }
                  }
               }
            }

            // One item is produced per cookTimeTotal burning calls, after which progress restarts
            // for the current input.
            if (this.isBurning() && this.canSmelt()) {
               ++this.cookTime;
               if (this.cookTime == this.cookTimeTotal) {
                  this.cookTime = 0;
                  this.cookTimeTotal = this.getCookTime(this.slots[0]);
                  this.smeltItem();
                  dirty = true;
               }
            } else {
               // Progress is lost whenever the furnace is burning without a smeltable input, or is
               // unlit.
               this.cookTime = 0;
            }
         } else if (!this.isBurning() && this.cookTime > 0) {
            // Unlit with missing input or fuel, progress decays by 2 per call within
            // 0..cookTimeTotal, e.g. 7, 5, 3, 1, 0.
            this.cookTime = MathHelper.clamp(this.cookTime - 2, 0, this.cookTimeTotal);
         }

         // Dirty and the block's lit state are updated only on a transition between burning and
         // not burning.
         if (wasBurning != this.isBurning()) {
            dirty = true;
            CampfireBlock.updateLitState(this.isBurning(), this.world, this.pos);
         }
      }

      if (dirty) {
         this.validate();
      }

   }

   public int getCookTime(ItemStack stack) {
      return 200;
   }

   private boolean canSmelt() {
      if (this.slots[0] == null) {
         return false;
      } else {
         // The input needs a recipe result, and the output slot must be empty or hold the same
         // item with room.
         ItemStack result = FurnaceRecipes.getInstance().getResult(this.slots[0]);
         if (result == null) {
            return false;
         } else if (this.slots[2] == null) {
            return true;
         } else if (!this.slots[2].isItemEqual(result)) {
            return false;
         } else {
            int outputCount = this.slots[2].stackSize;
            // With room below 64 and below the output stack's own maximum it is true; otherwise
            // the result's maximum decides, so 16 of a 16-max item gives false.
            return outputCount < this.getMaxStackSize() && outputCount < this.slots[2].getMaxStackSize() ? true : outputCount < result.getMaxStackSize();
         }
      }
   }

   public void smeltItem() {
      // Does nothing when canSmelt is false, so a direct call cannot overfill or mix the output.
      if (this.canSmelt()) {
         ItemStack result = FurnaceRecipes.getInstance().getResult(this.slots[0]);
         if (this.slots[2] == null) {
            this.slots[2] = result.copy();
         } else if (this.slots[2].getItem() == result.getItem()) {
            // Adds one item, whatever the result stack's own count.
            ++this.slots[2].stackSize;
         }

         // Smelting sponge with metadata 1 while a water bucket sits in the fuel slot turns that
         // bucket into an empty one.
         if (this.slots[0].getItem() == Item.fromBlock(Blocks.SPONGE) && this.slots[0].getMetadata() == 1 && this.slots[1] != null && this.slots[1].getItem() == Items.WATER_BUCKET) {
            this.slots[1] = new ItemStack(Items.BUCKET);
         }

         --this.slots[0].stackSize;
         if (this.slots[0].stackSize <= 0) {
            this.slots[0] = null;
         }

      }
   }

   public static int getItemBurnTime(ItemStack stack) {
      if (stack == null) {
         return 0;
      } else {
         Item item = stack.getItem();
         // Block items are tested first; blocks that match none of the three block rules fall
         // through to the item rules below.
         if (item instanceof ItemBlock && Block.getBlockFromItem(item) != Blocks.AIR) {
            Block block = Block.getBlockFromItem(item);
            if (block == Blocks.WOODEN_SLAB) {
               return 150;
            }

            if (block.getMaterial() == BlockBehavior.SUPPORTED) {
               return 300;
            }

            if (block == Blocks.COAL_BLOCK) {
               return 16000;
            }
         }

         // Units match onClick calls, so 200 smelts one item and a stick's 100 covers half of one.
         if (item instanceof WeaponItem && ((WeaponItem)item).getMaterialName().equals(nbtKeys[7])) {
            return 200;
         } else if (item instanceof SwordItem && ((SwordItem)item).getMaterialName().equals(nbtKeys[15])) {
            return 200;
         } else if (item instanceof BlockPlacingItem && ((BlockPlacingItem)item).describe().equals(nbtKeys[15])) {
            return 200;
         } else if (item == Items.STICK) {
            return 100;
         } else if (item == Items.COAL) {
            return 1600;
         } else if (item == Items.LAVA_BUCKET) {
            return 20000;
         } else if (item == Item.fromBlock(Blocks.SAPLING)) {
            return 100;
         } else {
            return item == Items.BLAZE_ROD ? 2400 : 0;
         }
      }
   }

   public static boolean isFuelItem(ItemStack stack) {
      return getItemBurnTime(stack) > 0;
   }

   @Override
   public boolean isUsableByPlayer(Player player) {
      // A block entity no longer registered at its position cannot be used.
      if (this.world.getTileEntity(this.pos) != this) {
         return false;
      } else {
         // A squared distance of 64 allows players within 8 blocks of the block's centre.
         return player.getDistanceSq((double)this.pos.getX() + 0.5D, (double)this.pos.getY() + 0.5D, (double)this.pos.getZ() + 0.5D) <= 64.0D;
      }
   }

   @Override
   public void openInventory(Player player) {
   }

   @Override
   public void closeInventory(Player player) {
   }

   @Override
   public boolean isItemValidForSlot(int index, ItemStack stack) {
      // The output slot never accepts items, the input slot accepts anything, and the fuel slot
      // takes fuel or stacks that AirBlock.isAir accepts.
      if (index == 2) {
         return false;
      } else if (index != 1) {
         return true;
      } else {
         return isFuelItem(stack) || AirBlock.isAir(stack);
      }
   }

   @Override
   public int[] slotsFor(Direction side) {
      // Returns the shared arrays from the static block without copying them.
      return side == Direction.DOWN ? downSlots : (side == Direction.UP ? upSlots : sideSlots);
   }

   @Override
   public boolean canInsert(int index, ItemStack stack, Direction side) {
      // The side is ignored; only the slot's own rule applies.
      return this.isItemValidForSlot(index, stack);
   }

   @Override
   public boolean canExtract(int index, ItemStack stack, Direction side) {
      // Only pulling from the fuel slot through the bottom face is limited, and then only to
      // buckets and water buckets.
      if (side != Direction.DOWN || index != 1) {
         return true;
      } else {
         Item item = stack.getItem();
         return item == Items.BUCKET || item == Items.WATER_BUCKET;
      }
   }

   @Override
   public String getTypeName() {
      return nbtKeys[4];
   }

   @Override
   public Container createContainer(PlayerInventory inventory, Player player) {
      return new ContainerView(inventory, this);
   }

   @Override
   public int getFieldValue(int id) {
      // Ids 0 to 3 map to burnTime, totalBurnTime, cookTime and cookTimeTotal; any other id reads
      // as 0.
      int value;
      switch(id) {
      case 0:
         value = this.burnTime;
         break;
      case 1:
         value = this.totalBurnTime;
         break;
      case 2:
         value = this.cookTime;
         break;
      case 3:
         value = this.cookTimeTotal;
         break;
      default:
         value = 0;
      }

      return value;
   }

   @Override
   public void setFieldValue(int id, int value) {
      // Unknown ids are ignored.
      switch(id) {
      case 0:
         this.burnTime = value;
         break;
      case 1:
         this.totalBurnTime = value;
         break;
      case 2:
         this.cookTime = value;
         break;
      case 3:
         this.cookTimeTotal = value;
      }

   }

   @Override
   public int getFieldCount() {
      return 4;
   }

   @Override
   public void clear() {
      // Empties all slots but leaves the four timers untouched.
      for(int i = 0; i < this.slots.length; ++i) {
         this.slots[i] = null;
      }

   }

   static {
      String[] decoded = new String[16];
      int count = 0;
      String data = "";
      int dataLength = "".length();
      char partLength = 8;
      int offset = -1;
      int key = 42;
      boolean lastBlock = false;

      // the strings are stored XOR-encoded in two length-prefixed blocks
      while (true) {
         ++offset;
         char[] chars = data.substring(offset, offset + partLength).toCharArray();

         for (int j = 0; j < chars.length; ++j) {
            int mask;
            switch (j % 7) {
            case 0:
               mask = 11;
               break;
            case 1:
               mask = 101;
               break;
            case 2:
               mask = 79;
               break;
            case 3:
               mask = 78;
               break;
            case 4:
               mask = 95;
               break;
            case 5:
               mask = 30;
               break;
            default:
               mask = 80;
            }

            chars[j] = (char)(chars[j] ^ (key ^ mask));
         }

         decoded[count++] = new String(chars).intern();
         offset += partLength;
         if (offset < dataLength) {
            partLength = data.charAt(offset);
         } else if (lastBlock) {
            break;
         } else {
            data = "";
            dataLength = "".length();
            partLength = 5;
            offset = -1;
            key = 77;
            lastBlock = true;
         }
      }

      // Indices into nbtKeys follow the order in which the loop produced the strings.
      nbtKeys = decoded;
      // Up reaches the input 0, down reaches the output 2 and then the fuel 1, and every other
      // side reaches the fuel 1.
      upSlots = new int[]{0};
      downSlots = new int[]{2, 1};
      sideSlots = new int[]{1};
   }
}
