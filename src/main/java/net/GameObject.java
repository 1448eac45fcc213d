/*
 * Abstract base for named game objects that expose localization, validity, owner, tags and
 * texture, plus a class-wide initialized flag that the static block sets to true at class load.
 */
package net;

import java.util.Collection;

public abstract class GameObject {
    public abstract String getName();

    public abstract String localize(String suffix);

    public abstract boolean isEmpty();

    /**
     * Returns true without comparing while needsInit() holds; otherwise null gives false and
     * anything else is compared by reference identity.
     */
    public boolean isSameAs(GameObject other) {
      boolean result = GameObject.needsInit();
      if (!result) {
         if (other == null) {
            return false;
         }

         result = this == other;
      }

      return result;
   }

   public abstract boolean isValid();

   public abstract NamespacedId getOwner();

   public abstract Collection<String> getTags();

   public abstract NamespacedId getTexture();

   private static boolean isInitialized;

   public static void setInitialized(boolean initialized) {
      isInitialized = initialized;
   }

   public static boolean isInitialized() {
      return isInitialized;
   }

   public static boolean needsInit() {
      boolean result = !isInitialized();
      return result;
   }

   static {
      if (needsInit()) {
         setInitialized(true);
      }

   }
}
