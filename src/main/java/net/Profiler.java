/*
 * Times nested sections and reports each section's share of its parent's time. startSection pushes
 * a path (the parent path plus the given name) and a nanoTime start, endSection pops both and adds
 * the elapsed time to that path's total, and getResults turns the totals under one path into
 * percentage entries. Some section names also start or stop Engine's heap and alloc counters or
 * set GlStateManager.initialized, whether or not timing is on. Timing happens only while both
 * active and enabled are true, and each startSection must be paired with an endSection.
 */
package net;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class Profiler {
    private static final Logger logger;
    /**
     * Stack of full paths, one per open section; after endSection its top becomes the current path
     * again.
     */
    private final List sectionPaths = Lists.newArrayList();
    /**
     * Kept in step with sectionPaths: both are pushed together and popped together.
     */
    private final List startTimes = Lists.newArrayList();
    public boolean enabled;
    private String currentSection = "";
    /**
     * Accumulated nanoseconds per full path, summed over every run of that path and scaled down by
     * each getResults call.
     */
    private final Map sectionTimes = Maps.newHashMap();
    private static final String sectionSeparator;
    public boolean defaultEnabled = true;
    /**
     * Copied from defaultEnabled by the constructor, reset and getResults.
     */
    private boolean active;
    private static final String rootKey;
    private static final String tailKey;
    private static final String prefixKey;
    private static final String nestedKey;
    private static final String bracketKey;
    /**
     * Lets startSection compare a cheap int before calling equals on the name.
     */
    private static final int hashRoot;
    private static final int hashSeparator;
    private static final int hashEnd;
    private static final int hashSwitch;
    private static final int hashAlt;
    private static Entity2[] stateArray;
    private static final String[] strings;

    static {
        String[] decoded = new String[18];
        setStateArray(new Entity2[4]);
        // The second call resumes at the index the first one returned, so the two runs fill
        // consecutive slots of the 18.
        int count = decodeStrings(decoded, 0, "", 4, 91);
        decodeStrings(decoded, count, "", 13, 111);
        strings = decoded;
        sectionSeparator = strings[2];
        prefixKey = strings[7];
        tailKey = strings[3];
        nestedKey = strings[15];
        bracketKey = strings[6];
        rootKey = strings[5];
        logger = LogManager.getLogger();
        hashRoot = strings[5].hashCode();
        hashSeparator = strings[3].hashCode();
        hashEnd = strings[7].hashCode();
        hashSwitch = strings[15].hashCode();
        hashAlt = strings[6].hashCode();
    }

    public Profiler() {
        this.active = this.defaultEnabled;
    }

    // Reads length-prefixed chunks from blob, unmasks each with the key and stores them from index on.
    private static int decodeStrings(String[] out, int index, String blob, int firstLength, int key) {
        int[] masks = {45, 18, 94, 6, 40, 26, 6};
        int length = blob.length();
        int chunkLength = firstLength;
        // Starts at -1 so the first increment reads the first chunk from 0; after each chunk the
        // char at pos holds the next chunk's length, and the next increment steps past it.
        int pos = -1;
        while (true) {
            pos++;
            char[] chars = blob.substring(pos, pos + chunkLength).toCharArray();
            for (int k = 0; k < chars.length; k++) {
                // The mask cycles every 7 chars, and XOR with the same value twice restores the
                // char.
                chars[k] = (char) (chars[k] ^ (key ^ masks[k % 7]));
            }
            out[index++] = new String(chars).intern();
            if ((pos += chunkLength) < length) {
                chunkLength = blob.charAt(pos);
            } else {
                return index;
            }
        }
    }

    public void reset() {
        this.sectionTimes.clear();
        this.currentSection = "";
        this.sectionPaths.clear();
        this.active = this.defaultEnabled;
    }

    public void startSection(String name) {
        // These hooks run before the enabled check, so they fire even when nothing is timed.
        if (Engine.isActive()) {
            int hash = name.hashCode();
            if (hash == hashRoot && name.equals(strings[17])) {
                Engine.heapCounter.start();
            } else if (hash == hashSeparator && name.equals(strings[0]) && Platform.isAllocTimingEnabled()) {
                Engine.heapCounter.stop();
                Engine.allocCounter.start();
            } else if (hash == hashEnd && name.equals(strings[10])) {
                Engine.allocCounter.stop();
            }
        }

        if (Platform.isGlStateTrackingEnabled()) {
            int hash = name.hashCode();
            if (hash == hashSwitch && name.equals(strings[4])) {
                GlStateManager.initialized = false;
            } else if (hash == hashAlt && name.equals(strings[14])) {
                GlStateManager.initialized = true;
            }
        }

        // endSection checks the same two flags, so a start and its end must see the same flags or
        // the two stacks fall out of step.
        if (!this.active || !this.enabled) {
            return;
        }

        if (this.currentSection.length() > 0) {
            this.currentSection = this.currentSection + "";
        }

        // Keying by full path keeps equal names under different parents apart.
        this.currentSection = this.currentSection + name;
        this.sectionPaths.add(this.currentSection);
        this.startTimes.add(Long.valueOf(System.nanoTime()));
    }

    public void endSection() {
        if (this.active && this.enabled) {
            long now = System.nanoTime();
            // Needs an open section: with empty stacks remove(-1) throws
            // IndexOutOfBoundsException.
            long start = (Long) this.startTimes.remove(this.startTimes.size() - 1);
            this.sectionPaths.remove(this.sectionPaths.size() - 1);
            long elapsed = now - start;

            if (this.sectionTimes.containsKey(this.currentSection)) {
                this.sectionTimes.put(this.currentSection, (Long) this.sectionTimes.get(this.currentSection) + elapsed);
            } else {
                this.sectionTimes.put(this.currentSection, elapsed);
            }

            // Sections taking longer than 100 ms are reported
            if (elapsed > 100000000L) {
                logger.warn(strings[9] + this.currentSection + strings[16] + elapsed / 1E06 + strings[13]);
            }

            // Falls back to the parent's path, or to empty when no section is left open.
            this.currentSection = this.sectionPaths.isEmpty() ? "" : (String) this.sectionPaths.get(this.sectionPaths.size() - 1);
        }
    }

    public List getResults(String sectionName) {
        this.active = this.defaultEnabled;
        if (!this.active) {
            // Disabled profiling yields one placeholder entry with both percentages zero.
            return new ArrayList(Arrays.asList(new NamedScore(strings[1], 0.0, 0.0)));
        }

        if (!this.enabled) {
            return null;
        }

        long rootTime = this.sectionTimes.containsKey(strings[8]) ? (Long) this.sectionTimes.get(strings[8]) : 0L;
        // -1 for an unknown section can never raise childTime, which is at least zero.
        long sectionTime = this.sectionTimes.containsKey(sectionName) ? (Long) this.sectionTimes.get(sectionName) : -1L;
        ArrayList results = Lists.newArrayList();

        if (sectionName.length() > 0) {
            sectionName = sectionName + "";
        }

        long childTime = 0L;
        for (Object key : this.sectionTimes.keySet()) {
            String path = (String) key;
            if (path.length() > sectionName.length() && path.startsWith(sectionName) && path.indexOf("", sectionName.length() + 1) < 0) {
                childTime += (Long) this.sectionTimes.get(path);
            }
        }

        // Keeps the plain child sum before childTime is raised below.
        float directChildTime = childTime;

        // Raising childTime to the section's own time, and rootTime to childTime, keeps every
        // percentage at or under 100. Example: children sum to 30, the section holds 50 and root
        // holds 200, so a child of 30 reports 60% and 15%.
        if (childTime < sectionTime) {
            childTime = sectionTime;
        }

        if (rootTime < childTime) {
            rootTime = childTime;
        }

        for (Object key : this.sectionTimes.keySet()) {
            String path = (String) key;
            if (path.length() > sectionName.length() && path.startsWith(sectionName) && path.indexOf("", sectionName.length() + 1) < 0) {
                long time = (Long) this.sectionTimes.get(path);
                double sectionPercent = time * 100.0 / childTime;
                double totalPercent = time * 100.0 / rootTime;
                String name = path.substring(sectionName.length());
                results.add(new NamedScore(name, sectionPercent, totalPercent));
            }
        }

        // Stored times decay by 5% on every query
        for (Object key : this.sectionTimes.keySet()) {
            // Integer arithmetic truncates, so 1000 ns becomes 950 and 19 ns becomes 18.
            this.sectionTimes.put(key, (Long) this.sectionTimes.get(key) * 950L / 1000L);
        }

        if (childTime > directChildTime) {
            // Time the section spent outside its children; in the example above, 20 of 50 gives
            // 40% and 10%.
            results.add(new NamedScore(strings[11], (childTime - directChildTime) * 100.0 / childTime, (childTime - directChildTime) * 100.0 / rootTime));
        }

        // Sorting uses NamedScore's natural order, and the header for the section itself is
        // inserted afterwards so it stays first.
        Collections.sort(results);
        results.add(0, new NamedScore(sectionName, 100.0, childTime * 100.0 / rootTime));
        return results;
    }

    public void switchSection(String name) {
        // Checks only active; enabled is checked inside endSection and startSection themselves.
        if (!this.active) {
            return;
        }

        this.endSection();
        this.startSection(name);
    }

    public String getCurrentSectionPath() {
        // Returns a fixed entry from the string table when no section is open.
        return this.sectionPaths.size() == 0 ? strings[12] : (String) this.sectionPaths.get(this.sectionPaths.size() - 1);
    }

    /**
     * Static and shared by every Profiler; the static initializer installs a 4-element array.
     */
    public static void setStateArray(Entity2[] states) {
        stateArray = states;
    }

    public static Entity2[] getStateArray() {
        return stateArray;
    }
}
