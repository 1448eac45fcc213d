package net;

import com.google.gson.JsonObject;

import org.lwjgl.opengl.GL14;

public class BlendState2
{
    private static BlendState2 current;
    private final int srcRgb;
    private final int srcAlpha;
    private final int dstRgb;
    private final int dstAlpha;
    private final int equation;
    private final boolean separate;
    private final boolean enabled;
    private static final String[] strings;
    
    static {
        // decodes the packed string table in two passes, each with its own key base
        final String[] decoded = new String[25];
        int count = 0;
        String s = "";
        int length = "".length();
        char c = '\u0003';
        int n = -1;
        boolean secondPass = false;
        while (true) {
            final int base = secondPass ? 16 : 15;
            final char[] charArray = s.substring(++n, n + c).toCharArray();
            for (int i = 0; i < charArray.length; ++i) {
                final int key;
                switch (i % 7) {
                    case 0:
                        key = 19;
                        break;
                    case 1:
                        key = 27;
                        break;
                    case 2:
                        key = 121;
                        break;
                    case 3:
                        key = 71;
                        break;
                    case 4:
                        key = 19;
                        break;
                    case 5:
                        key = 124;
                        break;
                    default:
                        key = 95;
                        break;
                }
                charArray[i] = (char)(charArray[i] ^ (base ^ key));
            }
            decoded[count++] = new String(charArray).intern();
            if ((n += c) < length) {
                c = s.charAt(n);
                continue;
            }
            if (secondPass) {
                break;
            }
            s = "";
            length = "".length();
            c = '\b';
            n = -1;
            secondPass = true;
        }
        strings = decoded;
        current = null;
    }
    
    private BlendState2(final boolean separate, final boolean enabled, final int srcRgb, final int dstRgb, final int srcAlpha, final int dstAlpha, final int equation) {
        this.separate = separate;
        this.srcRgb = srcRgb;
        this.dstRgb = dstRgb;
        this.srcAlpha = srcAlpha;
        this.dstAlpha = dstAlpha;
        this.enabled = enabled;
        this.equation = equation;
    }
    
    public BlendState2() {
        this(false, true, 1, 0, 1, 0, 32774);
    }
    
    public BlendState2(final int n, final int n2, final int n3) {
        this(false, false, n, n2, n, n2, n3);
    }
    
    public BlendState2(final int n, final int n2, final int n3, final int n4, final int n5) {
        this(true, false, n, n2, n3, n4, n5);
    }
    
    public void apply() {
        final int[] throwState = ChainedMessageException.getThrowState();
        if (throwState != null && this.equals(BlendState2.current)) {
            return;
        }
        if (throwState == null || BlendState2.current == null || this.enabled != BlendState2.current.isEnabled()) {
            if (throwState != null) {
                BlendState2.current = this;
            }
            if (this.enabled) {
                GlStateManager.disableBlend();
                return;
            }
            GlStateManager.enableBlend();
        }
        GL14.glBlendEquation(this.equation);
        if (throwState == null) {
            GlStateManager.setBlendFunc(this.separate ? 1 : 0, this.dstRgb);
            return;
        }
        if (this.separate) {
            GlStateManager.setBlendFuncSeparate(this.srcRgb, this.dstRgb, this.srcAlpha, this.dstAlpha);
            return;
        }
        GlStateManager.setBlendFunc(this.srcRgb, this.dstRgb);
    }
    
    @Override
    public boolean equals(final Object o) {
        final int[] throwState = ChainedMessageException.getThrowState();
        if (throwState == null) {
            return true;
        }
        if (this == o) {
            return true;
        }
        if (!(o instanceof BlendState2)) {
            return false;
        }
        final BlendState2 other = (BlendState2)o;
        if (this.equation != other.equation) {
            return false;
        }
        if (this.dstAlpha != other.dstAlpha) {
            return false;
        }
        if (this.dstRgb != other.dstRgb) {
            return false;
        }
        if (this.enabled != other.enabled) {
            return false;
        }
        if (this.separate != other.separate) {
            return false;
        }
        if (this.srcAlpha != other.srcAlpha) {
            return false;
        }
        return this.srcRgb == other.srcRgb;
    }
    
    @Override
    public int hashCode() {
        final int[] throwState = ChainedMessageException.getThrowState();
        int hash = 31 * (31 * (31 * (31 * this.srcRgb + this.srcAlpha) + this.dstRgb) + this.dstAlpha) + this.equation;
        hash = 31 * hash + (this.separate ? 1 : 0);
        hash = 31 * hash + (this.enabled ? 1 : 0);
        if (throwState == null) {
            StateFlags.store(new String[5]);
        }
        return hash;
    }
    
    public boolean isEnabled() {
        return this.enabled;
    }
    
    public static BlendState2 fromJson(final JsonObject jsonObject) {
        final int[] throwState = ChainedMessageException.getThrowState();
        if (jsonObject == null) {
            return new BlendState2();
        }
        int equation = 32774;
        int srcRgb = 1;
        int dstRgb = 0;
        int srcAlpha = 1;
        int dstAlpha = 0;
        boolean simple = true;
        boolean separate = false;
        final boolean hasEquation = JsonUtils.isStringField(jsonObject, BlendState2.strings[18]);
        if (throwState == null) {
            if (hasEquation) {
                return new BlendState2(srcRgb, dstRgb, srcAlpha, dstAlpha, equation);
            }
            return new BlendState2(srcRgb, dstRgb, equation);
        }
        if (hasEquation) {
            equation = parseEquation(jsonObject.get(BlendState2.strings[20]).getAsString());
            if (equation != 32774) {
                simple = false;
            }
        }
        if (JsonUtils.isStringField(jsonObject, BlendState2.strings[14])) {
            srcRgb = parseFunction(jsonObject.get(BlendState2.strings[9]).getAsString());
            if (srcRgb != 1) {
                simple = false;
            }
        }
        if (JsonUtils.isStringField(jsonObject, BlendState2.strings[16])) {
            dstRgb = parseFunction(jsonObject.get(BlendState2.strings[19]).getAsString());
            if (dstRgb != 0) {
                simple = false;
            }
        }
        if (JsonUtils.isStringField(jsonObject, BlendState2.strings[23])) {
            srcAlpha = parseFunction(jsonObject.get(BlendState2.strings[23]).getAsString());
            if (srcAlpha != 1) {
                simple = false;
            }
            separate = true;
        }
        if (JsonUtils.isStringField(jsonObject, BlendState2.strings[21])) {
            dstAlpha = parseFunction(jsonObject.get(BlendState2.strings[21]).getAsString());
            if (dstAlpha != 0) {
                simple = false;
            }
            separate = true;
        }
        if (simple) {
            return new BlendState2();
        }
        if (separate) {
            return new BlendState2(srcRgb, dstRgb, srcAlpha, dstAlpha, equation);
        }
        return new BlendState2(srcRgb, dstRgb, equation);
    }
    
    private static int parseEquation(final String s) {
        final int[] throwState = ChainedMessageException.getThrowState();
        final String lowerCase = s.trim().toLowerCase();
        if (throwState == null) {
            return lowerCase.equals(BlendState2.strings[12]) ? 1 : 0;
        }
        if (lowerCase.equals(BlendState2.strings[12])) {
            return 32774;
        }
        if (lowerCase.equals(BlendState2.strings[5])) {
            return 32778;
        }
        if (lowerCase.equals(BlendState2.strings[13])) {
            return 32779;
        }
        if (lowerCase.equals(BlendState2.strings[17])) {
            return 32779;
        }
        if (lowerCase.equals(BlendState2.strings[0])) {
            return 32775;
        }
        return lowerCase.equals(BlendState2.strings[24]) ? 32776 : 32774;
    }
    
    private static int parseFunction(final String s) {
        final int[] throwState = ChainedMessageException.getThrowState();
        final String replaceAll = s.trim().toLowerCase().replaceAll("", "").replaceAll(BlendState2.strings[1], "").replaceAll(BlendState2.strings[22], "").replaceAll(BlendState2.strings[11], "");
        if (throwState == null) {
            return replaceAll.equals("") ? 1 : 0;
        }
        if (replaceAll.equals("")) {
            return 0;
        }
        if (replaceAll.equals("")) {
            return 1;
        }
        if (replaceAll.equals(BlendState2.strings[2])) {
            return 768;
        }
        if (replaceAll.equals(BlendState2.strings[7])) {
            return 769;
        }
        if (replaceAll.equals(BlendState2.strings[6])) {
            return 774;
        }
        if (replaceAll.equals(BlendState2.strings[8])) {
            return 775;
        }
        if (replaceAll.equals(BlendState2.strings[4])) {
            return 770;
        }
        if (replaceAll.equals(BlendState2.strings[10])) {
            return 771;
        }
        if (replaceAll.equals(BlendState2.strings[3])) {
            return 772;
        }
        return replaceAll.equals(BlendState2.strings[15]) ? 773 : -1;
    }
}
