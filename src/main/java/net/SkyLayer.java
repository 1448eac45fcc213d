/*
 * Holds one sky texture layer configured from a Properties set, decides when it shows, and draws
 * it as a six-faced box around the viewer. The constructor parses times, blend mode, rotation and
 * schedule, with -1 or a default standing for anything missing or invalid. appliesTo must run
 * next: it resolves the texture path, fills in a missing fade-out start and rejects layers whose
 * four day segments do not add up to 24000 ticks. After that, isActiveAt filters by time and
 * schedule day, and render scales the caller's strength by the fade curve from blendAt before
 * drawing the faces.
 */
package net;

import java.util.Properties;

/**
 * A single textured layer drawn on the sky box.
 * <p>
 * Timing within the day:
 * - startTick..endTick is the fade-in zone.
 * - endTick..fadeStart is drawn at full strength.
 * - fadeStart..fadeEnd is the fade-out zone.
 * - fadeEnd..startTick is hidden.
 * <p>
 * An optional schedule limits the layer to certain days of a cycle of cycleDays days.
 * <p>
 * The layer rotates around rotationAxis when rotation is enabled.
 */
public class SkyLayer {
    public String texture = null;

    /**
     * Tick fields use -1 for "not given"; appliesTo refuses the layer if startTick, endTick or
     * fadeEnd is still -1, and derives fadeStart.
     */
    private int startTick = -1;
    private int endTick = -1;
    private int fadeStart = -1;
    private int fadeEnd = -1;
    private int blendMode = 1;

    private boolean rotates = false;
    private float rotationSpeed = 1.0f;
    /**
     * Starts out pointing at the shared DEFAULT_AXIS array, so it must not be written in place.
     */
    private float[] rotationAxis = DEFAULT_AXIS;

    private MatcherList schedule = null;
    private int cycleDays = 8;

    public int textureId = -1;

    public static final float[] DEFAULT_AXIS = {1.0f, 0.0f, 0.0f};

    private static final String[] PROPERTY_KEYS;

    static {
        // Builds the key table by cutting length-prefixed chunks out of each data block and
        // XOR-ing every char with the block key combined with a mask that cycles with period 7;
        // the second block switches key and first chunk length and ends the loop.
        String[] strings = new String[27];
        int count = 0;
        String data = "";
        int dataLength = data.length();
        int partLength = 'C';
        int pos = -1;
        int key = 117;
        boolean lastBlock = false;
        while (true) {
            pos++;
            char[] chars = data.substring(pos, pos + partLength).toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int mask;
                switch (i % 7) {
                    case 0:
                        mask = 82;
                        break;
                    case 1:
                        mask = 86;
                        break;
                    case 2:
                        mask = 106;
                        break;
                    case 3:
                        mask = 85;
                        break;
                    case 4:
                        mask = 1;
                        break;
                    case 5:
                        mask = 85;
                        break;
                    default:
                        mask = 53;
                        break;
                }
                chars[i] = (char) (chars[i] ^ (key ^ mask));
            }
            strings[count++] = new String(chars).intern();
            pos += partLength;
            if (pos < dataLength) {
                partLength = data.charAt(pos);
                continue;
            }
            if (lastBlock) break;
            // second block of encoded strings
            data = "";
            dataLength = data.length();
            partLength = '\u0015';
            pos = -1;
            key = 33;
            lastBlock = true;
        }
        PROPERTY_KEYS = strings;
    }

    public SkyLayer(Properties props, String texDir) {
        // Each property is looked up by its index in the key table, and every parser falls back to
        // a default or -1 on a missing or bad value.
        ConfigParser params = new ConfigParser(PROPERTY_KEYS[2]);
        texture = props.getProperty(PROPERTY_KEYS[24], texDir);
        startTick = parseTime(props.getProperty(PROPERTY_KEYS[4]));
        endTick = parseTime(props.getProperty(PROPERTY_KEYS[3]));
        fadeStart = parseTime(props.getProperty(PROPERTY_KEYS[5]));
        fadeEnd = parseTime(props.getProperty(PROPERTY_KEYS[15]));
        blendMode = BlendModes.parseBlendMode(props.getProperty(PROPERTY_KEYS[1]));
        rotates = parseBoolean(props.getProperty(PROPERTY_KEYS[14]), true);
        rotationSpeed = parseFloat(props.getProperty(PROPERTY_KEYS[6]), rotationSpeed);
        rotationAxis = parseVector(props.getProperty(PROPERTY_KEYS[11]), rotationAxis);
        schedule = params.parseMatcherList(props.getProperty(PROPERTY_KEYS[12]));
        cycleDays = params.parseInt(props.getProperty(PROPERTY_KEYS[7]), cycleDays);
    }

    private int parseTime(String s) {
        if (s == null) return -1;
        String[] split = Platform.split(s, "");
        if (split.length != 2) {
            Platform.warn(PROPERTY_KEYS[17] + s);
            return -1;
        }
        int hour = Platform.parseInt(split[0], -1),
                minute = Platform.parseInt(split[1], -1);
        if (hour < 0 || hour > 23 || minute < 0 || minute > 59) {
            Platform.warn(PROPERTY_KEYS[20] + s);
            return -1;
        }
        // Converts a clock time to a day tick in which 06:00 is 0. For example, 18:30 gives
        // 12*1000 + 500 = 12500, and 00:00 wraps from -6 to 18, giving 18000.
        hour -= 6;
        if (hour < 0) hour += 24; // shift so that 06:00 maps to tick 0
        return hour * 1000 + (int)((minute / 60.0) * 1000);
    }

    private boolean parseBoolean(String s, boolean def) {
        if (s == null) return def;
        if (s.toLowerCase().equals(PROPERTY_KEYS[18])) return true;
        if (s.toLowerCase().equals(PROPERTY_KEYS[16])) return false;
        Platform.warn(PROPERTY_KEYS[19] + s);
        return def;
    }

    private float parseFloat(String s, float def) {
        if (s == null) return def;
        // Float.MIN_VALUE is the failure sentinel, so when the result equals it the warning is
        // issued and the default is returned.
        float val = Platform.parseFloat(s, Float.MIN_VALUE);
        if (val == Float.MIN_VALUE) {
            Platform.warn(PROPERTY_KEYS[8] + s);
            return def;
        }
        return val;
    }

    private float[] parseVector(String s, float[] def) {
        if (s == null) return def;
        String[] compounds = Platform.split(s, " ");
        if (compounds.length != 3) {
            Platform.warn(PROPERTY_KEYS[22] + s);
            return def;
        }
        float[] vec = new float[3];
        for (int i = 0; i < compounds.length; i++) {
            vec[i] = Platform.parseFloat(compounds[i], Float.MIN_VALUE);
            if (vec[i] == Float.MIN_VALUE) {
                Platform.warn(PROPERTY_KEYS[26] + s);
                return def;
            }
            // Each component must lie in [-1, 1], and below the squared length must not be near
            // zero. The vector is not normalised.
            if (vec[i] < -1 || vec[i] > 1) {
                Platform.warn(PROPERTY_KEYS[21] + s);
                return def;
            }
        }
        float len = vec[0] * vec[0] + vec[1] * vec[1] + vec[2] * vec[2];
        if (len < 0.00001f) {
            Platform.warn(PROPERTY_KEYS[25] + s);
            return def;
        }
        float[] sideVec = new float[3];
        // Returns (z, y, -x), not the parsed vector: "1 0 0" becomes {0, 0, -1}.
        sideVec[0] = vec[2];
        sideVec[1] = vec[1];
        sideVec[2] = -vec[0];
        return sideVec;
    }

    public boolean appliesTo(String s) {
        if (texture == null) {
            Platform.warn(PROPERTY_KEYS[10] + s);
            return false;
        }
        // Mutates texture into a path resolved against the directory of s, so this method should
        // run once per layer.
        texture = ImageLoader2.resolve(texture, ImageLoader2.getDirectory(s));

        if (startTick < 0) {
            Platform.warn(PROPERTY_KEYS[0]);
            return false;
        }
        if (endTick < 0) {
            Platform.warn(PROPERTY_KEYS[0]);
            return false;
        }
        if (fadeEnd < 0) {
            Platform.warn(PROPERTY_KEYS[0]);
            return false;
        }

        int rangeLen = wrapTicks(endTick - startTick);
        if (fadeStart < 0) {
            // When fadeStart is missing, the fade-out is given the same length as the fade-in. For
            // start 0, end 1000 and fadeEnd 13000, fadeStart becomes 12000. If that lands inside
            // the fade-in, the full-strength zone is dropped by snapping to endTick.
            fadeStart = wrapTicks(fadeEnd - rangeLen);
            if (inRange(fadeStart, startTick, endTick)) fadeStart = endTick;
        }
        int ts = wrapTicks(fadeStart - endTick);
        // The wrapped segment lengths always sum to a multiple of 24000 and equal exactly 24000
        // only when the four points run in cyclic order. The example above gives 1000 + 11000 +
        // 1000 + 11000.
        if (rangeLen + ts + wrapTicks(fadeEnd - fadeStart) + wrapTicks(startTick - fadeEnd) != 24000) {
            Platform.warn(PROPERTY_KEYS[9] + (rangeLen + ts + wrapTicks(fadeEnd - fadeStart) + wrapTicks(startTick - fadeEnd)));
            return false;
        }

        if (rotationSpeed < 0) {
            Platform.warn(PROPERTY_KEYS[23] + rotationSpeed);
            return false;
        }

        if (cycleDays <= 0) {
            Platform.warn(PROPERTY_KEYS[13] + cycleDays);
            return false;
        }
        return true;
    }

    /**
     * Loops rather than using modulo, so very large offsets take proportionally more iterations.
     */
    private int wrapTicks(int ticks) { // wraps into [0, 24000)
        while (ticks >= 24000) ticks -= 24000;
        while (ticks < 0) ticks += 24000;
        return ticks;
    }

    public void render(int worldTime, float angle, float strength) {
        float blended = strength * blendAt(worldTime);
        blended = Platform.clamp(blended, 0.0f, 1.0f);

        // Skips the texture binding and drawing entirely when the layer is effectively invisible.
        if (blended < 0.0001f) return;

        GlStateManager.bindTexture(textureId);
        BlendModes.applyBlendMode(blendMode, blended);

        GlStateManager.pushMatrix();

        if (rotates) {
            // Here angle is a fraction of a full turn: 0.25 at speed 1 rotates 90 degrees.
            GlStateManager.rotate(angle * 360.0f * rotationSpeed, rotationAxis[0], rotationAxis[1], rotationAxis[2]);
        }

        Tessellator tess = Tessellator.getInstance();
        // The first two rotations set the base orientation. Faces 1 and 0 are drawn inside their
        // own push/pop so the following Z rotations still build on that base, and each one turns
        // to the next side face.
        GlStateManager.rotate(90.0f, 1.0f, 0.0f, 0.0f);
        GlStateManager.rotate(-90.0f, 0.0f, 0.0f, 1.0f);
        drawFace(tess, 4);

        GlStateManager.pushMatrix();
        GlStateManager.rotate(90.0f, 1.0f, 0.0f, 0.0f);
        drawFace(tess, 1);
        GlStateManager.popMatrix();

        GlStateManager.pushMatrix();
        GlStateManager.rotate(-90.0f, 1.0f, 0.0f, 0.0f);
        drawFace(tess, 0);
        GlStateManager.popMatrix();

        GlStateManager.rotate(90.0f, 0.0f, 0.0f, 1.0f);
        drawFace(tess, 5);
        GlStateManager.rotate(90.0f, 0.0f, 0.0f, 1.0f);
        drawFace(tess, 2);
        GlStateManager.rotate(90.0f, 0.0f, 0.0f, 1.0f);
        drawFace(tess, 3);

        GlStateManager.popMatrix();
    }

    private float blendAt(int t) {
        // Here inRange is inclusive, so boundary ticks take the first matching branch; at endTick
        // the fade-in returns 1.0. With start 0 and end 1000, t=250 gives 0.25.
        if (inRange(t, startTick, endTick)) {
            int range = wrapTicks(endTick - startTick);
            return (float) wrapTicks(t - startTick) / range;
        }
        if (inRange(t, endTick, fadeStart)) return 1.0f;
        if (inRange(t, fadeStart, fadeEnd)) {
            int range = wrapTicks(fadeEnd - fadeStart);
            return 1.0f - (float) wrapTicks(t - fadeStart) / range;
        }
        return 0.0f;
    }

    private void drawFace(Tessellator tess, int face) {
        VertexBuffer2 buf = tess.getBuffer();
        // Each face picks one cell of a 3-wide, 2-tall texture grid: face 4 uses u=1/3, v=0.5, and
        // the quad spans 1/3 by 0.5 from there.
        double u = (face % 3) / 3.0;
        double v = (face / 3) / 2.0;

        // Mode 7 is the OpenGL quads primitive. The quad lies in the plane y=-100, and the matrix
        // transforms from render place it on each side of the box.
        buf.begin(7, BufferLayouts.shadowLayout);
        buf.putPosition(-100.0, -100.0, -100.0).put2d(u, v).nextVertex();
        buf.putPosition(-100.0, -100.0, 100.0).put2d(u, v + 0.5).nextVertex();
        buf.putPosition(100.0, -100.0, 100.0).put2d(u + 1 / 3.0, v + 0.5).nextVertex();
        buf.putPosition(100.0, -100.0, -100.0).put2d(u + 1 / 3.0, v).nextVertex();
        tess.flush();
    }

    public boolean isActiveAt(World world, int ticks) {
        // The hidden zone is inclusive at both ends, so a tick exactly equal to startTick counts
        // as inactive.
        if (inRange(ticks, fadeEnd, startTick)) {
            return false;
        }

        if (schedule != null) {
            // Uses the world's own time rather than the ticks argument, adding whole cycles until
            // it is non-negative. With cycleDays 8, time 50000 and start 1000, 49000/24000 gives
            // day 2.
            long ticksSinceStart = world.getWorldTime() - startTick;
            while (ticksSinceStart < 0) {
                ticksSinceStart += 24000 * cycleDays;
            }
            int day = (int)(ticksSinceStart / 24000) % cycleDays;
            if (!schedule.matches(day)) {
                return false;
            }
        }

        return true;
    }

    private boolean inRange(int time, int start, int end) {
        // When start > end the range wraps past midnight: with start 22000 and end 2000, both
        // 23000 and 1000 fall inside.
        if (start > end) {
            return time >= start || time <= end;
        }
        return time >= start && time <= end;
    }
}
