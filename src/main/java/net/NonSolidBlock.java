/*
 * Passes false to the BlockBase constructor and adds nothing else.
 */
package net;

public class NonSolidBlock extends BlockBase {
   protected NonSolidBlock() {
      super(false);
   }
}
