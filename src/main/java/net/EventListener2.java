/*
 * Callback contract adding login-start and encryption-response handlers to SelectionListener.
 */
package net;

public interface EventListener2 extends SelectionListener {
   void handleHello(LoginStartPacket packet);

   void handleKeyResponse(EncryptionResponsePacket packet);
}
