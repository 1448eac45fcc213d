package net;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.nio.ByteBuffer;

import org.junit.Test;

/** Byte and double tags of the save format: their payload on the stream, equality by kind and value, and whole-number reading. */
public class NumericTagTest
{
	private static byte[] written(Tag tag) throws Exception
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		tag.write(new DataOutputStream(bytes));
		return bytes.toByteArray();
	}

	@Test
	public void aListOfTagsWritesTheirKindCountAndBigEndianPayloads() throws Exception
	{
		ListTag doubles = new ListTag();
		doubles.add(new DoubleTag(1.5));
		doubles.add(new DoubleTag(-2.0));
		ByteBuffer out = ByteBuffer.wrap(written(doubles));
		assertEquals(1 + 4 + 2 * 8, out.capacity());
		assertEquals(6, out.get());
		assertEquals(2, out.getInt());
		assertEquals(1.5, out.getDouble(), 0.0);
		assertEquals(-2.0, out.getDouble(), 0.0);

		ListTag bytes = new ListTag();
		bytes.add(new ByteTag((byte) -1));
		assertArrayEquals(new byte[] {1, 0, 0, 0, 1, (byte) 0xFF}, written(bytes));
		assertEquals(0, written(new EndTag()).length);
	}

	@Test
	public void tagsAreEqualOnlyWithTheSameKindAndValue()
	{
		Tag one = new ByteTag((byte) 1);
		Tag copy = one.copy();
		assertNotSame(one, copy);
		assertEquals(one, copy);
		assertEquals(one.hashCode(), copy.hashCode());
		assertNotEquals(one, new ByteTag((byte) 2));
		assertNotEquals(one, new DoubleTag(1.0));
		assertEquals(new DoubleTag(0.25), new DoubleTag(0.25).copy());
		assertNotEquals(new DoubleTag(0.25), new DoubleTag(0.5));
		assertNotEquals(new EndTag(), one);
	}

	@Test
	public void wholeNumbersAreReadRoundingDownAndBytesKeepTheirSign()
	{
		assertEquals(-1L, new DoubleTag(-0.5).asLong());
		assertEquals(2L, new DoubleTag(2.99).asLong());
		assertEquals(-1L, new ByteTag((byte) -1).asLong());
		assertEquals(-1, new ByteTag((byte) 255).asInt());
		assertEquals(1.0, new ByteTag((byte) 1).asDouble(), 0.0);
	}
}
