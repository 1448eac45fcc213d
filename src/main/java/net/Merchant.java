/*
 * Exposes a merchant's name, whether that name is custom, and its chat display name.
 */
package net;

public interface Merchant {
    String getName();

    boolean hasCustomName();

    ChatComponent getDisplayName();
}
