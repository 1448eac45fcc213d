/*
 * Parses an address string into a host and port, and asks a DNS directory through JNDI for a
 * replacement whenever the port comes out as 25565. The static block fills lookupStrings, and
 * lookupSrvRecord reads it for the JNDI environment entries, the attribute ids and the name
 * prefix. Only parseAddress builds instances. toAsciiHost runs the stored host through
 * IDN.toASCII.
 */
package net;

import java.net.IDN;
import java.util.Hashtable;

import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

public class ServerAddress {
   private final String host;
   private final int port;
   /**
    * Filled once with nine interned strings; lookupSrvRecord reads indexes 0 through 8.
    */
   private static final String[] lookupStrings;


   // Decodes the two length-prefixed string blocks into lookupStrings.
   static {
      String[] strings = new String[9];
      int count = 0;
      String data = "";
      int dataLength = data.length();
      char chunkLength = 24;
      int offset = -1;
      int key = 8;
      boolean secondBlock = false;

      // Each pass takes chunkLength chars after offset and XORs each one. The char just after a
      // chunk gives the next chunk's length. When the first block runs out, the loop restarts on
      // the second block with its own first length and key, and it stops after that block; more
      // than nine chunks in all would overflow strings.
      while(true) {
         offset++;
         char[] chars = data.substring(offset, offset + chunkLength).toCharArray();

         for(int index = 0; index < chars.length; index++) {
            int mask;
            switch(index % 7) {
            case 0:
               mask = 24;
               break;
            case 1:
               mask = 90;
               break;
            case 2:
               mask = 47;
               break;
            case 3:
               mask = 66;
               break;
            case 4:
               mask = 18;
               break;
            case 5:
               mask = 94;
               break;
            default:
               mask = 32;
            }

            // At index 9, 9 % 7 = 2 picks mask 47, so with key 8 the char is XORed with 8 ^ 47 =
            // 39.
            chars[index] = (char)(chars[index] ^ (key ^ mask));
         }

         strings[count++] = (new String(chars)).intern();
         offset += chunkLength;
         if(offset < dataLength) {
            chunkLength = data.charAt(offset);
            continue;
         }

         if(secondBlock) {
            break;
         }

         secondBlock = true;
         data = "";
         dataLength = data.length();
         chunkLength = 34;
         offset = -1;
         key = 33;
      }

      lookupStrings = strings;
   }

   private ServerAddress(String host, int port) {
      this.host = host;
      this.port = port;
   }

   public String toAsciiHost() {
      return IDN.toASCII(this.host);
   }

   public int getPort() {
      return this.port;
   }

   public static ServerAddress parseAddress(String address) {
      int[] noParent = EntityTracker.getNoParent();
      try {
         if(noParent != null) {
            if(address == null) {
               return null;
            }
         }

         String[] parts = address.split("");
         if(noParent != null) {
            // The text between index 1 and the closing index becomes the host; a non-empty trimmed
            // remainder, minus its first char, becomes the port field.
            if(address.startsWith("")) {
               int closing = address.indexOf("");
               if(closing > 0) {
                  String bracketHost = address.substring(1, closing);
                  String rest = address.substring(closing + 1).trim();
                  if(rest.startsWith("") && rest.length() > 0) {
                     parts = new String[]{bracketHost, rest.substring(1)};
                  } else {
                     parts = new String[]{bracketHost};
                  }
               }
            }

            // More than two fields are not read as host and port: the whole address becomes the
            // host, and the port falls back to 25565.
            if(parts.length > 2) {
               parts = new String[]{address};
            }
         }

         String host = parts[0];
         int port;
         if(noParent == null) {
            port = parts.length;
         } else {
            // A port field that fails to parse also gives 25565, the same as an absent field.
            port = parts.length > 1?parsePortOrDefault(parts[1], 25565):25565;
         }

         // Both host and port are replaced by the lookup result. On failure the lookup returns the
         // same host and 25565, so the address is unchanged.
         if(port == 25565) {
            String[] srv = lookupSrvRecord(host);
            host = srv[0];
            port = parsePortOrDefault(srv[1], 25565);
         }

         return new ServerAddress(host, port);
      } catch (WrappedException e) {
         throw wrapException(e);
      }
   }

   // Resolves host and port through a DNS record lookup, falling back to the default port.
   private static String[] lookupSrvRecord(String host) {
      try {
         String ignored = lookupStrings[2];
         // If this class cannot be loaded, the catch below returns the fallback.
         Class.forName(lookupStrings[7]);
         Hashtable environment = new Hashtable();
         environment.put(lookupStrings[6], lookupStrings[7]);
         environment.put(lookupStrings[0], lookupStrings[4]);
         environment.put(lookupStrings[3], "");
         DirContext context = new InitialDirContext(environment);
         String[] attributeIds = new String[]{lookupStrings[5]};
         Attributes attributes = context.getAttributes(lookupStrings[8] + host, attributeIds);
         // A missing attribute makes get() throw on null, which the catch turns into the fallback.
         String record = attributes.get(lookupStrings[1]).get().toString();
         // The split keeps at most four space-separated fields, and the last keeps any remaining
         // text, so "a b c d" yields host "d" and port "c".
         String[] fields = record.split(" ", 4);
         return new String[]{fields[3], fields[2]};
      } catch (Throwable e) {
         return new String[]{host, Integer.toString(25565)};
      }
   }

   private static int parsePortOrDefault(String value, int defaultPort) {
      try {
         // Surrounding whitespace is trimmed first; null or non-numeric input throws, and that
         // returns defaultPort.
         return Integer.parseInt(value.trim());
      } catch (Exception e) {
         return defaultPort;
      }
   }

   private static WrappedException wrapException(WrappedException e) {
      return e;
   }
}
