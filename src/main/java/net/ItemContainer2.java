/*
 * A five-slot item container that moves one item at a time between inventories. onClick counts the
 * cooldown down, and when it expires transferItems runs. That call first hands one item from its
 * own slots to the container in the direction its block metadata faces. It then takes one item
 * from the container one block up, or picks up a loose item entity there if no container is found.
 * A successful move sets the cooldown to 8, and slot contents, cooldown and custom name are kept
 * in NBT. Most methods branch on Clock.getGlobalFlag() or Clock.getDefaultOffset(), and the
 * comments below follow the branch where the global flag is zero and the default offset is
 * nonzero.
 */
package net;

import java.util.List;

public class ItemContainer2 extends AbstractEntityWrapper implements Positioned, ClickListener {
   /**
    * Filled by the static initializer at class load; its entries serve as NBT keys, the default
    * name and the type name, chosen by index.
    */
   private static final String[] nbtKeys;
   /**
    * Every size check goes through items.length, so the slot count stays at 5 unless the array is
    * replaced.
    */
   private ItemStack[] items = new ItemStack[5];
   private String customName;
   /**
    * Starts at -1, which isCoolingDown treats as not cooling, so the first onClick can transfer at
    * once.
    */
   private int cooldown = -1;

   @Override
   public void readFromNBT(NBTTagCompound compound) {
      super.readFromNBT(compound);
      String[] keys = nbtKeys;
      ListTag nbttaglist = compound.getList(keys[3], 10);
      boolean flag = Clock.getDefaultOffset() != 0;
      // Replaces the array with a fresh one of the same length, since getSize returns
      // items.length; slots missing from the saved list end up null.
      this.items = new ItemStack[this.getSize()];
      // i first records whether the name key is present and is reset to 0 before it becomes the
      // index over the saved slot list.
      int i = compound.hasType(keys[0], 8) ? 1 : 0;
      if (flag) {
         if (i != 0) {
            this.customName = compound.getString(nbtKeys[8]);
         }

         this.cooldown = compound.getInt(nbtKeys[9]);
         i = 0;
      }

      while (i < nbttaglist.size()) {
         NBTTagCompound nbttagcompound = nbttaglist.getCompound(i);
         byte j = nbttagcompound.getByte(nbtKeys[7]);
         if (!flag) {
            break;
         }

         // Entries whose saved slot byte falls outside the array are dropped; for example, slot 7
         // is ignored when there are 5 slots.
         if (j >= 0 && j < this.items.length) {
            this.items[j] = ItemStack.loadItemStackFromNBT(nbttagcompound);
         }

         ++i;
      }
   }

   @Override
   public void writeToNBT(NBTTagCompound compound) {
      boolean flag = Clock.getGlobalFlag() != 0;
      super.writeToNBT(compound);
      ListTag nbttaglist = new ListTag();
      int i = 0;

      // Only non-null slots are written, each with its own index stored as a byte next to the
      // stack data.
      while (!flag && i < this.items.length) {
         if (this.items[i] != null) {
            NBTTagCompound nbttagcompound = new NBTTagCompound();
            nbttagcompound.putByte(nbtKeys[5], (byte) i);
            this.items[i].writeToNBT(nbttagcompound);
            nbttaglist.add(nbttagcompound);
         }

         ++i;
      }

      if (!flag || this.items.length == 0) {
         compound.put(nbtKeys[2], nbttaglist);
         if (flag) {
            compound.putString(nbtKeys[4], this.customName);
            return;
         }

         compound.putInt(nbtKeys[4], this.cooldown);
      }

      // The custom name is written only when hasCustomName accepts it, so a null or empty name
      // leaves no entry.
      if (this.hasCustomName()) {
         compound.putString(nbtKeys[8], this.customName);
      }
   }

   @Override
   public void validate() {
      super.validate();
   }

   @Override
   public int getSize() {
      return this.items.length;
   }

   @Override
   public ItemStack getStack(int index) {
      return this.items[index];
   }

   @Override
   public ItemStack splitStack(int index, int count) {
      boolean flag = Clock.getGlobalFlag() != 0;
      if (this.items[index] != null) {
         if (flag) {
            return this.items[index];
         }

         // When count reaches or exceeds the stack, the stack object itself leaves the slot; a
         // stack of 2 asked for 5 returns those 2 and empties the slot.
         if (this.items[index].stackSize <= count) {
            ItemStack itemstack1 = this.items[index];
            this.items[index] = null;
            return itemstack1;
         }

         // Otherwise count items are split off; a stack of 10 asked for 3 returns 3 and leaves 7
         // in the slot.
         ItemStack itemstack = this.items[index].splitStack(count);
         if (this.items[index].stackSize == 0) {
            this.items[index] = null;
         }

         return itemstack;
      } else {
         return this.items[index];
      }
   }

   @Override
   public ItemStack removeStackFromSlot(int index) {
      boolean flag = Clock.getGlobalFlag() != 0;
      if (!flag && this.items[index] == null) {
         return null;
      }

      ItemStack itemstack = this.items[index];
      this.items[index] = null;
      return itemstack;
   }

   @Override
   public void setStack(int index, ItemStack stack) {
      boolean flag = Clock.getGlobalFlag() != 0;
      // The caller's stack object is stored as is, so any later change the caller makes to it
      // shows up in this slot.
      this.items[index] = stack;
      if (!flag) {
         if (stack == null) {
            return;
         }

         if (stack.stackSize <= this.getMaxStackSize()) {
            return;
         }
      }

      // Stacks larger than 64 are cut down in place; a stack of 70 becomes 64 and the other 6 are
      // lost.
      stack.stackSize = this.getMaxStackSize();
   }

   @Override
   public String getName() {
      boolean flag = Clock.getGlobalFlag() != 0;
      // Falls back to the table entry when there is no usable custom name.
      return flag || this.hasCustomName() ? this.customName : nbtKeys[1];
   }

   @Override
   public boolean hasCustomName() {
      if (Clock.getDefaultOffset() != 0) {
         return this.customName != null && this.customName.length() > 0;
      } else {
         return (this.customName.length() & 1) != 0;
      }
   }

   public void setCustomName(String customName) {
      this.customName = customName;
   }

   @Override
   public int getMaxStackSize() {
      return 64;
   }

   @Override
   public boolean isUsableByPlayer(Player player) {
      boolean flag = Clock.getDefaultOffset() != 0;
      // The player is refused once this tile entity is no longer the one registered at its
      // position.
      if (this.world.getTileEntity(this.pos) != this) {
         return false;
      } else {
         // Distance squared is measured to the block centre, so 64 means 8 blocks.
         double d0 = player.getDistanceSq(
            this.pos.getX() + 0.5D, this.pos.getY() + 0.5D, this.pos.getZ() + 0.5D
         );
         int comparison;
         if (d0 < 64.0D) {
            comparison = -1;
         } else if (d0 == 64.0D) {
            comparison = 0;
         } else {
            comparison = 1;
         }

         if (flag) {
            // With the offset set, a distance squared of at most 64 maps to 1 and the result is
            // true; for example, exactly 8 blocks gives 0, then 1, so access is allowed.
            comparison = comparison <= 0 ? 1 : 0;
         }

         return (comparison & 1) != 0;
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
      return true;
   }

   @Override
   public void onClick() {
      boolean flag = Clock.getGlobalFlag() != 0;
      if (!flag && this.world == null) {
         return;
      }

      // Transfers run only on the server side of the world.
      boolean remote = this.world.isRemote;
      if (flag || remote) {
         return;
      }

      // After a move sets the cooldown to 8, the eighth call brings it to 0 and transfer runs
      // again; from -1 the value drops to -2, which counts as not cooling, and it is reset to 0
      // first.
      --this.cooldown;
      if (!this.isCoolingDown()) {
         this.setCooldown(0);
         this.transferItems();
      }
   }

   public boolean transferItems() {
      boolean flag = Clock.getDefaultOffset() != 0;
      if (!flag) {
         return this.world.isRemote;
      }

      // Nothing moves while cooling down or while the metadata check reports the block as not
      // open.
      if (this.world == null || this.world.isRemote || this.isCoolingDown() || !TrapDoorBlock.isOpenFromMeta(this.getBlockMetadata())) {
         return false;
      }

      boolean moved = false;
      // pullAllFull is true when every slot is empty, so handing an item out is tried only if
      // something is held.
      if (!this.pullAllFull()) {
         moved = this.pullItems();
      }

      if (!this.allStacksMaxed()) {
         // The pull is written first in the OR so that it still runs when the hand-out step
         // already moved an item.
         moved = pullItemsInto(this) || moved;
      }

      if (!moved) {
         return false;
      }

      // Only a transfer that moved something starts the 8-tick wait and marks this block changed.
      this.setCooldown(8);
      this.validate();
      return true;
   }

   private boolean pullAllFull() {
      boolean flag = Clock.getGlobalFlag() != 0;

      // An empty slot array makes this return true, the same as all slots empty.
      for (ItemStack item : this.items) {
         if (flag) {
            break;
         }

         if (item != null) {
            return false;
         }
      }

      return true;
   }

   private boolean allStacksMaxed() {
      boolean flag = Clock.getGlobalFlag() != 0;

      // Returns false on the first empty slot or the first stack below its own maximum, so true
      // means every slot is full.
      for (ItemStack stack : this.items) {
         if (flag) {
            return (stack.stackSize & 1) != 0;
         }

         if (stack == null) {
            return false;
         }

         if (stack.stackSize != stack.getMaxStackSize()) {
            return false;
         }
      }

      return true;
   }

   private boolean pullItems() {
      boolean flag = Clock.getDefaultOffset() != 0;
      // Despite the method name, this hands items out: the target is the container in the facing
      // direction, reached through getContainerAbove.
      InventoryContainer itemSource = this.getContainerAbove();
      if (itemSource == null) {
         return false;
      }

      // The opposite of the facing is the target's face that touches this block, and it decides
      // which sided slots are offered.
      Direction side = TrapDoorBlock.getFacingFromMeta(this.getBlockMetadata()).getOpposite();
      int start = this.hasItemsFor(itemSource, side) ? 1 : 0;
      if (flag) {
         // A target already full on that face is skipped without touching any slot.
         if (start != 0) {
            return false;
         }
      }

      for (int i = start; i < this.getSize(); ++i) {
         ItemStack saved = this.getStack(i);
         if (flag) {
            if (saved == null) {
               continue;
            }

            // A copy is kept because splitStack shrinks or empties the slot before the target says
            // whether it accepts the item.
            saved = this.getStack(i).copy();
         }

         ItemStack result = addItem(itemSource, this.splitStack(i, 1), side);
         if (!flag) {
            return true;
         }

         // Only the first item fully accepted is kept; for example, if slot 0 is refused and slot
         // 1 is accepted, slot 1 loses one item and slot 0 keeps its original count.
         if (result == null || result.stackSize == 0) {
            itemSource.validate();
            return true;
         }

         // A refused item is undone by putting the saved copy back.
         this.setStack(i, saved);
      }

      return false;
   }

   private boolean hasItemsFor(InventoryContainer box, Direction side) {
      boolean flag = Clock.getGlobalFlag() != 0;
      int len = box instanceof SidedSlotLookup ? 1 : 0;
      if (!flag) {
         if (len != 0) {
            SidedSlotLookup be = (SidedSlotLookup) box;
            // A side with no slots leaves the loop unrun and counts as full, so pullItems gives up
            // on it.
            int[] slots = be.slotsFor(side);

            for (int i = 0; i < slots.length; ++i) {
               ItemStack stack = be.getStack(slots[i]);
               if (stack == null) {
                  return false;
               }

               // A slot counts as full only at the stack's own maximum, not this container's limit
               // of 64.
               if (stack.stackSize != stack.getMaxStackSize()) {
                  return false;
               }
            }

            return true;
         }

         len = box.getSize();
      }

      for (int i = 0; i < len; ++i) {
         ItemStack stack = box.getStack(i);
         if (flag) {
            return (stack.stackSize & 1) != 0;
         }

         if (stack == null) {
            return false;
         }

         if (stack.stackSize != stack.getMaxStackSize()) {
            return false;
         }
      }

      return true;
   }

   private static boolean isEmptyFrom(InventoryContainer box, Direction side) {
      boolean flag = Clock.getGlobalFlag() != 0;
      int len = box instanceof SidedSlotLookup ? 1 : 0;
      if (!flag) {
         if (len != 0) {
            SidedSlotLookup be = (SidedSlotLookup) box;
            // Only slots reachable from the given side are checked; an empty slot list counts as
            // empty.
            int[] slots = be.slotsFor(side);

            for (int i = 0; i < slots.length; ++i) {
               if (be.getStack(slots[i]) != null) {
                  return false;
               }
            }

            return true;
         }

         len = box.getSize();
      }

      for (int i = 0; i < len; ++i) {
         if (box.getStack(i) != null) {
            return false;
         }

         if (flag) {
            break;
         }
      }

      return true;
   }

   public static boolean pullItemsInto(Positioned hopper) {
      boolean flag = Clock.getGlobalFlag() != 0;
      // The source position is one block above this one, because getZ returns the Y coordinate
      // plus 0.5 and is passed where a y is expected.
      InventoryContainer src = getSourceContainer(hopper);
      if (src != null) {
         Direction down = Direction.DOWN;
         int len = isEmptyFrom(src, down) ? 1 : 0;
         if (!flag) {
            if (len != 0) {
               // An empty source ends the pull; loose items are not collected while any container
               // sits above.
               return false;
            }

            if (src instanceof SidedSlotLookup) {
               SidedSlotLookup slottedSrc = (SidedSlotLookup) src;
               int[] slots = slottedSrc.slotsFor(down);

               for (int i = 0; i < slots.length; ++i) {
                  // Slots are tried in the order slotsFor returns, and the first single-item
                  // transfer that succeeds ends the pull.
                  if (tryPullSlot(hopper, src, slots[i], down)) {
                     return true;
                  }
               }

               return false;
            }

            len = src.getSize();
         }

         for (int i = 0; i < len; ++i) {
            boolean result = tryPullSlot(hopper, src, i, down);
            if (flag) {
               return result;
            }

            if (result) {
               return true;
            }
         }

         if (!flag) {
            return false;
         }
      }

      // Reached only when no container was found above; the first item entity that fits completely
      // ends the search.
      for (ItemEntity2 item : getItemEntities(hopper.getNetwork(), hopper.getX(), hopper.getZ() + 1.0D, hopper.getY())) {
         boolean result = pickUpItem(hopper, item);
         if (flag) {
            return result;
         }

         if (result) {
            return true;
         }
      }

      return false;
   }

   private static boolean tryPullSlot(Positioned hopper, InventoryContainer src, int srcSlot, Direction down) {
      boolean flag = Clock.getDefaultOffset() != 0;
      ItemStack slotItem = src.getStack(srcSlot);
      if (slotItem == null) {
         return false;
      }

      // The source must allow taking this item out through the downward face.
      boolean canExtract = canPlaceInto(src, slotItem, srcSlot, down);
      if (!flag) {
         return canExtract;
      }

      if (!canExtract) {
         return false;
      }

      ItemStack copy = slotItem.copy();
      // A null side makes addItem try every slot of this container in index order.
      ItemStack remaining = addItem(hopper, src.splitStack(srcSlot, 1), null);
      if (remaining != null && remaining.stackSize != 0) {
         // A partly refused transfer restores the source slot from the copy taken before the
         // split.
         src.setStack(srcSlot, copy);
         return false;
      }

      src.validate();
      return true;
   }

   public static boolean pickUpItem(InventoryContainer inv, ItemEntity2 ent) {
      boolean flag = Clock.getGlobalFlag() != 0;
      boolean result = false;
      if (!flag && ent == null) {
         return false;
      }

      // A copy is inserted, so the entity's own stack stays unchanged until the result is known.
      ItemStack remaining = addItem(inv, ent.getItemStack().copy(), null);
      if (!flag) {
         if (remaining != null && remaining.stackSize != 0) {
            // Leftover items stay on the entity and the call returns false even if part of the
            // stack moved; for example, 10 items with room for 6 leave 4 on the entity.
            ent.setItemStack(remaining);
            return false;
         }

         result = true;
      }

      // The entity is removed only after its whole stack was absorbed.
      ent.setDead();
      return result;
   }

   public static ItemStack addItem(InventoryContainer inv, ItemStack item, Direction side) {
      boolean flag = Clock.getGlobalFlag() != 0;
      if (flag) {
         return item;
      }

      // With a side and a sided inventory, only that side's slots are used; otherwise every slot
      // is tried from index 0.
      if (inv instanceof SidedSlotLookup && side != null) {
         int[] slots = ((SidedSlotLookup) inv).slotsFor(side);

         // Stops as soon as the item is used up; for example, 20 items meeting a slot with 60 of
         // 64 move 4 there and place the other 16 in the next empty slot.
         for (int i = 0; i < slots.length && item != null && item.stackSize > 0; ++i) {
            item = moveItemsInto(inv, item, slots[i], side);
         }
      } else {
         int size = inv.getSize();

         for (int i = 0; i < size && item != null && item.stackSize > 0; ++i) {
            item = moveItemsInto(inv, item, i, side);
         }
      }

      // A fully consumed stack is reported as null, so callers test for null or size 0.
      if (item != null && item.stackSize == 0) {
         item = null;
      }

      return item;
   }

   private static boolean canInsertItem(InventoryContainer inv, ItemStack item, int slot, Direction side) {
      boolean flag = Clock.getGlobalFlag() != 0;
      boolean valid = inv.isItemValidForSlot(slot, item);
      if (flag) {
         return valid;
      }

      // A sided inventory must also allow inserting the item at this slot from this side.
      return valid && (!(inv instanceof SidedSlotLookup) || ((SidedSlotLookup) inv).canInsert(slot, item, side));
   }

   private static boolean canPlaceInto(InventoryContainer inv, ItemStack item, int slot, Direction side) {
      boolean flag = Clock.getDefaultOffset() != 0;
      boolean sided = inv instanceof SidedSlotLookup;
      if (!flag) {
         return sided;
      }

      // Non-sided inventories always allow taking items out; sided ones decide through canExtract.
      return !sided || ((SidedSlotLookup) inv).canExtract(slot, item, side);
   }

   private static ItemStack moveItemsInto(InventoryContainer inv, ItemStack item, int slot, Direction side) {
      boolean flag = Clock.getGlobalFlag() != 0;
      ItemStack target = inv.getStack(slot);
      boolean canInsert = canInsertItem(inv, item, slot, side);
      if (flag) {
         if (canCombine(target, item)) {
            ((ItemContainer2) inv).validate();
         }

         inv.validate();
         return item;
      }

      if (!canInsert) {
         return item;
      }

      boolean moved;
      if (target == null) {
         // An empty slot takes the incoming stack object whole, so the caller no longer holds the
         // item and null is returned.
         inv.setStack(slot, item);
         item = null;
         moved = true;
      } else if (canCombine(target, item)) {
         // The room left in the slot is measured against the item's own maximum; a slot holding 50
         // of 64 with 20 incoming takes 14 and leaves 6.
         int spaceThere = item.getMaxStackSize() - target.stackSize;
         int numItemsMoved = Math.min(item.stackSize, spaceThere);
         item.stackSize -= numItemsMoved;
         target.stackSize += numItemsMoved;
         moved = numItemsMoved > 0;
      } else {
         moved = false;
      }

      if (!moved) {
         return item;
      }

      if (inv instanceof ItemContainer2) {
         ItemContainer2 be = (ItemContainer2) inv;
         // A receiving container of this type with a cooldown of at most 1 is pushed to 8, so it
         // waits before passing on what it just got.
         if (be.isReadyToTransfer()) {
            be.setCooldown(8);
         }

         inv.validate();
      }

      inv.validate();
      return item;
   }

   private InventoryContainer getContainerAbove() {
      // The neighbour is found by adding the facing direction's offsets to this block's position.
      Direction facing = TrapDoorBlock.getFacingFromMeta(this.getBlockMetadata());
      return getContainerAt(
         this.getWorld(), this.pos.getX() + facing.getOffsetX(), this.pos.getY() + facing.getOffsetY(), this.pos.getZ() + facing.getOffsetZ()
      );
   }

   public static InventoryContainer getSourceContainer(Positioned hopper) {
      // Calls getContainerAt with x, the Y coordinate plus 1.5 and the Z coordinate, which lands
      // on the block directly above.
      return getContainerAt(hopper.getNetwork(), hopper.getX(), hopper.getZ() + 1.0D, hopper.getY());
   }

   public static List<ItemEntity2> getItemEntities(World world, double x, double y, double z) {
      // The half-size of 0.5 gives a one-block cube centred on the given point.
      float f = 0.5F;
      return world.<ItemEntity2>getEntitiesWithinAABB(
         ItemEntity2.class, new BoundingBox(x - f, y - f, z - f, x + f, y + f, z + f), IuPredicates.primary
      );
   }

   public static InventoryContainer getContainerAt(World world, double x, double y, double z) {
      InventoryContainer inv = null;
      // Coordinates are floored to the block containing the point, so 2.5 maps to block 2 and -0.5
      // to block -1.
      int i = MathHelper.floor(x);
      int j = MathHelper.floor(y);
      boolean flag = Clock.getGlobalFlag() != 0;
      int k = MathHelper.floor(z);
      BlockPos blockpos = new BlockPos(i, j, k);
      Block block = world.getBlockState(blockpos).getBlockType();
      if (block.isTransparent()) {
         TileEntityBase tileentity = world.getTileEntity(blockpos);
         if (flag) {
            return (InventoryContainer) tileentity;
         }

         if (tileentity instanceof InventoryContainer) {
            inv = (InventoryContainer) tileentity;
            // When the tile entity also matches Creature and the block is a ChestBlock, the
            // inventory comes from ChestBlock.getInventory instead.
            if (inv instanceof Creature && block instanceof ChestBlock) {
               inv = ((ChestBlock) block).getInventory(world, blockpos);
            }
         }
      }

      if (flag) {
         return inv;
      }

      if (inv == null) {
         // If there is no block inventory, an entity inside the one-block box can act as the
         // container.
         List list = world.getEntitiesInAABBexcluding(
            (Entity2) null, new BoundingBox(x - 0.5, y - 0.5, z - 0.5, x + 0.5, y + 0.5, z + 0.5), IuPredicates.tertiary
         );
         if (list.size() > 0) {
            // One match is chosen at random; the cast relies on the tertiary predicate admitting
            // only InventoryContainer entities.
            inv = (InventoryContainer) list.get(world.random.nextInt(list.size()));
         }
      }

      return inv;
   }

   private static boolean canCombine(ItemStack stack1, ItemStack stack2) {
      boolean flag = Clock.getGlobalFlag() != 0;
      // Stacks combine only with the same item and metadata, a target not above its own maximum,
      // and equal tags.
      if (!flag && stack1.getItem() != stack2.getItem()) {
         return false;
      }

      int first = stack1.getMetadata();
      int second = stack2.getMetadata();
      if (!flag) {
         if (first != second) {
            return false;
         }

         first = stack1.stackSize;
         second = stack1.getMaxStackSize();
      }

      // A target exactly at its maximum still passes, and moveItemsInto then moves 0 items and
      // reports no move.
      if (first > second) {
         return false;
      }

      return ItemStack.areItemStackTagsEqual(stack1, stack2);
   }

   @Override
   public World getNetwork() {
      return this.getWorld();
   }

   public double getX() {
      return this.pos.getX() + 0.5D;
   }

   @Override
   public double getZ() {
      // getZ and getY are swapped relative to the position's axes; every caller here passes them
      // in that swapped order.
      return this.pos.getY() + 0.5D;
   }

   @Override
   public double getY() {
      return this.pos.getZ() + 0.5D;
   }

   public void setCooldown(int time) {
      this.cooldown = time;
   }

   public boolean isCoolingDown() {
      if (Clock.getDefaultOffset() != 0) {
         return this.cooldown > 0;
      } else {
         return (this.cooldown & 1) != 0;
      }
   }

   public boolean isReadyToTransfer() {
      if (Clock.getDefaultOffset() != 0) {
         // Ready means a cooldown of 1 or less, which includes the starting value of -1.
         return this.cooldown <= 1;
      } else {
         return (this.cooldown & 1) != 0;
      }
   }

   @Override
   public String getTypeName() {
      return nbtKeys[6];
   }

   @Override
   public Container createContainer(PlayerInventory playerInventory, Player player) {
      return new StorageContainer(playerInventory, this, player);
   }

   @Override
   public int getFieldValue(int id) {
      return 0;
   }

   @Override
   public void setFieldValue(int id, int value) {
   }

   @Override
   public int getFieldCount() {
      return 0;
   }

   @Override
   public void clear() {
      boolean flag = Clock.getDefaultOffset() != 0;

      // With the offset set, every slot is cleared; the items themselves are not returned
      // anywhere.
      for (int i = 0; i < this.items.length; ++i) {
         this.items[i] = null;
         if (!flag) {
            return;
         }
      }
   }

   // Decodes the string table.
   static {
      String[] decoded = new String[10];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      // Each chunk starts with a character that gives its length, and the packed data is read
      // chunk by chunk from that offset.
      char chunkLength = '\n';
      int offset = -1;

      outer:
      while (true) {
         int key = 57;
         offset++;
         String chunk = packed.substring(offset, offset + chunkLength);
         int stage = -1;

         while (true) {
            char[] chars = chunk.toCharArray();

            for (int j = 0; j < chars.length; j++) {
               int mask;
               switch (j % 7) {
                  case 0:
                     mask = 84;
                     break;
                  case 1:
                     mask = 110;
                     break;
                  case 2:
                     mask = 86;
                     break;
                  case 3:
                     mask = 119;
                     break;
                  case 4:
                     mask = 97;
                     break;
                  case 5:
                     mask = 81;
                     break;
                  default:
                     mask = 82;
                     break;
               }

               // Each character is XORed with the stage key combined with a mask that repeats
               // every 7 positions.
               chars[j] = (char) (chars[j] ^ (key ^ mask));
            }

            String value = new String(chars).intern();
            switch (stage) {
               case 0:
                  decoded[count++] = value;
                  // Values are stored in order, and the array is assigned to nbtKeys only after
                  // the last chunk of the second packed string, which is decoded with key 33.
                  if ((offset += chunkLength) < packedLength) {
                     chunkLength = packed.charAt(offset);
                     break;
                  }

                  nbtKeys = decoded;
                  break outer;
               default:
                  decoded[count++] = value;
                  if ((offset += chunkLength) < packedLength) {
                     chunkLength = packed.charAt(offset);
                     continue outer;
                  }

                  packed = "";
                  packedLength = "".length();
                  chunkLength = '\n';
                  offset = -1;
                  break;
            }

            key = 33;
            offset++;
            chunk = packed.substring(offset, offset + chunkLength);
            stage = 0;
         }
      }
   }
}
