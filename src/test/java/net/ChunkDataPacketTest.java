package net;

import static org.junit.Assert.*;

import io.netty.buffer.Unpooled;

import org.junit.Test;

/** The server sends a chunk as its sections' block ids, then block light, sky light and biomes, with a bit per section. */
public class ChunkDataPacketTest
{
	private static Chunk chunkWithSections(int... sectionIndices)
	{
		Chunk chunk = new Chunk(null, 3, -2);
		ChunkBlockStorage[] sections = new ChunkBlockStorage[16];
		for (int i : sectionIndices)
		{
			sections[i] = new ChunkBlockStorage(i << 4, true);
		}
		chunk.setBlockStorage(sections);
		return chunk;
	}

	@Test
	public void sectionsInTheMaskAreSentInOrderBlocksThenBlockLightThenSkyLight()
	{
		Chunk chunk = chunkWithSections(0, 2, 5);
		ChunkBlockStorage[] sections = chunk.getSections();
		sections[0].setBlockLight(1, 0, 0, 7);
		sections[2].setBlockLight(0, 0, 0, 12);
		sections[2].setSkyLight(15, 15, 15, 9);
		sections[0].getBlockIds()[0] = 0x1234;

		ChunkData2 data = ChunkPacket.buildChunkData(chunk, false, true, 0b0111);

		assertEquals(0b101, data.length);
		assertEquals(2 * (8192 + 2048 + 2048), data.data.length);
		assertEquals(0x34, data.data[0] & 255);
		assertEquals(0x12, data.data[1] & 255);
		int blockLight = 2 * 8192;
		assertEquals(7 << 4, data.data[blockLight] & 255);
		assertEquals(12, data.data[blockLight + 2048] & 255);
		int skyLight = blockLight + 2 * 2048;
		assertEquals(9 << 4, data.data[skyLight + 2048 + 2047] & 255);
	}

	@Test
	public void aFullChunkLeavesOutEmptySectionsAndEndsWithTheBiomes()
	{
		Chunk chunk = chunkWithSections(0, 1);
		chunk.getBiomes()[255] = 6;

		ChunkData2 data = ChunkPacket.buildChunkData(chunk, true, false, 0xFFFF);

		assertEquals(0, data.length);
		assertEquals(256, data.data.length);
		assertEquals(6, data.data[255]);
	}

	@Test
	public void thePacketCarriesPositionMaskAndDataAcrossTheWire() throws Exception
	{
		Chunk chunk = chunkWithSections(4);
		chunk.getSections()[4].setSkyLight(3, 4, 5, 15);
		ChunkPacket sent = new ChunkPacket();
		PacketBuffer buf = new PacketBuffer(Unpooled.buffer());
		buf.writeInt(3);
		buf.writeInt(-2);
		buf.writeBoolean(false);
		ChunkData2 data = ChunkPacket.buildChunkData(chunk, false, true, 1 << 4);
		buf.writeShort(data.length);
		buf.writeByteArray(data.data);

		sent.read(buf);
		PacketBuffer out = new PacketBuffer(Unpooled.buffer());
		sent.write(out);
		ChunkPacket read = new ChunkPacket();
		read.read(out);

		assertEquals(3, read.getChunkX());
		assertEquals(-2, read.getChunkZ());
		assertFalse(read.isFullChunk());
		assertEquals(1 << 4, read.getBitmask());
		assertArrayEquals(data.data, read.getData());
		assertEquals(0, out.readableBytes());
	}
}
