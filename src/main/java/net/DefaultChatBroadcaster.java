/*
 * Subclass of ChatBroadcaster that adds nothing, so it keeps all inherited behavior unchanged.
 */
package net;

public class DefaultChatBroadcaster extends ChatBroadcaster
{
}
