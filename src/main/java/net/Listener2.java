/*
 * Callback interface that receives a ContainerInterface through onEvent.
 */
package net;

public interface Listener2 {

    void onEvent(ContainerInterface iinventory);
}
