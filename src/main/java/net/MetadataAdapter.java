/*
 * Gson adapter that turns a JSON object into a Metadata and back. Deserialize reads optional
 * boolean flags, a formatting value, a text string and two nested objects into Metadata through
 * its static setters, and serialize writes the non-null values back through the static getters.
 * Both directions branch on a process-wide value from BlockPos2, and on one branch only part of
 * the fields is read or written. Every JSON key name comes from the strings table that the static
 * initializer fills once at class load, so both methods depend on that table being complete.
 */
package net;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class MetadataAdapter implements JsonDeserializer<Metadata>, JsonSerializer<Metadata> {

   /**
    * Key table indexed by both methods; it is assigned only at the end of the static initializer,
    * after all 22 entries are filled.
    */
   private static final String[] strings;

   @Override
   public Metadata deserialize(JsonElement json, Type unused, JsonDeserializationContext context) throws JsonParseException {
      // Read once per call so every branch below sees the same value; non-zero selects the full
      // read path.
      int flowFlag = BlockPos2.getGlobalValue();
      // Anything that is not a JSON object, including JSON null and arrays, yields a null
      // Metadata.
      if(json.isJsonObject()) {
         Metadata ret = new Metadata();
         JsonObject root = json.getAsJsonObject();
         if(flowFlag != 0 && root == null) {
            return null;
         }

         // hasFlags is reused as the presence test for each section in turn, and its last value
         // decides whether the client-session section at the end runs.
         boolean hasFlags = root.has(strings[20]);
         // With a zero flag only the last section is read, gated by the first key check
         if(flowFlag != 0) {
            if(hasFlags) {
               Metadata.setFirstFlag(ret, Boolean.valueOf(root.get(strings[13]).getAsBoolean()));
            }

            hasFlags = root.has(strings[21]);
            if(hasFlags) {
               Metadata.setSecondFlag(ret, Boolean.valueOf(root.get(strings[11]).getAsBoolean()));
            }

            hasFlags = root.has(strings[0]);
            if(hasFlags) {
               Metadata.setThirdFlag(ret, Boolean.valueOf(root.get(strings[19]).getAsBoolean()));
            }

            hasFlags = root.has(strings[3]);
            if(hasFlags) {
               Metadata.setFourthFlag(ret, Boolean.valueOf(root.get(strings[12]).getAsBoolean()));
            }

            hasFlags = root.has(strings[4]);
            if(hasFlags) {
               Metadata.setFifthFlag(ret, Boolean.valueOf(root.get(strings[5]).getAsBoolean()));
            }

            hasFlags = root.has(strings[14]);
            if(hasFlags) {
               // Formatting is decoded by the Gson context, so whatever adapter is registered for
               // TextFormatting decides its JSON form.
               Metadata.setFormatting(ret, (TextFormatting)context.deserialize(root.get(strings[17]), TextFormatting.class));
            }

            hasFlags = root.has(strings[16]);
            if(hasFlags) {
               Metadata.setText(ret, root.get(strings[6]).getAsString());
            }

            hasFlags = root.has(strings[15]);
            if(hasFlags) {
               // The nested object supplies an action and a label; the holder is set only when
               // both are present and the action passes isAllowed, so a null from
               // ClickAction.fromString or a missing label leaves the field unset without an
               // error.
               JsonObject session = root.getAsJsonObject(strings[9]);
               if(session != null) {
                  JsonPrimitive categoryRaw = session.getAsJsonPrimitive(strings[7]);
                  ClickAction category = null;
                  if(categoryRaw != null) {
                     category = ClickAction.fromString(categoryRaw.getAsString());
                  }

                  JsonPrimitive nameRaw = session.getAsJsonPrimitive(strings[1]);
                  String name = null;
                  if(nameRaw != null) {
                     name = nameRaw.getAsString();
                  }

                  if(category != null && name != null) {
                     if(category.isAllowed()) {
                        Metadata.setTaggedHolder(ret, new TaggedHolder(category, name));
                     }
                  }
               }
            }

            // On the full path this last presence test replaces the earlier one and gates the
            // client-session section.
            hasFlags = root.has(strings[10]);
         }

         // Without the gating key the values read so far are returned and no client session is
         // built.
         if(!hasFlags) {
            return ret;
         } else {
            JsonObject session = root.getAsJsonObject(strings[2]);
            // On the full path a missing nested object returns the partial result instead of
            // failing.
            if(flowFlag != 0 && session == null) {
               return ret;
            } else {
               JsonPrimitive categoryRaw = session.getAsJsonPrimitive(strings[8]);
               Category2 category = null;
               if(flowFlag == 0 || categoryRaw != null) {
                  // A null from Category2.fromString makes the check below skip the session rather
                  // than throw.
                  category = Category2.fromString(categoryRaw.getAsString());
               }

               // The message is decoded by the context as a ChatComponent; a ClientSession is
               // stored only when category and message are both non-null and the category passes
               // isAllowed.
               ChatComponent name = (ChatComponent)context.deserialize(session.get(strings[18]), ChatComponent.class);
               if(category != null && name != null) {
                  if(category.isAllowed()) {
                     Metadata.setClientSession(ret, new ClientSession(category, name));
                  }
               }

               return ret;
            }
         }
      } else {
         return null;
      }
   }

   @Override
   public JsonElement serialize(Metadata src, Type unused, JsonSerializationContext context) {
      // Read once per call; zero selects the full write path.
      int flowMode = BlockPos2.getGlobalMode();
      // An empty Metadata gives null instead of an empty JSON object.
      if(src.isEmpty()) {
         return null;
      } else {
         JsonObject ret = new JsonObject();
         // flagVar1 first holds the first flag; on the full path it is overwritten by each later
         // flag, ending with the fifth, before the shared check below.
         Boolean flagVar1 = Metadata.getFirstFlag(src);
         // With a non-zero mode only the fifth flag (tested against the first) and the session are written
         if(flowMode == 0) {
            if(flagVar1 != null) {
               // Each property is added only when its getter returns non-null, so absent values
               // stay out of the JSON rather than being written as false.
               ret.addProperty(strings[13], Metadata.getFirstFlag(src));
            }

            flagVar1 = Metadata.getSecondFlag(src);
            if(flagVar1 != null) {
               ret.addProperty(strings[11], Metadata.getSecondFlag(src));
            }

            flagVar1 = Metadata.getThirdFlag(src);
            if(flagVar1 != null) {
               ret.addProperty(strings[19], Metadata.getThirdFlag(src));
            }

            flagVar1 = Metadata.getFourthFlag(src);
            if(flagVar1 != null) {
               ret.addProperty(strings[12], Metadata.getFourthFlag(src));
            }

            flagVar1 = Metadata.getFifthFlag(src);
         }

         if(flagVar1 != null) {
            ret.addProperty(strings[5], Metadata.getFifthFlag(src));
         }

         if(flowMode == 0) {
            if(Metadata.getFormatting(src) != null) {
               ret.add(strings[17], context.serialize(Metadata.getFormatting(src)));
            }

            if(Metadata.getText(src) != null) {
               // The text goes through the context, which writes a Java String as a JSON string
               // primitive.
               ret.add(strings[6], context.serialize(Metadata.getText(src)));
            }

            if(Metadata.getTaggedHolder(src) != null) {
               // The tagged holder becomes a nested object holding the holder's name and the label
               // as plain properties.
               JsonObject session = new JsonObject();
               session.addProperty(strings[8], Metadata.getTaggedHolder(src).getHolder().getName());
               session.addProperty(strings[18], Metadata.getTaggedHolder(src).getLabel());
               ret.add(strings[9], session);
            }
         }

         // The client session is written on both paths, with the sender's name as a plain property
         // and the message serialized by the context.
         if(Metadata.getClientSession(src) != null) {
            JsonObject session = new JsonObject();
            session.addProperty(strings[8], Metadata.getClientSession(src).getSender().getName());
            session.add(strings[18], context.serialize(Metadata.getClientSession(src).getMessage()));
            ret.add(strings[2], session);
         }

         return ret;
      }
   }

   static {
      // Fills the key table by walking a packed string in length-prefixed chunks: the initial
      // chunkSize gives the first chunk's length, and after each chunk the next char of the packed
      // string gives the next length. Each chunk is unscrambled in place, interned and stored in
      // order at index.
      String[] decoded = new String[22];
      int index = 0;
      String encoded = "";
      int encodedLength = "".length();
      char chunkSize = 10;
      int pos = -1;

      outer:
      while(true) {
         // First pass uses key 111 and mode -1; ++pos steps past the length char, moving from -1
         // to 0 at the very start.
         int key = 111;
         ++pos;
         String chunk = encoded.substring(pos, pos + chunkSize);
         int mode = -1;

         while(true) {
            int switchKey = mode;
            int modeCopy = mode;
            char[] chars = chunk.toCharArray();
            int charsLength = chars.length;
            char[] chars1 = chars;
            int keyCopy = key;
            int charIndex = 0;

            while(true) {
               int len = charsLength;
               char[] chars2 = chars1;
               int keyCopy2 = keyCopy;
               charsLength = len;
               // Once every char of the chunk has been processed, the array holds the finished
               // entry.
               if (len <= charIndex) {
                  String str = (new String(chars1)).intern();
                  int lengthCopy = charsLength;
                  // Mode -1 takes the default branch over the first packed string; when it runs
                  // out, the second pass is set up with its own string, length 4, key 81 and mode
                  // 0. In mode 0, running out of data publishes the table and leaves all loops.
                  switch(switchKey) {
                  case 0:
                     decoded[index++] = str;
                     if ((pos += chunkSize) < encodedLength) {
                        chunkSize = encoded.charAt(pos);
                        break;
                     }

                     strings = decoded;
                     break outer;
                  default:
                     decoded[index++] = str;
                     if ((pos += chunkSize) < encodedLength) {
                        chunkSize = encoded.charAt(pos);
                        continue outer;
                     }

                     encoded = "";
                     encodedLength = "".length();
                     chunkSize = 4;
                     pos = -1;
                  }

                  key = 81;
                  ++pos;
                  chunk = encoded.substring(pos, pos + chunkSize);
                  mode = 0;
                  break;
               }

               char[] chars3 = chars1;
               int idx2 = keyCopy;
               int idx = charIndex;
               char c2 = chars3[idx];
               int mask;
               // The mask cycles every 7 chars and each char is XORed with key ^ mask; for example
               // at charIndex 9 with key 111, 9 % 7 = 2 gives mask 62, and 111 ^ 62 = 81 is XORed
               // in. Applying the same XOR twice restores the char.
               switch(charIndex % 7) {
               case 0:
                  mask = 121;
                  break;
               case 1:
                  mask = 55;
                  break;
               case 2:
                  mask = 62;
                  break;
               case 3:
                  mask = 17;
                  break;
               case 4:
                  mask = 22;
                  break;
               case 5:
                  mask = 29;
                  break;
               default:
                  mask = 106;
               }

               chars3[idx] = (char)(c2 ^ (idx2 ^ mask));
               ++charIndex;
            }
         }
      }
   }

}
