package net;

/**
 * The modes of the item tracker.
 */
public enum Mode {
    WATCHDOG;
}
