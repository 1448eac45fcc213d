/*
 * Handler contract: receives state history, applies an amount and count, and reports readiness and
 * a result.
 */
package net;

public interface Handler {
   void accept(StateHistory history);

   ChatComponent getResult();

   void apply(float amount, int count);

   boolean isReady();
}
