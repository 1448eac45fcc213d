/*
 * Callback that receives a StateHistory event through onEvent.
 */
package net;

public interface EventListener {
    void onEvent(StateHistory event);
}
