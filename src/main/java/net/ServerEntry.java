/*
 * Mutable holder tying an address and title to a category item and index.
 */
package net;

class ServerEntry {
   public String address;
   public String title;
   public Item category;
   public int index;

   public ServerEntry(Item category, int index, String address, String title) {
      this.category = category;
      this.index = index;
      this.address = address;
      this.title = title;
   }
}
