import java.util.Arrays;

import net.ServerLauncher;
import net.Entity2;
import net.WrappedException;

public class Launcher {
   private static int state;
   private static final String[] strings;

   public static void main(String[] args) {
      int current = getState();
      ServerLauncher.main((String[])concat(new String[]{strings[3], strings[0], strings[7], "", strings[4], strings[8], strings[1], strings[2], strings[6], strings[5]}, args));

      try {
         if(current != 0) {
            Entity2.init(new String[4]);
         }
      } catch (WrappedException ex) {
         throw rethrow(ex);
      }
   }

   public static <T> T[] concat(T[] first, T[] second) {
      int counter = checkState();
      Object[] result = Arrays.copyOf(first, first.length + second.length);

      try {
         System.arraycopy(second, 0, result, first.length, second.length);
         if(Entity2.getInstance() != null) {
            setState(counter + 1);
         }

         return (T[])result;
      } catch (WrappedException ex) {
         throw rethrow(ex);
      }
   }

   public static void setState(int s) {
      state = s;
   }

   public static int getState() {
      return state;
   }

   public static int checkState() {
      int state;
      try {
         state = getState();
         if(state == 0) {
            return 62;
         }
      } catch (WrappedException ex) {
         throw rethrow(ex);
      }

      return 0;
   }

   static {
      String[] decoded = new String[9];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      char chunkLength = '\u0003';
      setState(0);
      int pos = -1;
      int key = 91;
      boolean secondBlock = false;

      while(true) {
         ++pos;
         char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();

         for(int j = 0; j < chars.length; ++j) {
            int mask;
            switch(j % 7) {
            case 0:
               mask = 102;
               break;
            case 1:
               mask = 109;
               break;
            case 2:
               mask = 10;
               break;
            case 3:
               mask = 84;
               break;
            case 4:
               mask = 19;
               break;
            case 5:
               mask = 103;
               break;
            default:
               mask = 122;
            }

            chars[j] = (char)(chars[j] ^ (key ^ mask));
         }

         decoded[count++] = (new String(chars)).intern();
         if((pos += chunkLength) < packedLength) {
            chunkLength = packed.charAt(pos);
            continue;
         }

         if(secondBlock) {
            strings = decoded;
            break;
         }

         // the second block of packed strings uses another key
         packed = "";
         packedLength = "".length();
         chunkLength = '\r';
         pos = -1;
         key = 54;
         secondBlock = true;
      }
   }

   private static WrappedException rethrow(WrappedException ex) {
      return ex;
   }
}
