package net;

import java.util.concurrent.Callable;

/**
 * The crash report detail of a world's generator: its world type and whether structures are made.
 */
class ItemHandler implements Callable<String> {
   final PlayerData data;

   ItemHandler(PlayerData data) {
      this.data = data;
   }

   @Override
   public String call() throws Exception {
      OptionKind type = PlayerData.peekDimension(this.data);
      return (type == null ? String.valueOf((Object) null) : type.getLabel() + " (" + type.getIndex() + ")") + ", structures " + PlayerData.peekOnGround(this.data);
   }
}
