/*
 * Defines a fixed set of option kinds, each with an index, a label, a level and enabled,
 * experimental and deprecated flags. The static initializer first builds a nine-entry string table
 * and then creates each kind. Each constructor registers its kind in byIndex at its own index.
 * Labels and display names draw on that table, fromName searches byIndex by label, and resolve
 * maps primary with value 0 to fallback.
 */
package net;

public class OptionKind {
   /**
    * There are sixteen slots, filled only by the constructors, so slots 6, 7 and 9 to 15 stay
    * null.
    */
   public static final OptionKind[] byIndex;
   public static final OptionKind primary;
   public static final OptionKind secondary;
   public static final OptionKind tertiary;
   public static final OptionKind deprecatedOption;
   public static final OptionKind quaternary;
   public static final OptionKind quinary;
   public static final OptionKind fallback;
   private final int index;
   private final String label;
   private final int level;
   private boolean enabled;
   private boolean experimental;
   private boolean deprecated;
   private static final String[] stringTable;

   private OptionKind(int index, String label) {
      this(index, label, 0);
   }

   /**
    * This stores into byIndex, so it must run after that array is allocated; a reused index would
    * overwrite the earlier entry.
    */
   private OptionKind(int index, String label, int level) {
      this.label = label;
      this.level = level;
      this.enabled = true;
      this.index = index;
      byIndex[index] = this;
   }

   public String getLabel() {
      return this.label;
   }

   public String getPrefixedName() {
      return stringTable[1] + this.label;
   }

   public String getDisplayName() {
      return this.getPrefixedName() + stringTable[8];
   }

   public int getLevel() {
      return this.level;
   }

   public OptionKind resolve(int value) {
      // For example, primary.resolve(0) gives fallback, while primary.resolve(3), or any call on
      // another kind, returns the receiver unchanged.
      return this == primary && value == 0 ? fallback : this;
   }

   /**
    * The private chaining setters are called only from the static block, so each flag is fixed
    * once the class is initialized.
    */
   private OptionKind markDeprecated() {
      this.deprecated = true;
      return this;
   }

   private OptionKind setEnabled(boolean enabled) {
      this.enabled = enabled;
      return this;
   }

   public boolean isEnabled() {
      return this.enabled;
   }

   private OptionKind markExperimental() {
      this.experimental = true;
      return this;
   }

   public boolean isExperimental() {
      return this.experimental;
   }

   public static OptionKind fromName(String name) {
      Entity2[] entities = World.getEntityArray();

      for(int i = 0; i < byIndex.length; ++i) {
         OptionKind kind = byIndex[i];
         if (entities == null) {
            return kind;
         }

         // Null slots are skipped and labels match ignoring case, so the lowest-indexed kind whose
         // label equals name is returned.
         if (kind != null && kind.label.equalsIgnoreCase(name)) {
            return byIndex[i];
         }
      }

      return null;
   }

   public int getIndex() {
      return this.index;
   }

   public boolean isDeprecated() {
      return this.deprecated;
   }

   static {
      // Decodes the string table from two encoded blocks before creating the kinds.
      String[] table = new String[9];
      int count = 0;
      String data = "";
      int dataLength = "".length();
      char chunkLength = 4;
      int pos = -1;
      int key = 58;
      boolean secondBlock = false;

      while(true) {
         ++pos;
         char[] chars = data.substring(pos, pos + chunkLength).toCharArray();

         for(int j = 0; j < chars.length; ++j) {
            int mask;
            // The mask repeats every seven characters and is combined with the block key; in the
            // first block, character 0 is XORed with 58 ^ 13 = 55.
            switch(j % 7) {
            case 0:
               mask = 13;
               break;
            case 1:
               mask = 6;
               break;
            case 2:
               mask = 52;
               break;
            case 3:
               mask = 71;
               break;
            case 4:
               mask = 53;
               break;
            case 5:
               mask = 7;
               break;
            default:
               mask = 35;
            }

            chars[j] = (char)(chars[j] ^ (key ^ mask));
         }

         table[count++] = new String(chars).intern();
         // The character just past the chunk gives the next chunk length and the loop's ++pos
         // skips it; from pos -1, a 4-character chunk covers 0 to 3, its length is read at 4, and
         // the next chunk starts at 5.
         if ((pos += chunkLength) < dataLength) {
            chunkLength = data.charAt(pos);
         } else if (!secondBlock) {
            data = "";
            dataLength = "".length();
            chunkLength = 10;
            pos = -1;
            key = 34;
            secondBlock = true;
         } else {
            break;
         }
      }

      stringTable = table;
      byIndex = new OptionKind[16];
      primary = new OptionKind(0, stringTable[2], 1).markExperimental();
      secondary = new OptionKind(1, stringTable[0]);
      tertiary = new OptionKind(2, stringTable[5]);
      deprecatedOption = new OptionKind(3, stringTable[6]).markDeprecated();
      quaternary = new OptionKind(4, stringTable[7]);
      quinary = new OptionKind(5, stringTable[3]);
      fallback = new OptionKind(8, stringTable[4], 0).setEnabled(false);
   }
}
