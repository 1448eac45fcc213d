package net;

import java.util.List;

public class ScrambledStringLookup extends Item {

    private static final String[] strings;

    static {
        // Decodes the packed string table: two packed parts, each a run of length-prefixed chunks.
        String[] ext = new String[19];
        int index = 0;
        String string = "";
        int length = "".length();
        char c = '\u001b';
        int i = -1;
        int a = 23;
        boolean secondPart = false;
        while (true) {
            i++;
            char[] charArray = string.substring(i, i + c).toCharArray();
            for (int n = 0; n < charArray.length; n++) {
                int mask;
                switch (n % 7) {
                    case 0:
                        mask = 102;
                        break;
                    case 1:
                        mask = 123;
                        break;
                    case 2:
                        mask = 20;
                        break;
                    case 3:
                        mask = 32;
                        break;
                    case 4:
                        mask = 49;
                        break;
                    case 5:
                        mask = 12;
                        break;
                    default:
                        mask = 97;
                        break;
                }
                charArray[n] = (char) (charArray[n] ^ (a ^ mask));
            }
            ext[index++] = new String(charArray).intern();
            if ((i += c) < length) {
                c = string.charAt(i);
                continue;
            }
            if (secondPart) {
                break;
            }
            string = "";
            length = "".length();
            c = '\u0006';
            i = -1;
            a = 83;
            secondPart = true;
        }
        strings = ext;
    }

    @Override
    public int getColorFromItemStack(ItemStack stack, int tintIndex) {
        String key = ItemStack.getSharedKey();
        if (key == null) {
            return tintIndex;
        }
        if (tintIndex != 1) {
            return super.getColorFromItemStack(stack, tintIndex);
        }
        Tag tag = findChildTag(stack, ScrambledStringLookup.strings[17]);
        if (!(tag instanceof IntArrayTag)) {
            return 9079434;
        }
        int[] pixels = ((IntArrayTag) tag).getInts();
        if (pixels.length == 1) {
            return pixels[0];
        }

        int r = 0;
        int g = 0;
        int b = 0;
        for (int pixel : pixels) {
            r += (pixel & 16711680) >> 16;
            g += (pixel & '\uff00') >> 8;
            b += (pixel & 255) >> 0;
        }
        r /= pixels.length;
        g /= pixels.length;
        b /= pixels.length;

        return r << 16 | g << 8 | b;
    }

    public static Tag findChildTag(ItemStack stack, String name) {
        String key = ItemStack.getSharedKey();
        if (key != null && !stack.hasTagCompound()) {
            return null;
        }
        NBTTagCompound tag = stack.getTagCompound().getCompound(strings[9]);
        if (key == null) {
            return tag;
        }
        if (tag == null) {
            return null;
        }
        return tag.get(name);
    }

    @Override
    public void addInformation(ItemStack stack, Player player, List<String> tooltips, boolean advanced) {
        String key = ItemStack.getSharedKey();
        if (key != null && !stack.hasTagCompound()) {
            return;
        }
        NBTTagCompound tag = stack.getTagCompound().getCompound(strings[5]);
        if (key != null && tag == null) {
            return;
        }
        addDetailLines(tag, tooltips);
    }

    public static void addDetailLines(NBTTagCompound tag, List<String> tooltips) {
        String key = ItemStack.getSharedKey();
        byte padding = tag.getByte(strings[4]);
        if (key != null) {
            if (padding >= 0 && padding <= 4) {
                tooltips.add(Localization.translateKey(strings[10] + padding).trim());
            } else {
                tooltips.add(Localization.translateKey(strings[12]).trim());
            }
        }

        int[] colorMask = tag.getIntArray(strings[1]);
        // Without the shared key nothing is added to the tooltip.
        if (key == null) {
            return;
        }

        if (colorMask.length > 0) {
            String usedBy = "";
            boolean first = true;
            for (int mask : colorMask) {
                if (!first) {
                    usedBy = usedBy + strings[13];
                }
                first = false;
                boolean found = false;
                for (int colorIndex = 0; colorIndex < ItemDye.EMPTY_INT_ARRAY.length; colorIndex++) {
                    if (mask == ItemDye.EMPTY_INT_ARRAY[colorIndex]) {
                        found = true;
                        usedBy = usedBy + Localization.translateKey(strings[6] + DyeColor.byDyeDamage(colorIndex).getName());
                        break;
                    }
                }
                if (!found) {
                    usedBy = usedBy + Localization.translateKey(strings[3]);
                }
            }
            tooltips.add(usedBy);
        }

        int[] maskColors = tag.getIntArray(strings[18]);
        if (maskColors.length > 0) {
            String maskLine = Localization.translateKey(strings[0]) + " ";
            boolean first = true;
            for (int mask : maskColors) {
                if (!first) {
                    maskLine = maskLine + strings[11];
                }
                first = false;
                boolean found = false;
                for (int colorIndex = 0; colorIndex < 16; colorIndex++) {
                    if (mask == ItemDye.EMPTY_INT_ARRAY[colorIndex]) {
                        found = true;
                        maskLine = maskLine + Localization.translateKey(strings[7] + DyeColor.byDyeDamage(colorIndex).getName());
                        break;
                    }
                }
                if (!found) {
                    maskLine = maskLine + Localization.translateKey(strings[14]);
                }
            }
            tooltips.add(maskLine);
        }

        if (tag.getBoolean(strings[2])) {
            tooltips.add(Localization.translateKey(strings[15]));
        }

        if (tag.getBoolean(strings[8])) {
            tooltips.add(Localization.translateKey(strings[16]));
        }
    }
}
