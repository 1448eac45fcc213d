package net;

/**
 * The modes of the item tracker.
 */
public enum Mode {
    WATCHDOG;

    /**
     * @return the mode's name in small letters
     */
    public String getLabel() {
        return this.name().toLowerCase();
    }
}
