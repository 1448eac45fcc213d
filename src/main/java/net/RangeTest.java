/*
 * Tests whether a point lies inside a rectangle given by its top-left corner and size.
 */
package net;

public class RangeTest {
   public static boolean isWithinBounds(double x, double y, double left, double top, double width, double height) {
      Entity2[] entities = EntityCache.getEntities();
      if(entities == null) {
         return (double)x != left;
      }
      // Both edges are inclusive. With left 10 and width 5, x values from 10 to 15 pass.
      return (double)x >= left && (double)x <= left + width && (double)y >= top && (double)y <= top + height;
   }
}
