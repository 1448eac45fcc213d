/*
 * Holds one effect entry (an id, remaining count, damage level and display flags) whose behaviour
 * is looked up in Potion.byId by id. Entries are built directly, copied, merged with copyFrom, or
 * written to and read from NBT tags by save and load. tryUse counts an entry down by one per call
 * and returns false once it is spent. Log messages, tag keys and toString pieces come from the
 * static strings table, which the static block fills before the logger is created.
 */
package net;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ItemStack3 {
   private static final Logger logger;
   /**
    * Filled once in the static block; its fixed indexes are shared by save, load, toString and
    * copyFrom.
    */
   private static final String[] strings;
   private static Entity2[] pool;
   private int itemId;
   private int count;
   private int damage;
   private boolean hidden;
   private boolean glowing;
   private boolean dirty;
   private boolean visible;

   public ItemStack3(int itemId, int count) {
      this(itemId, count, 0);
   }

   public ItemStack3(int itemId, int count, int damage) {
      // Defaults to not glowing and visible.
      this(itemId, count, damage, false, true);
   }

   public ItemStack3(int itemId, int count, int damage, boolean glowing, boolean visible) {
      this.itemId = itemId;
      this.count = count;
      this.damage = damage;
      this.glowing = glowing;
      this.visible = visible;
   }

   /**
    * hidden and dirty are not copied, so the new stack starts with both false.
    */
   public ItemStack3(ItemStack3 other) {
      this.itemId = other.itemId;
      this.count = other.count;
      this.damage = other.damage;
      this.glowing = other.glowing;
      this.visible = other.visible;
   }

   // Takes over the higher damage (with its count), a longer count at equal damage,
   // or drops the glowing flag when the other stack does not glow.
   public void copyFrom(ItemStack3 other) {
      // A mismatched id is only logged; the merge below still goes ahead.
      if (this.itemId != other.itemId) {
         logger.warn(strings[5]);
      }

      if (other.damage > this.damage) {
         this.damage = other.damage;
         this.count = other.count;
      } else if (other.damage == this.damage && this.count < other.count) {
         this.count = other.count;
      } else if (!other.glowing && this.glowing) {
         this.glowing = other.glowing;
      }

      // Taken from other in every branch, even when no branch above changed anything.
      this.visible = other.visible;
   }

   public int getItemId() {
      return this.itemId;
   }

   public int getCount() {
      return this.count;
   }

   public int getDamage() {
      return this.damage;
   }

   public void setHidden(boolean hidden) {
      this.hidden = hidden;
   }

   public boolean isHidden() {
      return this.hidden;
   }

   public boolean isGlowing() {
      return this.glowing;
   }

   public boolean isVisible() {
      return this.visible;
   }

   /**
    * Decrements count once per call while count is positive, whether or not the effect fired;
    * count 1 becomes 0 and the call returns false. A count already at zero or below returns false
    * without touching the effect.
    */
   public boolean tryUse(Entity3 entity) {
      if (this.count > 0) {
         if (Potion.byId[this.itemId].isReadyToTick(this.count, this.damage)) {
            this.applyUse(entity);
         }

         this.decrementCount();
      }

      return this.count > 0;
   }

   private int decrementCount() {
      return --this.count;
   }

   public void applyUse(Entity3 entity) {
      // Keeps a spent stack from applying its effect when this is called directly rather than
      // through tryUse.
      if (this.count > 0) {
         Potion.byId[this.itemId].applyEffectTick(entity, this.damage);
      }

   }

   public String getItemName() {
      return Potion.byId[this.itemId].getName();
   }

   @Override
   public int hashCode() {
      // Agrees with equals, which also compares itemId; equals ignores visible and dirty.
      return this.itemId;
   }

   @Override
   public String toString() {
      String text;
      // The level is shown one above damage, so damage 1 prints as 2; damage 0 leaves the level
      // out.
      if (this.getDamage() > 0) {
         text = this.getItemName() + strings[2] + (this.getDamage() + 1) + strings[6] + this.getCount();
      } else {
         text = this.getItemName() + strings[15] + this.getCount();
      }

      if (this.hidden) {
         text = text + strings[7];
      }

      if (!this.visible) {
         text = text + strings[10];
      }

      String result = Potion.byId[this.itemId].isSpecial() ? "" + text + "" : text;
      if (Entity2.getCurrent() != null) {
         setPool(new Entity2[4]);
      }

      return result;
   }

   @Override
   public boolean equals(Object obj) {
      if (!(obj instanceof ItemStack3)) {
         return false;
      }

      ItemStack3 other = (ItemStack3)obj;
      return this.itemId == other.itemId
         && this.damage == other.damage
         && this.count == other.count
         && this.hidden == other.hidden
         && this.glowing == other.glowing;
   }

   public NBTTagCompound save(NBTTagCompound tag) {
      // Id and damage are narrowed to byte, so values above 127 wrap negative; 200 becomes -56.
      tag.putByte(strings[11], (byte)this.getItemId());
      tag.putByte(strings[9], (byte)this.getDamage());
      tag.putInt(strings[1], this.getCount());
      tag.putBoolean(strings[8], this.isGlowing());
      tag.putBoolean(strings[12], this.isVisible());
      return tag;
   }

   public static ItemStack3 load(NBTTagCompound tag) {
      byte id = tag.getByte(strings[4]);
      // Negative ids, such as an id above 127 wrapped by save, yield null instead of a stack.
      if (id < 0) {
         return null;
      }

      if (id >= Potion.byId.length || Potion.byId[id] == null) {
         return null;
      }

      byte damage = tag.getByte(strings[14]);
      int count = tag.getInt(strings[13]);
      boolean glowing = tag.getBoolean(strings[3]);
      boolean visible = true;
      // visible stays true for tags that lack this key with type 1.
      if (tag.hasType(strings[0], 1)) {
         visible = tag.getBoolean(strings[0]);
      }

      return new ItemStack3(id, count, damage, glowing, visible);
   }

   public void setDirty(boolean dirty) {
      this.dirty = dirty;
   }

   public boolean isDirty() {
      return this.dirty;
   }

   public static void setPool(Entity2[] entities) {
      pool = entities;
   }

   public static Entity2[] getPool() {
      return pool;
   }

   // Splits the data into chunks (each following chunk length is stored as a char after the previous chunk)
   // and XORs every chunk with the given key; returns the next free index in out.
   private static int decode(String data, int firstLength, int key, String[] out, int index) {
      int length = data.length();
      int chunkLength = firstLength;
      // Starts at -1 so the increment lands on 0 for the first chunk and later skips each length
      // char; with firstLength 3 the first chunk is 0..2, the next length sits at 3 and the next
      // chunk starts at 4.
      int pos = -1;

      while(true) {
         ++pos;
         char[] chars = data.substring(pos, pos + chunkLength).toCharArray();

         for(int k = 0; k < chars.length; ++k) {
            // The key is XORed with a seven-step mask cycled by k % 7.
            chars[k] = (char)(chars[k] ^ (key ^ mask(k % 7)));
         }

         out[index++] = new String(chars).intern();
         pos += chunkLength;
         if (pos >= length) {
            return index;
         }

         chunkLength = data.charAt(pos);
      }
   }

   /**
    * Position 6, the last value of k % 7, falls to the default.
    */
   private static int mask(int position) {
      switch(position) {
      case 0:
         return 120;
      case 1:
         return 88;
      case 2:
         return 74;
      case 3:
         return 74;
      case 4:
         return 92;
      case 5:
         return 73;
      default:
         return 114;
      }
   }

   static {
      String[] decoded = new String[16];
      setPool(new Entity2[5]);
      // The second call continues filling at the index the first returned.
      int next = decode("", '\r', 74, decoded, 0);
      decode("", '\t', 78, decoded, next);
      strings = decoded;
      logger = LogManager.getLogger();
   }
}
