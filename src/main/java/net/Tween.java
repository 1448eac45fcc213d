/*
 * Models a square region centered at (x, y) whose side length, value, can move linearly toward
 * target over a time window, and answers containment and edge-distance queries against it. The
 * edge getters derive from getValue(), which interpolates by wall-clock time and settles the
 * animation through jumpTo once the window has passed. Setters that change the position, size,
 * speed, damping, steps or precision notify every registered MotionListener of the new value. Each
 * of these notifications iterates over a copy of the listener list.
 */
package net;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

public class Tween {
   private final List<MotionListener> listeners;
   private double x;
   private double y;
   private double value;
   private double target;
   private long endTime;
   private long startTime;
   private int limit;
   private double damping;
   private double speed;
   private int steps;
   private int precision;
   private static boolean flag;

   public Tween() {
      this.listeners = Lists.newArrayList();
      this.x = 0.0D;
      this.y = 0.0D;
      // The starting size is wider than twice the limit, so every edge starts clamped: getLeft
      // gives 0 - 3.0E7 = -30000000, which is below -29999984 and becomes -29999984.
      this.value = 6.0E7D;
      this.target = this.value;
      this.limit = 29999984;
      this.damping = 0.2D;
      this.speed = 5.0D;
      this.steps = 15;
      this.precision = 5;
   }

   public boolean contains(BlockPos pos) {
      // A block covers [x, x+1) on each axis, so it counts as soon as it overlaps the region; the
      // strict comparisons leave out blocks that only touch an edge.
      return pos.getX() + 1 > this.getLeft() && pos.getX() < this.getRight() && pos.getZ() + 1 > this.getTop() && pos.getZ() < this.getBottom();
   }

   public boolean contains(ChunkPos chunk) {
      return chunk.getMaxX() > this.getLeft() && chunk.getMinX() < this.getRight() && chunk.getMaxZ() > this.getTop() && chunk.getMinZ() < this.getBottom();
   }

   public boolean contains(BoundingBox box) {
      return box.maxX > this.getLeft() && box.minX < this.getRight() && box.maxZ > this.getTop() && box.minZ < this.getBottom();
   }

   public double distanceToEdge(Entity2 entity) {
      return this.distanceToEdge(entity.posX, entity.posZ);
   }

   /**
    * Returns the smallest distance from the point to any of the four edges. It is positive inside,
    * zero on an edge and negative outside; for example, edges at -10 and 10 on both axes and a
    * point at (7, 0) give 3.
    */
   public double distanceToEdge(double px, double pz) {
      double top = pz - this.getTop();
      double bottom = this.getBottom() - pz;
      double left = px - this.getLeft();
      double right = this.getRight() - px;
      return Math.min(Math.min(Math.min(left, right), top), bottom);
   }

   public GrowthState getState() {
      // Compares target against the stored start value, not the interpolated one, so a finished
      // animation still reports GROWING or SHRINKING until getValue settles it.
      return this.target < this.value?GrowthState.SHRINKING:(this.target > this.value?GrowthState.GROWING:GrowthState.STATIONARY);
   }

   public double getLeft() {
      double l = this.getX() - this.getValue() / 2.0D;
      // Clamps the edge at -limit; getTop does the same, and getRight and getBottom clamp at
      // +limit.
      return l < (double)(-this.limit)?(double)(-this.limit):l;
   }

   public double getTop() {
      double l = this.getY() - this.getValue() / 2.0D;
      return l < (double)(-this.limit)?(double)(-this.limit):l;
   }

   public double getRight() {
      double l = this.getX() + this.getValue() / 2.0D;
      return l > (double)this.limit?(double)this.limit:l;
   }

   public double getBottom() {
      double l = this.getY() + this.getValue() / 2.0D;
      return l > (double)this.limit?(double)this.limit:l;
   }

   public double getX() {
      return this.x;
   }

   public double getY() {
      return this.y;
   }

   public void setPosition(double x, double y) {
      this.x = x;
      this.y = y;
      Iterator<MotionListener> iterator = this.getListeners().iterator();

      while(iterator.hasNext()) {
         MotionListener listener = iterator.next();
         listener.setPitchYaw(this, x, y);
      }

   }

   public double getValue() {
      if(this.getState() != GrowthState.STATIONARY) {
         // t is the fraction of the window that has elapsed. Example: from 100 to 50 over 1000 ms,
         // at 250 ms t is 0.25 and the result is 100 + (50 - 100) * 0.25 = 87.5.
         float t = (float)(System.currentTimeMillis() - this.startTime) / (float)(this.endTime - this.startTime);
         if(t < 1.0F) {
            return this.value + (this.target - this.value) * (double)t;
         }

         // Once t reaches 1, the target becomes the stored value and the listeners are told, so
         // later calls return the stored value directly.
         this.jumpTo(this.target);
      }

      return this.value;
   }

   public long getRemainingTime() {
      // This goes negative past the end time until a getValue call has settled the state.
      return this.getState() == GrowthState.STATIONARY?0L:this.endTime - System.currentTimeMillis();
   }

   public double getTarget() {
      return this.target;
   }

   /**
    * Sets value and target together and collapses the window to zero length, which makes getState
    * STATIONARY and getProgress 0.
    */
   public void jumpTo(double value) {
      this.value = value;
      this.target = value;
      this.endTime = System.currentTimeMillis();
      this.startTime = this.endTime;
      Iterator<MotionListener> iterator = this.getListeners().iterator();

      while(iterator.hasNext()) {
         MotionListener listener = iterator.next();
         listener.setSpeed(this, value);
      }

   }

   /**
    * The first argument replaces the starting size outright; passing getValue() keeps a running
    * animation from jumping.
    */
   public void animateTo(double value, double target, long duration) {
      this.value = value;
      this.target = target;
      this.startTime = System.currentTimeMillis();
      this.endTime = this.startTime + duration;
      Iterator<MotionListener> iterator = this.getListeners().iterator();

      while(iterator.hasNext()) {
         MotionListener listener = iterator.next();
         listener.moveTo(this, value, target, duration);
      }

   }

   protected List<MotionListener> getListeners() {
      // Returns a new list on each call, so the notification loops run over a snapshot, and a
      // listener that calls addListener mid-loop does not disturb the iteration.
      return Lists.newArrayList(this.listeners);
   }

   public void addListener(MotionListener listener) {
      this.listeners.add(listener);
   }

   public void setLimit(int limit) {
      this.limit = limit;
   }

   public int getLimit() {
      return this.limit;
   }

   public double getSpeed() {
      return this.speed;
   }

   public void setSpeed(double speed) {
      this.speed = speed;
      Iterator<MotionListener> iterator = this.getListeners().iterator();

      while(iterator.hasNext()) {
         MotionListener listener = iterator.next();
         listener.setScale(this, speed);
      }

   }

   public double getDamping() {
      return this.damping;
   }

   public void setDamping(double damping) {
      this.damping = damping;
      Iterator<MotionListener> iterator = this.getListeners().iterator();

      while(iterator.hasNext()) {
         MotionListener listener = iterator.next();
         listener.setRadius(this, damping);
      }

   }

   public double getProgress() {
      // Gives the rate of size change per millisecond: from 100 to 50 over 1000 ms the result is
      // 50 / 1000 = 0.05. The equality check returns 0 after jumpTo, where the window length is
      // zero and the division would give NaN.
      return this.endTime == this.startTime?0.0D:Math.abs(this.value - this.target) / (double)(this.endTime - this.startTime);
   }

   public int getSteps() {
      return this.steps;
   }

   public void setSteps(int steps) {
      this.steps = steps;
      Iterator<MotionListener> iterator = this.getListeners().iterator();

      while(iterator.hasNext()) {
         MotionListener listener = iterator.next();
         listener.setLevel(this, steps);
      }

   }

   public int getPrecision() {
      return this.precision;
   }

   public void setPrecision(int precision) {
      this.precision = precision;
      Iterator<MotionListener> iterator = this.getListeners().iterator();

      while(iterator.hasNext()) {
         MotionListener listener = iterator.next();
         listener.setCount(this, precision);
      }

   }

   static {
      // Sets flag to true at class load when it is false, so getFlag returns true unless setFlag
      // is called later.
      if(isNotFlag()) {
         setFlag(true);
      }
   }

   public static void setFlag(boolean paramFlag) {
      Tween.flag = paramFlag;
   }

   public static boolean getFlag() {
      return Tween.flag;
   }

   public static boolean isNotFlag() {
      return !getFlag();
   }
}
