/*
 * Ties a visible element, built from a fixed resource id, to one player and one minecart. Each
 * onUpdate sets scaleX from the cart's horizontal speed while that player rides that live cart,
 * and sets visible2 once any of those conditions fails.
 */
package net;

public class MotionController extends VisibleElement {
   private static final String resourcePath;
   private final Player owner4;
   private final AbstractMinecart motion;

   // Decodes the resource path string.
   static {
      char[] chars = "".toCharArray();

      for (int index = 0; index < chars.length; index++) {
         int key;
         switch (index % 7) {
            case 0:
               key = 8;
               break;
            case 1:
               key = 87;
               break;
            case 2:
               key = 82;
               break;
            case 3:
               key = 51;
               break;
            case 4:
               key = 105;
               break;
            case 5:
               key = 31;
               break;
            default:
               key = 96;
               break;
         }

         chars[index] = (char) (chars[index] ^ (24 ^ key));
      }

      resourcePath = new String(chars).intern();
   }

   public MotionController(Player owner4, AbstractMinecart motion) {
      // The decoded path is wrapped as the id handed to the parent element.
      super(new NamespacedId(resourcePath));
      this.owner4 = owner4;
      this.motion = motion;
      this.easing = EasingType.NONE;
      this.visible = true;
      this.frame = 0;
   }

   // While the player rides the cart, the opacity follows its horizontal speed; otherwise the element is finished.
   @Override
   public void onUpdate() {
      Entity2[] overrides = SoundHandler.getOverrides();

      try {
         if (overrides == null
            && !this.motion.isDead
            && this.owner4.isRiding()
            && this.owner4.ridingEntity == this.motion) {
            // Only the horizontal components count, so vertical motion on slopes does not change
            // the value.
            float speed = MathHelper.sqrt(this.motion.motionX * this.motion.motionX + this.motion.motionZ * this.motion.motionZ);
            if (speed >= 0.01) {
               // Speed is clamped to 0..1 and scaled by 0.75: motion 0.3 and 0.4 gives speed 0.5
               // and scaleX 0.375; any speed of 1 or more gives 0.75.
               this.scaleX = 0.0F + MathHelper.clamp(speed, 0.0F, 1.0F) * 0.75F;
            } else {
               // Below 0.01 the cart counts as stopped.
               this.scaleX = 0.0F;
            }

            return;
         }
      } catch (WrappedException exception) {
         throw some(exception);
      }

      // Reached when the player leaves or switches carts, the cart is dead, or overrides are
      // present.
      this.visible2 = true;
   }

   private static WrappedException some(WrappedException exception) {
      return exception;
   }
}
