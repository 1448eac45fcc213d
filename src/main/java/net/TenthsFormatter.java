/*
 * Turns an integer count of tenths into text; for example, 25 is formatted as 2.5.
 */
package net;

final class TenthsFormatter implements IdTranslator {
    @Override
    public String translate(int value) {
        return Achievement.getFormatter().format(value * 0.1d);
    }
}
