/*
 * Wraps an IOException with a chain of Breadcrumb entries and a detail string, so context can be
 * added while the exception travels outward. getMessage renders only the last breadcrumb, between
 * two entries of a static message table, followed by the detail. fromException either reuses an
 * existing instance or wraps another exception.
 */
package net;

import com.google.common.collect.Lists;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

public class ChainedMessageException extends IOException {
   /**
    * Never empty: both constructors add one breadcrumb and nothing removes any, so get(0) and the
    * last-index lookup in getMessage always find an element.
    */
   private final List<Breadcrumb> traces = Lists.newArrayList();
   private final String detail;
   private static int[] throwState;
   private static final String[] messages;

   public ChainedMessageException(String detail) {
      this.traces.add(new Breadcrumb(null));
      this.detail = detail;
   }

   public ChainedMessageException(String detail, Throwable cause) {
      super(cause);
      this.traces.add(new Breadcrumb(null));
      this.detail = detail;
   }

   public void appendMessage(String message) {
      Breadcrumb.push(this.traces.get(0), message);
   }

   public void prependMessage(String message) {
      // The current front breadcrumb is named first, then a new unnamed one goes in at index 0, so
      // later appendMessage calls reach the new front while getMessage still reads the last
      // element.
      Breadcrumb.setName(this.traces.get(0), message);
      this.traces.add(0, new Breadcrumb(null));
   }

   @Override
   public String getMessage() {
      String text = messages[0] + this.traces.get(this.traces.size() - 1).toString() + messages[1] + this.detail;
      if (Entity2.getSharedState() != null) {
         setThrowState(new int[5]);
      }

      return text;
   }

   public static ChainedMessageException fromException(Exception cause) {
      // While the static throw state is null, even a ChainedMessageException is wrapped in a new
      // one instead of being returned.
      if (getThrowState() != null && cause instanceof ChainedMessageException) {
         return (ChainedMessageException)cause;
      }

      String message = cause.getMessage();
      // A missing file gets a fixed table message instead of the cause's own text; the cause is
      // still attached.
      if (cause instanceof FileNotFoundException) {
         message = messages[2];
      }

      return new ChainedMessageException(message, cause);
   }

   public static void setThrowState(int[] state) {
      throwState = state;
   }

   public static int[] getThrowState() {
      return throwState;
   }

   static {
      // Decodes the length-prefixed message table.
      String[] decoded = new String[3];
      int[] state = new int[5];
      int count = 0;
      setThrowState(state);
      String packed = "";
      int packedLength = "".length();
      char chunkLength = '\b';
      int pos = -1;

      // Each pass takes chunkLength characters after pos and XORs each one with 108 combined with
      // a mask picked by its index modulo 7. It then reads the next chunk's length from the
      // character just after the chunk, and stops once pos reaches the end of packed.
      while(true) {
         ++pos;
         char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();

         for (int j = 0; j < chars.length; ++j) {
            int mask;
            switch(j % 7) {
            case 0:
               mask = 25;
               break;
            case 1:
               mask = 54;
               break;
            case 2:
               mask = 97;
               break;
            case 3:
               mask = 24;
               break;
            case 4:
               mask = 12;
               break;
            case 5:
               mask = 24;
               break;
            default:
               mask = 78;
            }

            chars[j] = (char)(chars[j] ^ (108 ^ mask));
         }

         decoded[count++] = new String(chars).intern();
         pos += chunkLength;
         if (pos >= packedLength) {
            break;
         }

         chunkLength = packed.charAt(pos);
      }

      messages = decoded;
   }
}
