/*
 * Models a drinkable or throwable potion item whose effects, colour, name and tooltip all derive
 * from its metadata bits or from an effect list stored in its tag compound. getEffects and
 * getEffectsByMeta decode and cache effect lists per metadata, and the use, naming, tooltip and
 * glint methods read from them. Right-click either throws a splash potion at once or starts
 * drinking, and finishUsing later applies effects and hands back a glass bottle. Nearly every
 * method first reads ItemStack.describeState() and takes a short alternative path when it returns
 * null.
 */
package net;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Multimap;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PotionItem extends Item {
   /**
    * Metadata-to-effects cache, filled lazily on a miss, so every caller for one metadata value
    * receives the same list instance and must not change it.
    */
   private Map<Integer, List<ItemStack3>> effectCache = Maps.newHashMap();
   /**
    * Shared by all instances and insertion-ordered, so creative sub-items appear in build order;
    * lists that compare equal share one entry, and a later put replaces its meta but keeps its
    * position.
    */
   private static final Map<List<ItemStack3>, Integer> effectIds;
   /**
    * Fourteen text keys filled by the static block and read by index throughout.
    */
   private static final String[] lookupStrings;

   /**
    * Stacks hold one potion, variants live in metadata, and the item never wears down.
    */
   public PotionItem() {
      this.setMaxStackSize(1);
      this.setHasSubtypes(true);
      this.setMaxDamage(0);
      this.setCreativeTab(ItemType.FOOD);
   }

   /**
    * Effects stored in the tag take priority and are rebuilt on every call without caching,
    * skipping entries whose load yields null; otherwise the list comes from the metadata cache.
    */
   public List<ItemStack3> getEffects(ItemStack stack) {
      String option = ItemStack.describeState();
      Object found = stack;
      if (option != null) {
         if (stack.hasTagCompound() && stack.getTagCompound().hasType(lookupStrings[1], 9)) {
            List<ItemStack3> loaded = Lists.newArrayList();
            ListTag tags = stack.getTagCompound().getList(lookupStrings[11], 10);

            for (int index = 0; index < tags.size(); ++index) {
               ItemStack3 effect = ItemStack3.load(tags.getCompound(index));
               if (effect != null) {
                  loaded.add(effect);
               }
            }

            return loaded;
         }

         found = this.effectCache.get(stack.getMetadata());
      }

      List<ItemStack3> effects = (List<ItemStack3>) found;
      if (option == null) {
         return effects;
      } else {
         // On a miss the list is built from the metadata bits and cached, so the next call with
         // the same metadata skips buildEntries.
         if (effects == null) {
            effects = BitFlags.buildEntries(stack.getMetadata(), false);
            this.effectCache.put(stack.getMetadata(), effects);
         }

         return effects;
      }
   }

   /**
    * Same cache lookup as getEffects but keyed directly by metadata, ignoring any tag-stored
    * effects.
    */
   public List<ItemStack3> getEffectsByMeta(int meta) {
      String option = ItemStack.describeState();
      List<ItemStack3> effects = this.effectCache.get(meta);
      if (option == null) {
         return effects;
      } else {
         if (effects == null) {
            effects = BitFlags.buildEntries(meta, false);
            this.effectCache.put(meta, effects);
         }

         return effects;
      }
   }

   @Override
   public ItemStack finishUsing(ItemStack stack, World world, Player player) {
      String option = ItemStack.describeState();
      boolean creative = player.abilities.creativeMode;
      if (option == null) {
         return stack;
      }

      // The count drops before effects are applied, so a single potion reaches zero here and
      // triggers the bottle return below.
      if (!creative) {
         --stack.stackSize;
      }

      if (!world.isRemote) {
         // Effects are granted only where world.isRemote is false, and a new ItemStack3 is built
         // from each entry rather than handing the cached one to the player.
         List<ItemStack3> effects = this.getEffects(stack);
         if (effects != null) {
            for (ItemStack3 effect : effects) {
               player.addPotionEffect(new ItemStack3(effect));
            }
         }
      }

      player.addStat(EntryRegistry.methodSlots[Item.getId(this)]);

      // Creative use leaves the stack untouched and gives no bottle.
      if (player.abilities.creativeMode) {
         return stack;
      }

      // With a stack size of 1, drinking leaves 0 and the held stack is replaced by a bottle; a
      // larger stack keeps its remainder and the bottle goes into the inventory.
      if (stack.stackSize <= 0) {
         return new ItemStack(Items.GLASS_BOTTLE);
      }

      player.inventory.addItemStackToInventory(new ItemStack(Items.GLASS_BOTTLE));
      return stack;
   }

   @Override
   public int getMaxItemUseDuration(ItemStack stack) {
      return 32;
   }

   @Override
   public UseAction getUseAction(ItemStack stack) {
      return UseAction.DRINK;
   }

   @Override
   public ItemStack onItemRightClick(ItemStack stack, World world, Player player) {
      String option = ItemStack.describeState();
      if (option == null) {
         return stack;
      }

      // Splash potions act on right-click instead of being drunk; nextFloat lies in [0,1), so the
      // sound pitch ranges from about 0.333 up to 0.5.
      if (isSplash(stack.getMetadata())) {
         if (!player.abilities.creativeMode) {
            --stack.stackSize;
         }

         world.playSound((Entity2) player, lookupStrings[7], 0.5F, 0.4F / (random.nextFloat() * 0.4F + 0.8F));

         if (!world.isRemote) {
            // The thrown entity takes the whole stack and is spawned only where world.isRemote is
            // false.
            world.spawnEntity(new ItemAttractor(world, player, stack));
         }

         player.addStat(EntryRegistry.methodSlots[Item.getId(this)]);
         return stack;
      } else {
         // Starts the 32-long use, after which finishUsing is reached.
         player.setItemInUse(stack, this.getMaxItemUseDuration(stack));
         return stack;
      }
   }

   /**
    * Tests bit 16384: meta 16385 gives true and 8193 gives false; when describeState returns null,
    * flag stays 16384 and flag & 1 is 0, so the result is false.
    */
   public static boolean isSplash(int meta) {
      String option = ItemStack.describeState();
      int flag = meta & 16384;
      if (option != null) {
         flag = flag != 0 ? 1 : 0;
      }

      return (flag & 1) != 0;
   }

   public int getColorForMeta(int meta) {
      return BitFlags.cachedFlagValue(meta, false);
   }

   @Override
   public int getColorFromItemStack(ItemStack stack, int renderPass) {
      String option = ItemStack.describeState();
      if (option == null) {
         return renderPass;
      }

      // Passes above 0 get 16777215, which is 0xFFFFFF with every colour bit set; pass 0 uses the
      // metadata colour.
      return renderPass > 0 ? 16777215 : this.getColorForMeta(stack.getMetadata());
   }

   /**
    * True once any effect's potion reports harmful; a null or empty list gives false.
    */
   public boolean hasBadEffect(int meta) {
      String option = ItemStack.describeState();
      List<ItemStack3> effects = this.getEffectsByMeta(meta);
      if (option == null) {
         return effects.isEmpty();
      }

      if (effects == null || effects.isEmpty()) {
         return false;
      }

      for (ItemStack3 effect : effects) {
         // Indexes Potion.byId by the effect id, so an id without a registered potion would fail
         // here.
         if (Potion.byId[effect.getItemId()].isHarmful()) {
            return true;
         }
      }

      return false;
   }

   @Override
   public String getDisplayName(ItemStack stack) {
      String option = ItemStack.describeState();
      // Metadata 0 has no effects and always uses the fixed name at index 4.
      if (stack.getMetadata() == 0) {
         return Localization.translateKey(lookupStrings[4]).trim();
      } else {
         String prefix = "";
         if (isSplash(stack.getMetadata())) {
            prefix = Localization.translateKey(lookupStrings[9]).trim() + " ";
         }

         List<ItemStack3> effects = Items.POTION.getEffects(stack);
         int nameKey;
         if (option == null) {
            nameKey = effects.isEmpty() ? 1 : 0;
         } else {
            // A named first effect wins: its name plus the suffix at index 0 forms the translation
            // key, after any splash prefix.
            if (effects != null && !effects.isEmpty()) {
               String effectName = effects.get(0).getItemName();
               effectName = effectName + lookupStrings[0];
               return prefix + Localization.translateKey(effectName).trim();
            }

            // With no effects, the label comes from the raw metadata and is followed by the base
            // item name.
            nameKey = stack.getMetadata();
         }

         String baseName = BitFlags.getLabel(nameKey);
         return Localization.translateKey(baseName).trim() + " " + super.getDisplayName(stack);
      }
   }

   @Override
   public void addInformation(ItemStack stack, Player player, List<String> tooltip, boolean advanced) {
      String option = ItemStack.describeState();
      if (stack.getMetadata() != 0) {
         // Modifiers from every effect collect in a multimap keyed by attribute name, so several
         // potions touching one attribute yield several lines.
         List<ItemStack3> effects = Items.POTION.getEffects(stack);
         Multimap modifiers = HashMultimap.create();

         if (option == null) {
            Iterator<ItemStack3> iterator = effects.iterator();
            if (iterator.hasNext()) {
               ItemStack3 effect = iterator.next();
               Localization.translateKey(effect.getItemName()).trim();
               Map attributeMap = Potion.byId[effect.getItemId()].getAttributeModifiers();
               Profile modifier = (Profile) ((Map.Entry) attributeMap).getValue();
               modifier.getAmount();
               return;
            }

            tooltip.add(TextFormatting.GRAY + Localization.translateKey(lookupStrings[3]).trim());
            return;
         }

         if (effects != null && !effects.isEmpty()) {
            for (ItemStack3 effect : effects) {
               String line = Localization.translateKey(effect.getItemName()).trim();
               Potion potion = Potion.byId[effect.getItemId()];
               Map attributeMap = potion.getAttributeModifiers();
               if (attributeMap != null && attributeMap.size() > 0) {
                  for (Object item : attributeMap.entrySet()) {
                     Map.Entry entry = (Map.Entry) item;
                     Profile base = (Profile) entry.getValue();
                     // The scaled modifier keeps the base name and level but takes its amount from
                     // calculateModifier using the effect's amplifier.
                     Profile scaled = new Profile(base.getName(), potion.calculateModifier(effect.getDamage(), base), base.getLevel());
                     modifiers.put(((Transformable) entry.getKey()).getName(), scaled);
                  }
               }

               // Amplifier 0 adds no suffix; amplifier 2 appends the translation of index 12
               // followed by 2.
               if (effect.getDamage() > 0) {
                  line = line + " " + Localization.translateKey(lookupStrings[12] + effect.getDamage()).trim();
               }

               // Durations of 20 or less are left off the line.
               if (effect.getCount() > 20) {
                  line = line + lookupStrings[5] + Potion.describe(effect) + "";
               }

               // Instant potions are listed in red, all others in gray.
               if (potion.isInstant()) {
                  tooltip.add(TextFormatting.RED + line);
               } else {
                  tooltip.add(TextFormatting.GRAY + line);
               }
            }
         } else {
            String noEffects = Localization.translateKey(lookupStrings[3]).trim();
            tooltip.add(TextFormatting.GRAY + noEffects);
         }

         // Without modifiers, neither the blank separator nor the header is added.
         if (modifiers.isEmpty()) {
            return;
         }

         tooltip.add("");
         tooltip.add(TextFormatting.DARK_PURPLE + Localization.translateKey(lookupStrings[6]));

         for (Object item : modifiers.entries()) {
            Map.Entry entry = (Map.Entry) item;
            Profile modifier = (Profile) entry.getValue();
            double amount = modifier.getAmount();
            double shown;
            // Operations 1 and 2 are shown as percentages
            if (modifier.getLevel() != 1 && modifier.getLevel() != 2) {
               shown = modifier.getAmount();
            } else {
               // An amount of 0.2 at level 1 is shown as 20.
               shown = modifier.getAmount() * 100.0D;
            }

            // Positive amounts use key index 13 plus the level, in blue; negative ones flip sign,
            // so -0.15 at level 2 shows 15 in red under index 2; zero adds nothing.
            if (amount > 0.0D) {
               tooltip.add(TextFormatting.BLUE + Localization.formatKey(lookupStrings[13] + modifier.getLevel(), ItemStack.FORMATTER.format(shown), Localization.translateKey(lookupStrings[10] + (String) entry.getKey())));
            } else if (amount < 0.0D) {
               double negated = shown * -1.0D;
               tooltip.add(TextFormatting.RED + Localization.formatKey(lookupStrings[2] + modifier.getLevel(), ItemStack.FORMATTER.format(negated), Localization.translateKey(lookupStrings[8] + (String) entry.getKey())));
            }
         }
      }
   }

   @Override
   public boolean hasEffect(ItemStack stack) {
      String option = ItemStack.describeState();
      List<ItemStack3> effects = this.getEffects(stack);
      if (option == null) {
         return effects.isEmpty();
      } else {
         return effects != null && !effects.isEmpty();
      }
   }

   @Override
   public void getSubItems(Item item, ItemType tab, List<ItemStack> list) {
      String option = ItemStack.describeState();
      super.getSubItems(item, tab, list);
      // On the first call, tries 16 bases, each as drinkable (8192) and splash (16384), in three
      // variants (none, 32, 64): 96 metas, e.g. base 3 splash variant 2 gives 16451; only metas
      // with effects are kept.
      if (option != null && effectIds.isEmpty()) {
         for (int base = 0; base <= 15; ++base) {
            for (int splash = 0; splash <= 1; ++splash) {
               int typeMeta;
               if (splash != 0) {
                  typeMeta = base | 16384;
               } else {
                  typeMeta = base | 8192;
               }

               for (int variant = 0; variant <= 2; ++variant) {
                  int meta = typeMeta;
                  if (variant == 1) {
                     meta = typeMeta | 32;
                  } else if (variant == 2) {
                     meta = typeMeta | 64;
                  }

                  List<ItemStack3> effects = BitFlags.buildEntries(meta, false);
                  if (effects != null && !effects.isEmpty()) {
                     effectIds.put(effects, meta);
                  }
               }
            }
         }
      }

      // The base stack from super comes first, then one stack per stored meta in insertion order.
      for (Integer value : effectIds.values()) {
         int meta = value;
         list.add(new ItemStack(item, 1, meta));
         if (option == null) {
            break;
         }
      }
   }

   // Decodes the lookup strings from two length-prefixed, XOR-masked blobs.
   static {
      // Fourteen slots, one per index read elsewhere.
      String[] decoded = new String[14];
      int count = 0;
      String encoded = "";
      int encodedLength = encoded.length();
      int chunkLength = 8;
      int position = -1;
      int seed = 106;
      boolean lastPart = false;

      while (true) {
         // The pre-increment skips the length character, so each substring starts just after it;
         // the first blob starts at -1 so its first chunk begins at 0.
         ++position;
         char[] chars = encoded.substring(position, position + chunkLength).toCharArray();

         for (int index = 0; index < chars.length; ++index) {
            int mask;
            // The mask cycles through seven values by character index and is combined with the
            // blob's seed.
            switch (index % 7) {
               case 0:
                  mask = 74;
                  break;
               case 1:
                  mask = 81;
                  break;
               case 2:
                  mask = 122;
                  break;
               case 3:
                  mask = 16;
                  break;
               case 4:
                  mask = 110;
                  break;
               case 5:
                  mask = 27;
                  break;
               default:
                  mask = 110;
            }

            // XOR with the same value inverts itself, so one pass restores each character.
            chars[index] = (char) (chars[index] ^ (seed ^ mask));
         }

         decoded[count++] = new String(chars).intern();
         // Now points at the character holding the next chunk's length.
         position += chunkLength;
         if (position < encodedLength) {
            chunkLength = encoded.charAt(position);
            continue;
         }

         // The second blob ends the loop; the first instead hands over to it with its own first
         // length and seed.
         if (lastPart) {
            break;
         }

         encoded = "";
         encodedLength = encoded.length();
         chunkLength = 15;
         position = -1;
         seed = 19;
         lastPart = true;
      }

      lookupStrings = decoded;
      // Starts empty; getSubItems fills it on first use.
      effectIds = Maps.newLinkedHashMap();
   }
}
