/*
 * Holds a type code, a size, replaceable data and a boolean flag that the constructor sets to
 * true. Type and size are fixed after construction.
 */
package net;

public class FlaggedValue {
   private final int type;
   private final int size;
   private Object data;
   private boolean flag;

   public FlaggedValue(int type, int size, Object data) {
      super();
      this.size = size;
      this.data = data;
      this.type = type;
      this.flag = true;
   }

   public int getSize() {
      return this.size;
   }

   public void setData(Object data) {
      this.data = data;
   }

   public Object getData() {
      return this.data;
   }

   public int getType() {
      return this.type;
   }

   public boolean isFlag() {
      return this.flag;
   }

   public void setFlag(boolean flag) {
      this.flag = flag;
   }

   /**
    * Static setter that returns the assigned value, so it can be used inside an expression.
    */
   static boolean assignFlag(FlaggedValue value, boolean flag) {
      return value.flag = flag;
   }
}
