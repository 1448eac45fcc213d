/*
 * Defines item categories, each with an id, a name, a description, visible and enabled flags and
 * optional enchantment types; the static block builds twelve of them with ids 0 to 11. That block
 * assigns the string table first, then allocates VALUES, and only then creates instances, an order
 * both the constructor and the description initializer depend on. getModel lazily builds a model
 * stack from the subclass's createModelType and getMetaVariant. collectModels gathers stacks from
 * registered items on this tab, then enchanted books for matching types. Most lookups branch on
 * the NamespacedId initialization flag, which collectModels can also set.
 */
package net;

import java.util.Iterator;
import java.util.List;

public abstract class ItemType {
   /**
    * Filled by the constructor at each instance's id; it has 12 slots, so an id outside 0 to 11
    * throws, and a repeated id replaces the earlier entry.
    */
   public static final ItemType[] VALUES;
   public static final ItemType EMPTY;
   public static final ItemType BLOCK;
   public static final ItemType CONSUMABLE;
   public static final ItemType SPECIAL;
   public static final ItemType ANY_CATEGORY;
   public static final ItemType BOW_LIKE;
   public static final ItemType MISC;
   public static final ItemType TOOL;
   public static final ItemType EQUIPMENT;
   public static final ItemType FOOD;
   public static final ItemType POTION;
   public static final ItemType ELYTRA_LIKE;
   private final int id;
   private final String name;
   /**
    * Read during construction, so stringTable must already be assigned before any instance is
    * created.
    */
   private String description = stringTable[2];
   private boolean visible = true;
   private boolean enabled = true;
   private EnchantmentType[] categories;
   private ItemStack cachedModel;
   private static final String[] stringTable;

   public ItemType(int id, String name) {
      this.id = id;
      this.name = name;
      VALUES[id] = this;
   }

   public int getId() {
      return this.id;
   }

   public String getName() {
      return this.name;
   }

   public String getUnlocalizedName() {
      return stringTable[1] + this.getName();
   }

   /**
    * Builds the stack, with count 1 and the subclass's meta variant, only while NamespacedId
    * reports not initialized; once initialized it returns whatever is cached, which stays null if
    * it was never built.
    */
   public ItemStack getModel() {
      boolean initialized = NamespacedId.isInitialized();

      try {
         if(initialized) {
            return this.cachedModel;
         } else {
            if(this.cachedModel == null) {
               this.cachedModel = new ItemStack(this.createModelType(), 1, this.getMetaVariant());
            }

            return this.cachedModel;
         }
      } catch (WrappedException e) {
         throw wrapException(e);
      }
   }

   public abstract Item createModelType();

   public int getMetaVariant() {
      return 0;
   }

   public String getDescription() {
      return this.description;
   }

   /**
    * Returns this so calls chain, as the static block does for BOW_LIKE and ELYTRA_LIKE.
    */
   public ItemType setDescription(String description) {
      this.description = description;
      return this;
   }

   public boolean isEnabled() {
      return this.enabled;
   }

   public ItemType disable() {
      this.enabled = false;
      return this;
   }

   public boolean isVisible() {
      return this.visible;
   }

   public ItemType hide() {
      this.visible = false;
      return this;
   }

   /**
    * Id modulo 6, so ids 0 to 11 give 0 to 5 twice; TOOL, id 7, gives 1.
    */
   public int getTier() {
      return this.id % 6;
   }

   /**
    * While uninitialized, ids below 6 give true and the rest false; otherwise the low bit of the
    * id decides, so BOW_LIKE, id 5, gives true and EQUIPMENT, id 8, gives false.
    */
   public boolean isPrimaryFlag() {
      boolean uninitialized = NamespacedId.isUninitialized();

      try {
         int id = this.id;
         if(uninitialized) {
            id = id < 6?1:0;
         }

         return (id & 1) != 0;
      } catch (WrappedException e) {
         throw wrapException(e);
      }
   }

   public EnchantmentType[] getCategories() {
      return this.categories;
   }

   public ItemType setCategories(EnchantmentType... categories) {
      this.categories = categories;
      return this;
   }

   /**
    * Compares by identity, and only while NamespacedId reports uninitialized, where a null array
    * gives false; with that flag clear the loop exits before its first comparison, so a non-empty
    * array yields false.
    */
   public boolean hasCategory(EnchantmentType category) {
      boolean uninitialized = NamespacedId.isUninitialized();

      try {
         EnchantmentType[] current = this.categories;
         if(uninitialized) {
            if(current == null) {
               return false;
            }

            current = this.categories;
         }

         EnchantmentType[] array = current;
         int length = current.length;

         for(int index = 0; index < length; ++index) {
            EnchantmentType candidate = array[index];
            if(!uninitialized) {
               break;
            }

            if(candidate == category) {
               return true;
            }
         }

         return false;
      } catch (WrappedException e) {
         throw wrapException(e);
      }
   }

   /**
    * Lets each non-null registered item whose creative tab is this append its sub-items, then adds
    * enchanted books for this category's types when it has any. If the flag reads initialized at
    * entry, the walk stops at the first item and the books are skipped. Afterwards, when Entity2
    * has flags, the initialized flag is set to the opposite of the value read at entry.
    */
   public void collectModels(List<ItemStack> destination) {
      boolean uninitialized = NamespacedId.isUninitialized();
      Iterator iterator = Item.REGISTRY.iterator();

      while(true) {
         if(iterator.hasNext()) {
            Item item = (Item)iterator.next();
            if(!uninitialized) {
               break;
            }

            if(item != null && item.getCreativeTab() == this) {
               item.getSubItems(item, this, destination);
            }

            continue;
         }

         if(!uninitialized || this.getCategories() != null) {
            this.collectModelsByCategory(destination, this.getCategories());
         }

         break;
      }

      if(Entity2.getFlags() != null) {
         NamespacedId.setInitialized(!uninitialized);
      }

   }

   /**
    * Adds nothing when NamespacedId reports initialized. Otherwise each enchantment with a
    * non-null itemType that is identical to one of the given types adds one enchanted book at the
    * enchantment's max level; EQUIPMENT, for example, takes books whose type is BOW or WEAPON
    * among others.
    */
   public void collectModelsByCategory(List<ItemStack> destination, EnchantmentType... categories) {
      Enchantment[] enchantments = Enchantment.allEnchantments;
      boolean initialized = NamespacedId.isInitialized();
      int length = enchantments.length;
      boolean skip = initialized;

      for(int position = 0; position < length; ++position) {
         Enchantment enchantment = enchantments[position];
         if(skip) {
            break;
         }

         if(enchantment != null && enchantment.itemType != null) {
            boolean found = false;
            int index = 0;

            while(true) {
               // Stops at the first match, so a type listed twice still yields a single book per
               // enchantment.
               if(index < categories.length && !found) {
                  try {
                     if(skip || skip) {
                        break;
                     }

                     if(enchantment.itemType == categories[index]) {
                        found = true;
                     }
                  } catch (WrappedException e) {
                     throw wrapException(e);
                  }

                  ++index;
                  if(!skip) {
                     continue;
                  }

                  Entity2.setFlags(new String[5]);
               }

               try {
                  if(skip || !found) {
                     break;
                  }

                  destination.add(Items.ENCHANTED_BOOK.createStack(new IndexedHolder(enchantment, enchantment.getMaxLevel())));
                  break;
               } catch (WrappedException e) {
                  throw wrapException(e);
               }
            }
         }
      }

   }

   static {
      // Decodes the string table, then creates the instances in id order.
      String[] decoded = new String[16];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      char chunkLength = 6;
      int offset = -1;

      outer:
      while(true) {
         // Each chunk is XORed with this pass key combined with a mask picked by character
         // position modulo 7; the second pass uses key 62 and starts with a chunk length of 7.
         int key = 72;
         ++offset;
         String chunk = packed.substring(offset, offset + chunkLength);
         int stage = -1;

         while(true) {
            char[] chars = chunk.toCharArray();

            for(int index = 0; index < chars.length; ++index) {
               int mask;
               switch(index % 7) {
               case 0:
                  mask = 55;
                  break;
               case 1:
                  mask = 68;
                  break;
               case 2:
                  mask = 83;
                  break;
               case 3:
                  mask = 19;
                  break;
               case 4:
                  mask = 95;
                  break;
               case 5:
                  mask = 122;
                  break;
               default:
                  mask = 116;
               }

               chars[index] = (char)(chars[index] ^ (key ^ mask));
            }

            // Interned so equal table strings share one instance.
            String value = (new String(chars)).intern();
            // Stage -1 marks the first pass and 0 the second; only when the second pass runs out
            // is the table published and the instances built.
            switch(stage) {
            case 0:
               decoded[count++] = value;
               offset += chunkLength;
               if(offset < packedLength) {
                  // The character after each chunk gives the next chunk's length.
                  chunkLength = packed.charAt(offset);
                  break;
               }

               stringTable = decoded;
               // Allocated after stringTable and before any constructor runs, since constructors
               // store into it and read the table for their description.
               VALUES = new ItemType[12];
               EMPTY = new NatureTab(0, stringTable[11]);
               BLOCK = new PeonyVariant(1, stringTable[4]);
               CONSUMABLE = new ConsumableVariant(2, stringTable[7]);
               SPECIAL = new StoneVariant(3, stringTable[12]);
               ANY_CATEGORY = new SpruceVariant(4, stringTable[3]).setCategories(new EnchantmentType[]{EnchantmentType.ALL});
               BOW_LIKE = (new JungleVariant(5, stringTable[9])).setDescription(stringTable[15]);
               MISC = new EnumVariant(6, stringTable[10]);
               TOOL = (new MiscTab(7, stringTable[6])).setCategories(new EnchantmentType[]{EnchantmentType.DIGGER, EnchantmentType.FISHING_ROD, EnchantmentType.BREAKABLE});
               EQUIPMENT = (new AcaciaVariant(8, stringTable[0])).setCategories(new EnchantmentType[]{EnchantmentType.ARMOR, EnchantmentType.ARMOR_FEET, EnchantmentType.ARMOR_HEAD, EnchantmentType.ARMOR_LEGS, EnchantmentType.ARMOR_TORSO, EnchantmentType.BOW, EnchantmentType.WEAPON});
               FOOD = new OakVariant(9, stringTable[14]);
               POTION = new BirchVariant(10, stringTable[5]);
               ELYTRA_LIKE = (new DefaultVariant(11, stringTable[13])).setDescription(stringTable[8]).hide().disable();
               break outer;
            default:
               decoded[count++] = value;
               offset += chunkLength;
               if(offset < packedLength) {
                  chunkLength = packed.charAt(offset);
                  continue outer;
               }

               // First pass done; reset the cursor state to read the second packed string.
               packed = "";
               packedLength = "".length();
               chunkLength = 7;
               offset = -1;
            }

            key = 62;
            ++offset;
            chunk = packed.substring(offset, offset + chunkLength);
            stage = 0;
         }
      }
   }

   /**
    * Returns its argument unchanged, so each catch rethrows the original exception.
    */
   private static WrappedException wrapException(WrappedException exception) {
      return exception;
   }
}
