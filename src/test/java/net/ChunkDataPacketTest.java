package net;

import static org.junit.Assert.*;

import io.netty.buffer.Unpooled;

import java.util.Arrays;

import org.junit.Test;

/** Chunk packets send the sections that their mask names: block ids, then block light, sky light and biomes. */
public class ChunkDataPacketTest
{
	private static final int SECTION = 4096 * 2 + 2048 + 2048;

	private static ChunkBlockStorage section(int sectionY, char id, int light)
	{
		ChunkBlockStorage storage = new ChunkBlockStorage(sectionY << 4, true);
		Arrays.fill(storage.getBlockIds(), id);
		storage.setBlockLight(0, 0, 0, light);
		storage.setSkyLight(0, 0, 0, 15);
		return storage;
	}

	@Test
	public void theSectionsInTheMaskAreLaidOutIdsFirstThenBlockLightThenSkyLight()
	{
		// the chunk only holds its sections here: the packet reads nothing of its world
		Chunk chunk = new Chunk(null, 3, -2);
		chunk.getSections()[0] = section(0, (char) 0x1234, 7);
		chunk.getSections()[1] = section(1, (char) 0x0042, 3);
		chunk.getSections()[2] = section(2, (char) 0x0abc, 9);
		ChunkData2 data = ChunkPacket.buildChunkData(chunk, false, true, 0b101);
		assertEquals(0b101, data.length);
		assertEquals(2 * SECTION, data.data.length);
		assertEquals(0x34, data.data[0] & 255);
		assertEquals(0x12, data.data[1] & 255);
		assertEquals(0xbc, data.data[8192] & 255);
		assertEquals(0x0a, data.data[8193] & 255);
		assertEquals(7, data.data[2 * 8192] & 15);
		assertEquals(9, data.data[2 * 8192 + 2048] & 15);
		assertEquals(15, data.data[2 * 8192 + 2 * 2048] & 15);
		ChunkData2 withoutSky = ChunkPacket.buildChunkData(chunk, false, false, 0b010);
		assertEquals(8192 + 2048, withoutSky.data.length);
		assertEquals(0x42, withoutSky.data[0] & 255);
		assertEquals(3, withoutSky.data[8192] & 15);
	}

	@Test
	public void aFullChunkEndsWithItsBiomes()
	{
		Chunk chunk = new Chunk(null, 0, 0);
		Arrays.fill(chunk.getBiomes(), (byte) 4);
		ChunkData2 data = ChunkPacket.buildChunkData(chunk, true, true, 0xffff);
		assertEquals(0, data.length);
		assertEquals(256, data.data.length);
		assertEquals(4, data.data[255]);
	}

	@Test
	public void theBulkPacketSplitsItsDataByEachChunksMask() throws Exception
	{
		// as the server writes it: sky flag, count, then x, z and mask of each chunk, then the data of each
		byte[] first = new byte[2 * SECTION + 256];
		byte[] second = new byte[256];
		Arrays.fill(first, (byte) 1);
		Arrays.fill(second, (byte) 2);
		PacketBuffer buf = new PacketBuffer(Unpooled.buffer());
		buf.writeBoolean(true);
		buf.writeVarInt(2);
		buf.writeInt(5).writeInt(-7).writeShort(0b1000000000000001);
		buf.writeInt(6).writeInt(-7).writeShort(0);
		buf.writeBytes(first).writeBytes(second);
		BlockTable read = new BlockTable();
		read.read(buf);
		assertEquals(0, buf.readableBytes());
		assertEquals(2, read.size());
		assertEquals(0b1000000000000001, read.getMask(0));
		assertEquals(-7, read.getLevel(1));
		assertArrayEquals(first, read.getBytes(0));
		assertArrayEquals(second, read.getBytes(1));
	}
}
