/*
 * Filter entry parsed from one text line. parse runs a regex over the line, reads groups 1 to 4 as
 * name, key, type and text, removes an extracted segment from the text, splits the arguments and
 * builds the entry. matches2 tests group 2 of another line against the stored value used as a
 * regex. describe joins label strings with the name, value and label. The pattern and labels are
 * built once in the static block, so that block must finish before parse or matches2 can work.
 */
package net;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PatternEntry extends FilterEntry {
   /**
    * Holds regex group 1 from parse; only describe reads it.
    */
   private String name = null;
   /**
    * Compiled from labels[2] at the end of the static block.
    */
   private static final Pattern pattern;
   private static final String[] labels;

   public PatternEntry(String key, String name, String text, String type, String[] args, String path) {
      super(key, text, type, args, path);
      this.name = name;
   }

   @Override
   public String describe() {
      StringBuilder builder = new StringBuilder();
      return builder.append(labels[1]).append(this.name).append(" ").append(this.getValue()).append(labels[4]).append(this.getLabel()).append(labels[3]).append(this.getLabel()).toString();
   }

   @Override
   public boolean matches2(String line) {
      int[] guard = CyclingOption.getGuard();
      Matcher matcher = pattern.matcher(line);
      if (guard != null && !matcher.matches()) {
         return false;
      }

      // The stored value acts as the regular expression. Example: a value "a.*" accepts a group 2
      // of "abc" and rejects "xbc".
      return matcher.group(2).matches(this.getValue());
   }

   /**
    * Returns null when the guard is set and the line does not fully match, or when the key is null
    * or empty.
    */
   public static CyclingOption parse(String line, String basePath) {
      int[] guard = CyclingOption.getGuard();
      Matcher matcher = pattern.matcher(line);
      if (guard != null && !matcher.matches()) {
         return null;
      }

      String name = matcher.group(1);
      String key = matcher.group(2);
      String type = matcher.group(3);
      String text = matcher.group(4);
      String extracted = PathJoiner.extract(text, "", "");
      String argsSource;
      if (guard == null) {
         argsSource = extracted;
      } else {
         if (extracted != null && extracted.length() > 0) {
            // Removes every occurrence of the extracted segment from text, then trims the result.
            text = text.replace(extracted, "").trim();
         }

         argsSource = type;
      }

      String[] args = splitArgs(argsSource, extracted);
      String path = key;
      if (guard != null) {
         if (key == null) {
            return null;
         }

         if (key.length() <= 0) {
            return null;
         }

         // With the guard set, the path becomes basePath with the labels[0] prefix removed,
         // replacing the key used as the default.
         path = PathJoiner.removePrefix(basePath, labels[0]);
      }

      // The argument order differs from the superclass: name is kept here and the other values go
      // to super.
      return new PatternEntry(key, name, text, type, args, path);
   }

   // Decodes the label table in two segments
   static {
      // Fills the label table in two stages. The first data source is read with key 22, one chunk
      // per outer pass. Once it runs out, stage switches to 0 and the second source is read with
      // key 107, appending to the same array. Afterward labels is published and the pattern is
      // compiled.
      String[] decoded = new String[5];
      int count = 0;
      String data = "";
      int dataLength = "".length();
      char chunkLength = '\t';
      int pos = -1;

      outer:
      while(true) {
         int key = 22;
         ++pos;
         String chunk = data.substring(pos, pos + chunkLength);
         int stage = -1;

         while(true) {
            char[] chars = chunk.toCharArray();

            for(int i = 0; i < chars.length; ++i) {
               int mask;
               switch(i % 7) {
                  case 0:
                     mask = 87;
                     break;
                  case 1:
                     mask = 112;
                     break;
                  case 2:
                     mask = 67;
                     break;
                  case 3:
                     mask = 76;
                     break;
                  case 4:
                     mask = 73;
                     break;
                  case 5:
                     mask = 8;
                     break;
                  default:
                     mask = 106;
               }

               // Each char is XORed with key ^ mask, and the mask is chosen by position modulo 7.
               chars[i] = (char)(chars[i] ^ (key ^ mask));
            }

            String value = (new String(chars)).intern();
            switch(stage) {
               case 0:
                  decoded[count++] = value;
                  if ((pos += chunkLength) < dataLength) {
                     chunkLength = data.charAt(pos);
                     break;
                  }

                  labels = decoded;
                  pattern = Pattern.compile(labels[2]);
                  break outer;
               default:
                  decoded[count++] = value;
                  if ((pos += chunkLength) < dataLength) {
                     chunkLength = data.charAt(pos);
                     continue outer;
                  }

                  data = "";
                  dataLength = "".length();
                  chunkLength = '\u0013';
                  pos = -1;
                  break;
            }

            key = 107;
            ++pos;
            chunk = data.substring(pos, pos + chunkLength);
            stage = 0;
         }
      }
   }
}
