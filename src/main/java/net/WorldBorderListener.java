/*
 * Sends border changes to all players through PlayerManager.sendPacketToAll. Each callback wraps
 * the changed Tween in an EntitySnapshot2 together with a BlockTypeEnum tag naming the kind of
 * change. setRadius and setScale send nothing.
 */
package net;

class WorldBorderListener implements MotionListener {

   final PlayerManager worldBorderSink;

   WorldBorderListener(PlayerManager sink) {
      this.worldBorderSink = sink;
   }

   @Override
   public void setRadius(Tween border, double value) {
   }

   @Override
   public void setScale(Tween border, double value) {
   }

   @Override
   public void setCount(Tween border, int count) {
      // The count argument is not read; the snapshot is built from the border and the tag alone.
      this.worldBorderSink.sendPacketToAll(new EntitySnapshot2(border, BlockTypeEnum.SET_WARNING_BLOCKS));
   }

   @Override
   public void setLevel(Tween border, int level) {
      this.worldBorderSink.sendPacketToAll(new EntitySnapshot2(border, BlockTypeEnum.SET_WARNING_TIME));
   }

   @Override
   public void setPitchYaw(Tween border, double x, double z) {
      this.worldBorderSink.sendPacketToAll(new EntitySnapshot2(border, BlockTypeEnum.SET_CENTER));
   }

   @Override
   public void moveTo(Tween border, double from, double to, long time) {
      // from, to and time are not passed on; the packet takes its contents from the border object.
      this.worldBorderSink.sendPacketToAll(new EntitySnapshot2(border, BlockTypeEnum.LERP_SIZE));
   }

   @Override
   public void setSpeed(Tween border, double value) {
      this.worldBorderSink.sendPacketToAll(new EntitySnapshot2(border, BlockTypeEnum.SET_SIZE));
   }
}
