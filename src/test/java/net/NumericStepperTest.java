package net;

import static org.junit.Assert.*;

import org.junit.Test;

/** The click GUI steps number settings with the arrow keys: one increment at a time, kept within their bounds. */
public class NumericStepperTest
{
	@Test
	public void steppingUpStopsAtTheMaximumAndAStepBelowTheMinimumIsRefused()
	{
		NumberSetting<Integer> count = new NumberSetting<Integer>("count", 5, 4, 10, 2);
		NumericStepper.decreaseValue(count);
		assertEquals(Integer.valueOf(5), count.getValue());
		count.setValue(9);
		NumericStepper.increaseValue(count);
		assertEquals(Integer.valueOf(10), count.getValue());

		NumberSetting<Long> delay = new NumberSetting<Long>("delay", 5L, 0L, 6L, 4L);
		NumericStepper.increaseValue(delay);
		assertEquals(Long.valueOf(6L), delay.getValue());
		NumericStepper.decreaseValue(delay);
		NumericStepper.decreaseValue(delay);
		assertEquals(Long.valueOf(2L), delay.getValue());
	}

	@Test
	public void decimalStepsLandOnRoundValues()
	{
		NumberSetting<Float> range = new NumberSetting<Float>("range", 0.0f, 0.0f, 1.0f, 0.1f);
		for (int i = 0; i < 3; i++)
		{
			NumericStepper.increaseValue(range);
		}
		assertEquals(Float.valueOf(0.3f), range.getValue());
		NumberSetting<Double> speed = new NumberSetting<Double>("speed", 0.7, 0.5, 3.0, 0.1);
		NumericStepper.decreaseValue(speed);
		NumericStepper.decreaseValue(speed);
		assertEquals(Double.valueOf(0.5), speed.getValue());
		NumericStepper.decreaseValue(speed);
		assertEquals(Double.valueOf(0.5), speed.getValue());
	}

	@Test
	public void theEndsOfARangeCannotCrossEachOtherNorItsBounds()
	{
		// min 0, max 10, increment 1, lower end 3, upper end 6
		NumericOption<Integer> range = new NumericOption<Integer>("cps", 0, 10, 1, 3, 6);
		step(range, false, true, 5);
		assertEquals(Integer.valueOf(0), range.getStep());
		step(range, true, true, 8);
		assertEquals(Integer.valueOf(6), range.getStep());
		step(range, false, false, 1);
		assertEquals(Integer.valueOf(6), range.getPrecision());
		step(range, true, false, 6);
		assertEquals(Integer.valueOf(10), range.getPrecision());
	}

	private static void step(NumericOption<Integer> range, boolean up, boolean lowerEnd, int times)
	{
		for (int i = 0; i < times; i++)
		{
			if (up)
			{
				NumericStepper.increaseBounded(range, lowerEnd);
			}
			else
			{
				NumericStepper.decreaseBounded(range, lowerEnd);
			}
		}
	}
}
