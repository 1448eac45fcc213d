/*
 * Unchecked exception that carries a resource index as its reason and no message.
 */
package net;

public class ReasonException extends RuntimeException {
   final ResourceIndex2 reason;

   public ReasonException(ResourceIndex2 reason) {
      this.reason = reason;
   }
}
