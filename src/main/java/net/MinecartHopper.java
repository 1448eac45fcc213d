/*
 * Hopper minecart entity with a five-slot inventory that, while enabled, tries each tick to pull
 * items from a container or pick up a nearby dropped item. onRailUpdate sets the enabled flag from
 * rail power. onUpdate runs a cooldown that restarts at 4 after a successful pull, and that
 * cooldown is saved to NBT. Interacting opens the inventory on the server. Many branches change
 * when Guard.guardKey() returns non-null, and several strings come from the keys table built at
 * class load.
 */
package net;

import java.util.List;

public class MinecartHopper extends InventoryEntity implements Positioned {
   /**
    * Toggled by onRailUpdate; when guardKey is null, onUpdate does nothing while this is false.
    */
   private boolean enabled = true;
   /**
    * Ticks until the next transfer attempt; the initial -1 does not count as cooling down in
    * isOnCooldown.
    */
   private int cooldown = -1;
   /**
    * onUpdate compares this with the current block position: an equal position counts the cooldown
    * down, and any other resets it to zero.
    */
   private BlockPos lastPos = BlockPos.ORIGIN;
   /**
    * Four strings built in the static initializer and used as NBT keys, a game-rule name and the
    * type name.
    */
   private static final String[] keys;

   public MinecartHopper(World world) {
      super(world);
   }

   public MinecartHopper(World world, double x, double y, double z) {
      super(world, x, y, z);
   }

   @Override
   public Guard getMinecartType() {
      return Guard.HOPPER;
   }

   @Override
   public PropertyHolder getDefaultDisplayTile() {
      return Blocks.HOPPER.getDefaultState();
   }

   @Override
   public int getDefaultDisplayOffset() {
      return 1;
   }

   @Override
   public int getSize() {
      return 5;
   }

   @Override
   public boolean interactFirst(Player player) {
      // With a guard key present the call only reports whether this is the client side and opens
      // nothing.
      if (Guard.guardKey() != null) {
         return world.isRemote;
      } else {
         if (!world.isRemote) {
            player.openContainer((InventoryContainer)this);
         }

         return true;
      }
   }

   @Override
   public void onRailUpdate(int x, int y, int z, boolean powered) {
      // With no guard key a powered rail disables the cart, so it transfers only on an unpowered
      // rail.
      boolean active = Guard.guardKey() != null ? powered : !powered;
      if (active != this.isEnabled()) {
         this.setEnabled(active);
      }

   }

   public boolean isEnabled() {
      return this.enabled;
   }

   public void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }

   @Override
   public World getNetwork() {
      return this.world;
   }

   @Override
   public double getX() {
      return this.posX;
   }

   @Override
   public double getZ() {
      return this.posY + 0.5D;
   }

   @Override
   public double getY() {
      return this.posZ;
   }

   @Override
   public void onUpdate() {
      super.onUpdate();
      // With no guard key, the work runs only on the server and only for a living, enabled cart.
      boolean active = this.world.isRemote;
      if (Guard.guardKey() == null) {
         if (active) {
            return;
         }

         active = this.isEntityAlive();
         if (!active) {
            return;
         }

         active = this.isEnabled();
      }

      if (active) {
         BlockPos pos = new BlockPos(this);
         if (Guard.guardKey() == null && pos.equals(this.lastPos)) {
            --this.cooldown;
         } else {
            this.setCooldown(0);
         }

         // After a successful transfer the cooldown is 4; it counts down one per tick at an
         // unchanged position, and attempts pause until it reaches 0.
         boolean transfer = this.isOnCooldown();
         if (Guard.guardKey() == null) {
            if (transfer) {
               return;
            }

            this.setCooldown(0);
            transfer = this.hasItemsNearby();
         }

         if (transfer) {
            this.setCooldown(4);
            this.validate();
         }
      }
   }

   public boolean hasItemsNearby() {
      // Pulling from a container comes first; entity pickup is tried only when that pull fails.
      if (Guard.guardKey() == null && ItemContainer2.pullItemsInto(this)) {
         return true;
      } else {
         // The search box is the cart's box widened by 0.25 on X and Z only, filtered by
         // IuPredicates.primary.
         List items = this.world.getEntitiesInBox(ItemEntity2.class, this.getEntityBoundingBox().expand(0.25D, 0.0D, 0.25D), IuPredicates.primary);

         try {
            if (Guard.guardKey() != null) {
               return (items.size() & 1) != 0;
            }

            if (items.size() <= 0) {
               return false;
            }
         } catch (WrappedException e) {
            throw e;
         }

         // Only the first item found is picked up per call, and the method still returns false, so
         // a pickup never starts the cooldown.
         ItemContainer2.pickUpItem(this, (ItemEntity2)items.get(0));
         return false;
      }
   }

   @Override
   public void sendCustomNamePacket(Material material) {
      super.sendCustomNamePacket(material);
      // The hopper block is dropped as an item when the game rule named by keys[1] is on.
      if (Guard.guardKey() != null || this.world.getGameRules().getBoolean(keys[1])) {
         this.dropItem(Item.fromBlock(Blocks.HOPPER), 1, 0.0F);
      }

   }

   @Override
   protected void writeEntityToNBT(NBTTagCompound tag) {
      super.writeEntityToNBT(tag);
      // The cooldown is stored as an int under keys[0].
      tag.putInt(keys[0], this.cooldown);
   }

   @Override
   protected void readEntityFromNBT(NBTTagCompound tag) {
      super.readEntityFromNBT(tag);
      this.cooldown = tag.getInt(keys[2]);
   }

   public void setCooldown(int cooldown) {
      this.cooldown = cooldown;
   }

   public boolean isOnCooldown() {
      int value = this.cooldown;
      if (Guard.guardKey() == null) {
         // Collapsing to 1 or 0 makes the low-bit test mean cooldown > 0. Otherwise the raw
         // value's low bit decides, so 3 counts and 2 does not.
         value = this.cooldown > 0 ? 1 : 0;
      }

      return (value & 1) != 0;
   }

   @Override
   public String getTypeName() {
      return keys[3];
   }

   @Override
   public Container createContainer(PlayerInventory inventory, Player player) {
      return new StorageContainer(inventory, this, player);
   }

   static {
      String[] decoded = new String[4];
      int count = 0;
      String packed = "";
      int packedLength = packed.length();
      char partLength = 16;
      int pos = -1;
      int seed = 122;
      boolean secondGroup = false;

      while(true) {
         ++pos;
         // Each entry is a slice of the packed string: the first is 16 characters long, and each
         // later length is read from the character that follows the previous slice.
         char[] chars = packed.substring(pos, pos + partLength).toCharArray();

         for(int index = 0; index < chars.length; ++index) {
            int key;
            switch(index % 7) {
            case 0:
               key = 115;
               break;
            case 1:
               key = 28;
               break;
            case 2:
               key = 115;
               break;
            case 3:
               key = 30;
               break;
            case 4:
               key = 27;
               break;
            case 5:
               key = 123;
               break;
            default:
               key = 10;
            }

            // Each character is XORed with the current seed combined with one of seven keys,
            // picked by its index modulo 7.
            chars[index] = (char)(chars[index] ^ (seed ^ key));
         }

         decoded[count++] = new String(chars).intern();
         if ((pos += partLength) < packedLength) {
            partLength = packed.charAt(pos);
         } else if (secondGroup) {
            break;
         } else {
            // The remaining entries are packed in a second string and decoded with another seed.
            packed = "";
            packedLength = packed.length();
            partLength = 16;
            pos = -1;
            seed = 48;
            secondGroup = true;
         }
      }

      keys = decoded;
   }
}
