/*
 * Shows a screen made by a class that is looked up by name at run time, and can later return to
 * the screen it was launched from. launch stores the given screen, loads the class named by the
 * first launch parameter, constructs it with this object as its ControlFlagHolder, and displays
 * the screen that instance creates. start is the way back, showing the stored screen again. Both
 * launch parameters and the logger are set once in the static block.
 */
package net;

import java.lang.reflect.Constructor;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ReflectiveLauncher extends ControlFlagHolder {
   private static final Logger logger;
   private GuiScreen task;
   private static final String[] launchParams;

   static {
      String[] strings = new String[2];
      int index = 0;
      String packed = "";
      int packedLength = packed.length();
      // Each segment is preceded by its length, the first one is fixed
      char segmentLength = '(';
      int pos = -1;

      while (true) {
         ++pos;
         char[] c = packed.substring(pos, pos + segmentLength).toCharArray();
         int j = c.length;

         // Each character is XORed with a key that repeats every seven positions.
         for(int k = 0; j > k; ++k) {
            switch(k % 7) {
               case 0:
                  c[k] = (char)(c[k] ^ 82 ^ 106);
                  break;
               case 1:
                  c[k] = (char)(c[k] ^ 82 ^ 92);
                  break;
               case 2:
                  c[k] = (char)(c[k] ^ 82 ^ 94);
                  break;
               case 3:
                  c[k] = (char)(c[k] ^ 82 ^ 122);
                  break;
               case 4:
                  c[k] = (char)(c[k] ^ 82 ^ 113);
                  break;
               case 5:
                  c[k] = (char)(c[k] ^ 82 ^ 52);
                  break;
               default:
                  c[k] = (char)(c[k] ^ 82 ^ 39);
            }
         }

         strings[index++] = new String(c).intern();
         // pos skips past the segment just read, and the character found there gives the next
         // segment's length.
         if ((pos += segmentLength) < packedLength) {
            segmentLength = packed.charAt(pos);
            continue;
         }

         break;
      }

      launchParams = strings;
      logger = LogManager.getLogger();
   }

   public void launch(GuiScreen screen) {
      // The screen is stored before the lookup, so start can show it again once the created object
      // calls back.
      task = screen;

      try {
         Class<?> targetClass = Class.forName(launchParams[0]);
         Constructor<?> constructor = targetClass.getDeclaredConstructor(ControlFlagHolder.class);
         // setAccessible allows the constructor to be called even when it is not public.
         constructor.setAccessible(true);
         Object o = constructor.newInstance(this);
         Minecraft.getInstance().displayGuiScreen(((ControlFlagHolder)o).createScreen());
      } catch (Exception e) {
         // Any failure in lookup, construction or screen creation is logged, with the second
         // parameter as the message.
         logger.error(launchParams[1], e);
      }

   }

   @Override
   public void start() {
      Minecraft.getInstance().displayGuiScreen(task);
   }
}
