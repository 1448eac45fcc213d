package net;

/** The obfuscator's flag holder that ResourceLoader branches on: a plain static value, null on its normal path. */
public final class I18n2 {
    private static String locale;

    private I18n2() {
    }

    public static String getLocale() {
        return locale;
    }
}
