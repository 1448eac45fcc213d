/*
 * Callback interface for sending a message together with a context, a resource, an integer and
 * trailing arguments.
 */
package net;

public interface ChatSender
{
    void sendMessage(HostContext context, NamedResource resource,
                     int value, String message, Object... args);
}
