package net;

/**
 * Where the tab module shows players.
 */
public enum PlayerListMode {
    TABLIST;
}
