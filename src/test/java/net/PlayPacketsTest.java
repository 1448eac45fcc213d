package net;

import static org.junit.Assert.*;

import io.netty.buffer.Unpooled;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Play packets: block positions packed into one long, flags into one byte, equipment's entity before its slot, explosion blocks as offsets, a horse window's horse; chat is cut to 100. */
public class PlayPacketsTest
{
	private static PacketBuffer buffer()
	{
		return new PacketBuffer(Unpooled.buffer());
	}

	@Test
	public void blockPositionsAtTheWorldsEdgesAndBelowZeroArriveUnchanged() throws Exception
	{
		int[][] positions = {{0, 0, 0}, {-1, 0, -1}, {29999999, 255, -29999999}, {-30000000, -1, 30000000}, {-33554432, -2048, 33554431}};
		for (int[] p : positions)
		{
			PacketBuffer buf = buffer();
			new PacketBlockPos(new BlockPos(p[0], p[1], p[2])).write(buf);
			assertEquals(8, buf.readableBytes());
			PacketBlockPos read = new PacketBlockPos();
			read.read(buf);
			assertEquals(p[0], read.getPos().getX());
			assertEquals(p[1], read.getPos().getY());
			assertEquals(p[2], read.getPos().getZ());
		}
	}

	@Test
	public void flyingAndMayFlyShareOneByteAndKeepApart() throws Exception
	{
		boolean[][] cases = {{false, false}, {true, false}, {false, true}, {true, true}};
		for (boolean[] c : cases)
		{
			PacketBuffer buf = buffer();
			new PlayerAbilitiesPacket(0.05f, 0.1f, c[0], c[1]).write(buf);
			assertEquals(9, buf.readableBytes());
			PlayerAbilitiesPacket read = new PlayerAbilitiesPacket();
			read.read(buf);
			assertEquals(c[0], read.isFlying());
			assertEquals(c[1], read.isAllowFlying());
			assertEquals(0.05f, read.getFlySpeed(), 0f);
			assertEquals(0.1f, read.getWalkSpeed(), 0f);
		}
	}

	@Test
	public void equipmentNamesItsEntityBeforeItsSlotAsTheClientReadsThem() throws Exception
	{
		// the server's packet for what an entity wears: the client finds the entity by getCount(), the slot by getValue()
		PacketBuffer buf = buffer();
		new StatusPacket(70000, 4, null).write(buf);
		StatusPacket read = new StatusPacket();
		read.read(buf);
		assertEquals(0, buf.readableBytes());
		assertEquals(70000, read.getCount());
		assertEquals(4, read.getValue());
		assertNull(read.getData());
	}

	@Test
	public void explodedBlocksArriveFromTheirOffsetsToTheCentre() throws Exception
	{
		// the centre lies below zero on x, so the offsets are counted from a truncated, not a floored, centre
		List<BlockPos> blocks = Arrays.asList(new BlockPos(-3, 60, 12), new BlockPos(2, 64, 8), new BlockPos(-127, 0, 137));
		PacketBuffer buf = buffer();
		new ExplosionPacket2(-0.5, 64.0, 10.7, 4f, blocks, null).write(buf);
		ExplosionPacket2 read = new ExplosionPacket2();
		read.read(buf);
		assertEquals(0, buf.readableBytes());
		assertEquals(blocks, read.getAffectedBlocks());
		assertEquals(-0.5, read.getX(), 0.0);
		assertEquals(0f, read.getMotionY(), 0f);
	}

	@Test
	public void chatIsCutTo100CharactersBeforeItIsSent() throws Exception
	{
		String line = "0123456789abcdefghij0123456789abcdefghij0123456789abcdefghij0123456789abcdefghij0123456789abcdefghij+";
		PacketBuffer buf = buffer();
		new ChatMessage(line).write(buf);
		ChatMessage read = new ChatMessage();
		read.read(buf);
		assertEquals(line.substring(0, 100), read.getText());
	}

	@Test
	public void aHorseWindowCarriesTheHorsesIdToTheClient() throws Exception
	{
		// the client finds the horse by this id; the title's JSON adapter has a hidden table, so the title goes as plain text here
		PacketBuffer buf = new PacketBuffer(Unpooled.buffer())
		{
			@Override
			public void writeIdentifier(ChatComponent title)
			{
				this.writeString("");
			}

			@Override
			public ChatComponent readIdentifier()
			{
				this.readString(32767);
				return null;
			}
		};
		new EntityDataPacket(3, Player2.HORSE_WINDOW, null, 17, 4711).write(buf);
		EntityDataPacket read = new EntityDataPacket();
		read.read(buf);
		assertEquals(0, buf.readableBytes());
		assertEquals(Player2.HORSE_WINDOW, read.getType());
		assertEquals(4711, read.getEntityId());
	}
}
