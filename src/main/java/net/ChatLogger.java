package net;

/**
 * A command sender that is the server's remote console: the command broadcast tells the operators of its commands only
 * when the server is set to. No remote console exists in this program, so no sender is one.
 */
public interface ChatLogger extends HostContext {
}
