/*
 * Keeps achievement progress for one owner on top of the entries map inherited from EntityDataMap.
 * It reads and writes that map as a JSON file, with parseProgress and toJson converting between
 * the two forms. addValue updates a value through the parent, queues the achievement as pending
 * and may send a notification through the server's player list. takePendingAchievements empties
 * that queue, and sendChanges sends it to a player in a StatMapPacket, limited by the dirty flag
 * and a 300-tick interval. A static table of strings, filled when the class loads, supplies the
 * log messages and JSON field names.
 */
package net;

import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.commons.io.FileUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class AchievementStore extends EntityDataMap {
    private static final Logger logger;
    private final MinecraftServer owner;
    private final File file;
    /**
     * Achievements changed since the queue was last emptied; because it is a set, repeated updates
     * to one achievement queue it only once.
     */
    private final Set<Achievement> pendingAchievements = Sets.newHashSet();
    /**
     * Tick of the last timed send. Starting at -300 lets the timer pass from tick 1 onward, since
     * 1 - (-300) = 301 > 300, while at tick 0 the difference is exactly 300 and does not pass.
     */
    private int lastSaveTime = -300;
    /**
     * Set when a counted achievement is first reached or reset to zero; cleared only by
     * takePendingAchievements.
     */
    private boolean dirty = false;

    /**
     * Holds fifteen decoded texts that are used by index as log messages and JSON keys.
     */
    private static final String[] strings;

    static {
        String[] values = new String[15];
        // The second segment starts writing at the count returned by the first, so the two
        // segments fill consecutive slots of the same array.
        int count = decodeSegment("", '\u0013', 69, values, 0);
        decodeSegment("", '\u0015', 94, values, count);
        strings = values;
        logger = LogManager.getLogger();
    }

    public AchievementStore(MinecraftServer owner, File file) {
        this.owner = owner;
        this.file = file;
    }

    /**
     * When Achievement.getEntities() returns null, a missing file leaves the entries untouched;
     * otherwise the entries are cleared before merging. Read and parse errors are logged with the
     * file path and are not thrown.
     */
    public void load() {
        if (Achievement.getEntities() == null) {
            if (!this.file.isFile()) {
                return;
            }
            this.entries.clear();
        }

        try {
            // putAll overwrites any keys that are present in the file and keeps every other entry
            // already in the map.
            this.entries.putAll(this.parseProgress(FileUtils.readFileToString(this.file)));
        } catch (IOException e) {
            logger.error(strings[5] + this.file, e);
        } catch (JsonParseException e) {
            logger.error(strings[7] + this.file, e);
        }
    }

    public void save() {
        try {
            // Writes the whole entries map in the same JSON shape that parseProgress reads; an
            // IOException is logged rather than thrown.
            FileUtils.writeStringToFile(this.file, toJson(this.entries));
        } catch (IOException e) {
            logger.error(strings[0], e);
        }
    }

    @Override
    public void addValue(Player player, Achievement achievement, int value) {
        boolean noEntities = Achievement.getEntities() == null;
        // The old value has to be read before super.addValue changes it. When getEntities() is
        // null, counted achievements take their stored value here; all others stay at 0.
        int previous = achievement.isCounted() ? 1 : 0;
        if (noEntities) {
            previous = previous != 0 ? this.getValue(achievement) : 0;
        }

        super.addValue(player, achievement, value);
        // Queued after the parent update, so a later send reads the new value.
        this.pendingAchievements.add(achievement);

        if (!noEntities) {
            if (achievement.isCounted()) {
                this.owner.getPlayerList().sendGameMode(new AchievementNotification(strings[6], player.getUniqueID(), achievement.createChatComponent()));
            }
            return;
        }

        // first time reached
        if (achievement.isCounted() && previous == 0 && value > 0) {
            this.dirty = true;
            if (this.owner.isRunning()) {
                this.owner.getPlayerList().sendGameMode(new AchievementNotification(strings[13], player.getUniqueID(), achievement.createChatComponent()));
            }
        }

        // reset back to zero
        if (achievement.isCounted() && previous > 0 && value == 0) {
            this.dirty = true;
            if (this.owner.isRunning()) {
                this.owner.getPlayerList().sendGameMode(new AchievementNotification(strings[6], player.getUniqueID(), achievement.createChatComponent()));
            }
        }
    }

    public Set<Achievement> takePendingAchievements() {
        // A copy is taken before the queue is cleared so the caller keeps the drained set;
        // clearing dirty means sendChanges then waits for the 300-tick timer.
        Set<Achievement> pending = Sets.newHashSet(this.pendingAchievements);
        this.pendingAchievements.clear();
        this.dirty = false;
        return pending;
    }

    /**
     * Returns an empty map when getEntities() is null and the root is not a JSON object. Each key
     * is resolved through EntryRegistry.findEntry, and the value is either a plain number or an
     * object holding a level and optional target data.
     */
    public Map<Achievement, ValueHolder> parseProgress(String json) {
        boolean noEntities = Achievement.getEntities() == null;
        JsonElement root = new JsonParser().parse(json);
        if (noEntities && !root.isJsonObject()) {
            return Maps.newHashMap();
        }

        JsonObject object = root.getAsJsonObject();
        Map<Achievement, ValueHolder> progress = Maps.newHashMap();

        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            // Keys that resolve to null skip storage and fall through to the warning below.
            Achievement achievement = EntryRegistry.findEntry(entry.getKey());
            if (achievement != null) {
                ValueHolder holder = new ValueHolder();
                JsonElement value = entry.getValue();
                boolean store = true;
                boolean isObject;

                if (noEntities) {
                    // For example, the pair "someId": 4 gives a holder with level 4 and no target.
                    if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isNumber()) {
                        holder.setLevel(value.getAsInt());
                        isObject = false;
                    } else {
                        isObject = value.isJsonObject();
                    }
                } else {
                    isObject = value.isJsonPrimitive();
                }

                if (isObject) {
                    JsonObject fields = value.getAsJsonObject();
                    boolean hasTarget;
                    if (noEntities) {
                        // The level is taken from the object only when that field is a number;
                        // otherwise the holder keeps its default level.
                        if (fields.has(strings[11])
                                && fields.get(strings[14]).isJsonPrimitive()
                                && fields.get(strings[14]).getAsJsonPrimitive().isNumber()) {
                            holder.setLevel(fields.getAsJsonPrimitive(strings[14]).getAsInt());
                        }
                        hasTarget = fields.has(strings[1]);
                    } else {
                        hasTarget = fields.has(strings[11]);
                    }

                    if (hasTarget) {
                        if (!noEntities) {
                            achievement.getImplClass();
                            store = false;
                        } else if (achievement.getImplClass() != null) {
                            try {
                                // The target is built through the implementation class's public
                                // no-argument constructor. Any failure there or in setJson is
                                // logged, and the holder is still stored without a target.
                                JsonHolder target = (JsonHolder) achievement.getImplClass().getConstructor().newInstance();
                                target.setJson(fields.get(strings[10]));
                                holder.setTarget(target);
                            } catch (Throwable e) {
                                logger.warn(strings[8] + this.file, e);
                            }
                        }
                    }
                }

                if (store) {
                    progress.put(achievement, holder);
                }
                if (noEntities) {
                    continue;
                }
            }

            // Reached only for keys that did not resolve, because resolved keys continue above
            // when getEntities() is null.
            logger.warn(strings[2] + this.file + strings[9] + entry.getKey() + strings[12]);
            if (!noEntities) {
                break;
            }
        }

        return progress;
    }

    /**
     * Writes holders that have a target as an object with level and target fields, and all others
     * as a plain number, matching the two shapes that parseProgress reads.
     */
    public static String toJson(Map<Achievement, ValueHolder> values) {
        boolean noEntities = Achievement.getEntities() == null;
        JsonObject json = new JsonObject();

        for (Map.Entry<Achievement, ValueHolder> entry : values.entrySet()) {
            if (entry.getValue().getTarget() != null) {
                JsonObject inner = new JsonObject();
                inner.addProperty(strings[14], Integer.valueOf(entry.getValue().getLevel()));

                try {
                    // If getJson throws, the error is logged and the object is still written with
                    // only its level.
                    inner.add(strings[10], entry.getValue().getTarget().getJson());
                } catch (Throwable e) {
                    logger.warn(strings[4] + entry.getKey().id + strings[3], e);
                }

                json.add(entry.getKey().id, inner);
                if (noEntities) {
                    continue;
                }
            }

            json.addProperty(entry.getKey().id, Integer.valueOf(entry.getValue().getLevel()));
            if (!noEntities) {
                break;
            }
        }

        return json.toString();
    }

    /**
     * When getEntities() is null, every stored key is queued so that the next drain sends the
     * complete set.
     */
    public void markAllPending() {
        boolean noEntities = Achievement.getEntities() == null;
        Iterator iterator = this.entries.keySet().iterator();

        while (iterator.hasNext()) {
            Achievement achievement = (Achievement) iterator.next();
            this.pendingAchievements.add(achievement);
            if (!noEntities) {
                break;
            }
        }
    }

    public void sendChanges(Player2 player) {
        boolean noEntities = Achievement.getEntities() == null;
        int tick = this.owner.getTickCount();
        Map changes = Maps.newHashMap();

        // For example, with lastSaveTime 1000, tick 1250 and dirty false, nothing is drained and
        // an empty packet is sent.
        if (!noEntities || this.dirty || tick - this.lastSaveTime > 300) {
            if (noEntities) {
                this.lastSaveTime = tick;
            }

            for (Achievement achievement : this.takePendingAchievements()) {
                // The value is read at send time, so several changes to one achievement since the
                // last send go out as a single current value.
                changes.put(achievement, this.getValue(achievement));
                if (!noEntities) {
                    return;
                }
            }
        }

        // sent every call, empty when nothing is due
        player.connection.sendPacket(new StatMapPacket(changes));
    }

    /**
     * Each type that has a stored value is sent and removed from the pending queue, so sendChanges
     * will not send it again.
     */
    public void sendAll(Player2 player) {
        boolean noEntities = Achievement.getEntities() == null;
        Map values = Maps.newHashMap();

        for (AchievementType type : Achievements.achievementList) {
            if (!noEntities) {
                return;
            }

            if (this.hasValue(type)) {
                values.put(type, this.getValue((Achievement) type));
                this.pendingAchievements.remove(type);
            }
        }

        player.connection.sendPacket(new StatMapPacket(values));
    }

    public boolean isDirty() {
        return this.dirty;
    }

    // Splits a packed string into length-prefixed chunks and decodes each one into out.
    private static int decodeSegment(String packed, char firstLength, int key, String[] out, int count) {
        // The length of the first chunk comes from firstLength, and each later length is the
        // character that directly follows the previous chunk. Returns the next free slot in out.
        int length = packed.length();
        int chunkLength = firstLength;
        int index = -1;

        while (true) {
            // The increment moves from -1 to 0 for the first chunk and later steps past the length
            // character read at the end of the loop.
            index++;
            String chunk = packed.substring(index, index + chunkLength);
            out[count++] = decode(chunk, key);
            if ((index += chunkLength) >= length) {
                return count;
            }
            chunkLength = packed.charAt(index);
        }
    }

    private static String decode(String chunk, int key) {
        // Each character is XORed with key ^ mask, where mask cycles with position modulo 7.
        // Applying the same key a second time restores the input, and the result is interned.
        char[] chars = chunk.toCharArray();

        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 52;
                    break;
                case 1:
                    mask = 69;
                    break;
                case 2:
                    mask = 89;
                    break;
                case 3:
                    mask = 30;
                    break;
                case 4:
                    mask = 27;
                    break;
                case 5:
                    mask = 89;
                    break;
                default:
                    mask = 122;
            }

            // For example, position 8 gives 8 % 7 = 1, so the character is XORed with key ^ 69.
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }

        return new String(chars).intern();
    }
}
