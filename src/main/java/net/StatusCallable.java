/*
 * A callable that returns a string after checking the owner's useVbo game setting.
 */
package net;

import java.util.concurrent.Callable;

class StatusCallable implements Callable<String> {
   final Minecraft owner;

   StatusCallable(Minecraft minecraft) {
      this.owner = minecraft;
   }

   @Override
   public String call() {
      return this.owner.gameSettings.useVbo ? "" : "";
   }
}
