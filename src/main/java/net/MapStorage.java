/*
 * In-memory registry keyed by string with no save storage behind it. load ignores the requested
 * class and returns whatever was registered under the key, saveAll does nothing and allocateId
 * always returns 0.
 */
package net;

public class MapStorage extends PersistentRegistry {
   public MapStorage() {
       
	   super((SaveStorage) null);
   }

   @Override
   public Toggleable load(Class<? extends Toggleable> clazz, String key) {
      return this.objects.get(key);
   }

   @Override
   public void register(String key, Toggleable value) {
      this.objects.put(key, value);
   }

   @Override
   public void saveAll() {
   }

   @Override
   public int allocateId(String type) {
      return 0;
   }
}
