package net;

import java.util.concurrent.Callable;

/**
 * The crash report detail of the client world: the entities still waiting to be spawned again.
 */
class WorldEntityDetail implements Callable<String> {
   final WorldServer owner;

   WorldEntityDetail(WorldServer owner) {
      this.owner = owner;
   }

   @Override
   public String call() {
      return WorldServer.getPendingEntities(this.owner).size() + " total; " + WorldServer.getPendingEntities(this.owner);
   }
}
