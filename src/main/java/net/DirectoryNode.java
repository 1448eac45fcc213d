/*
 * A cycling option whose choices are the names of a set of TaggedProperties files plus one extra
 * entry, strings64[0]. Moving to a choice copies that file's tag values into the sub-node options
 * whose keys match those tags. updateEntries falls back to the best EntryMatcher match when the
 * current file no longer agrees with every sub-node. Labels, titles and descriptions come from a
 * string table that the static block decodes once at class load. Most methods read
 * CyclingOption.getGuard() first and branch on whether it is null.
 */
package net;

import java.util.ArrayList;
import java.util.List;

public class DirectoryNode extends CyclingOption {

   private TaggedProperties[] files = null;
   private CyclingOption[] subNodes = null;
   private static final String labelA;
   private static final String labelB;
   private static final String[] strings64;

   static {
      String[] decoded = new String[9];
      // The first call returns the next free slot, so the second call appends its entries after
      // the first call's entries in the same array.
      int count = decodeStrings(decoded, 0, "", 8, 39);
      decodeStrings(decoded, count, "", 9, 111);
      strings64 = decoded;
      labelA = strings64[6];
      labelB = strings64[0];
   }


   public DirectoryNode(TaggedProperties[] files, CyclingOption[] subNodes) {
      super(strings64[7], "", defaultFileName(files, subNodes), fileNames(files), matchingFileName(files, subNodes, true), (String)null);
      this.files = files;
      this.subNodes = subNodes;
   }

   // Each segment is XOR-masked; the char after a segment holds the next segment's length.
   private static int decodeStrings(String[] target, int count, String data, int firstLength, int key) {
      int length = data.length();
      int segmentLength = firstLength;
      int position = -1;

      while(true) {
         ++position;
         char[] chars = data.substring(position, position + segmentLength).toCharArray();

         for(int index = 0; index < chars.length; ++index) {
            // The mask repeats with period seven through maskAt and is combined with the per-call
            // key, so position 7 uses the same mask as position 0.
            chars[index] = (char)(chars[index] ^ (key ^ maskAt(index)));
         }

         target[count++] = new String(chars).intern();
         if((position += segmentLength) >= length) {
            return count;
         }

         segmentLength = data.charAt(position);
      }
   }

   private static int maskAt(int index) {
      switch(index % 7) {
      case 0:
         return 120;
      case 1:
         return 35;
      case 2:
         return 68;
      case 3:
         return 26;
      case 4:
         return 22;
      case 5:
         return 126;
      default:
         return 104;
      }
   }

   @Override
   public void next() {
      int[] guard = CyclingOption.getGuard();
      super.next();
      // With a guard, landing on the strings64[5] choice is skipped by advancing once more; the
      // newly selected file's tags are then copied into the sub-nodes.
      if(guard != null && this.getCurrent().equals(strings64[5])) {
         super.next();
      }

      this.distributeFiles();
   }

   public void updateEntries() {
      int[] guard = CyclingOption.getGuard();
      TaggedProperties file = this.findFile(this.getCurrent());
      // With a guard, a choice that names no file goes straight to the fallback; otherwise the
      // choice is kept only if its file agrees with every sub-node under the non-strict check.
      if(guard == null || file != null) {
         if(EntryMatcher.matchesAll(file, this.subNodes, false)) {
            return;
         }
      }

      // The fallback is the non-strict match, the same value the constructor computes.
      this.selectOption(defaultFileName(this.files, this.subNodes));
   }

   private void distributeFiles() {
      int[] guard = CyclingOption.getGuard();
      TaggedProperties file = this.findFile(this.getCurrent());
      // With a guard, a choice without a file, such as the extra entry, leaves the sub-nodes
      // unchanged.
      if(guard != null && file == null) {
         return;
      }

      String[] tags = file.getTags().toArray(new String[0]);
      int index = 0;

      while(index < tags.length) {
         String tag = tags[index];
         CyclingOption subNode = this.findSubNode(tag);
         if(guard != null) {
            // Tags with no sub-node of the same key are ignored; for a file tagged a=1 and b=2
            // with only a sub-node keyed a, just that node is set to 1.
            if(subNode != null) {
               subNode.selectOption(file.get(tag));
            }

            ++index;
         }

         if(guard == null) {
            break;
         }
      }

   }

   private CyclingOption findSubNode(String key) {
      int[] guard = CyclingOption.getGuard();
      int index = 0;

      // Linear scan that returns the first sub-node whose key equals the given key, or null; with
      // duplicate keys the earlier one wins.
      while(index < this.subNodes.length) {
         CyclingOption subNode = this.subNodes[index];
         if(guard != null) {
            if(subNode.getKey().equals(key)) {
               return subNode;
            }

            ++index;
         }

         if(guard == null) {
            break;
         }
      }

      return null;

   }

   private TaggedProperties findFile(String name) {
      int[] guard = CyclingOption.getGuard();
      int index = 0;

      // Same scan over files by name: the first match wins, and null means the name belongs to no
      // file.
      while(index < this.files.length) {
         TaggedProperties file = this.files[index];
         if(guard != null) {
            if(file.getName().equals(name)) {
               return file;
            }

            ++index;
         }

         if(guard == null) {
            break;
         }
      }

      return null;

   }

   @Override
   public String getTitle() {
      return PropertyFileLoader.decodeValue(strings64[1]);
   }

   @Override
   public String getKeyFor(String value) {
      int[] guard = CyclingOption.getGuard();
      if(guard == null) {
         return PropertyFileLoader.decodeOrDefault(value, strings64[0]);
      }

      // With a guard, the extra entry resolves a fixed table key, while a file name x resolves
      // strings64[3] followed by x, passing x itself as the second argument.
      return value.equals(strings64[0])?PropertyFileLoader.decodeOrDefault(strings64[2], strings64[0]):PropertyFileLoader.decodeOrDefault(strings64[3] + value, value);
   }

   @Override
   public String describe(String value) {
      int[] guard = CyclingOption.getGuard();
      if(guard == null) {
         return value;
      }

      // The result does not depend on which file is chosen: the extra entry gets strings64[8] and
      // every other choice gets strings64[4].
      return value.equals(strings64[0])?strings64[8]:strings64[4];
   }

   private static String defaultFileName(TaggedProperties[] files, CyclingOption[] subNodes) {
      return matchingFileName(files, subNodes, false);
   }

   private static String matchingFileName(TaggedProperties[] files, CyclingOption[] subNodes, boolean strict) {
      int[] guard = CyclingOption.getGuard();
      TaggedProperties match = EntryMatcher.findMatch(files, subNodes, strict);
      // With a guard, no match yields the extra entry, so the result is one of the names that
      // fileNames produces.
      return guard != null && match == null?strings64[0]:match.getName();
   }

   private static String[] fileNames(TaggedProperties[] files) {
      int[] guard = CyclingOption.getGuard();
      List<String> names = new ArrayList<>();
      int index = 0;

      while(true) {
         // With a guard, every file name is added in array order and the extra entry is appended
         // last; files a and b give [a, b, strings64[0]].
         if(index < files.length) {
            TaggedProperties file = files[index];
            names.add(file.getName());
            ++index;
            if(guard == null) {
               break;
            }

            continue;
         }

         names.add(strings64[0]);
         break;
      }

      return (String[])names.toArray(new String[names.size()]);
   }
}
