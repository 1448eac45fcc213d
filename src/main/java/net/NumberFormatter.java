/*
 * Turns an integer id into text by formatting it with the shared formatter from
 * Achievement.getFormatter().
 */
package net;

final class NumberFormatter implements IdTranslator {
   NumberFormatter() {
   }

   @Override
   public String translate(int value) {
      return Achievement.getFormatter().format(value);
   }
}
