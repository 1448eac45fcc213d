/*
 * Holds a capability object created for the constant 2884 and an int mode that starts at 1029.
 * Outside code builds it through the token-taking constructor, which only delegates to the private
 * one.
 */
package net;

class CullFaceState {
   public GlCapability capability;
   public int mode;
   private static final String tag;

   private CullFaceState() {
      this.capability = new GlCapability(2884);
      this.mode = 1029;
   }

   CullFaceState(ConstructorToken token) {
      this();
   }

   static {
      // Decodes the stored string.
      char[] chars = "".toCharArray();

      for (int pos = 0; pos < chars.length; ++pos) {
         int mask;
         switch (pos % 7) {
         case 0:
            mask = 61;
            break;
         case 1:
            mask = 39;
            break;
         case 2:
            mask = 2;
            break;
         case 3:
            mask = 57;
            break;
         case 4:
            mask = 27;
            break;
         case 5:
            mask = 26;
            break;
         default:
            mask = 112;
         }

         // Each char is XORed with 92 combined with a mask that repeats every seven positions.
         chars[pos] = (char)(chars[pos] ^ (92 ^ mask));
      }

      tag = new String(chars).intern();
   }
}
