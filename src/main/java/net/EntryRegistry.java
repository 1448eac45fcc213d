/*
 * Builds and holds the statistic entries: a static initializer fills a string table, creates the
 * shared lists, registers the fixed general and named statistics and allocates four slot tables.
 * init() then fills those tables from the block registry, the item registry and the crafting and
 * smelting outputs, keyed by numeric block or item ID. It folds variant blocks onto shared slots
 * and finally hands off to net.Achievements.init() and net.EntityRegistry.init(). Per-entity
 * entries are made on demand by createFieldEntry and createMethodEntry, and findEntry looks
 * entries up by name.
 */
package net;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * All state is static, so the class is used without instances; init() must run after class
 * initialization and before the slot tables are read, since until then every slot is null.
 */
public class EntryRegistry
{
    /**
     * Created empty by the static initializer and read in this class only by findEntry.
     */
    protected static Map<String, net.Achievement> entriesByName;
    /**
     * moveSlot prunes this list when a variant block's entry is replaced, so the dropped entry is
     * not listed beside the one the variant now shares.
     */
    public static List<net.Achievement> allEntries;
    /**
     * Pruned by moveSlot together with allEntries and fieldEntries.
     */
    public static List<net.Achievement> pendingEntries;
    /**
     * Entries from registerMethodEntries for items that are not block items; block items still get
     * a methodSlots slot but are left out of this list.
     */
    public static List<net.RegisteredEntry> methodEntries;
    /**
     * Entries from registerFieldDefEntries, one per named block with a collision box, in block
     * registry order; moveSlot removes a variant block's entry from it.
     */
    public static List<net.RegisteredEntry> fieldEntries;
    /**
     * The static initializer builds these from the string table; the seventeen from mainEntry
     * through cornerEntry have enable() called, PAIR_TYPE covers nodeEntry and viewEntry, and
     * SERIES_TYPE covers the ten from panelEntry to firstEntry.
     */
    public static net.Achievement mainEntry;
    public static net.Achievement nodeEntry;
    public static net.Achievement viewEntry;
    public static net.Achievement panelEntry;
    public static net.Achievement boxEntry;
    public static net.Achievement frameEntry;
    public static net.Achievement gridEntry;
    public static net.Achievement layerEntry;
    public static net.Achievement shellEntry;
    public static net.Achievement edgeEntry;
    public static net.Achievement borderEntry;
    public static net.Achievement centerEntry;
    public static net.Achievement topEntry;
    public static net.Achievement baseEntry;
    public static net.Achievement firstEntry;
    public static net.Achievement outerEntry;
    public static net.Achievement cornerEntry;
    public static net.Achievement pinnedEntry;
    public static net.Achievement queuedEntry;
    public static net.Achievement headerEntry;
    public static net.Achievement uppEntry;
    public static net.Achievement keyEntry;
    public static net.Achievement sourceEntry;
    public static net.Achievement endEntry;
    public static net.Achievement bottomEntry;
    public static net.Achievement dnEntry;
    public static net.Achievement leftEntry;
    public static net.Achievement rootEntry;
    public static net.Achievement oppEntry;
    public static net.Achievement innerEntry;
    public static net.Achievement nextEntry;
    public static net.Achievement middleEntry;
    public static net.Achievement sideEntry;
    public static net.Achievement indexEntry;
    public static net.Achievement zoneEntry;
    public static net.Achievement knotEntry;
    public static net.Achievement anchorEntry;
    public static net.Achievement crossEntry;
    public static net.Achievement hubEntry;
    public static net.Achievement wallEntry;
    public static net.Achievement jointEntry;
    public static net.Achievement vertexEntry;
    public static net.Achievement meshEntry;
    public static net.Achievement gapEntry;
    public static net.Achievement rowEntry;
    public static net.Achievement rangeEntry;
    public static net.Achievement groupEntry;
    public static net.Achievement wingEntry;
    // Statistics that callers count under names of their own; the entries above are registered under hidden names
    // that can't be matched to them, so these are registered under their callers' names.
    public static net.Achievement bitesTaken;
    public static net.Achievement NOTEBLOCK_TUNED;
    public static net.Achievement NOTEBLOCK_PLAYED;
    public static net.Achievement furnaceInteraction;
    public static net.Achievement enderChestOpened;
    public static net.Achievement interactionEntry;
    public static net.Achievement containerInspected;
    public static net.Achievement flowerPotted;
    public static net.Achievement fishCaught;
    public static net.Achievement junkFished;
    public static net.Achievement treasureFished;
    public static net.Achievement animalsBred;
    public static net.Achievement resultTaken;
    public static net.Achievement recordPlayed;
    /**
     * Indexed by block ID, so valid IDs run from 0 to 4095; filled by registerFieldDefEntries, and
     * an ID of 4096 or more throws ArrayIndexOutOfBoundsException.
     */
    public static final net.Achievement[] propertySlots;
    /**
     * Indexed by item ID, below 32000, for items that some crafting recipe or smelting rule
     * produces; filled by registerTypeEntries.
     */
    public static final net.Achievement[] fieldSlots;
    /**
     * Indexed by item ID, one slot for every item that has a registry name; filled by
     * registerMethodEntries.
     */
    public static final net.Achievement[] methodSlots;
    /**
     * Indexed by item ID, holding entries only for damageable items; filled by
     * registerStaticEntries.
     */
    public static final net.Achievement[] staticSlots;
    /**
     * The 112 strings from the static initializer, read throughout this class by fixed index in
     * the order the two passes produced them.
     */
    private static final String[] decodedStrings;
    
    /**
     * Block-keyed entries come first, then the three item-keyed tables, each step ending with
     * fillSlots on its own table; the two calls at the end run only after all four tables are
     * filled.
     */
    public static void init() {
        registerFieldDefEntries();
        registerMethodEntries();
        registerStaticEntries();
        registerTypeEntries();
        net.Achievements.init();
        net.EntityRegistry.init();
    }
    
    /**
     * Gathers the distinct items that a recipe or smelting rule produces and gives each a
     * fieldSlots entry; the Set collapses duplicates, so an item made by three recipes is
     * registered once.
     */
    private static void registerTypeEntries() {
        // Work goes on only while getEntities() returns null; a non-null result makes the loops
        // return at once, which skips fillSlots as well. The other registration methods use the
        // same check.
        final net.Entity2[] guard = net.Achievement.getEntities();
        final Set<net.Item> itemsWithVariants = Sets.newHashSet();
        for (final net.ActionSet recipe : net.RecipeRegistry4.getInstance().getRecipes()) {
            final Object output = recipe.getDefault();
            if (guard != null) {
                return;
            }
            // A recipe with no default output adds nothing to the set.
            if (output != null) {
                itemsWithVariants.add(recipe.getDefault().getItem());
            }
        }
        // Only the map's values, the smelting outputs, are collected; their inputs play no part,
        // and these values go into the set without a null check.
        for (final net.ItemStack smeltingResult : net.FurnaceRecipes.getInstance().getRecipeMap().values()) {
            itemsWithVariants.add(smeltingResult.getItem());
        }
        for (net.Item targetItem : itemsWithVariants) {
            if (guard != null) {
                return;
            }
            // A null that reached the set from the smelting outputs is skipped here rather than
            // given a slot.
            if (targetItem != null) {
                final int targetId = net.Item.getId(targetItem);
                // An item without a registry key gets no entry and its slot stays null.
                final String name = nameOf(targetItem);
                if (name != null) {
                    // The entry is built from a fixed table string, the dotted name, a
                    // notification pairing another table string with the metadata of a new stack
                    // of the item, and the item itself; whatever register() returns is what the
                    // slot holds.
                    fieldSlots[targetId] = new net.RegisteredEntry(EntryRegistry.decodedStrings[34], name, new net.AchievementNotification(EntryRegistry.decodedStrings[72], new net.ItemStack(targetItem).getMetadata()), targetItem).register();
                }
            }
        }
        // Folding runs after the table is filled, so moveSlot sees every entry it may copy or
        // drop.
        fillSlots(EntryRegistry.fieldSlots);
    }
    
    /**
     * Walks every block and gives each one with an item form, a registry name and a collision box
     * a propertySlots entry keyed by block ID, also recording it in fieldEntries.
     */
    private static void registerFieldDefEntries() {
        final net.Entity2[] guard = net.Achievement.getEntities();
        for (final net.Block block : net.Block.REGISTRY) {
            // Blocks without an item form are skipped, and the name comes from the item form, not
            // from the block.
            final net.Item needItem = net.Item.fromBlock(block);
            if (guard != null) {
                return;
            }
            if (needItem != null) {
                final int targetId = net.Block.getId(block);
                final String oreName = nameOf(needItem);
                // A named block without a collision box still gets no slot here.
                if (oreName != null && block.hasCollisionBox()) {
                    EntryRegistry.propertySlots[targetId] = new net.RegisteredEntry(EntryRegistry.decodedStrings[42], oreName, new net.AchievementNotification(EntryRegistry.decodedStrings[96], new net.ItemStack(block).getMetadata()), needItem).register();
                    // The same object sits in the slot and in fieldEntries, which lets moveSlot
                    // remove it from the list by the slot's value.
                    EntryRegistry.fieldEntries.add((net.RegisteredEntry)EntryRegistry.propertySlots[targetId]);
                }
            }
        }
        fillSlots(EntryRegistry.propertySlots);
    }
    
    /**
     * Gives every item with a registry name a methodSlots entry keyed by item ID.
     */
    private static void registerMethodEntries() {
        final net.Entity2[] guard = net.Achievement.getEntities();
        for (final net.Item item : net.Item.REGISTRY) {
            if (guard != null) {
                return;
            }
            if (item != null) {
                final int targetId = net.Item.getId(item);
                final String oreName = nameOf(item);
                if (oreName != null) {
                    EntryRegistry.methodSlots[targetId] = new net.RegisteredEntry(EntryRegistry.decodedStrings[26], oreName, new net.AchievementNotification(EntryRegistry.decodedStrings[67], new net.ItemStack(item).getMetadata()), item).register();
                    // Block items keep their slot but stay out of methodEntries.
                    if (!(item instanceof net.ItemBlock)) {
                        EntryRegistry.methodEntries.add((net.RegisteredEntry)EntryRegistry.methodSlots[targetId]);
                    }
                }
            }
        }
        fillSlots(EntryRegistry.methodSlots);
    }
    
    /**
     * Works like registerMethodEntries but only for damageable items, so staticSlots stays null
     * for every other item.
     */
    private static void registerStaticEntries() {
        final net.Entity2[] guard = net.Achievement.getEntities();
        for (final net.Item item : net.Item.REGISTRY) {
            if (guard != null) {
                return;
            }
            if (item != null) {
                final int targetId = net.Item.getId(item);
                final String oreName = nameOf(item);
                if (oreName != null && item.isDamageable()) {
                    EntryRegistry.staticSlots[targetId] = new net.RegisteredEntry(EntryRegistry.decodedStrings[93], oreName, new net.AchievementNotification(EntryRegistry.decodedStrings[99], new net.ItemStack(item).getMetadata()), item).register();
                }
            }
        }
        fillSlots(EntryRegistry.staticSlots);
    }
    
    /**
     * Turns an item's registry key into a dotted name: a key printing as mod:pickaxe becomes
     * mod.pickaxe, and every colon is replaced, not just the first. An item with no key gives
     * null, which each caller treats as no entry.
     */
    private static String nameOf(final net.Item item) {
        final net.Entity2[] guard = net.Achievement.getEntities();
        final net.NamespacedId loc = net.Item.REGISTRY.getKey(item);
        return ((guard != null) | loc != null) ? loc.toString().replace(':', '.') : null;
    }
    
    /**
     * Each call folds a variant block onto its base block, variant first and base second; GRASS
     * and FARMLAND both end up sharing the DIRT slot. The same pairs run on all four tables, so
     * the item-keyed tables are indexed here by block IDs too.
     */
    private static void fillSlots(final net.Achievement[] slots) {
        moveSlot(slots, net.Blocks.WATER, net.Blocks.FLOWING_WATER);
        moveSlot(slots, net.Blocks.LAVA, net.Blocks.FLOWING_LAVA);
        moveSlot(slots, net.Blocks.LIT_PUMPKIN, net.Blocks.PUMPKIN);
        moveSlot(slots, net.Blocks.LIT_FURNACE, net.Blocks.FURNACE);
        moveSlot(slots, net.Blocks.LIT_REDSTONE_ORE, net.Blocks.REDSTONE_ORE);
        moveSlot(slots, net.Blocks.POWERED_REPEATER, net.Blocks.UNPOWERED_REPEATER);
        moveSlot(slots, net.Blocks.POWERED_COMPARATOR, net.Blocks.UNPOWERED_COMPARATOR);
        moveSlot(slots, net.Blocks.REDSTONE_TORCH, net.Blocks.UNLIT_REDSTONE_TORCH);
        moveSlot(slots, net.Blocks.LIT_REDSTONE_LAMP, net.Blocks.REDSTONE_LAMP);
        moveSlot(slots, net.Blocks.DOUBLE_STONE_SLAB, net.Blocks.STONE_SLAB);
        moveSlot(slots, net.Blocks.DOUBLE_WOODEN_SLAB, net.Blocks.WOODEN_SLAB);
        moveSlot(slots, net.Blocks.DOUBLE_STONE_SLAB2, net.Blocks.STONE_SLAB2);
        moveSlot(slots, net.Blocks.GRASS, net.Blocks.DIRT);
        moveSlot(slots, net.Blocks.FARMLAND, net.Blocks.DIRT);
    }
    
    // Makes both blocks share one entry, keeping the first block's entry when the second has none.
    private static void moveSlot(final net.Achievement[] slots, final net.Block a, final net.Block b) {
        // Block IDs of both blocks are looked up before any case is chosen, since every case
        // writes through them.
        final net.Entity2[] guard = net.Achievement.getEntities();
        final int netA = net.Block.getId(a);
        final int netB = net.Block.getId(b);
        // When getEntities() is non-null the variant just takes the base's slot and no list is
        // pruned.
        if (guard != null) {
            slots[netA] = slots[netB];
            return;
        }
        // For example, if LIT_FURNACE has an entry and FURNACE has none, FURNACE's slot is pointed
        // at LIT_FURNACE's entry and the lists are left alone.
        if (slots[netA] != null && slots[netB] == null) {
            slots[netB] = slots[netA];
            return;
        }
        // Otherwise the variant's own entry is taken out of the three shared lists before its slot
        // is pointed at the base's entry, so nothing stays listed that no slot holds; if the base
        // slot is null, the variant's slot becomes null as well, and a null variant slot makes
        // these removals look for a null element.
        EntryRegistry.allEntries.remove(slots[netA]);
        EntryRegistry.fieldEntries.remove(slots[netA]);
        EntryRegistry.pendingEntries.remove(slots[netA]);
        slots[netA] = slots[netB];
    }
    
    /**
     * Builds and registers an entry for the entity whose ID is type.width, returning null when no
     * name is known for that ID. The id is a table string followed by the entity name, and the
     * notification nests a second one whose key puts the name between two other table strings.
     */
    public static net.Achievement createFieldEntry(final net.VoxelDims type) {
        final String itemName = net.EntityRegistry.getEntityNameById(type.width);
        if (itemName == null) {
            return null;
        }
        return new net.Achievement(new StringBuilder().append(EntryRegistry.decodedStrings[48]).append(itemName).toString(), new net.AchievementNotification(EntryRegistry.decodedStrings[6], new net.AchievementNotification(EntryRegistry.decodedStrings[106] + itemName + EntryRegistry.decodedStrings[68]))).register();
    }
    
    /**
     * Same shape as createFieldEntry but with other table strings, so one entity can get two
     * separate entries, one from each method.
     */
    public static net.Achievement createMethodEntry(final net.VoxelDims type) {
        final String itemName = net.EntityRegistry.getEntityNameById(type.width);
        if (itemName == null) {
            return null;
        }
        return new net.Achievement(new StringBuilder().append(EntryRegistry.decodedStrings[95]).append(itemName).toString(), new net.AchievementNotification(EntryRegistry.decodedStrings[50], new net.AchievementNotification(EntryRegistry.decodedStrings[60] + itemName + EntryRegistry.decodedStrings[10]))).register();
    }
    
    /**
     * Prefixes the name with stat. for both the entry id and the notification key, so
     * namedStat("fishCaught") registers stat.fishCaught with a notification keyed stat.fishCaught.
     */
    private static net.Achievement namedStat(final String name) {
        return new net.EntryBuilder("stat." + name, new net.AchievementNotification("stat." + name)).register();
    }

    /**
     * Plain HashMap lookup: a name that is not in the map returns null rather than throwing.
     */
    public static net.Achievement findEntry(final String name) {
        return EntryRegistry.entriesByName.get(name);
    }
    
    static {
        // Decodes the string table in two passes, each with its own key.
        String str = "";
        int length = "".length();
        // Holds the length of the next piece to cut; the first piece's length is set here, and
        // each later one is read from the character just after the piece before it.
        int chunkLength = '\u0011';
        // Starts one before the string because each round increments it before cutting, so the
        // first piece begins at index 0.
        int position = -1;
        int key = 39;
        int mode = -1;
        int count = 0;
        final String[] array = new String[112];
        while (true) {
            ++position;
            String chunk = str.substring(position, position + chunkLength);
            final char[] charArray = chunk.toCharArray();
            // Each character is flipped by key ^ mask, where the mask cycles through seven values
            // by the character's index and restarts at index 0 for every piece.
            for (int i = 0; i < charArray.length; ++i) {
                char mask;
                switch (i % 7) {
                    case 0: {
                        mask = '\u001b';
                        break;
                    }
                    case 1: {
                        mask = '{';
                        break;
                    }
                    case 2: {
                        mask = '\b';
                        break;
                    }
                    case 3: {
                        mask = 'K';
                        break;
                    }
                    case 4: {
                        mask = '\u0011';
                        break;
                    }
                    case 5: {
                        mask = 'f';
                        break;
                    }
                    default: {
                        mask = '.';
                        break;
                    }
                }
                charArray[i] ^= (char)(key ^ mask);
            }
            // Pieces are interned and stored in the order produced, so each fixed index used in
            // this class depends on that order across both passes.
            chunk = new String(charArray).intern();
            array[count++] = chunk;
            // With a piece at position p of length n, position moves to p + n, the character there
            // gives the next length, and the next round's increment starts that piece at p + n +
            // 1.
            if ((position += chunkLength) < length) {
                chunkLength = str.charAt(position);
                continue;
            }
            // The mode flag allows exactly one switch: at the end of the first pass it resets the
            // cursor, swaps in the second input, first length and key, and sets mode to 0 so that
            // the end of the second pass breaks out.
            if (mode != 0) {
                str = "";
                length = "".length();
                chunkLength = '\u0016';
                position = -1;
                key = 17;
                mode = 0;
                continue;
            }
            break;
        }
        // The table is in place before any entry below is built, since each one indexes it.
        decodedStrings = array;
        // The map and lists are created before the first entry is built.
        EntryRegistry.entriesByName = Maps.newHashMap();
        EntryRegistry.allEntries = Lists.newArrayList();
        EntryRegistry.pendingEntries = Lists.newArrayList();
        EntryRegistry.methodEntries = Lists.newArrayList();
        EntryRegistry.fieldEntries = Lists.newArrayList();
        EntryRegistry.mainEntry = new net.EntryBuilder(EntryRegistry.decodedStrings[58], new net.AchievementNotification(EntryRegistry.decodedStrings[1])).enable().register();
        EntryRegistry.nodeEntry = new net.EntryBuilder(EntryRegistry.decodedStrings[8], new net.AchievementNotification(EntryRegistry.decodedStrings[86]), net.Achievement.PAIR_TYPE).enable().register();
        EntryRegistry.viewEntry = new net.EntryBuilder(EntryRegistry.decodedStrings[63], new net.AchievementNotification(EntryRegistry.decodedStrings[108]), net.Achievement.PAIR_TYPE).enable().register();
        EntryRegistry.panelEntry = new net.EntryBuilder(EntryRegistry.decodedStrings[13], new net.AchievementNotification(EntryRegistry.decodedStrings[53]), net.Achievement.SERIES_TYPE).enable().register();
        EntryRegistry.boxEntry = new net.EntryBuilder(EntryRegistry.decodedStrings[56], new net.AchievementNotification(EntryRegistry.decodedStrings[59]), net.Achievement.SERIES_TYPE).enable().register();
        EntryRegistry.frameEntry = new net.EntryBuilder(EntryRegistry.decodedStrings[46], new net.AchievementNotification(EntryRegistry.decodedStrings[41]), net.Achievement.SERIES_TYPE).enable().register();
        EntryRegistry.gridEntry = new net.EntryBuilder(EntryRegistry.decodedStrings[33], new net.AchievementNotification(EntryRegistry.decodedStrings[51]), net.Achievement.SERIES_TYPE).enable().register();
        EntryRegistry.layerEntry = new net.EntryBuilder(EntryRegistry.decodedStrings[39], new net.AchievementNotification(EntryRegistry.decodedStrings[105]), net.Achievement.SERIES_TYPE).enable().register();
        EntryRegistry.shellEntry = new net.EntryBuilder(EntryRegistry.decodedStrings[61], new net.AchievementNotification(EntryRegistry.decodedStrings[32]), net.Achievement.SERIES_TYPE).enable().register();
        EntryRegistry.edgeEntry = new net.EntryBuilder(EntryRegistry.decodedStrings[38], new net.AchievementNotification(EntryRegistry.decodedStrings[74]), net.Achievement.SERIES_TYPE).enable().register();
        EntryRegistry.borderEntry = new net.EntryBuilder(EntryRegistry.decodedStrings[15], new net.AchievementNotification(EntryRegistry.decodedStrings[43]), net.Achievement.SERIES_TYPE).enable().register();
        EntryRegistry.centerEntry = new net.EntryBuilder(EntryRegistry.decodedStrings[87], new net.AchievementNotification(EntryRegistry.decodedStrings[54]), net.Achievement.SERIES_TYPE).enable().register();
        EntryRegistry.topEntry = new net.EntryBuilder(EntryRegistry.decodedStrings[83], new net.AchievementNotification(EntryRegistry.decodedStrings[102]), net.Achievement.SERIES_TYPE).enable().register();
        EntryRegistry.baseEntry = new net.EntryBuilder(EntryRegistry.decodedStrings[88], new net.AchievementNotification(EntryRegistry.decodedStrings[30]), net.Achievement.SERIES_TYPE).enable().register();
        EntryRegistry.firstEntry = new net.EntryBuilder(EntryRegistry.decodedStrings[82], new net.AchievementNotification(EntryRegistry.decodedStrings[27]), net.Achievement.SERIES_TYPE).enable().register();
        EntryRegistry.outerEntry = new net.EntryBuilder(EntryRegistry.decodedStrings[44], new net.AchievementNotification(EntryRegistry.decodedStrings[94])).enable().register();
        EntryRegistry.cornerEntry = new net.EntryBuilder(EntryRegistry.decodedStrings[9], new net.AchievementNotification(EntryRegistry.decodedStrings[85])).enable().register();
        // pinnedEntry and queuedEntry take DETACHED_TYPE and, like every entry after them, skip
        // enable().
        EntryRegistry.pinnedEntry = new net.EntryBuilder(EntryRegistry.decodedStrings[90], new net.AchievementNotification(EntryRegistry.decodedStrings[11]), net.Achievement.DETACHED_TYPE).register();
        EntryRegistry.queuedEntry = new net.EntryBuilder(EntryRegistry.decodedStrings[55], new net.AchievementNotification(EntryRegistry.decodedStrings[103]), net.Achievement.DETACHED_TYPE).register();
        EntryRegistry.headerEntry = new net.EntryBuilder(EntryRegistry.decodedStrings[91], new net.AchievementNotification(EntryRegistry.decodedStrings[29])).register();
        EntryRegistry.uppEntry = new net.EntryBuilder(EntryRegistry.decodedStrings[7], new net.AchievementNotification(EntryRegistry.decodedStrings[5])).register();
        EntryRegistry.keyEntry = new net.EntryBuilder(EntryRegistry.decodedStrings[49], new net.AchievementNotification(EntryRegistry.decodedStrings[101])).register();
        EntryRegistry.sourceEntry = new net.EntryBuilder(EntryRegistry.decodedStrings[3], new net.AchievementNotification(EntryRegistry.decodedStrings[25])).register();
        EntryRegistry.endEntry = new net.EntryBuilder(EntryRegistry.decodedStrings[23], new net.AchievementNotification(EntryRegistry.decodedStrings[84])).register();
        EntryRegistry.bottomEntry = new net.EntryBuilder(EntryRegistry.decodedStrings[12], new net.AchievementNotification(EntryRegistry.decodedStrings[107])).register();
        EntryRegistry.dnEntry = new net.EntryBuilder(EntryRegistry.decodedStrings[109], new net.AchievementNotification(EntryRegistry.decodedStrings[98])).register();
        EntryRegistry.leftEntry = new net.EntryBuilder(EntryRegistry.decodedStrings[78], new net.AchievementNotification(EntryRegistry.decodedStrings[18])).register();
        EntryRegistry.rootEntry = new net.EntryBuilder(EntryRegistry.decodedStrings[2], new net.AchievementNotification(EntryRegistry.decodedStrings[73])).register();
        EntryRegistry.oppEntry = new net.EntryBuilder(EntryRegistry.decodedStrings[35], new net.AchievementNotification(EntryRegistry.decodedStrings[69])).register();
        EntryRegistry.innerEntry = new net.EntryBuilder(EntryRegistry.decodedStrings[37], new net.AchievementNotification(EntryRegistry.decodedStrings[19])).register();
        EntryRegistry.nextEntry = new net.EntryBuilder(EntryRegistry.decodedStrings[64], new net.AchievementNotification(EntryRegistry.decodedStrings[80])).register();
        EntryRegistry.middleEntry = new net.EntryBuilder(EntryRegistry.decodedStrings[70], new net.AchievementNotification(EntryRegistry.decodedStrings[24])).register();
        EntryRegistry.sideEntry = new net.EntryBuilder(EntryRegistry.decodedStrings[62], new net.AchievementNotification(EntryRegistry.decodedStrings[81])).register();
        EntryRegistry.indexEntry = new net.EntryBuilder(EntryRegistry.decodedStrings[75], new net.AchievementNotification(EntryRegistry.decodedStrings[31])).register();
        EntryRegistry.zoneEntry = new net.EntryBuilder(EntryRegistry.decodedStrings[110], new net.AchievementNotification(EntryRegistry.decodedStrings[66])).register();
        EntryRegistry.knotEntry = new net.EntryBuilder(EntryRegistry.decodedStrings[20], new net.AchievementNotification(EntryRegistry.decodedStrings[65])).register();
        EntryRegistry.anchorEntry = new net.EntryBuilder(EntryRegistry.decodedStrings[92], new net.AchievementNotification(EntryRegistry.decodedStrings[4])).register();
        EntryRegistry.crossEntry = new net.EntryBuilder(EntryRegistry.decodedStrings[45], new net.AchievementNotification(EntryRegistry.decodedStrings[17])).register();
        EntryRegistry.hubEntry = new net.EntryBuilder(EntryRegistry.decodedStrings[57], new net.AchievementNotification(EntryRegistry.decodedStrings[76])).register();
        EntryRegistry.wallEntry = new net.EntryBuilder(EntryRegistry.decodedStrings[47], new net.AchievementNotification(EntryRegistry.decodedStrings[22])).register();
        EntryRegistry.jointEntry = new net.EntryBuilder(EntryRegistry.decodedStrings[14], new net.AchievementNotification(EntryRegistry.decodedStrings[77])).register();
        EntryRegistry.vertexEntry = new net.EntryBuilder(EntryRegistry.decodedStrings[16], new net.AchievementNotification(EntryRegistry.decodedStrings[100])).register();
        EntryRegistry.meshEntry = new net.EntryBuilder(EntryRegistry.decodedStrings[40], new net.AchievementNotification(EntryRegistry.decodedStrings[104])).register();
        EntryRegistry.gapEntry = new net.EntryBuilder(EntryRegistry.decodedStrings[28], new net.AchievementNotification(EntryRegistry.decodedStrings[111])).register();
        EntryRegistry.rowEntry = new net.EntryBuilder(EntryRegistry.decodedStrings[0], new net.AchievementNotification(EntryRegistry.decodedStrings[71])).register();
        EntryRegistry.rangeEntry = new net.EntryBuilder(EntryRegistry.decodedStrings[97], new net.AchievementNotification(EntryRegistry.decodedStrings[52])).register();
        EntryRegistry.groupEntry = new net.EntryBuilder(EntryRegistry.decodedStrings[36], new net.AchievementNotification(EntryRegistry.decodedStrings[89])).register();
        EntryRegistry.wingEntry = new net.EntryBuilder(EntryRegistry.decodedStrings[79], new net.AchievementNotification(EntryRegistry.decodedStrings[21])).register();
        // These ids are written out in full, so each follows the stat. pattern shown in namedStat.
        EntryRegistry.bitesTaken = namedStat("bitesTaken");
        EntryRegistry.NOTEBLOCK_TUNED = namedStat("noteblockTuned");
        EntryRegistry.NOTEBLOCK_PLAYED = namedStat("noteblockPlayed");
        EntryRegistry.furnaceInteraction = namedStat("furnaceInteraction");
        EntryRegistry.enderChestOpened = namedStat("enderChestOpened");
        EntryRegistry.interactionEntry = namedStat("interaction");
        EntryRegistry.containerInspected = namedStat("containerInspected");
        EntryRegistry.flowerPotted = namedStat("flowerPotted");
        EntryRegistry.fishCaught = namedStat("fishCaught");
        EntryRegistry.junkFished = namedStat("junkFished");
        EntryRegistry.treasureFished = namedStat("treasureFished");
        EntryRegistry.animalsBred = namedStat("animalsBred");
        // The field name differs from the id; anything looking this statistic up by name must use
        // stat.tradedWithVillager.
        EntryRegistry.resultTaken = namedStat("tradedWithVillager");
        EntryRegistry.recordPlayed = namedStat("recordPlayed");
        // Allocated last and assigned only here; each slot stays null until init() runs the
        // registration methods.
        propertySlots = new net.Achievement[4096];
        fieldSlots = new net.Achievement[32000];
        methodSlots = new net.Achievement[32000];
        staticSlots = new net.Achievement[32000];
    }
}
