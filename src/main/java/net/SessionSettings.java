/*
 * Holds one group of GL settings: a capability created with 3042, plus source and destination
 * factors for colour and alpha. Instances come only through the package-private constructor taking
 * a ConstructorToken, which hands off to the private default constructor.
 */
package net;

class SessionSettings {
   public GlCapability capability;
   public int srcFactor;
   public int dstFactor;
   public int srcFactorAlpha;
   public int dstFactorAlpha;
   private static final String keyName;

   static {
      char[] c = "".toCharArray();
      int j = c.length;

      for(int k = 0; j > k; ++k) {
         switch (k % 7) {
            case 0:
               c[k] = (char)(c[k] ^ 75 ^ 9);
               break;
            case 1:
               c[k] = (char)(c[k] ^ 75 ^ 85);
               break;
            case 2:
               c[k] = (char)(c[k] ^ 75 ^ 80);
               break;
            case 3:
               c[k] = (char)(c[k] ^ 75 ^ 72);
               break;
            case 4:
               c[k] = (char)(c[k] ^ 75 ^ 65);
               break;
            case 5:
               c[k] = (char)(c[k] ^ 75 ^ 114);
               break;
            default:
               c[k] = (char)(c[k] ^ 75 ^ 24);
         }
      }

      keyName = (new String(c)).intern();
   }

   /**
    * Each new instance starts with source factors 1 and destination factors 0; the fields are
    * public, so callers change them directly.
    */
   private SessionSettings() {
      this.capability = new GlCapability(3042);
      this.srcFactor = 1;
      this.dstFactor = 0;
      this.srcFactorAlpha = 1;
      this.dstFactorAlpha = 0;
   }

   SessionSettings(ConstructorToken e) {
      this();
   }
}
