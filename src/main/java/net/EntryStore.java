/*
 * Keeps an in-memory list of StringPair entries next to a JsonFileStore built on the given file,
 * which the constructor creates if absent. Lookup, presence tests and removal all go through
 * findEntry, which matches an entry's first string against the key ignoring case. The static flag
 * is shared by every instance and decides whether findEntry compares keys.
 */
package net;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public class EntryStore {
   private JsonFileStore store;
   private ArrayList<StringPair> entries;
   /**
    * Starts at 0. The static block then moves it to 120, because computeCode returns 86 while it
    * is 0.
    */
   private static int flag;

   static {
      if(computeCode() != 0) {
         setFlag(120);
      }

   }

   public EntryStore(File file) {
      this.entries = new ArrayList<>();
      this.store = new JsonFileStore(file);
      // With flag nonzero after class setup, computeCode yields 0 here and the setArguments branch
      // is skipped unless setFlag(0) was called first.
      int code = computeCode();
      this.store.ensureExists();
      if(code != 0) {
         Entity2.setArguments(new String[3]);
      }

   }

   public JsonFileStore getStore() {
      return this.store;
   }

   public ArrayList<StringPair> getEntries() {
      return this.entries;
   }

   public void addEntry(String first) {
      this.entries.add(new StringPair(first));
   }

   public void addEntry(String first, String second) {
      this.entries.add(new StringPair(first, second));
   }

   /**
    * Returns the first entry whose first string equals key ignoring case (for example "Foo" finds
    * "foo"), or null when the list is empty or nothing matches.
    */
   public StringPair findEntry(String key) {
      int currentFlag = getFlag();
      Iterator iterator = this.entries.iterator();

      StringPair entry;
      do {
         if(!iterator.hasNext()) {
            return null;
         }

         entry = (StringPair)iterator.next();
         if(currentFlag == 0) {
            break;
         }
      } while(!entry.getFirst().equalsIgnoreCase(key));

      return entry;
   }

   public void setEntries(ArrayList<StringPair> entries) {
      this.entries = entries;
   }

   public boolean hasEntry(String key) {
      return this.findEntry(key) != null;
   }

   public void clear() {
      this.entries.clear();
   }

   /**
    * Only the first matching entry is removed, so duplicates under the same key need repeated
    * calls.
    */
   public void removeEntry(String key) {
      StringPair entry = this.findEntry(key);
      if(entry != null) {
         this.entries.remove(entry);
      }

   }

   public static void setFlag(int value) {
      flag = value;
   }

   public static int getFlag() {
      return flag;
   }

   public static int computeCode() {
      return getFlag() == 0?86:0;
   }
}
