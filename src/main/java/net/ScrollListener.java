package net;

/** A screen that waits for the statistics from the server; it is told when they have come. */
public interface ScrollListener
{
    void init();
}
