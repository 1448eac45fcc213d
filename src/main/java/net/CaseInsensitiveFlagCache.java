package net;

import java.util.Optional;

/**
 * Reads a boolean setting's text: "true" or "false" in any case; other text gives nothing.
 */
public final class CaseInsensitiveFlagCache {
    private static final Optional<Boolean> TRUE = Optional.of(Boolean.TRUE);
    private static final Optional<Boolean> FALSE = Optional.of(Boolean.FALSE);

    private CaseInsensitiveFlagCache() {
    }

    public static Optional<Boolean> lookup(final String text) {
        if (Boolean.TRUE.toString().equalsIgnoreCase(text)) {
            return TRUE;
        }
        if (Boolean.FALSE.toString().equalsIgnoreCase(text)) {
            return FALSE;
        }
        return Optional.empty();
    }
}
