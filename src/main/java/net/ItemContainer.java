/*
 * A 27-slot inventory that saves and loads its contents as a list of compound tags, each carrying
 * its slot number as a byte. It can be linked through setInventory to a TileEntityEnderChest,
 * which then gets a say in usability and is told about opening and closing. The title and both tag
 * keys come from the NAMES array. The branches in every method depend on Container.getGuardFlag or
 * getCheckFlag, read at the start of each call.
 */
package net;

public class ItemContainer extends SlotArray {
   private TileEntityEnderChest inventory;
   /**
    * Filled at class load; index 2 is the title, index 0 the key read by readItems and index 1 the
    * key written by writeItems.
    */
   private static final String[] NAMES;

   static {
      // decodes the packed XOR-masked string constants; each part is preceded by its length
      String[] decoded = new String[3];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      char partLength = 4;
      int offset = -1;
      while (true) {
         offset++;
         char[] chars = packed.substring(offset, offset + partLength).toCharArray();
         for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
               case 0:
                  mask = 11;
                  break;
               case 1:
                  mask = 80;
                  break;
               case 2:
                  mask = 8;
                  break;
               case 3:
                  mask = 56;
                  break;
               case 4:
                  mask = 91;
                  break;
               case 5:
                  mask = 65;
                  break;
               default:
                  mask = 58;
                  break;
            }
            chars[i] = (char) (chars[i] ^ (40 ^ mask));
         }
         decoded[count++] = new String(chars).intern();
         // After each part, the char at the new offset gives the next part's length; the loop ends
         // once the offset reaches the end of the packed string.
         if ((offset += partLength) < packedLength) {
            partLength = packed.charAt(offset);
         } else {
            NAMES = decoded;
            break;
         }
      }
   }

   public ItemContainer() {
      super(NAMES[2], false, 27);
   }

   public void setInventory(TileEntityEnderChest inventory) {
      this.inventory = inventory;
   }

   /**
    * With a nonzero guard flag, every slot is cleared first, then each compound in the list is
    * placed at the slot it names.
    */
   public void readItems(ListTag list) {
      int flag = Container.getGuardFlag();
      int i = 0;

      while (true) {
         if (i < this.getSize()) {
            this.setStack(i, (ItemStack) null);
            ++i;
            if (flag == 0) {
               break;
            }
            continue;
         }

         i = 0;
         break;
      }

      while (i < list.size()) {
         NBTTagCompound tag = list.getCompound(i);
         // The & 255 turns the signed byte into 0..255, so a stored -1 becomes 255 and is dropped
         // by the range check below.
         int slot = tag.getByte(NAMES[0]) & 255;
         if (flag != 0) {
            // Tags naming a slot outside 0..getSize()-1 are skipped without error.
            if (slot >= 0 && slot < this.getSize()) {
               this.setStack(slot, ItemStack.loadItemStackFromNBT(tag));
            }

            ++i;
         }

         if (flag == 0) {
            break;
         }
      }
   }

   public ListTag writeItems() {
      ListTag list = new ListTag();
      int flag = Container.getCheckFlag();
      int i = 0;

      while (i < this.getSize()) {
         ItemStack stack = this.getStack(i);
         // With check flag 0, only non-null stacks are written, so empty slots produce no tag and
         // stay null when the list is read back.
         if (flag == 0) {
            if (stack != null) {
               NBTTagCompound tag = new NBTTagCompound();
               // With 27 slots every index fits in a byte.
               tag.putByte(NAMES[1], (byte) i);
               stack.writeToNBT(tag);
               list.add(tag);
            }

            ++i;
         }

         if (flag != 0) {
            break;
         }
      }

      return list;
   }

   @Override
   public boolean isUsableByPlayer(Player player) {
      int flag = Container.getCheckFlag();
      // A linked chest can refuse the player; otherwise the SlotArray check decides.
      if (flag == 0 && this.inventory != null && !this.inventory.canBeUsedBy(player)) {
         return false;
      }

      return super.isUsableByPlayer(player);
   }

   @Override
   public void openInventory(Player player) {
      int flag = Container.getGuardFlag();
      if (flag != 0 && this.inventory != null) {
         this.inventory.openChest();
      }

      super.openInventory(player);
   }

   @Override
   public void closeInventory(Player player) {
      int flag = Container.getCheckFlag();
      if (flag == 0) {
         if (this.inventory != null) {
            this.inventory.closeChest();
         }

         super.closeInventory(player);
      }

      // The link is cleared on every close, so the next opening needs setInventory again.
      this.inventory = null;
   }
}
