/*
 * Stand-in for the outside sign-in library's UUID helper (not served by Maven Central): reads a UUID
 * written with or without its dashes.
 */
package com.mojang.util;

import java.util.UUID;

public class UUIDTypeAdapter {
    public static UUID fromString(String input) {
        if (input.length() == 32) {
            input = input.substring(0, 8) + "-" + input.substring(8, 12) + "-" + input.substring(12, 16) + "-"
                    + input.substring(16, 20) + "-" + input.substring(20);
        }
        return UUID.fromString(input);
    }
}
