/*
 * Holds a named, sized entity with a position at the origin, an ElapsedTimer, a counter at zero
 * and an enabled flag set to true, all set up by the constructor and exposed through public fields
 * and accessors. One static int array is shared by every instance through a static setter and
 * getter.
 */
package net;

public class Actor {
   public String name;
   public float width;
   public float height;
   public Point2D position;
   public ElapsedTimer inventory;
   public int count;
   public boolean enabled;
   /**
    * Static, so every Actor sees the same array; it stays null until setCache assigns one.
    */
   private static int[] cache;


   public boolean isEnabled() {
      return this.enabled;
   }

   public float getWidth() {
      return this.width;
   }

   public float getHeight() {
      return this.height;
   }

   public Point2D getPosition() {
      return this.position;
   }

   public ElapsedTimer getInventory() {
      return this.inventory;
   }

   public String getName() {
      return this.name;
   }

   public void setName(String name) {
      this.name = name;
   }

   public int getCount() {
      return this.count;
   }

   public void setCount(int count) {
      this.count = count;
   }

   public static void setCache(int[] cache) {
      Actor.cache = cache;
   }

   public static int[] getCache() {
      return cache;
   }

   static {
      if(getCache() != null) {
         setCache(new int[3]);
      }

   }

   public Actor() {
      this.position = new Point2D(0.0D, 0.0D);
      this.inventory = new ElapsedTimer();
      this.count = 0;
      this.enabled = true;
   }
}
