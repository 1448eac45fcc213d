package net;

/** The obfuscator's flag holder that DiskCache branches on: a plain static value, null on its normal path. */
public final class LocaleHolder {
    private static String override;

    private LocaleHolder() {
    }

    public static String getOverride() {
        return override;
    }
}
