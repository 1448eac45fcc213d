/*
 * Reads a boolean flag from a Chunk by reflection, after working out once which declared field
 * backs it. The lookup records every primitive boolean field, calls setHasEntities(false) and then
 * setHasEntities(true) on a live chunk, and keeps the one field that follows those calls. readFlag
 * decides from CachedMethod.getMode() whether to run that lookup, and caches the result in a
 * static shared by all chunks. Lookup and read failures are logged through Platform.log using
 * entries of the static messages table, and readFlag then answers true.
 */
package net;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class BooleanFieldReflector {
    
    /**
     * Null until a lookup succeeds; once set, readFlag reuses it for every chunk.
     */
    private static Field cachedField;
    /**
     * Set when a lookup finds no single field or a read throws; readFlag returns true at once on
     * it only while no field is cached.
     */
    private static boolean failed;

    /**
     * Two entries: index 0 is logged when the lookup gives up, index 1 when reading the field
     * throws.
     */
    private static final String[] messages;

    static {
        // decodes the obfuscated message strings
        String[] decoded = new String[2];
        int messageIndex = 0;
        String message = "";
        int length = "".length();
        int start = 31;
        int index = -1;

        // Each round takes a slice of start chars; after the first slice, the char that follows a
        // slice gives the next slice's length.
        while (true) {
            index++;
            char[] chars = message.substring(index, index + start).toCharArray();
            int key = 27;

            for (int i = 0; i < chars.length; i++) {
                int k;
                // The XOR value depends only on position modulo 7, so i = 8 uses the same k as i =
                // 1.
                switch (i % 7) {
                    case 0:
                        k = 86;
                        break;
                    case 1:
                        k = 72;
                        break;
                    case 2:
                        k = 89;
                        break;
                    case 3:
                        k = 26;
                        break;
                    case 4:
                        k = 48;
                        break;
                    case 5:
                        k = 3;
                        break;
                    default:
                        k = 54;
                        break;
                }
                chars[i] = (char) (chars[i] ^ (key ^ k));
            }

            decoded[messageIndex++] = new String(chars).intern();
            // Moves past the slice so index points at the length char; the next round's index++
            // steps over it.
            index += start;

            if (index >= length) {
                break;
            } else {
                // The char's numeric code is used as the next slice length.
                start = message.charAt(index);
            }
        }
        
        messages = decoded;
        cachedField = null;
        failed = false;
    }

    public static boolean readFlag(Chunk chunk) {
        // In mode 0 the field is found lazily; in other modes the cached field is used as is.
        int number = CachedMethod.getMode();
        Field field = cachedField;

        if (number == 0) {
            // A null cached field with the failure flag set means an earlier lookup gave up, so no
            // new probe is made.
            if (field == null) {
                if (failed) {
                    return true;
                }

                // Probing changes the passed chunk's flag through setHasEntities before the value
                // is read.
                cachedField = findFlagField(chunk);
                if (cachedField == null) {
                    failed = true;
                    return true;
                }
            }

            // Re-read because the lookup above may have just filled the cache.
            field = cachedField;
        }

        try {
            // With a null field this throws NullPointerException, which the catch below turns into
            // a logged failure and true.
            return field.getBoolean(chunk);
        } catch (Exception e) {
            Platform.log(messages[1]);
            Platform.log(e.getClass().getName() + " " + e.getMessage());
            failed = true;
            return true;
        }
    }

    // finds the single boolean field that is false after setFlag(false) and true after setFlag(true)
    private static Field findFlagField(Chunk chunk) {
        // A nonzero code turns on the collection of boolean fields and the reset of the flag.
        int number = CachedMethod.getModeCode();
        try {
            List<Field> fields = new ArrayList<>();
            List<Boolean> oldValues = new ArrayList<>();

            // Only fields declared on Chunk itself are seen, not inherited ones.
            Field[] declaredFields = Chunk.class.getDeclaredFields();
            // the scan and the reset are skipped in mode 0 unless there is nothing to scan
            if (number != 0 || declaredFields.length == 0) {
                for (Field field : declaredFields) {
                    // Boxed Boolean fields are not matched, only the primitive type.
                    if (field.getType() == boolean.class) {
                        field.setAccessible(true);
                        fields.add(field);
                        // Snapshot taken before probing so candidates can be put back.
                        oldValues.add(field.getBoolean(chunk));
                    }
                }

                chunk.setHasEntities(false);
            }

            List<Boolean> falseValues = new ArrayList<>();

            for (Field field : fields) {
                falseValues.add(field.getBoolean(chunk));
            }

            chunk.setHasEntities(true);

            List<Boolean> trueValues = new ArrayList<>();

            for (Field field : fields) {
                trueValues.add(field.getBoolean(chunk));
            }

            List<Field> potentialFields = new ArrayList<>();

            for (int i = 0; i < fields.size(); i++) {
                Field field = fields.get(i);
                Boolean falseValue = falseValues.get(i);
                Boolean trueValue = trueValues.get(i);

                // A candidate must read false after the flag was cleared and true after it was
                // set.
                if (!falseValue && trueValue) {
                    potentialFields.add(field);
                    // restore the value the field had before probing
                    field.set(chunk, oldValues.get(i));
                }
            }

            // Zero candidates, or several fields that flip together, give no answer and fall
            // through to null.
            if (potentialFields.size() == 1) {
                return potentialFields.get(0);
            }
        } catch (Exception e) {
            Platform.log(e.getClass().getName() + " " + e.getMessage());
        }

        // Reached both when no single candidate is found and after an exception.
        Platform.log(messages[0]);
        return null;
    }

}
