/*
 * Holds a protected integer rank for subclasses to read; RankedEntry orders itself by it.
 */
package net;

public class Ranked {
    protected int rank;

    public Ranked(int rank) {
        this.rank = rank;
    }
}
