/*
 * Immutable pair of a chat component and an integer index, exposed through getters as a JsonModel.
 */
package net;

public class IndexedEntry implements JsonModel {
   private final ChatComponent entry;
   private final int index;

   public IndexedEntry(ChatComponent entry, int index) {
      this.entry = entry;
      this.index = index;
   }

   public ChatComponent getEntry() {
      return this.entry;
   }

   public int getIndex() {
      return this.index;
   }
}
