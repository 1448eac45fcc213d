package net;

/**
 * Adds login-phase packet handlers to SelectionListener.
 */
public interface EventListener2 extends SelectionListener {
   void handle(LoginStartPacket packet);

   void handle(EncryptionResponsePacket packet);
}
