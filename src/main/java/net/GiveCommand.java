/*
 * Gives a resolved player a stack of a parsed item and reports the result. The count is bounded to
 * 1–64, and optional metadata and tag text come from later arguments. The stack is offered to the
 * player's inventory. On success a sound plays and the container is synced. The stack is then
 * dropped as an entity, either as a one-item fake when everything fitted or as the leftover
 * remainder. Message texts are read from a static array filled at class load by decodeChunks.
 */
package net;

import java.util.List;

public class GiveCommand extends ArgumentParser {

   @Override
   public String getName() {
      return messages17[0];
   }

   @Override
   public int getLevel() {
      return 2;
   }

   @Override
   public String getDisplayName(HostContext host) {
      return messages17[4];
   }

   @Override
   public void execute(HostContext host, String[] args) throws FormattedException {
      // Player and item are both required, so fewer than two arguments fails with a usage error
      // before any lookup happens.
      if (args.length < 2) {
         throw new CommandUsageException(messages17[1]);
      }
      Player player = getPlayer(host, args[0]);
      Item nbt = parseNbt(host, args[1]);
      // The count is parsed with bounds 1 and 64 and defaults to 1, and metadata defaults to 0
      // when the fourth argument is absent.
      int amount = args.length > 2 ? parseIntRange(args[2], 1, 64) : 1;
      int giveMeta = args.length > 3 ? parseInt(args[3]) : 0;
      ItemStack addResult = new ItemStack(nbt, amount, giveMeta);
      boolean sent;
      // Every argument from index 4 on is combined into one text and parsed as the stack's tag,
      // and a ValidationException is rethrown as a FormattedException carrying its message.
      if (args.length >= 5) {
         String jsonData = buildComponent(host, args, 4).getUnformattedText();
         try {
            addResult.setTagCompound(NbtParser.parse(jsonData));
         } catch (ValidationException exception) {
            throw new FormattedException(messages17[5], exception.getMessage());
         }
      }

      sent = player.inventory.addItemStackToInventory(addResult);
      if (sent) {
         // Volume is 0.2, and pitch is ((r1 - r2) * 0.7 + 1) * 2 with r1 and r2 in [0, 1), so it
         // falls between 0.6 and 3.4.
         player.world.playSoundAtEntity((Entity2)player, messages17[2], 0.2F, ((player.getRNG().nextFloat() - player.getRNG().nextFloat()) * 0.7F + 1.0F) * 2.0F);
         player.inventoryContainer.detectAndSendChanges();
      }

      HostContext remainingHost = host;
      // After the add, stackSize is read as the part that did not fit. If it reached zero, the
      // full amount counts as affected and a one-item fake entity is dropped. Otherwise, for
      // example amount 10 with 3 left gives 7 affected, and the 3 are dropped with no pickup delay
      // and owned by the player.
      if (sent && addResult.stackSize <= 0) {
         addResult.stackSize = 1;
         host.applyState(CommandOutputType.AFFECTED_ITEMS, amount);
         ItemEntity2 itemEntity = player.dropItem(addResult, false);
         if (itemEntity != null) {
            itemEntity.makeFakeItem();
         }
      } else {
         host.applyState(CommandOutputType.AFFECTED_ITEMS, amount - addResult.stackSize);
         ItemEntity2 itemEntity = player.dropItem(addResult, false);
         if (itemEntity != null) {
            itemEntity.setNoPickupDelay();
            itemEntity.setOwner(player.getName());
         }
      }

      sendMessage(remainingHost, this, messages17[3], addResult.getDisplayComponent(), amount, player.getName());
   }

   @Override
   public List<String> tabComplete(HostContext host, String[] args, BlockPos pos) {
      // The first argument completes online player names and the second completes item registry
      // keys, while any later argument gets null.
      return args.length == 1
         ? matchOptions(args, this.getPlayerNames())
         : (args.length == 2 ? filterMatches(args, Item.REGISTRY.getKeys()) : null);
   }

   protected String[] getPlayerNames() {
      return MinecraftServer.getServer().getOnlinePlayerNames();
   }

   @Override
   public boolean matchesArgs(String[] args, int index) {
      return index == 0;
   }

   private static final String[] messages17;
   static {
      String[] messages = new String[6];
      // decodeChunks returns the next free index, so the second call appends after the first
      // call's strings in the six-slot array.
      int count = decodeChunks(messages, 0, "", 4, 6);
      decodeChunks(messages, count, "", 19, 98);
      messages17 = messages;
   }

   // Splits a blob into length-prefixed chunks and XOR-decodes each chunk into the array
   private static int decodeChunks(String[] out, int count, String blob, int chunkLength, int key) {
      int length = blob.length();
      int offset = 0;
      while (true) {
         // The first chunk's length comes from the chunkLength parameter, and each later length is
         // read from the blob itself.
         char[] chars = blob.substring(offset, offset + chunkLength).toCharArray();
         for (int j = 0; j < chars.length; j++) {
            int mask;
            switch (j % 7) {
               case 0:
                  mask = 94;
                  break;
               case 1:
                  mask = 105;
                  break;
               case 2:
                  mask = 13;
                  break;
               case 3:
                  mask = 124;
                  break;
               case 4:
                  mask = 46;
                  break;
               case 5:
                  mask = 46;
                  break;
               default:
                  mask = 95;
            }
            chars[j] = (char) (chars[j] ^ (key ^ mask));
         }
         out[count++] = new String(chars).intern();
         offset += chunkLength;
         if (offset >= length) {
            return count;
         }
         chunkLength = blob.charAt(offset);
         offset++;
      }
   }
}
