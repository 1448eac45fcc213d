/*
 * Passes every call straight to the backend and returns its result unchanged. Method names here
 * differ from the backend calls they make, for example removeKey returns the backend's exists
 * result and setText calls rename. Only getEntries does any work of its own.
 */
package net;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

public class RemoteStore {
   private Accounts backend;

   public RemoteStore(Accounts backend) {
      this.backend = backend;
   }

   public String getName() {
      return this.backend.getDirectory();
   }

   public boolean containsKey(String key) {
      return this.backend.isDirectory2(key);
   }

   public boolean putEntry(String key, ChatListener listener) {
      return this.backend.save(key, listener);
   }

   public boolean removeKey(String key) {
      return this.backend.exists(key);
   }

   public boolean isEnabled(String key) {
      return this.backend.isPresent(key);
   }

   public boolean removeEntry(String key) {
      return this.backend.delete(key);
   }

   public boolean isLocked(String key) {
      return this.backend.isLocked(key);
   }

   public void setText(String key, String text) {
      this.backend.rename(key, text);
   }

   public void clearAll() {
      this.backend.flush();
   }

   public List<SortableEntry> getEntries() throws StorageException {
      List<SortableEntry> entries = Lists.newArrayList();
      // Builds a new list on each call, wrapping each listed element, which must be a
      // PrioritizedEntry, in a SortableEntry. An empty listing gives an empty list, and a
      // StorageException from the backend propagates.
      Iterator iterator = this.backend.listEntries().iterator();

      while(iterator.hasNext()) {
         PrioritizedEntry entry = (PrioritizedEntry)iterator.next();
         entries.add(new SortableEntry(entry));
      }

      return entries;
   }
}
