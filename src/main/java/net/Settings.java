/*
 * Bundles a GlCapability built from 2903 with two int values, 1032 and 5634, all set by the
 * private constructor. Code outside the class gets instances through the package-private
 * constructor, which takes a ConstructorToken, ignores it and delegates to the private one. The
 * static block builds the label once, at class load.
 */
package net;

class Settings {
   public GlCapability capability;
   public int face;
   public int mode;
   private static final String label;

   private Settings() {
      super();
      this.capability = new GlCapability(2903);
      this.face = 1032;
      this.mode = 5634;
   }

   Settings(ConstructorToken token) {
      this();
   }

   static {
      // XOR-decodes the label with a position-dependent key
      char[] chars = "".toCharArray();
      int length = chars.length;
      int index = 0;

      while (length > index) {
         char current = chars[index];
         int key;
         switch (index % 7) {
            case 0:
               key = 77;
               break;
            case 1:
               key = 125;
               break;
            case 2:
               key = 92;
               break;
            case 3:
               key = 27;
               break;
            case 4:
               key = 111;
               break;
            case 5:
               key = 21;
               break;
            default:
               key = 39;
         }

         // Each character is also XORed with 5, and the key sequence repeats every 7 characters.
         chars[index] = (char)(current ^ 5 ^ key);
         ++index;
      }

      label = (new String(chars)).intern();
   }
}
