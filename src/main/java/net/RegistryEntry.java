/*
 * Registers named entries under numeric ids, keeping each new instance in a list, in an id lookup
 * and in a set of display names, all filled by the constructor. Static methods find entries by id:
 * addReference adds a pending use, setVisible sets the flag, and tryConsume on the entry spends
 * pending uses. resetAll clears counters and visibility, and rebuildLookup re-keys the lookup
 * after ids change through setId. Entries sort by translated display name, then by translated
 * identifier.
 */
package net;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.List;
import java.util.Set;

public class RegistryEntry implements Comparable<RegistryEntry> {
   private static final List<RegistryEntry> allEntries;
   private static final IntHashMap<RegistryEntry> lookup;
   private final String identifier;
   private final int originalId;
   private final String displayName;
   private int id;
   public boolean visible;
   private int counter;
   private static final String configKey;
   private static final Set<String> names;

   /**
    * Id 0 is ignored; otherwise the entry found under the id gets one more pending use, which
    * tryConsume later spends.
    */
   public static void addReference(int id) {
      int flags = GameSettings.getDebugFlags();
      if (id != 0) {
         RegistryEntry keybinding = lookup.get(id);
         if (flags != 0 || keybinding != null) {
            ++keybinding.counter;
         }
      }
 
   }

   public static void setVisible(int id, boolean visible) {
      int flags = GameSettings.getCheckFlags();
      if (id != 0) {
         RegistryEntry keybinding = lookup.get(id);
         if (flags == 0 || keybinding != null) {
            keybinding.visible = visible;
         }
      }
 
   }

   public static void resetAll() {
      int flags = GameSettings.getCheckFlags();

      for(RegistryEntry current: allEntries) {
         if (flags != 0) {
            if (!ModClient.INSTANCE.getModuleManager().getModule(configKey).isEnabled()) {
               current.resetState();
            } else {
               // While the setting is on, action and movement keys keep their state unless the chat screen is open
               Minecraft mc = Minecraft.getInstance();
               // heldKey is true only when this entry is the same object as the attack, use, jump
               // or sneak binding.
               boolean heldKey = mc.gameSettings.attackKey == current || mc.gameSettings.useKey == current || mc.gameSettings.jumpKey == current || mc.gameSettings.sneakKey == current;
               if (!heldKey || mc.currentScreen instanceof ChatScreen2) {
                  current.resetState();
               }
            }
         }

         if (flags == 0) {
            break;
         }
      }

   }

   public static void rebuildLookup() {
      int flags = GameSettings.getDebugFlags();
      // The lookup is cleared first so that entries stored under ids that setId has since changed
      // are dropped, and entries are then added back under their current ids.
      lookup.clear();

      for(RegistryEntry current: allEntries) {
         lookup.put(current.id, current);
         if (flags != 0) {
            break;
         }
      }

   }

   public static Set<String> getNames() {
      return names;
   }

   /**
    * originalId keeps the starting id, so it is still known after setId changes id.
    */
   public RegistryEntry(String identifier, int id, String displayName) {
      this.identifier = identifier;
      this.id = id;
      originalId = id;
      this.displayName = displayName;
      allEntries.add(this);
      // A later entry with the same id replaces the earlier one in the lookup, but both stay in
      // the list; a repeated display name is stored only once in names.
      lookup.put(id, this);
      names.add(displayName);
   }

   public boolean isVisible() {
      return visible;
   }

   public String getDisplayName() {
      return displayName;
   }

   /**
    * With nonzero check flags, each call spends one pending use; after two addReference calls, for
    * example, it returns true, true, then false. With zero flags it only reports whether the
    * counter is odd and does not change it.
    */
   public boolean tryConsume() {
      int flags = GameSettings.getCheckFlags();
      if (flags == 0) {
         return (counter & 1) != 0;
      }

      if (counter != 0) {
         --counter;
         return true;
      }

      return false;
   }

   /**
    * resetAll uses this to drop pending uses and the visible flag together.
    */
   private void resetState() {
      counter = 0;
      visible = false;
   }

   public String getIdentifier() {
      return identifier;
   }

   public int getOriginalId() {
      return originalId;
   }

   public int getId() {
      return id;
   }

   public void setId(int id) {
      this.id = id;
   }

   @Override
   public int compareTo(RegistryEntry other) {
      int flags = GameSettings.getCheckFlags();
      // Ties on the translated name fall back to the translated identifier, but only when the
      // check flags are nonzero.
      int i = Localization2.translate(displayName).compareTo(Localization2.translate(other.displayName));
      if (flags != 0 && i == 0) {
         i = Localization2.translate(identifier).compareTo(Localization2.translate(other.identifier));
      }

      return i;
   }

   static {
      char[] c = "".toCharArray();
      int j = c.length;

      for(int k = 0; j > k; ++k) {
         switch (k % 7) {
            case 0:
               c[k] = (char)(c[k] ^ 68 ^ 92);
               break;
            case 1:
               c[k] = (char)(c[k] ^ 68 ^ 61);
               break;
            case 2:
               c[k] = (char)(c[k] ^ 68 ^ 45);
               break;
            case 3:
               c[k] = (char)(c[k] ^ 68 ^ 22);
               break;
            case 4:
               c[k] = (char)(c[k] ^ 68 ^ 6);
               break;
            case 5:
               c[k] = (char)(c[k] ^ 68 ^ 7);
               break;
            default:
               c[k] = (char)(c[k] ^ 68 ^ 90);
         }
      }

      // configKey names the module whose enabled state decides how resetAll treats held keys.
      configKey = (new String(c)).intern();
      // All three collections must exist before any entry is constructed, since the constructor
      // adds to each of them.
      allEntries = Lists.newArrayList();
      lookup = new IntHashMap<>();
      names = Sets.newHashSet();
   }
}
