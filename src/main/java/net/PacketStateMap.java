/*
 * Maps connection states by ordinal to small ints: LOGIN to 1, STATUS to 2, every other state to
 * 0.
 */
package net;

class PacketStateMap {
    static final int[] STATES = new int[ConnectionState.values().length];

    static {
        try {
            STATES[ConnectionState.LOGIN.ordinal()] = 1;
        } catch (NoSuchFieldError noSuchFieldError) {
        }

        try {
            STATES[ConnectionState.STATUS.ordinal()] = 2;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
    }
}
