/*
 * Handles outgoing chat packets by splitting their text at single spaces and rebuilding it char by
 * char, each word followed by one space. It acts only when ChatWarner.getStateFlag() returns 0,
 * that is, when ChatWarner's shared state is nonzero. Its name and description come from the
 * two-entry strings table filled in the static block.
 */
package net;

import java.awt.Color;
import java.util.ArrayList;

public class TextScrambler extends Module2 {
   private static final String[] strings;

   public TextScrambler() {
      super(strings[1], Category.OTHER, new Color(255, 255, 0, 255).getRGB());
      this.setDescription(strings[0]);
   }

   @Dispatch(FlagHolder.class)
   public void onPacket(FlagHolder event) {
      int flag = ChatWarner.getStateFlag();
      if (!event.isOutgoing()) {
         return;
      }

      // With a nonzero flag the type check is skipped, and the loop below returns at the first
      // word before anything changes.
      if (flag == 0 && !(event.getSource() instanceof ChatMessage)) {
         return;
      }

      ChatMessage packet = (ChatMessage)event.getSource();
      StringBuilder stringBuilder = new StringBuilder();
      ArrayList<String> split = new ArrayList<>();

      // Example: "hi  you" splits into "hi", "", "you" and rebuilds as "hi  you ", since every
      // piece, even an empty one, gains a trailing space.
      for (String s : packet.getText().split(" ")) {
         char[] chars = s.toCharArray();
         if (flag != 0) {
            return;
         }

         for (char c : chars) {
            split.add(c + "");
         }

         split.add(" ");
      }

      for (String str : split) {
         stringBuilder.append(str);
      }

      // startsWith("") is true for any string, so with flag 0 the second clause is false.
      if (flag != 0 || !packet.getText().startsWith("")) {
         packet.setText(stringBuilder.toString());
         split.clear();
      }
   }

   // Decodes the obfuscated string table
   static {
      // Index 1 is the module name and index 0 its description; one pass only, starting with a
      // 35-char segment and XOR key 44.
      String[] decoded = new String[2];
      int count = 0;
      String data = "";
      int dataLength = data.length();
      char segmentLength = '#';
      int offset = -1;

      while (true) {
         offset++;
         char[] chars = data.substring(offset, offset + segmentLength).toCharArray();

         for (int j = 0; j < chars.length; j++) {
            chars[j] = (char)(chars[j] ^ 44 ^ switch (j % 7) {
               case 0 -> 95;
               case 1 -> 4;
               case 2 -> 73;
               case 3 -> 17;
               case 4 -> 56;
               case 5 -> 14;
               default -> 12;
            });
         }

         decoded[count++] = new String(chars).intern();
         if ((offset += segmentLength) < dataLength) {
            segmentLength = data.charAt(offset);
            continue;
         }

         break;
      }

      strings = decoded;
   }
}
