/*
 * Implements a command that merges a parsed NBT compound into one entity's saved data and reloads
 * the entity from it. execute resolves the entity from the first argument, refuses players,
 * snapshots the entity's tag, parses the remaining arguments as one NBT string, drops two keys
 * from it and merges the rest in. A merge that changes nothing fails with the unchanged tag;
 * otherwise the entity reads the merged tag and the sender is told.
 */
package net;

public class EntityDataCommand extends ArgumentParser {
   private static final String[] STRINGS;

   static {
      // Decodes the class's encoded string constants, read from two length-prefixed blocks
      String[] strings = new String[9];
      int count = 0;
      String data = "";
      int dataLength = data.length();
      int chunkLength = 26;
      int pos = -1;
      int key = 18;
      boolean lastBlock = false;
      while(true) {
         // Same walk as the length-prefixed chunk loop: pos advances past the length char before
         // each read, then two blocks are read with different starting lengths and keys.
         pos++;
         strings[count++] = decode(data.substring(pos, pos + chunkLength), key);
         pos += chunkLength;
         if(pos < dataLength) {
            chunkLength = data.charAt(pos);
            continue;
         }
         if(lastBlock) {
            break;
         }
         lastBlock = true;
         data = "";
         dataLength = data.length();
         chunkLength = 28;
         pos = -1;
         key = 12;
      }
      STRINGS = strings;
   }

   /**
    * For key 18, index 3 uses mask 117, so that char is XORed with 18 ^ 117 = 103.
    */
   private static String decode(String chunk, int key) {
      char[] chars = chunk.toCharArray();
      for(int index = 0; index < chars.length; index++) {
         int mask;
         switch(index % 7) {
            case 0:
               mask = 24;
               break;
            case 1:
               mask = 83;
               break;
            case 2:
               mask = 32;
               break;
            case 3:
               mask = 117;
               break;
            case 4:
               mask = 21;
               break;
            case 5:
               mask = 53;
               break;
            default:
               mask = 43;
               break;
         }
         chars[index] = (char)(chars[index] ^ (key ^ mask));
      }
      return new String(chars).intern();
   }

   @Override
   public String getName() {
      return STRINGS[5];
   }

   @Override
   public int getLevel() {
      return 2;
   }

   @Override
   public String getDisplayName(HostContext sender) {
      return STRINGS[2];
   }

   @Override
   public void execute(HostContext sender, String[] args) throws FormattedException {
      if(args.length < 2) {
         throw new CommandUsageException(STRINGS[8], new Object[0]);
      } else {
         Entity2 entity = getEntity(sender, args[0]);
         if(entity instanceof Player) {
            throw new FormattedException(STRINGS[4], new Object[]{entity.getName()});
         } else {
            NBTTagCompound tag = new NBTTagCompound();
            entity.writeToNBT(tag);
            // The copy is needed because putAll changes tag in place; the equality check needs the
            // pre-merge state.
            NBTTagCompound originalTag = (NBTTagCompound)tag.copy();

            NBTTagCompound tagToMerge;
            try {
               tagToMerge = NbtParser.parse(buildComponent(sender, args, 1).getUnformattedText());
            } catch (ValidationException e) {
               throw new FormattedException(STRINGS[7], new Object[]{e.getMessage()});
            }

            // These two keys are removed from the input so the entity's own values for them
            // survive the merge.
            tagToMerge.remove(STRINGS[3]);
            tagToMerge.remove(STRINGS[1]);
            tag.putAll(tagToMerge);
            if(tag.equals(originalTag)) {
               throw new FormattedException(STRINGS[0], new Object[]{tag.toString()});
            } else {
               entity.readFromNBT(tag);
               sendMessage(sender, this, STRINGS[6], new Object[]{tag.toString()});
            }
         }
      }
   }

   @Override
   public boolean matchesArgs(String[] args, int index) {
      // Returns true only for position 0, the argument execute uses to pick the entity.
      return index == 0;
   }

   private static Exception wrapException(Exception e) {
      return e;
   }
}
