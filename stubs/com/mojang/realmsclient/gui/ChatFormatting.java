/*
 * Stand-in for the outside library's chat colour codes (not served by Maven Central): each colour
 * prints as the section sign followed by its code, as the game's chat text expects.
 */
package com.mojang.realmsclient.gui;

public enum ChatFormatting {
    DARK_AQUA('3'),
    DARK_GRAY('8'),
    GRAY('7'),
    WHITE('f');

    private final char code;

    ChatFormatting(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + this.code;
    }
}
