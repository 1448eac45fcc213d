/*
 * Holds a value of type T together with a creation timestamp, a name, an optional expiry date and
 * a source string, and converts these fields to and from Gson JSON objects. Dates are parsed and
 * formatted through the one shared dateFormat, whose pattern is read from the string table that
 * the static block fills before any constructor runs. The JSON constructor falls back to the
 * current time or to fixed table entries when keys are absent or cannot be parsed, and the write
 * method emits the same fields under table keys. Expiry is checked against the current time on
 * every call.
 */
package net;

import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class ExpirableRecord<T> extends JsonRecordBase<T> {
    public static final SimpleDateFormat dateFormat;
    protected final Date timestamp;
    protected final String name;
    /**
     * Null means no expiry date was given or could be parsed.
     */
    protected final Date expiresAt;
    protected final String source;
    /**
     * Constants looked up by position, filled once by the static block and read by both
     * constructors, the expiry check and the write method.
     */
    private static final String[] strings;

    static {
        // decode the two packed blocks of string constants
        String[] decoded = new String[14];
        int count = 0;
        String packed = "";
        int partLength = 6;
        int key = 96;
        boolean secondBlock = false;
        int index = -1;
        while (true) {
            index++;
            char[] chars = packed.substring(index, index + partLength).toCharArray();
            for (int j = 0; j < chars.length; j++) {
                int mask;
                switch (j % 7) {
                    case 0:
                        mask = 87;
                        break;
                    case 1:
                        mask = 72;
                        break;
                    case 2:
                        mask = 111;
                        break;
                    case 3:
                        mask = 114;
                        break;
                    case 4:
                        mask = 10;
                        break;
                    case 5:
                        mask = 84;
                        break;
                    default:
                        mask = 27;
                        break;
                }
                chars[j] = (char) (chars[j] ^ (key ^ mask));
            }
            decoded[count++] = new String(chars).intern();
            // After each chunk, the next character of the packed text gives the length of the
            // following chunk; when the first block runs out the loop restarts on a second block
            // with its own first length and key, and it stops when the second block runs out.
            if ((index += partLength) < packed.length()) {
                partLength = packed.charAt(index);
            } else if (!secondBlock) {
                secondBlock = true;
                packed = "";
                partLength = 7;
                key = 67;
                index = -1;
            } else {
                break;
            }
        }
        strings = decoded;
        // This must come after strings is assigned, because the date pattern is read from that
        // table.
        dateFormat = new SimpleDateFormat(ExpirableRecord.strings[2]);
    }

    public ExpirableRecord(final T o, final Date timestamp, final String name, final Date expiresAt, final String source) {
        super(o);
        final String[] flags = PlayerManager.getStrings();
        final Date date;
        // When getStrings() returns non-null, a null timestamp becomes the current time and a null
        // name or source becomes a fixed table entry; otherwise the arguments are stored as given.
        if (flags != null) {
            date = (timestamp == null) ? new Date() : timestamp;
        } else {
            date = timestamp;
        }
        this.timestamp = date;
        final String name2;
        if (flags != null) {
            name2 = (name == null) ? ExpirableRecord.strings[6] : name;
        } else {
            name2 = name;
        }
        this.name = name2;
        this.expiresAt = expiresAt;
        this.source = ((flags != null && source == null) ? ExpirableRecord.strings[9] : source);
    }

    protected ExpirableRecord(final T o, final JsonObject jsonObject) {
        super(o, jsonObject);
        final String[] flags = PlayerManager.getStrings();
        Date timestamp;
        // A missing timestamp key and an unparsable value both yield the current time, so
        // timestamp is never null on this path.
        try {
            Date date;
            if (jsonObject.has(ExpirableRecord.strings[12])) {
                date = ExpirableRecord.dateFormat.parse(jsonObject.get(ExpirableRecord.strings[12]).getAsString());
            } else {
                date = new Date();
            }
            timestamp = date;
        } catch (ParseException ex) {
            timestamp = new Date();
        }
        this.timestamp = timestamp;

        String str;
        // A missing name key gets a table default only when getStrings() is non-null; otherwise
        // the value is read directly from the JSON.
        if (flags != null && !jsonObject.has(ExpirableRecord.strings[1])) {
            str = ExpirableRecord.strings[8];
        } else {
            str = jsonObject.get(ExpirableRecord.strings[1]).getAsString();
        }
        this.name = str;
        Date parse = null;
        // An unparsable expiry is ignored and leaves expiresAt null, the same result as a missing
        // key.
        try {
            if (jsonObject.has(ExpirableRecord.strings[10])) {
                parse = ExpirableRecord.dateFormat.parse(jsonObject.get(ExpirableRecord.strings[10]).getAsString());
            }
        } catch (ParseException ignored) {
        }
        this.expiresAt = parse;
        String asString;
        if (flags != null && !jsonObject.has(ExpirableRecord.strings[7])) {
            asString = ExpirableRecord.strings[3];
        } else {
            asString = jsonObject.get(ExpirableRecord.strings[7]).getAsString();
        }
        this.source = asString;
    }

    public Date getExpiresAt() {
        return this.expiresAt;
    }

    public String getSource() {
        return this.source;
    }

    @Override
    boolean isMatchAll() {
        final String[] flags = PlayerManager.getStrings();
        // A record without an expiry reports false; otherwise the result is true once the expiry
        // lies before now, so an expiry one second in the past returns true.
        if (flags != null && this.expiresAt == null) {
            return false;
        }
        return this.expiresAt.before(new Date());
    }

    @Override
    protected void deserialize(final JsonObject jsonObject) {
        final String[] flags = PlayerManager.getStrings();
        // Writes the timestamp; when getStrings() is non-null it also writes the name and the
        // expiry, using a fixed table entry if the expiry is null; the source is written last in
        // every case.
        jsonObject.addProperty(ExpirableRecord.strings[13], ExpirableRecord.dateFormat.format(this.timestamp));
        if (flags != null) {
            jsonObject.addProperty(ExpirableRecord.strings[0], this.name);
            jsonObject.addProperty(ExpirableRecord.strings[5], (this.expiresAt == null) ? ExpirableRecord.strings[11] : ExpirableRecord.dateFormat.format(this.expiresAt));
        }
        jsonObject.addProperty(ExpirableRecord.strings[4], this.source);
    }
}
