/*
 * A registered criterion named by the given achievement's id, which it also keeps.
 */
package net;

public class StateBackedType extends RegisteredType {
   private final Achievement state;

   public StateBackedType(Achievement state) {
      super(state.id);
      this.state = state;
   }
}
