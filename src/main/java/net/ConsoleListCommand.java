/*
 * Chat command that lists the configuration entries. It writes a header holding the entry count,
 * then each entry's name with one of two markers chosen by whether the entry is enabled. It sends
 * the joined text through ChatUtil. All of this text comes from the string table filled by the
 * static initializer at class load.
 */
package net;

public class ConsoleListCommand extends BaseCommand {
   private static final String[] strings;

   public ConsoleListCommand() {
      // Passes table entry 3 and a three-element array, holding entries 1 and 6 and a third
      // element, to BaseCommand.
      super(strings[3], new String[]{strings[1], strings[6], ""});
   }

   @Override
   public void execute(String[] args) {
      StringBuilder header = new StringBuilder();
      String[] table = strings;
      StringBuilder message = new StringBuilder(header.append(table[5]).append(ModClient.INSTANCE.getConfigManager().getEntries().values().size()).append(table[2]).toString());
      // Read before the listing; when it is null, execute ends by calling init on a new
      // three-element array.
      Entity2[] guard = EntityHolder.getEntities();
      ModClient.INSTANCE.getConfigManager().getEntries().values().forEach((entry) -> {
         String prefix;
         if (entry.isEnabled()) {
            prefix = strings[7];
         } else {
            prefix = strings[4];
         }

         // Every entry appends the separator, so the last one leaves a trailing separator to trim;
         // with no entries, the trim cuts the header's last two characters instead.
         message.append(prefix).append(entry.getName()).append(strings[0]);
      });
      // Drops the trailing separator.
      ChatUtil.sendMessage(message.toString().substring(0, message.length() - 2));
      if (guard == null) {
         Entity2.init(new String[3]);
      }
   }

   static {
      // Decodes the string table in two passes with different keys.
      String[] table = new String[8];
      int count = 0;
      String data = "";
      int dataLength = "".length();
      char partLength = 4;
      int index = -1;
      int key = 89;
      boolean secondPass = false;

      while (true) {
         ++index;
         // Each part starts one char after its length char; only the first part of each pass has
         // the fixed length 4, and all parts from both passes must fit the eight slots.
         char[] chars = data.substring(index, index + partLength).toCharArray();

         for (int pos = 0; pos < chars.length; ++pos) {
            int mask;
            switch (pos % 7) {
            case 0:
               mask = 119;
               break;
            case 1:
               mask = 7;
               break;
            case 2:
               mask = 28;
               break;
            case 3:
               mask = 30;
               break;
            case 4:
               mask = 60;
               break;
            case 5:
               mask = 99;
               break;
            default:
               mask = 95;
            }

            // The mask repeats every seven positions and is combined with the current pass key.
            chars[pos] = (char)(chars[pos] ^ (key ^ mask));
         }

         table[count++] = new String(chars).intern();
         if ((index += partLength) < dataLength) {
            partLength = data.charAt(index);
         } else if (!secondPass) {
            data = "";
            dataLength = "".length();
            partLength = 4;
            index = -1;
            key = 118;
            secondPass = true;
         } else {
            break;
         }
      }

      strings = table;
   }
}
