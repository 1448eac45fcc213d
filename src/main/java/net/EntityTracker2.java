/*
 * Memoizes the manager's canEntityBeSeen answer for each entity: visible entities go in
 * pendingEntities and unseen ones in queuedEntities, and track() answers from those lists until
 * clearLists() empties both.
 */
package net;

import com.google.common.collect.Lists;

import java.util.List;

public class EntityTracker2 {
   Entity4 manager;
   List<Entity2> pendingEntities = Lists.newArrayList();
   List<Entity2> queuedEntities = Lists.newArrayList();
   private static final String PROFILER_SECTION = "";

   public EntityTracker2(Entity4 manager) {
      this.manager = manager;
   }

   public void clearLists() {
      this.pendingEntities.clear();
      this.queuedEntities.clear();
   }

   // Caches visibility results until clearLists() is called.
   public boolean track(Entity2 entity) {
      // A cached entity skips the profiled visibility check entirely, though each lookup scans the
      // list linearly.
      if(this.pendingEntities.contains(entity)) {
         return true;
      } else if(this.queuedEntities.contains(entity)) {
         return false;
      } else {
         // The profiler section wraps only the uncached visibility call.
         this.manager.world.profiler.startSection(PROFILER_SECTION);
         boolean visible = this.manager.canEntityBeSeen(entity);
         this.manager.world.profiler.endSection();
         if (visible) {
            this.pendingEntities.add(entity);
         } else {
            this.queuedEntities.add(entity);
         }

         return visible;
      }
   }
}
