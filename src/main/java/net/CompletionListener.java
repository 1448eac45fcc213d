/*
 * A Netty future listener that disconnects the held connection with the held tag once the future
 * completes. The result is not checked, so this happens even on failure or cancellation.
 */
package net;

import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;

class CompletionListener implements GenericFutureListener<Future<? super Void>> {
   final NetConnection target;
   final NamedTag context;
   final Server owner;

   CompletionListener(Server owner, NetConnection target, NamedTag context) {
      this.owner = owner;
      this.target = target;
      this.context = context;
   }

   @Override
   public void operationComplete(Future<? super Void> future) throws Exception {
      this.target.disconnect(this.context);
   }
}
