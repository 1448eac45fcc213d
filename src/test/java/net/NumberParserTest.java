package net;

import static org.junit.Assert.*;

import org.junit.Test;

/** Number settings of the mod layer read their values from text into the setting's own number type. */
public class NumberParserTest
{
	@Test
	public void parsesTextIntoEachNumberType()
	{
		assertEquals(Integer.valueOf(2), NumberParser.parseNumber("2.7", Integer.class));
		assertEquals(Integer.valueOf(-3), NumberParser.parseNumber("-3", int.class));
		assertEquals(Long.valueOf(5000000000L), NumberParser.parseNumber("5000000000", Long.class));
		assertEquals(Float.valueOf(0.1f), NumberParser.parseNumber("0.1", Float.class));
		assertEquals(Double.valueOf(4.25), NumberParser.parseNumber("4.25", Double.class));
		assertEquals(Short.valueOf((short) 12), NumberParser.parseNumber("12", Short.class));
		assertEquals(Byte.valueOf((byte) 7), NumberParser.parseNumber("7", byte.class));
	}

	@Test
	public void aRangeOptionReadsTextIntoItsGivenNumberType()
	{
		NumericOption<Integer> range = new NumericOption<Integer>("cps", 0, 10, 1, 3, 6);
		range.setText("4.5");
		assertEquals(Integer.valueOf(4), range.getValue());
	}

	@Test(expected = NumberFormatException.class)
	public void refusesTextThatIsNoNumber()
	{
		NumberParser.parseNumber("fast", Float.class);
	}

	@Test(expected = ClassCastException.class)
	public void refusesANumberTypeItCannotMake()
	{
		NumberParser.parseNumber("1", java.math.BigDecimal.class);
	}
}
