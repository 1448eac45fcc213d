/*
 * A BlockBase built with the constructor flag set to true.
 */
package net;

public class ConfigBlock extends BlockBase {
   protected ConfigBlock() {
      super(true);
   }
}
