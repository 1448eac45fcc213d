/*
 * Adapts MobSpawnerLogic to a MinecartSpawner, so event broadcasts, the world and the spawn
 * position all come from the held spawner.
 */
package net;

class LevelBridge extends MobSpawnerLogic {
   final MinecartSpawner level;

   LevelBridge(MinecartSpawner spawner) {
      super();
      this.level = spawner;
   }

   @Override
   public void broadcastEvent(int event) {
      // The event id is cast to a byte, so only its low eight bits reach setEntityState.
      this.level.world.setEntityState(this.level, (byte)event);
   }

   @Override
   public World getWorld() {
      return this.level.world;
   }

   @Override
   public BlockPos getSpawnPos() {
      return new BlockPos(this.level);
   }
}
