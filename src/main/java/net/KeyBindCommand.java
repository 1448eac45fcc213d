package net;

import java.io.IOException;

import org.lwjgl.input.Keyboard;

public class KeyBindCommand extends BaseCommand {

   public KeyBindCommand() {
      super(messages[25], new String[]{messages[20], messages[26], messages[2]});
   }

   @Override
   public void execute(String[] args) {
      Block.getEntityFlags();
      if(args.length <= 1) {
         return;
      }

      String action = args[1].toLowerCase();
      int actionIndex = -1;
      switch(action.hashCode()) {
      case -1352294148:
         if(action.equals(messages[5])) {
            actionIndex = 6;
         }
         break;
      case -1335458389:
         if(action.equals(messages[12])) {
            actionIndex = 3;
         }
         break;
      case -934641255:
         if(action.equals(messages[15])) {
            actionIndex = 1;
         }
         break;
      case -934610812:
         if(action.equals(messages[6])) {
            actionIndex = 2;
         }
         break;
      case 96417:
         if(action.equals(messages[19])) {
            actionIndex = 5;
         }
         break;
      case 3322014:
         if(action.equals(messages[13])) {
            actionIndex = 0;
         }
         break;
      case 94746189:
         if(action.equals(messages[14])) {
            actionIndex = 4;
         }
         break;
      }

      switch(actionIndex) {
      case 0:
         if(ModClient.INSTANCE.getMacroManager().getEntries().isEmpty()) {
            ChatUtil.sendMessage(messages[18]);
            return;
         }

         ChatUtil.sendMessage(messages[7]);
         ModClient.INSTANCE.getMacroManager().getEntries().values().forEach(macro -> ChatUtil.sendMessage(messages[22] + macro.getName() + messages[10] + Keyboard.getKeyName(macro.getType()) + messages[4] + macro.getValue() + ""));
         return;
      case 1:
         ModClient.INSTANCE.getMacroManager().clear();
         ModClient.INSTANCE.getMacroManager().load();
         ChatUtil.sendMessage(messages[1]);
         return;
      case 2:
      case 3:
         if(args.length < 3) {
            ChatUtil.sendMessage(messages[9]);
            return;
         }

         if(!ModClient.INSTANCE.getMacroManager().contains(args[2])) {
            ChatUtil.sendMessage(args[2] + messages[11]);
            return;
         }

         ModClient.INSTANCE.getMacroManager().remove(args[2]);
         ChatUtil.sendMessage(messages[17] + args[2] + "");
         try {
            if(!ModClient.INSTANCE.getMacroManager().getFile().exists()) {
               ModClient.INSTANCE.getMacroManager().getFile().createNewFile();
            }
            ModClient.INSTANCE.getMacroManager().save();
         } catch(IOException e) {
            e.printStackTrace();
         }
         return;
      case 4:
         if(ModClient.INSTANCE.getMacroManager().getEntries().isEmpty()) {
            ChatUtil.sendMessage(messages[21]);
            return;
         }

         ChatUtil.sendMessage(messages[23]);
         ModClient.INSTANCE.getMacroManager().clear();
         try {
            if(!ModClient.INSTANCE.getMacroManager().getFile().exists()) {
               ModClient.INSTANCE.getMacroManager().getFile().createNewFile();
            }
            ModClient.INSTANCE.getMacroManager().save();
         } catch(IOException e) {
            e.printStackTrace();
         }
         return;
      case 5:
      case 6:
         if(args.length < 5) {
            ChatUtil.sendMessage(messages[27]);
            return;
         }

         int keyCode = Keyboard.getKeyIndex(args[3].toUpperCase());
         if(keyCode == -1 || Keyboard.getKeyName(keyCode).equals(messages[24])) {
            ChatUtil.sendMessage(messages[0]);
            return;
         }

         if(ModClient.INSTANCE.getMacroManager().findByType(keyCode) != null) {
            ChatUtil.sendMessage(messages[16]);
            return;
         }

         // the remaining arguments form the bound text
         StringBuilder builder = new StringBuilder();
         for(int i = 4; i < args.length; i++) {
            builder.append(args[i]);
            if(i != args.length - 1) {
               builder.append(" ");
            }
         }

         ModClient.INSTANCE.getMacroManager().put(args[2], keyCode, builder.toString());
         ChatUtil.sendMessage(messages[3] + args[2] + messages[8] + Keyboard.getKeyName(keyCode) + "");
         try {
            if(!ModClient.INSTANCE.getMacroManager().getFile().exists()) {
               ModClient.INSTANCE.getMacroManager().getFile().createNewFile();
            }
            ModClient.INSTANCE.getMacroManager().save();
         } catch(IOException e) {
            e.printStackTrace();
         }
         return;
      default:
         return;
      }
   }

   private static final String[] messages;

   // Decodes the message table from its encoded chunks
   static {
      String[] decoded = new String[28];
      int count = 0;
      String encoded = "";
      int encodedLength = "".length();
      char chunkLength = '\u001d';
      int offset = -1;
      decoding:
      while(true) {
         int key = 80;
         offset++;
         String chunk = encoded.substring(offset, offset + chunkLength);
         int stage = -1;
         while(true) {
            char[] chars = chunk.toCharArray();
            for(int i = 0; i < chars.length; i++) {
               int mask;
               switch(i % 7) {
               case 0:
                  mask = 65;
                  break;
               case 1:
                  mask = 4;
                  break;
               case 2:
                  mask = 26;
                  break;
               case 3:
                  mask = 46;
                  break;
               case 4:
                  mask = 105;
                  break;
               case 5:
                  mask = 20;
                  break;
               default:
                  mask = 6;
                  break;
               }
               chars[i] = (char)(chars[i] ^ (key ^ mask));
            }

            decoded[count++] = new String(chars).intern();
            if(stage == 0) {
               if((offset += chunkLength) >= encodedLength) {
                  break decoding;
               }
               chunkLength = encoded.charAt(offset);
            } else {
               if((offset += chunkLength) < encodedLength) {
                  chunkLength = encoded.charAt(offset);
                  continue decoding;
               }
               encoded = "";
               encodedLength = "".length();
               chunkLength = '\u0003';
               offset = -1;
            }

            key = 72;
            offset++;
            chunk = encoded.substring(offset, offset + chunkLength);
            stage = 0;
         }
      }

      messages = decoded;
   }
}
