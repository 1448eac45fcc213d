package net;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ProfileCommand extends ArgumentParser {
   private static final Logger logger;
   private long startTime;
   private int startTicks;
   private static final String[] strings;

   static {
      String[] decoded = new String[52];
      int count = 0;
      String data = "";
      int dataLength = "".length();
      char chunkLength = '\u000e';
      int pos = -1;
      int key = 9;
      boolean secondBlock = false;

      while(true) {
         ++pos;
         char[] chars = data.substring(pos, pos + chunkLength).toCharArray();

         for(int i = 0; i < chars.length; ++i) {
            int mask;
            switch(i % 7) {
            case 0:
               mask = 31;
               break;
            case 1:
               mask = 71;
               break;
            case 2:
               mask = 103;
               break;
            case 3:
               mask = 37;
               break;
            case 4:
               mask = 120;
               break;
            case 5:
               mask = 4;
               break;
            default:
               mask = 120;
            }

            chars[i] = (char)(chars[i] ^ (key ^ mask));
         }

         decoded[count++] = (new String(chars)).intern();
         pos += chunkLength;
         if (pos < dataLength) {
            chunkLength = data.charAt(pos);
            continue;
         }

         if (secondBlock) {
            break;
         }

         // switch over to the second encoded block
         data = "";
         dataLength = "".length();
         chunkLength = '\u0015';
         pos = -1;
         key = 116;
         secondBlock = true;
      }

      strings = decoded;
      logger = LogManager.getLogger();
   }

   @Override
   public int getLevel() {
      return 3;
   }

   @Override
   public String getName() {
      return strings[41];
   }

   @Override
   public String getDisplayName(HostContext sender) {
      return strings[40];
   }

   @Override
   public void execute(HostContext sender, String[] args) throws FormattedException {
      int[] cache = FormattedException.getCache();
      boolean canStop = args.length != 0;
      if (cache != null) {
         if (args.length < 1) {
            throw new CommandUsageException(strings[34]);
         }

         if (args[0].equals(strings[5])) {
            if (args.length != 1) {
               throw new CommandUsageException(strings[34]);
            }

            sendMessage(sender, this, strings[46]);
            MinecraftServer.getServer().enableProfiling();
            this.startTime = MinecraftServer.getCurrentTimeMillis();
            this.startTicks = MinecraftServer.getServer().getTickCounter();
            return;
         }

         if (!args[0].equals(strings[33])) {
            throw new CommandUsageException(strings[34]);
         }

         if (args.length != 1) {
            throw new CommandUsageException(strings[34]);
         }

         canStop = MinecraftServer.getServer().profiler.enabled;
      }

      if (!canStop) {
         throw new FormattedException(strings[16]);
      }

      long now = MinecraftServer.getCurrentTimeMillis();
      int ticks = MinecraftServer.getServer().getTickCounter();
      long elapsed = now - this.startTime;
      int tickDelta = ticks - this.startTicks;
      this.writeReport(elapsed, tickDelta);
      MinecraftServer.getServer().profiler.enabled = false;
      sendMessage(sender, this, strings[44], elapsed / 1000.0F, tickDelta);
   }

   private void writeReport(long elapsed, int tickDelta) {
      MinecraftServer server = MinecraftServer.getServer();
      File file = new File(server.getFile(strings[32]), strings[10] + (new SimpleDateFormat(strings[15])).format(new Date()) + strings[31]);
      file.getParentFile().mkdirs();

      try {
         FileWriter writer = new FileWriter(file);
         writer.write(this.buildReport(elapsed, tickDelta));
         writer.close();
      } catch (Throwable e) {
         logger.error(strings[18] + file, e);
      }

   }

   private String buildReport(long elapsed, int tickDelta) {
      StringBuilder builder = new StringBuilder();
      builder.append(strings[39]);
      builder.append(strings[25]);
      builder.append(pickRandomMessage());
      builder.append(strings[51]);
      builder.append(strings[22]).append(elapsed).append(strings[6]);
      builder.append(strings[20]).append(tickDelta).append(strings[49]);
      builder.append(strings[13]).append(String.format(strings[28], tickDelta / (elapsed / 1000.0F))).append(strings[9]).append(20).append(strings[17]);
      builder.append(strings[11]);
      this.appendProfileTree(0, strings[48], builder);
      builder.append(strings[19]);
      return builder.toString();
   }

   private void appendProfileTree(int depth, String section, StringBuilder builder) {
      int[] cache = FormattedException.getCache();
      List entries = MinecraftServer.getServer().profiler.getResults(section);
      if (cache != null) {
         if (entries == null) {
            return;
         }
      }

      int index = entries.size();
      if (cache != null) {
         if (index < 3) {
            return;
         }

         // the first entry is skipped
         index = 1;
      }

      while(index < entries.size()) {
         NamedScore entry = (NamedScore)entries.get(index);
         builder.append(String.format(strings[24], depth));

         for(int i = 0; i < depth; ++i) {
            builder.append(" ");
         }

         builder.append(entry.name).append(strings[38]).append(String.format(strings[8], entry.score)).append(strings[47]).append(String.format(strings[28], entry.weight)).append(strings[29]);
         if (!entry.name.equals(strings[4])) {
            try {
               this.appendProfileTree(depth + 1, section + "" + entry.name, builder);
            } catch (Exception e) {
               builder.append(strings[45]).append(e).append(strings[3]);
            }
         }

         ++index;
      }
   }

   private static String pickRandomMessage() {
      String[] messages = new String[]{strings[0], strings[35], strings[42], strings[26], strings[23], strings[7], strings[12], strings[43], strings[50], strings[30], strings[1], strings[14], strings[2], strings[37]};

      try {
         return messages[(int)(System.nanoTime() % (long)messages.length)];
      } catch (Throwable e) {
         return strings[36];
      }
   }

   @Override
   public List<String> tabComplete(HostContext sender, String[] args, BlockPos pos) {
      if (FormattedException.getCache() != null) {
         if (args.length != 1) {
            return null;
         }
      }

      String[] options = new String[]{strings[27], strings[21]};
      return matchOptions(args, options);
   }
}
