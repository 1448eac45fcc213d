/*
 * Yields the canonical class name of the game's current screen each time it is called.
 */
package net;

import java.util.concurrent.Callable;

class GameNameCallable implements Callable<String> {
   final Minecraft game;

   GameNameCallable(Minecraft game) {
      this.game = game;
   }

   @Override
   public String call() throws Exception {
      return this.game.currentScreen.getClass().getCanonicalName();
   }
}
