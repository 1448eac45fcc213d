package net;

/**
 * Hears what happens in a world: sounds, particles, block and entity changes.
 */
public interface GameEventListener {
   void onSound(String sound, double x, double y, double z, float volume, float pitch);

   void onExplosion(int type, boolean force, double x, double y, double z, double dx, double dy, double dz, int... extra);

   void onEntitySpawn(Player player, String sound, double x, double y, double z, float volume, float pitch);

   void onItemPickup(Entity2 entity);

   void onBlockChange(int minX, int minY, int minZ, int maxX, int maxY, int maxZ);

   void onSlotUpdate(Entity2 entity);

   void onWindowOpen(BlockPos pos);

   void onWindowClose(BlockPos pos);

   void onTitle(String text, BlockPos pos);

   void onEntityMove(Player player, int id, BlockPos pos, int data);

   void onEntityMoveCheck(int id, BlockPos pos, int data);

   void onSlotSet(int id, BlockPos pos, int progress);
}
