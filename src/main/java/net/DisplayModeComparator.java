/*
 * Orders LWJGL display modes ascending, by width alone when CachedMethod.getModeCode returns 0,
 * otherwise by width, height, bit depth and refresh rate in turn.
 */
package net;

import java.util.Comparator;

import org.lwjgl.opengl.DisplayMode;

public class DisplayModeComparator implements Comparator {
   @Override
   public int compare(Object first, Object second) {
      DisplayMode mode = (DisplayMode)first;
      DisplayMode other = (DisplayMode)second;
      int flag = CachedMethod.getModeCode();
      if (flag == 0) {
         return mode.getWidth() - other.getWidth();
      } else {
         // 1920x1080 against 1920x1200 gives -120 here, but 0 in width-only mode.
         return (mode.getWidth() != other.getWidth() ? mode.getWidth() - other.getWidth() : (mode.getHeight() != other.getHeight() ? mode.getHeight() - other.getHeight() : (mode.getBitsPerPixel() != other.getBitsPerPixel() ? mode.getBitsPerPixel() - other.getBitsPerPixel() : (mode.getFrequency() == other.getFrequency() ? 0 : mode.getFrequency() - other.getFrequency()))));
      }
   }
}
