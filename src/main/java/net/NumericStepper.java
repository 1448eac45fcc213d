/*
 * Steps numeric settings up or down by their increment, handling values boxed as Integer, Double,
 * Float or Long. decreaseValue and increaseValue move a NumberSetting's single value, while
 * decreaseBounded and increaseBounded move the lower or upper end of a NumericOption range. Each
 * new value passes through MathUtil.round(..., 1) before its bound test. A decrease that would
 * cross its bound is dropped; increaseValue clamps to the maximum, whereas increaseBounded drops
 * an overshoot. All four read one shared static guard level, which the class sets to 24 when it
 * loads, and take their per-type branches only while that level is nonzero.
 */
package net;

public class NumericStepper {

    /**
     * Starts at the Java default of 0, which guardCode reports as 84. The static block moves it to
     * 24 when the class loads, and decreaseBounded adds one to it on each call while
     * Entity2.getInstance() is non-null.
     */
    private static int guardLevel;

    static {
        // At class load the level is still 0, so guardCode returns 84 and this branch always runs,
        // leaving the level at 24 and guardCode at 0 for later calls.
        if (guardCode() != 0) {
            setGuardLevel(24);
        }
    }

    public static void decreaseValue(NumberSetting numberProperty) {
        // A guard of 0 means the level is nonzero, which is the state the static block sets up,
        // and that selects the typed checks below.
        int guard = guardCode();
        boolean matches = numberProperty.getRawValue() instanceof Integer;
        if (guard == 0) {
            if (matches) {
                // The step is rejected, not clamped: with a raw value of 1, an increment of 2 and
                // a minimum of 0, a rounded result of -1 is below 0, so nothing is stored and the
                // value stays 1.
                int i = (int) MathUtil.round(((Integer) numberProperty.getRawValue()).intValue() - numberProperty.getIncrement().intValue(), 1);
                if (i >= numberProperty.getMinimum().intValue()) {
                    numberProperty.setValue(Integer.valueOf(i));
                }
                return;
            }
            matches = numberProperty.getRawValue() instanceof Double;
            if (matches) {
                double d = MathUtil.round(((Double) numberProperty.getRawValue()).doubleValue() - numberProperty.getIncrement().doubleValue(), 1);
                // The test is a negated less-than, so a result equal to the minimum is kept and a
                // NaN difference also passes and is stored.
                if (!(d < numberProperty.getMinimum().doubleValue())) {
                    numberProperty.setValue(Double.valueOf(d));
                }
                return;
            }
            matches = numberProperty.getRawValue() instanceof Float;
            if (matches) {
                float f = (float) MathUtil.round(((Float) numberProperty.getRawValue()).floatValue() - numberProperty.getIncrement().floatValue(), 1);
                if (!(f < numberProperty.getMinimum().floatValue())) {
                    numberProperty.setValue(Float.valueOf(f));
                }
                return;
            }
            matches = numberProperty.getRawValue() instanceof Long;
        }
        // On the typed path only a Long raw value gets past this check; any other Number type
        // returns here and the setting is unchanged.
        if (!matches) {
            return;
        }
        long l = (long) MathUtil.round(((Long) numberProperty.getRawValue()).longValue() - numberProperty.getIncrement().longValue(), 1);
        if (l >= numberProperty.getMinimum().longValue()) {
            numberProperty.setValue(Long.valueOf(l));
        }
    }

    public static void increaseValue(NumberSetting numberProperty) {
        // Reads the level directly instead of calling guardCode, so the test is inverted: a
        // nonzero level here is the same state as a guard of 0 in decreaseValue.
        int level = getGuardLevel();
        boolean matches = numberProperty.getRawValue() instanceof Integer;
        if (level != 0) {
            if (matches) {
                int i = (int) MathUtil.round(((Integer) numberProperty.getRawValue()).intValue() + numberProperty.getIncrement().intValue(), 1);
                // Unlike decreaseValue, an overshoot is clamped: if the rounded sum is 11 and the
                // maximum is 10, Math.min stores 10. A value already above the maximum is pulled
                // down to it by any increase.
                numberProperty.setValue(Integer.valueOf(Math.min(i, numberProperty.getMaximum().intValue())));
                return;
            }
            matches = numberProperty.getRawValue() instanceof Double;
            if (matches) {
                double d = MathUtil.round(((Double) numberProperty.getRawValue()).doubleValue() + numberProperty.getIncrement().doubleValue(), 1);
                // Math.min on doubles returns NaN if either argument is NaN, so a NaN sum is
                // stored as NaN.
                numberProperty.setValue(Double.valueOf(Math.min(d, numberProperty.getMaximum().doubleValue())));
                return;
            }
            matches = numberProperty.getRawValue() instanceof Float;
            if (matches) {
                float f = (float) MathUtil.round(((Float) numberProperty.getRawValue()).floatValue() + numberProperty.getIncrement().floatValue(), 1);
                numberProperty.setValue(Float.valueOf(Math.min(f, numberProperty.getMaximum().floatValue())));
                return;
            }
            matches = numberProperty.getRawValue() instanceof Long;
        }
        if (!matches) {
            return;
        }
        long l = (long) MathUtil.round(((Long) numberProperty.getRawValue()).longValue() + numberProperty.getIncrement().longValue(), 1);
        numberProperty.setValue(Long.valueOf(Math.min(l, numberProperty.getMaximum().longValue())));
    }

    /**
     * Steps one end of a range down by getDefaultValue3(). With z, the lower value (getStep)
     * must stay at or above getMin(). Otherwise the upper value (getPrecision) must stay at or above
     * the lower value. A step that would cross its bound is dropped, leaving the value unchanged.
     */
    public static void decreaseBounded(NumericOption numericOption, boolean z) {
        // Read once at entry, and this same local is incremented and written back at the end, so
        // the final write is the entry value plus one.
        int level = getGuardLevel();
        // z selects whether the lower value or the upper value is stepped
        if (level != 0 && z) {
            if (numericOption.getStep() instanceof Integer) {
                // The lower value is bounded by getMin, not by the upper value. With lower 3, step
                // 2 and minimum 0, a rounded 1 is kept; starting from lower 1, a rounded -1 is
                // dropped.
                int i = (int) MathUtil.round(((Integer) numericOption.getStep()).intValue() - numericOption.getDefaultValue3().intValue(), 1);
                if (i >= numericOption.getMin().intValue()) {
                    numericOption.setStep(i);
                }
            } else if (numericOption.getStep() instanceof Double) {
                double d = MathUtil.round(((Double) numericOption.getStep()).doubleValue() - numericOption.getDefaultValue3().doubleValue(), 1);
                if (!(d < numericOption.getMin().doubleValue())) {
                    numericOption.setStep(d);
                }
            } else if (numericOption.getStep() instanceof Float) {
                float f = (float) MathUtil.round(((Float) numericOption.getStep()).floatValue() - numericOption.getDefaultValue3().floatValue(), 1);
                if (!(f < numericOption.getMin().floatValue())) {
                    numericOption.setStep(f);
                }
            } else if (numericOption.getStep() instanceof Long) {
                long l = (long) MathUtil.round(((Long) numericOption.getStep()).longValue() - numericOption.getDefaultValue3().longValue(), 1);
                if (l >= numericOption.getMin().longValue()) {
                    numericOption.setStep(l);
                }
            }
        } else {
            // matches is used only by the Long case below; on the typed path it becomes true just
            // when the upper value is a Long.
            boolean matches = z;
            if (level != 0) {
                if (numericOption.getPrecision() instanceof Integer) {
                    int i = (int) MathUtil.round(((Integer) numericOption.getPrecision()).intValue() - numericOption.getDefaultValue3().intValue(), 1);
                    // The upper value is bounded by the current lower value, so the two can meet
                    // but the upper one cannot step below it: upper 5, lower 4 and step 2 give 3,
                    // which is dropped.
                    if (i >= numericOption.getStep().intValue()) {
                        numericOption.setPrecision(Integer.valueOf(i));
                    }
                } else if (numericOption.getPrecision() instanceof Double) {
                    double d = MathUtil.round(((Double) numericOption.getPrecision()).doubleValue() - numericOption.getDefaultValue3().doubleValue(), 1);
                    if (!(d < numericOption.getStep().doubleValue())) {
                        numericOption.setPrecision(Double.valueOf(d));
                    }
                } else if (numericOption.getPrecision() instanceof Float) {
                    float f = (float) MathUtil.round(((Float) numericOption.getPrecision()).floatValue() - numericOption.getDefaultValue3().floatValue(), 1);
                    if (!(f < numericOption.getStep().floatValue())) {
                        numericOption.setPrecision(Float.valueOf(f));
                    }
                } else {
                    matches = numericOption.getPrecision() instanceof Long;
                }
            }
            if (matches) {
                long l = (long) MathUtil.round(((Long) numericOption.getPrecision()).longValue() - numericOption.getDefaultValue3().longValue(), 1);
                if (l >= numericOption.getStep().longValue()) {
                    numericOption.setPrecision(Long.valueOf(l));
                }
            }
        }
        // Runs after whichever branch was taken, so each call raises the level by one while
        // Entity2.getInstance() is non-null; for example, a level of 24 becomes 25.
        if (Entity2.getInstance() != null) {
            level++;
            setGuardLevel(level);
        }
    }

    /**
     * Steps one end of a range up by getDefaultValue3(). With z, the lower value may not pass the
     * upper value (getPrecision). Otherwise the upper value may not pass getMax(). An overshoot
     * is rejected rather than clamped, so the ordering lower <= upper <= limit is kept only if it
     * already held. For example, lower 4, upper 5, step 2 gives 6, which is above 5, so the lower
     * value stays 4.
     */
    public static void increaseBounded(NumericOption numericOption, boolean z) {
        // Uses guardCode as decreaseValue does, so a guard of 0, meaning a nonzero level, selects
        // the typed branches.
        int guard = guardCode();
        // z selects whether the lower value or the upper value is stepped
        if (guard == 0 && z) {
            if (numericOption.getStep() instanceof Integer) {
                int i = (int) MathUtil.round(((Integer) numericOption.getStep()).intValue() + numericOption.getDefaultValue3().intValue(), 1);
                // After the step the lower value may equal the upper value but never exceed it.
                if (i <= numericOption.getPrecision().intValue()) {
                    numericOption.setStep(i);
                }
                if (guard != 0) {
                    Entity2.handleArguments(new String[3]);
                }
            } else if (numericOption.getStep() instanceof Double) {
                double d = MathUtil.round(((Double) numericOption.getStep()).doubleValue() + numericOption.getDefaultValue3().doubleValue(), 1);
                if (!(d > numericOption.getPrecision().doubleValue())) {
                    numericOption.setStep(d);
                }
            } else if (numericOption.getStep() instanceof Float) {
                float f = (float) MathUtil.round(((Float) numericOption.getStep()).floatValue() + numericOption.getDefaultValue3().floatValue(), 1);
                if (!(f > numericOption.getPrecision().floatValue())) {
                    numericOption.setStep(f);
                }
            } else if (numericOption.getStep() instanceof Long) {
                long l = (long) MathUtil.round(((Long) numericOption.getStep()).longValue() + numericOption.getDefaultValue3().longValue(), 1);
                if (l <= numericOption.getPrecision().longValue()) {
                    numericOption.setStep(l);
                }
            }
        } else {
            boolean matches = z;
            if (guard == 0) {
                if (numericOption.getPrecision() instanceof Integer) {
                    int i = (int) MathUtil.round(((Integer) numericOption.getPrecision()).intValue() + numericOption.getDefaultValue3().intValue(), 1);
                    // The upper value is checked against getMax, and a rejected step leaves it
                    // unchanged: with upper 9, step 2 and maximum 10, a sum of 11 is dropped and 9
                    // remains, where increaseValue would store 10.
                    if (i <= numericOption.getMax().intValue()) {
                        numericOption.setPrecision(Integer.valueOf(i));
                    }
                } else if (numericOption.getPrecision() instanceof Double) {
                    double d = MathUtil.round(((Double) numericOption.getPrecision()).doubleValue() + numericOption.getDefaultValue3().doubleValue(), 1);
                    if (!(d > numericOption.getMax().doubleValue())) {
                        numericOption.setPrecision(Double.valueOf(d));
                    }
                } else if (numericOption.getPrecision() instanceof Float) {
                    float f = (float) MathUtil.round(((Float) numericOption.getPrecision()).floatValue() + numericOption.getDefaultValue3().floatValue(), 1);
                    if (!(f > numericOption.getMax().floatValue())) {
                        numericOption.setPrecision(Float.valueOf(f));
                    }
                } else {
                    // As in decreaseBounded, matches ends up true on this path only for a Long
                    // upper value.
                    matches = numericOption.getPrecision() instanceof Long;
                }
            }
            if (matches) {
                long l = (long) MathUtil.round(((Long) numericOption.getPrecision()).longValue() + numericOption.getDefaultValue3().longValue(), 1);
                if (l <= numericOption.getMax().longValue()) {
                    numericOption.setPrecision(Long.valueOf(l));
                }
            }
        }
    }

    /**
     * Any nonzero value makes guardCode return 0, which all four stepping methods need for their
     * per-type branches; decreaseBounded also writes the level through here.
     */
    public static void setGuardLevel(int i) {
        guardLevel = i;
    }

    public static int getGuardLevel() {
        return guardLevel;
    }

    // Returns 84 while the guard level is unset, otherwise 0.
    public static int guardCode() {
        int guardLevel = getGuardLevel();
        // The test is for exactly 0, so any nonzero level, including a negative one, yields 0.
        if (guardLevel == 0) {
            return 84;
        }

        return 0;
    }
}
