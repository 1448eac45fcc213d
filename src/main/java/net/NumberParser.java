/*
 * Parses text as a double, then converts it to the requested Number type.
 */
package net;

public final class NumberParser {
   public static <T extends Number> T parseNumber(String text, Class<T> type) throws NumberFormatException {
      return NumberCaster.cast(type, Double.parseDouble(text));
   }
}
