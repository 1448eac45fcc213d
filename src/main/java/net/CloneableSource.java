/*
 * Returns a new AnchorPoint built from the template on each getValue call, paired with the fixed
 * count as its index.
 */
package net;

public class CloneableSource implements IndexedValue<AnchorPoint> {

   private final AnchorPoint template;
   private final int count;


   CloneableSource(AnchorPoint template, int count) {
      this.template = template;
      this.count = count;
   }

   @Override
   public int getIndex() {
      return this.count;
   }

   @Override
   public AnchorPoint getValue() {
      return new AnchorPoint(this.template);
   }
}
