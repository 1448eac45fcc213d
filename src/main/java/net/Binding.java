/*
 * Pairs a mutable index and target component with the request queue fixed as their owner.
 */
package net;

class Binding {
    public GameComponent target;

    public int index;
    final RequestQueue owner;

    public Binding(RequestQueue owner, int index, GameComponent target) {
        this.owner = owner;
        this.index = index;
        this.target = target;
    }
}
