/*
 * Static math helpers used across the program: table-backed sine and cosine, floor, ceil, clamp
 * and angle wrapping, number parsing with fallbacks, power-of-two and colour packing, coordinate
 * hashing, random UUIDs, a table-based atan2 and an HSV to RGB conversion. The static initializer
 * builds the lookup tables once during class initialization, so sin, cos and atan2 read them with
 * no further setup. atan2 depends on fastInvSqrt, the two arcsine tables and ROUND_MAGIC. The
 * public useFastTables field chooses which sine table sin and cos read. The private flag is read
 * and written only through its three accessors.
 */
package net;

import java.util.Random;
import java.util.UUID;

public class MathHelper
{
    /**
     * Computed by calling sqrt(float), which only calls Math.sqrt and so needs none of the tables
     * that the static block fills later.
     */
    public static final float SQRT_2 = sqrt(2.0F);
    /**
     * Coarse sine table of 4096 slots, indexed by radians times SIN_SCALE masked with 4095; each
     * slot holds the sine at the midpoint of its slice of the circle.
     */
    private static final float[] SIN_TABLE = new float[4096];
    private static final int SIN_BITS = 12;
    private static final int SIN_MASK = 4095;
    private static final int SIN_COUNT = 4096;
    public static final float PI = 3.1415927F;
    public static final float TWO_PI = 6.2831855F;
    public static final float HALF_PI = (float)(3.141592653589793D / 2D);
    private static final float TWO_PI_FLOAT = (float)(Math.PI * 2D);
    private static final float DEGREES_IN_CIRCLE = 360F;
    /**
     * 4096 / 6.2831855 ≈ 651.8986, so one full turn in radians spans the whole 4096-slot table.
     */
    private static final float SIN_SCALE = 651.8986F;
    /**
     * 4096 / 360 ≈ 11.377778, which turns degrees into SIN_TABLE slots in the static block.
     */
    private static final float DEG_TABLE_SCALE = 11.377778F;
    public static final float DEG_TO_RAD = 0.017453292F;
    /**
     * When true, sin and cos read the 4096-slot SIN_TABLE; when false, which is the default, they
     * read the 65536-slot SIN_TABLE_FAST.
     */
    public static boolean useFastTables = false;
    /**
     * Entry i holds sin(i·2π/65536), sampled exactly at the slot start; sin scales radians by
     * 10430.378 ≈ 65536/2π to index it.
     */
    private static final float[] SIN_TABLE_FAST = new float[65536];
    private static final int[] DE_BRUIJN_TABLE;
    private static final double ROUND_MAGIC;
    /**
     * Entry i holds asin(i/256) for i from 0 to 256, so the last entry covers an input of exactly
     * 1; atan2 pairs it with the cosine in ASIN_COS_TABLE.
     */
    private static final double[] ASIN_TABLE = new double[257];
    private static final double[] ASIN_COS_TABLE = new double[257];
    private static final String MESSAGE;
    /**
     * Starts true, so isFlagUnset returns false until setFlag(false) is called.
     */
    private static boolean flag = true;
    private static final String[] MESSAGES;
    
    /**
     * Runs once at class load: the string loop fills MESSAGES and MESSAGE first, then the sine and
     * arcsine tables are computed.
     */
    static
    {
        String[] messages = new String[4];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        int chunkLength = 11;
        int key = 79;
        int index = -1;
        boolean lastPart = false;
        
        // each chunk is prefixed by its length; the second block uses another key
        while (true)
        {
            // Steps past the length character read at the end of the previous pass; starting from
            // -1 makes the first chunk begin at index 0.
            index++;
            char[] chars = data.substring(index, index + chunkLength).toCharArray();
            for (int i = 0; i < chars.length; ++i)
            {
                int mask;
                switch (i % 7)
                {
                    case 0:
                        mask = 38;
                        break;
                    case 1:
                        mask = 5;
                        break;
                    case 2:
                        mask = 89;
                        break;
                    case 3:
                        mask = 48;
                        break;
                    case 4:
                        mask = 108;
                        break;
                    case 5:
                        mask = 29;
                        break;
                    default:
                        mask = 37;
                        break;
                }
                // Each character is XORed with the current key combined with a mask chosen by its
                // position modulo 7, so the same seven masks repeat along the chunk.
                chars[i] = (char)(chars[i] ^ (key ^ mask));
            }
            messages[count++] = new String(chars).intern();
            
            index += chunkLength;
            if (index < dataLength)
            {
                chunkLength = data.charAt(index);
            }
            else if (lastPart)
            {
                break;
            }
            else
            {
                // The second block sets lastPart, so running out of its data ends the loop and at
                // most two blocks are read.
                data = "";
                dataLength = "".length();
                chunkLength = 64;
                key = 127;
                index = -1;
                lastPart = true;
            }
        }
        
        MESSAGES = messages;
        // hsvToRgb uses entries 1 to 3 for its exception text.
        MESSAGE = MESSAGES[0];
        for (int i = 0; 65536 > i; ++i)
        {
            // For example, i = 16384 gives sin(π/2) = 1, which is why cos can add 16384 to reach a
            // quarter turn.
            SIN_TABLE_FAST[i] = (float)Math.sin(i * 2.0D * Math.PI / 65536.0D);
        }
        for (int i = 0; 4096 > i; ++i)
        {
            SIN_TABLE[i] = (float)Math.sin((i + 0.5F) / 4096.0F * 6.2831855F);
        }
        for (int angle = 0; angle < 360; angle += 90)
        {
            // Overwrites the slots at 0, 90, 180 and 270 degrees with exact sines: 90 × 11.377778
            // gives slot 1024, which then holds exactly 1 instead of a midpoint sample.
            SIN_TABLE[(int)(angle * 11.377778F) & 0xFFF] = (float)Math.sin(angle * DEG_TO_RAD);
        }
        DE_BRUIJN_TABLE = new int[] {};
        // atan2 adds this value to y, then reads a table index from the raw bits of the sum.
        ROUND_MAGIC = Double.longBitsToDouble(4805340802404319232L);
        for (int i = 0; i < 257; ++i)
        {
            // The step is 1/256 from 0 to 1 inclusive, hence 257 entries; i = 256 gives asin(1) =
            // π/2 with a cosine of 0.
            double asin = Math.asin(i / 256.0D);
            ASIN_COS_TABLE[i] = Math.cos(asin);
            ASIN_TABLE[i] = asin;
        }
    }
    
    public static float sin(float value)
    {
        // The cast truncates toward zero and the mask keeps the low bits, so negative angles and
        // angles beyond one turn wrap into the table: π/2 × 10430.378 = 16384 reads 1, and an
        // index of -1 becomes 65535.
        return useFastTables ? SIN_TABLE[(int)(value * SIN_SCALE) & 4095]
                : SIN_TABLE_FAST[(int)(value * 10430.378F) & 65535];
    }
    
    public static float cos(float value)
    {
        // Uses cos x = sin(x + π/2): the coarse path adds π/2 radians, and the default path adds
        // 16384 slots, a quarter of 65536.
        return useFastTables ? SIN_TABLE[(int)((value + 1.5707964F) * SIN_SCALE) & 4095]
                : SIN_TABLE_FAST[(int)(value * 10430.378F + 16384.0F) & 65535];
    }
    
    public static float sqrt(float value)
    {
        return (float)Math.sqrt(value);
    }
    
    public static float sqrt(double value)
    {
        return (float)Math.sqrt(value);
    }
    
    public static int floor(float value)
    {
        // The cast truncates toward zero, so only negative non-integers need one subtracted: -2.5
        // truncates to -2, is less than that, and gives -3, while 2.5 gives 2.
        int truncated = (int)value;
        return value < truncated ? truncated - 1 : truncated;
    }
    
    public static int fastFloor(double value)
    {
        // Shifting by 1024 makes the sum non-negative for inputs from -1024 upward, where
        // truncation equals floor: -2.5 → 1021.5 → 1021 → -3. Lower inputs truncate toward zero
        // instead: -2000.5 → -976 → -2000.
        return (int)(value + 1024.0D) - 1024;
    }
    
    public static int floor(double value)
    {
        int truncated = (int)value;
        return value < truncated ? truncated - 1 : truncated;
    }
    
    public static long floorLong(double value)
    {
        long truncated = (long)value;
        return value < truncated ? truncated - 1L : truncated;
    }
    
    public static int absFloor(double value)
    {
        // Non-negative inputs truncate; negative inputs return the truncation of their magnitude
        // plus one, so -2.5 gives 3 and -2.0 gives 3.
        return (int)(value >= 0.0D ? value : -value + 1.0D);
    }
    
    public static int abs(int value)
    {
        // Integer.MIN_VALUE negates to itself by overflow, so it comes back negative.
        return value >= 0 ? value : -value;
    }
    
    public static float abs(float value)
    {
        return value >= 0.0F ? value : -value;
    }
    
    public static int ceil(float value)
    {
        // Truncation already rounds negatives up, so only positive fractions add one: 2.5 gives 3
        // and -2.5 gives -2.
        int truncated = (int)value;
        return value > truncated ? truncated + 1 : truncated;
    }
    
    public static int ceil(double value)
    {
        int truncated = (int)value;
        return value > truncated ? truncated + 1 : truncated;
    }
    
    public static int clamp(int value, int min, int max)
    {
        // The lower bound is tested first, so when min exceeds max any value below min returns
        // min.
        return value < min ? min : value > max ? max : value;
    }
    
    public static float clamp(float value, float min, float max)
    {
        return value < min ? min : value > max ? max : value;
    }
    
    public static double clamp(double value, double min, double max)
    {
        return value < min ? min : value > max ? max : value;
    }
    
    public static double inverseLerp(double value, double start, double end)
    {
        // Returns 0.5 for value 5 between 0 and 10; equal start and end divide by zero and give an
        // infinity or NaN.
        return (value - start) / (end - start);
    }
    
    public static double lerp(double start, double end, double delta)
    {
        // delta is clamped to the 0..1 range before interpolating: delta 0.25 from 10 to 20 gives
        // 12.5, and delta 2 gives 20.
        return delta < 0.0D ? start : (delta > 1.0D ? end : start
                + (end - start) * delta);
    }
    
    public static double maxAbs(double first, double second)
    {
        if (first < 0.0D)
        {
            first = -first;
        }
        
        if (second < 0.0D)
        {
            second = -second;
        }
        
        return first > second ? first : second;
    }
    
    public static int floorDiv(int dividend, int divisor)
    {
        // For a positive divisor, negative dividends round toward negative infinity: -7 / 2 gives
        // -((7 - 1) / 2) - 1 = -4. Negating before subtracting one keeps Integer.MIN_VALUE from
        // overflowing, since -MIN_VALUE - 1 wraps to MAX_VALUE.
        return dividend >= 0 ? dividend / divisor : -((-dividend - 1) / divisor)
                - 1;
    }
    
    public static int randomRange(Random random, int min, int max)
    {
        // Both bounds are inclusive: min 3 and max 5 call nextInt(3), giving 3, 4 or 5; min ≥ max
        // returns min with no random draw.
        return min >= max ? min : random.nextInt(max - min + 1) + min;
    }
    
    public static float randomRange(Random random, float min, float max)
    {
        // The upper bound is exclusive because nextFloat stays below 1.
        return min >= max ? min : random.nextFloat() * (max - min) + min;
    }
    
    public static double randomRange(Random random, double min, double max)
    {
        return min >= max ? min : random.nextDouble() * (max - min) + min;
    }
    
    public static double average(long[] values)
    {
        long sum = 0L;
        long[] array = values;
        int length = values.length;
        for (int i = 0; i < length; ++i)
        {
            long value = array[i];
            sum += value;
        }
        
        // An empty array divides 0 by 0.0 and returns NaN; the long sum wraps if the values
        // overflow it.
        return sum / (double)values.length;
    }
    
    public static boolean approxEqual(float first, float second)
    {
        return abs(second - first) < 1.0E-5F;
    }
    
    public static int mod(int value, int modulus)
    {
        // Adding the modulus turns a negative remainder positive for a positive modulus: mod(-7,
        // 3) gives -1, then 2, then 2.
        return (value % modulus + modulus) % modulus;
    }
    
    public static float wrapDegrees(float degrees)
    {
        // Results fall in [-180, 180): 190 becomes -170, -190 becomes 170, and 540 becomes 180,
        // then -180.
        float wrapped = degrees % 360.0F;
        
        if (wrapped >= 180.0F)
        {
            wrapped -= 360.0F;
        }
        
        if (wrapped < -180.0F)
        {
            wrapped += 360.0F;
        }
        
        return wrapped;
    }
    
    public static double wrapDegrees(double degrees)
    {
        double wrapped = degrees % 360.0D;
        
        if (wrapped >= 180.0D)
        {
            wrapped -= 360.0D;
        }
        
        if (wrapped < -180.0D)
        {
            wrapped += 360.0D;
        }
        
        return wrapped;
    }
    
    public static int parseInt(String text, int defaultValue)
    {
        try
        {
            // Any Throwable, including the exception for a null or non-numeric string, yields
            // defaultValue.
            return Integer.parseInt(text);
        }
        catch (Throwable e)
        {
            return defaultValue;
        }
    }
    
    public static int parseInt(String text, int defaultValue, int min)
    {
        // The minimum also applies to the default: parseInt("x", -5, 0) returns 0.
        return Math.max(min, parseInt(text, defaultValue));
    }
    
    public static double parseDouble(String text, double defaultValue)
    {
        try
        {
            return Double.parseDouble(text);
        }
        catch (Throwable e)
        {
            return defaultValue;
        }
    }
    
    public static double parseDouble(String text, double defaultValue, double min)
    {
        return Math.max(min, parseDouble(text, defaultValue));
    }
    
    public static int roundUpToPowerOfTwo(int value)
    {
        // Subtracting one first keeps exact powers unchanged, and the shifts copy the highest set
        // bit into every lower bit: 5 → 4 → 7 → 8, while 8 → 7 → 7 → 8; 0 gives -1 and then 0.
        int result = value - 1;
        result |= result >> 1;
        result |= result >> 2;
        result |= result >> 4;
        result |= result >> 8;
        result |= result >> 16;
        return result + 1;
    }
    
    public static boolean isPowerOfTwo(int value)
    {
        // Clearing the lowest set bit leaves 0 only for a single set bit; 0 is excluded, and
        // Integer.MIN_VALUE passes because it has one bit set.
        return value != 0 && (value & value - 1) == 0;
    }
    
    private static int log2Table(int value)
    {
        value = isPowerOfTwo(value) ? value
                : roundUpToPowerOfTwo(value);
        return DE_BRUIJN_TABLE[(int)(value * 125613361L >> 27) & 31];
    }
    
    public static int ceilLog2(int value)
    {
        return log2Table(value) - (isPowerOfTwo(value) ? 0 : 1);
    }
    
    public static int ceilToMultiple(int base, int multiple)
    {
        if (multiple == 0)
        {
            return 0;
        }
        else if (base == 0)
        {
            return multiple;
        }
        else
        {
            // Flipping the multiple's sign makes the remainder share the base's sign, so the
            // result moves away from zero: 7 with 4 gives 8, and -7 with 4 gives -8.
            if (base < 0)
            {
                multiple *= -1;
            }
            
            int remainder = base % multiple;
            return remainder == 0 ? base : base + multiple - remainder;
        }
    }
    
    public static int rgbFromFloats(float red, float green, float blue)
    {
        // No clamping happens here, so a component outside 0..1 gives a channel outside 0..255,
        // which packRgb's shifts carry into the neighbouring byte.
        return packRgb(floor(red * 255.0F), floor(green * 255.0F), floor(blue * 255.0F));
    }
    
    public static int packRgb(int red, int green, int blue)
    {
        // Equivalent to red << 16 + green << 8 + blue: 255, 128, 0 packs to 0xFF8000.
        int rgb = (red << 8) + green;
        rgb = (rgb << 8) + blue;
        return rgb;
    }
    
    public static int multiplyColor(int color, int factor)
    {
        int red1 = (color & 16711680) >> 16;
        int red2 = (factor & 16711680) >> 16;
        int green1 = (color & 65280) >> 8;
        int green2 = (factor & 65280) >> 8;
        int blue1 = (color & 255) >> 0;
        int blue2 = (factor & 255) >> 0;
        // Each channel is scaled by the factor's channel over 255 and truncated: 200 with 128
        // gives 100.39, stored as 100.
        int red = (int)(red1 * red2 / 255.0F);
        int green = (int)(green1 * green2 / 255.0F);
        int blue = (int)(blue1 * blue2 / 255.0F);
        // The colour's top byte is kept as is, and the factor's top byte is ignored.
        return color & -16777216 | red << 16 | green << 8 | blue << 0;
    }
    
    public static double fract(double value)
    {
        // Always in [0, 1), including for negatives: -1.25 - (-2) = 0.75.
        return value - Math.floor(value);
    }
    
    public static long hash(BlockPos pos)
    {
        return hashCoords(pos.getX(), pos.getY(), pos.getZ());
    }
    
    public static long hashCoords(int x, int y, int z)
    {
        // The x product is computed in int and may wrap before widening, while z is multiplied as
        // a long and y is mixed in unscaled; the quadratic step then spreads the bits, wrapping on
        // overflow.
        long hash = x * 3129871 ^ z * 116129781L ^ y;
        hash = hash * hash * 42317861L + hash * 11L;
        return hash;
    }
    
    public static UUID randomUuid(Random random)
    {
        // Clearing bits 12 to 15 of the high half and setting them to 4 marks version 4; keeping
        // the low 62 bits of the low half and setting the top two to binary 10 marks the standard
        // variant.
        long mostSignificant = random.nextLong() & -61441L | 16384L;
        long leastSignificant = random.nextLong() & 4611686018427387903L | -9223372036854775808L;
        return new UUID(mostSignificant, leastSignificant);
    }
    
    /**
     * Table based approximation of atan2, folding the angle into the first octant.
     */
    public static double atan2(double y, double x)
    {
        double lengthSquared = x * x + y * y;
        
        if (Double.isNaN(lengthSquared))
        {
            return Double.NaN;
        }
        else
        {
            // The three flags record the folds applied to reach an angle between 0 and π/4, and
            // they are undone in reverse order at the end.
            boolean negativeY = y < 0.0D;
            
            if (negativeY)
            {
                y = -y;
            }
            
            boolean negativeX = x < 0.0D;
            
            if (negativeX)
            {
                x = -x;
            }
            
            boolean steep = y > x;
            
            if (steep)
            {
                double swap = x;
                x = y;
                y = swap;
            }
            
            // Scaling by the approximate inverse length makes x the cosine and y the sine of the
            // folded angle.
            double invLength = fastInvSqrt(lengthSquared);
            x *= invLength;
            y *= invLength;
            // The same sum gives the table index from its raw bit pattern and, once the constant
            // is subtracted, the sine sinAngle that matches the table entry.
            double rounded = ROUND_MAGIC + y;
            int tableIndex = (int)Double.doubleToRawLongBits(rounded);
            double angle = ASIN_TABLE[tableIndex];
            double cosAngle = ASIN_COS_TABLE[tableIndex];
            double sinAngle = rounded - ROUND_MAGIC;
            // By the angle-difference identity, offset is the sine of the gap between the true and
            // tabulated angles; (6 + d²)·d/6 = d + d³/6 is the series for asin(d) up to the cubic
            // term.
            double offset = y * cosAngle - x * sinAngle;
            double correction = (6.0D + offset * offset) * offset * 0.16666666666666666D;
            angle += correction;
            
            // For example, x = -1 and y = 1 give no steep swap and a folded angle of π/4; the
            // negative x then turns it into 3π/4.
            if (steep)
            {
                angle = (Math.PI / 2D) - angle;
            }
            
            if (negativeX)
            {
                angle = Math.PI - angle;
            }
            
            if (negativeY)
            {
                angle = -angle;
            }
            
            return angle;
        }
    }
    
    // bit trick estimate refined by one Newton step
    public static double fastInvSqrt(double value)
    {
        // half is taken before value is overwritten by the estimate, because the refinement needs
        // the original input.
        double half = 0.5D * value;
        long bits = Double.doubleToRawLongBits(value);
        bits = 6910469410427058090L - (bits >> 1);
        value = Double.longBitsToDouble(bits);
        // One Newton step for an inverse square root: y becomes y·(1.5 - 0.5·v·y²).
        value *= 1.5D - half * value * value;
        return value;
    }
    
    /**
     * Converts HSV (Hue, Saturation, Value) components in the 0-1 float range to a packed RGB value.
     */
    public static int hsvToRgb(float hue, float saturation, float value)
    {
        // The remainder wraps a hue of 1.0 to sector 0; a negative hue gives a negative sector and
        // reaches the default branch.
        int sector = (int)(hue * 6F) % 6;
        // For hue 0.5, the sector is 3 and the fraction 0, so with full saturation and value, red
        // is 0 and green and blue are 1.
        float fraction = hue * 6F - sector;
        float low = value * (1F - saturation);
        float falling = value * (1F - fraction * saturation);
        float rising = value * (1F - (1F - fraction) * saturation);
        float red;
        float green;
        float blue;
        
        switch (sector)
        {
            case 0:
                red = value;
                green = rising;
                blue = low;
                break;
                
            case 1:
                red = falling;
                green = value;
                blue = low;
                break;
                
            case 2:
                red = low;
                green = value;
                blue = rising;
                break;
                
            case 3:
                red = low;
                green = falling;
                blue = value;
                break;
                
            case 4:
                red = rising;
                green = low;
                blue = value;
                break;
                
            case 5:
                red = value;
                green = low;
                blue = falling;
                break;
                
            default:
                // Reached only when sector is negative, for example hue -0.5 gives -3.
                throw new RuntimeException(MESSAGES[2] + hue
                        + MESSAGES[3] + saturation + MESSAGES[1] + value);
        }
        
        // Clamping after truncation keeps each channel in 0..255 even when saturation or value lie
        // outside 0..1.
        int r = clamp((int)(red * 255F), 0, 255);
        int g = clamp((int)(green * 255F), 0, 255);
        int b = clamp((int)(blue * 255F), 0, 255);
        return r << 16 | g << 8 | b;
    }

	public static void setFlag(boolean flag)
	{
		// flag is static, so the change is seen by every caller of getFlag and isFlagUnset.
		MathHelper.flag = flag;
	}

	public static boolean getFlag()
	{
		return flag;
	}
	
	public static boolean isFlagUnset()
	{
		return !getFlag();
	}
}
