package net;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BitFlags {

    public static final String labelS;
    public static final String labelD;
    public static final String labelN;
    public static final String labelK;
    public static final String labelA;
    public static final String labelB;
    public static final String labelG;
    public static final String labelE;
    public static final String labelP;
    public static final String labelL;
    public static final String labelH;
    public static final String labelJ;
    public static final String labelO;
    public static final String unusedNull;

    private static final Map nameByCategory;
    private static final Map suffixByCategory;
    private static final Map valueCache;
    private static final String[] labelsByFlags;
    private static final String labelC;

    static {
        // Decodes the packed strings; the second block uses another key.
        String[] names = new String[59];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u000b';
        int pos = -1;
        chunks:
        while (true) {
            int key = 91;
            pos++;
            String chunk = packed.substring(pos, pos + chunkLength);
            boolean secondBlock = false;
            while (true) {
                char[] chars = chunk.toCharArray();
                for (int k = 0; k < chars.length; k++) {
                    int mask;
                    switch (k % 7) {
                        case 0:
                            mask = 59;
                            break;
                        case 1:
                            mask = 94;
                            break;
                        case 2:
                            mask = 7;
                            break;
                        case 3:
                            mask = 37;
                            break;
                        case 4:
                            mask = 9;
                            break;
                        case 5:
                            mask = 10;
                            break;
                        default:
                            mask = 45;
                            break;
                    }
                    chars[k] = (char) (chars[k] ^ (key ^ mask));
                }
                names[count++] = new String(chars).intern();
                if ((pos += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(pos);
                    if (!secondBlock) {
                        continue chunks;
                    }
                } else if (secondBlock) {
                    break chunks;
                } else {
                    packed = "";
                    packedLength = "".length();
                    chunkLength = '\u0012';
                    pos = -1;
                }
                key = 64;
                pos++;
                chunk = packed.substring(pos, pos + chunkLength);
                secondBlock = true;
            }
        }

        labelN = names[17];
        labelJ = names[47];
        labelD = names[1];
        labelP = names[58];
        labelC = names[0];
        labelB = names[33];
        labelO = names[49];
        labelA = names[13];
        labelS = names[40];
        labelE = names[5];
        labelG = names[37];
        labelH = names[22];
        labelK = names[42];
        labelL = names[38];
        unusedNull = null;
        nameByCategory = Maps.newHashMap();
        suffixByCategory = Maps.newHashMap();
        valueCache = Maps.newHashMap();
        labelsByFlags = new String[]{names[53], names[34], names[15], names[18], names[31], names[28], names[54],
                names[6], names[32], names[57], names[55], names[8], names[46], names[39], names[43],
                names[9], names[16], names[56], names[20], names[2], names[11], names[51], names[23],
                names[41], names[24], names[19], names[14], names[50], names[26], names[52], names[10],
                names[25]};

        nameByCategory.put(Potion.regeneration.getId(), names[29]);
        nameByCategory.put(Potion.speed.getId(), names[30]);
        nameByCategory.put(Potion.fireResistance.getId(), names[35]);
        nameByCategory.put(Potion.instantHealth.getId(), names[44]);
        nameByCategory.put(Potion.poison.getId(), names[12]);
        nameByCategory.put(Potion.weakness.getId(), names[36]);
        nameByCategory.put(Potion.instantDamage.getId(), names[27]);
        nameByCategory.put(Potion.slowness.getId(), names[45]);
        nameByCategory.put(Potion.strength.getId(), names[3]);
        nameByCategory.put(Potion.nightVision.getId(), names[4]);
        nameByCategory.put(Potion.invisibility.getId(), names[7]);
        nameByCategory.put(Potion.waterBreathing.getId(), names[48]);
        nameByCategory.put(Potion.jumpBoost.getId(), names[21]);

        suffixByCategory.put(Potion.speed.getId(), "");
        suffixByCategory.put(Potion.haste.getId(), "");
        suffixByCategory.put(Potion.strength.getId(), "");
        suffixByCategory.put(Potion.regeneration.getId(), "");
        suffixByCategory.put(Potion.instantDamage.getId(), "");
        suffixByCategory.put(Potion.instantHealth.getId(), "");
        suffixByCategory.put(Potion.resistance.getId(), "");
        suffixByCategory.put(Potion.poison.getId(), "");
        suffixByCategory.put(Potion.jumpBoost.getId(), "");
    }

    /**
     * Applies the bit operations described by the string to the flags.
     * Digits give a bit index; '!' toggles, '-' clears, '&' requires the bit, '+' separates terms.
     *
     * @return The resulting flags, limited to the lower 15 bits.
     */
    public static int parseFlags(int bitFlags, String str) {
        int end = str.length();
        boolean hasDigits = false;
        boolean toggle = false;
        boolean clear = false;
        boolean require = false;
        int index = 0;

        for (int currentIndex = 0; currentIndex < end; currentIndex++) {
            char c = str.charAt(currentIndex);

            if (c >= '0' && c <= '9') {
                index = index * 10 + (c - '0');
                hasDigits = true;
            } else if (c == '!') {
                if (hasDigits) {
                    bitFlags = updateBit(bitFlags, index, clear, toggle, require);
                    require = false;
                    clear = false;
                    hasDigits = false;
                    index = 0;
                }
                toggle = true;
            } else if (c == '-') {
                if (hasDigits) {
                    bitFlags = updateBit(bitFlags, index, clear, toggle, require);
                    require = false;
                    toggle = false;
                    hasDigits = false;
                    index = 0;
                }
                clear = true;
            } else if (c == '+') {
                if (hasDigits) {
                    bitFlags = updateBit(bitFlags, index, clear, toggle, require);
                    require = false;
                    toggle = false;
                    clear = false;
                    hasDigits = false;
                    index = 0;
                }
            } else if (c == '&') {
                if (hasDigits) {
                    bitFlags = updateBit(bitFlags, index, clear, toggle, require);
                    toggle = false;
                    clear = false;
                    hasDigits = false;
                    index = 0;
                }
                require = true;
            }
        }

        if (hasDigits) {
            bitFlags = updateBit(bitFlags, index, clear, toggle, require);
        }
        return bitFlags & 32767;
    }

    private static int bitCount(int bitFlags) {
        int count = 0;
        while (bitFlags > 0) {
            bitFlags &= bitFlags - 1;
            count++;
        }
        return count;
    }

    private static int parseRange(String str, int start, int end, int flags) {
        if (start < str.length() && end >= 0 && start < end) {
            int left, right, pos = str.indexOf(124, start);
            if (pos >= 0 && pos < end) {
                left = parseRange(str, start, pos - 1, flags);
                if (left > 0) {
                    return left;
                }
                right = parseRange(str, pos + 1, end, flags);
                return right > 0 ? right : 0;
            }
            if ((pos = str.indexOf(38, start)) >= 0 && pos < end) {
                left = parseRange(str, start, pos - 1, flags);
                if (left <= 0) {
                    return 0;
                }
                right = parseRange(str, pos + 1, end, flags);
                if (right <= 0) {
                    return 0;
                }
                return left > right ? left : right;
            }

            boolean readingFactor = false;
            boolean hasFactor = false;
            boolean hasDigits = false;
            boolean invert = false;
            boolean negate = false;
            int compareMode = -1;
            int index = 0;
            int factor = 0;
            int total = 0;

            for (int current = start; current < end; current++) {
                char c = str.charAt(current);
                if (c >= '0' && c <= '9') {
                    if (readingFactor) {
                        factor = c - '0';
                        hasFactor = true;
                    } else {
                        index = index * 10 + (c - '0');
                        hasDigits = true;
                    }
                } else if (c == '*') {
                    readingFactor = true;
                } else if (c == '!') {
                    if (hasDigits) {
                        total += evaluateTerm(invert, hasFactor, negate, compareMode, index, factor, flags);
                        negate = false;
                        readingFactor = false;
                        hasFactor = false;
                        hasDigits = false;
                        factor = 0;
                        index = 0;
                        compareMode = -1;
                    }
                    invert = true;
                } else if (c == '-') {
                    if (hasDigits) {
                        total += evaluateTerm(invert, hasFactor, negate, compareMode, index, factor, flags);
                        invert = false;
                        readingFactor = false;
                        hasFactor = false;
                        hasDigits = false;
                        factor = 0;
                        index = 0;
                        compareMode = -1;
                    }
                    negate = true;
                } else if (c == '=' || c == '<' || c == '>') {
                    if (hasDigits) {
                        total += evaluateTerm(invert, hasFactor, negate, compareMode, index, factor, flags);
                        invert = false;
                        negate = false;
                        readingFactor = false;
                        hasFactor = false;
                        hasDigits = false;
                        factor = 0;
                        index = 0;
                        compareMode = -1;
                    }
                    if (c == '=') {
                        compareMode = 0;
                    } else if (c == '<') {
                        compareMode = 2;
                    } else {
                        compareMode = 1;
                    }
                } else if (c == '+') {
                    if (hasDigits) {
                        total += evaluateTerm(invert, hasFactor, negate, compareMode, index, factor, flags);
                        invert = false;
                        negate = false;
                        readingFactor = false;
                        hasFactor = false;
                        hasDigits = false;
                        factor = 0;
                        index = 0;
                        compareMode = -1;
                    }
                }
            }

            if (hasDigits) {
                total += evaluateTerm(invert, hasFactor, negate, compareMode, index, factor, flags);
            }
            return total;
        } else {
            return 0;
        }
    }

    // compareMode: -1 tests the bit, 0 compares the bit count for equality, 1 for greater, 2 for less
    private static int evaluateTerm(boolean invert, boolean multiply, boolean negate, int compareMode, int index, int factor, int flags) {
        int result = 0;
        if (invert) {
            result = bitIsClear(flags, index);
        } else if (compareMode != -1) {
            if (compareMode == 0 && bitCount(flags) == index) {
                result = 1;
            } else if (compareMode == 1 && bitCount(flags) > index) {
                result = 1;
            } else if (compareMode == 2 && bitCount(flags) < index) {
                result = 1;
            }
        } else {
            result = bitValue(flags, index);
        }
        if (multiply) {
            result *= factor;
        }
        if (negate) {
            result *= -1;
        }
        return result;
    }

    public static List buildEntries(int flags, boolean allItems) {
        ArrayList entries = null;

        for (Potion potion : Potion.byId) {
            if (potion != null && (!potion.isSpecial() || allItems)) {
                String name = (String) nameByCategory.get(potion.getId());
                if (name == null) {
                    continue;
                }
                int amount = parseRange(name, 0, name.length(), flags);
                if (amount > 0) {
                    int amplifier = 0;
                    String suffix = (String) suffixByCategory.get(potion.getId());
                    if (suffix != null) {
                        amplifier = parseRange(suffix, 0, suffix.length(), flags);
                        if (amplifier < 0) {
                            amplifier = 0;
                        }
                    }

                    if (potion.isInstant()) {
                        amount = 1;
                    } else {
                        amount = (int) Math.round((1200 * (amount * 3 + (amount - 1) * 2) >> amplifier) * potion.getEffectiveness());
                        if ((flags & 16384) != 0) {
                            amount = (int) Math.round(amount * 0.75 + 0.5);
                        }
                    }

                    if (entries == null) {
                        entries = Lists.newArrayList();
                    }

                    ItemStack3 stack = new ItemStack3(potion.getId(), amount, amplifier);
                    if ((flags & 16384) != 0) {
                        stack.setHidden(true);
                    }
                    entries.add(stack);
                }
            }
        }

        return entries;
    }

    public static int combineFlags(int bitFlags, int base0, int base1, int base2, int base3, int base4) {
        return (isBitSet(bitFlags, base0) ? 16 : 0) | (isBitSet(bitFlags, base1) ? 8 : 0) | (isBitSet(bitFlags, base2) ? 4 : 0) | (isBitSet(bitFlags, base3) ? 2 : 0) | (isBitSet(bitFlags, base4) ? 1 : 0);
    }

    public static boolean isBitSet(int number, int index) {
        return (number & 1 << index) != 0;
    }

    private static int bitValue(int a, int b) {
        return isBitSet(a, b) ? 1 : 0;
    }

    private static int bitIsClear(int a, int b) {
        return isBitSet(a, b) ? 0 : 1;
    }

    private static int updateBit(int bitArray, int currentIndex, boolean andFlag, boolean orFlag, boolean setFlag) {
        if (setFlag) {
            return isBitSet(bitArray, currentIndex) ? bitArray : 0;
        }
        if (andFlag) {
            return bitArray & ~(1 << currentIndex);
        }
        if (orFlag) {
            return (bitArray & 1 << currentIndex) == 0 ? bitArray | 1 << currentIndex : bitArray & ~(1 << currentIndex);
        }
        return bitArray | 1 << currentIndex;
    }

    public static int extractFlags(int bitValue) {
        return combineFlags(bitValue, 5, 4, 3, 2, 1);
    }

    public static String getLabel(int flags) {
        int index = extractFlags(flags);
        return labelsByFlags[index];
    }

    public static int cachedFlagValue(int bitFlags, boolean toRGB) {
        Integer key = Integer.valueOf(bitFlags);
        if (toRGB) {
            return averageColor(buildEntries(key.intValue(), true));
        }
        if (valueCache.containsKey(key)) {
            return (Integer) valueCache.get(key);
        }
        int value = averageColor(buildEntries(key.intValue(), false));
        valueCache.put(key, value);
        return value;
    }

    public static int averageColor(Collection stacks) {
        int newColor = 3694022;

        if (stacks != null && !stacks.isEmpty()) {
            float red = 0.0F;
            float green = 0.0F;
            float blue = 0.0F;
            float val = 0.0F;

            for (Iterator iterator = stacks.iterator(); iterator.hasNext(); ) {
                ItemStack3 stack = (ItemStack3) iterator.next();

                if (!stack.isVisible()) {
                    continue;
                }

                int color = Potion.byId[stack.getItemId()].getColor();
                if (Platform.isClient()) {
                    color = BiomeColorizer.getPotionColor(stack.getItemId(), color);
                }

                for (int level = 0; level <= stack.getDamage(); ++level) {
                    red += (float) (color >> 16 & 255) / 255.0F;
                    green += (float) (color >> 8 & 255) / 255.0F;
                    blue += (float) (color >> 0 & 255) / 255.0F;
                    val += 1.0F;
                }
            }

            if (val > 0.0f) {
                newColor = (int) (red / val * 255.0F) << 16 | (int) (green / val * 255.0F) << 8 | (int) (blue / val * 255.0F);
            } else {
                newColor = 0;
            }
        } else if (Platform.isClient()) {
            newColor = BiomeColorizer.getPotionColor(0, newColor);
        }
        return newColor;
    }

    public static boolean areAllHidden(Collection stacks) {
        for (Object stack : stacks) {
            if (!((ItemStack3) stack).isHidden()) {
                return false;
            }
        }
        return true;
    }

    public static void clearCache() {
        valueCache.clear();
    }

    private static WrappedException asException(WrappedException e1) {
        return e1;
    }
}
