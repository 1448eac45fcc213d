/*
 * Lets Event listeners be added, removed and checked for presence.
 */
package net;

public interface Observable {
    void addListener(Event listener);

    void removeListener(Event listener);

    boolean hasListeners();
}
