/*
 * Holds the position, velocity and size of a movable element and animates a displayed point toward
 * a goal. x and y are the base; the goal is base plus velocity, kept in targetX and targetY.
 * posVec is the displayed point, which update() snaps or eases toward the goal each frame. rotVec
 * is a second point eased toward (scale, 0). Setters change only stored fields, so after move()
 * the displayed point catches up only through update() or syncTargets().
 */
package net;

public class MovableBody {
   private final String name;
   private boolean flagged;
   private float x;
   private float targetY;
   private float targetX;
   private float velocityX;
   private float velocityY;
   private float y;
   private float depth;
   private float height;
   private float width;
   private float scale;
   private float speed;
   private boolean enabled;
   private boolean active;
   /**
    * This is the displayed position; getTargetX and getTargetY read it, not the targetX and
    * targetY fields.
    */
   private Point2D posVec = new Point2D(0.0D, 0.0D);
   private Point2D rotVec = new Point2D(0.0D, 0.0D);
   private static String[] sharedStrings;

   public MovableBody(String name, float x, float y, float velocityX, float velocityY, float width, float scale) {
      this.name = name;
      this.x = x;
      this.y = y;
      this.velocityX = velocityX;
      String[] strings = getSharedStrings();
      this.velocityY = velocityY;
      this.width = width;

      try {
         this.scale = scale;
         this.rotVec.setX(scale);
         // The goal starts at base plus velocity, and the displayed point starts already on the
         // goal.
         this.targetX = x + velocityX;
         this.posVec.setX(this.targetX);
         this.targetY = y + velocityY;
         this.posVec.setY(this.targetY);
         if (strings != null) {
            Entity2.setStrings(new String[1]);
         }

      } catch (WrappedException e) {
         throw unwrap(e);
      }
   }

   public void reset() {
   }

   /**
    * Sets a new base and recomputes the goal from the current velocity, leaving posVec for
    * update() to move. Base (10, 5) with velocity (2, -1) gives goal (12, 4).
    */
   public void move(float x, float y) {
      this.setX(x);
      this.setY(y);
      this.setTargetX(this.getX() + this.getVelocityX());
      this.setTargetY(this.getY() + this.getVelocityY());
   }

   /**
    * Snaps the displayed point to the goal at once, with no easing.
    */
   public void syncTargets() {
      this.posVec.setX(this.targetX);
      this.posVec.setY(this.targetY);
   }

   public void update(int mouseX, int mouseY, float partialTicks) {
      String[] strings = getSharedStrings();
      // The factor is 20 / debug FPS: 0.333 at 60 FPS and 1.0 at 20 FPS. Because this is float
      // division, 0 FPS gives Infinity rather than an exception.
      this.rotVec.lerpTo(this.scale, 0.0D, 20.0F / Minecraft.getDebugFPS());

      try {
         if (strings == null) {
            // An active body jumps straight to its goal; an inactive one eases toward it with the
            // same frame-rate factor.
            if (this.isActive()) {
               this.posVec.setX(this.targetX);
               this.posVec.setY(this.targetY);
            } else {
               this.posVec.lerpTo(this.targetX, this.targetY, 20.0F / Minecraft.getDebugFPS());
            }
         } else {
            this.posVec.setY(this.targetY);
         }

         if (Entity2.getStrings() != null) {
            setSharedStrings(new String[5]);
         }

      } catch (WrappedException e) {
         throw unwrap(e);
      }
   }

   public void onKeyTyped(char typedChar, int keyCode) {
   }

   public void onMouseClick(int mouseX, int mouseY, int button) {
   }

   public void onMouseDrag(int mouseX, int mouseY, int button) {
   }

   /**
    * Returns the displayed Y, which can lag the value set by setTargetY until update() or
    * syncTargets() runs.
    */
   public float getTargetY() {
      return (float)this.posVec.getY();
   }

   public void setTargetX(float targetX) {
      this.targetX = targetX;
   }

   public float getTargetX() {
      return (float)this.posVec.getX();
   }

   public void setTargetY(float targetY) {
      this.targetY = targetY;
   }

   public float getVelocityX() {
      return this.velocityX;
   }

   public void setVelocityX(float velocityX) {
      this.velocityX = velocityX;
   }

   public float getVelocityY() {
      return this.velocityY;
   }

   public void setVelocityY(float velocityY) {
      this.velocityY = velocityY;
   }

   public String getName() {
      return this.name;
   }

   public float getWidth() {
      return this.width;
   }

   public float getRotVecY() {
      return (float)this.rotVec.getY();
   }

   public float getX() {
      return this.x;
   }

   public void setX(float x) {
      this.x = x;
   }

   public float getY() {
      return this.y;
   }

   public void setY(float y) {
      this.y = y;
   }

   public float getDepth() {
      return this.depth;
   }

   public void setDepth(float depth) {
      this.depth = depth;
   }

   public float getHeight() {
      return this.height;
   }

   public void setHeight(float height) {
      this.height = height;
   }

   public boolean isEnabled() {
      return this.enabled;
   }

   public void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }

   public boolean isActive() {
      return this.active;
   }

   public void setActive(boolean active) {
      this.active = active;
   }

   public void setFlagged(boolean flagged) {
      this.flagged = flagged;
   }

   /**
    * Boxes the primitive field, so the result is never null.
    */
   public Boolean getFlagged() {
      return this.flagged;
   }

   public void setScale(float scale) {
      this.scale = scale;
   }

   public void setWidth(float width) {
      this.width = width;
   }

   public void setSpeed(float speed) {
      this.speed = speed;
   }

   public float getSpeed() {
      return this.speed;
   }

   /**
    * Moves the displayed X straight to value while the goal becomes value plus velocityX, so later
    * updates ease from there. For value 10 and velocityX 3, the display starts at 10 and the goal
    * is 13.
    */
   public void nudgeX(float value) {
      this.setX(value);
      this.setTargetX(this.getX() + this.getVelocityX());
      this.posVec.setX(value);
   }

   public void nudgeY(float value) {
      this.setY(value);
      this.setTargetY(this.getY() + this.getVelocityY());
      this.posVec.setY(value);
   }

   public static void setSharedStrings(String[] strings) {
      sharedStrings = strings;
   }

   public static String[] getSharedStrings() {
      return sharedStrings;
   }

   private static WrappedException unwrap(WrappedException e) {
      return e;
   }

   static {
      if (getSharedStrings() != null) {
         setSharedStrings(new String[1]);
      }

   }
}
