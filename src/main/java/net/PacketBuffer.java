package net;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufAllocator;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import io.netty.buffer.ByteBufProcessor;
import io.netty.handler.codec.DecoderException;
import io.netty.handler.codec.EncoderException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.GatheringByteChannel;
import java.nio.channels.ScatteringByteChannel;
import java.nio.charset.Charset;
import java.util.UUID;

import com.google.common.base.Charsets;

/**
 * The packet buffer: a ByteBuf over another one that also reads and writes the wire format of the
 * packets (var-ints, strings, block positions, chat components, enums, UUIDs, NBT and item stacks).
 * The plain ByteBuf methods go straight to the wrapped buffer, so reads and writes move its indices.
 */
public class PacketBuffer extends ByteBuf {
	private static boolean debugFlag = true;
	private static boolean debugFlagClear;
	private final ByteBuf buffer;

	public PacketBuffer(ByteBuf buffer) {
		this.buffer = buffer;
	}

	public static boolean getDebugFlag() {
		return debugFlag;
	}

	public static void setDebugFlag(boolean flag) {
		debugFlag = flag;
	}

	public static boolean isDebugFlagClear() {
		return debugFlagClear;
	}

	/** The number of bytes that the value takes as a var-int, 1 to 5. */
	public static int getVarIntSize(int value) {
		for (int i = 1; i < 5; ++i) {
			if ((value & -1 << i * 7) == 0) {
				return i;
			}
		}

		return 5;
	}

	public int readVarInt() {
		int value = 0;
		int shift = 0;
		byte b;

		do {
			b = this.readByte();
			value |= (b & 127) << shift++ * 7;

			if (shift > 5) {
				throw new RuntimeException("VarInt too big");
			}
		} while ((b & 128) == 128);

		return value;
	}

	public long readVarLong() {
		long value = 0L;
		int shift = 0;
		byte b;

		do {
			b = this.readByte();
			value |= (long)(b & 127) << shift++ * 7;

			if (shift > 10) {
				throw new RuntimeException("VarLong too big");
			}
		} while ((b & 128) == 128);

		return value;
	}

	public void writeVarInt(int value) {
		while ((value & -128) != 0) {
			this.writeByte(value & 127 | 128);
			value >>>= 7;
		}

		this.writeByte(value);
	}

	public void writeVarLong(long value) {
		while ((value & -128L) != 0L) {
			this.writeByte((int)(value & 127L) | 128);
			value >>>= 7;
		}

		this.writeByte((int)value);
	}

	public byte[] readByteArray() {
		int length = this.readVarInt();

		if (length < 0 || length > this.readableBytes()) {
			throw new DecoderException("The received byte array length is invalid (" + length + ", readable " + this.readableBytes() + ")");
		}

		byte[] bytes = new byte[length];
		this.readBytes(bytes);
		return bytes;
	}

	public void writeByteArray(byte[] bytes) {
		this.writeVarInt(bytes.length);
		this.writeBytes(bytes);
	}

	/** A block position packed into one long. */
	public BlockPos readWrappedLong() {
		return BlockPos.fromLong(this.readLong());
	}

	public void writeWrappedLong(BlockPos pos) {
		this.writeLong(pos.toLong());
	}

	/** A chat component, sent as its JSON text. */
	public ChatComponent readIdentifier() throws IOException {
		return ExpressionAdapter.fromJson(this.readString(32767));
	}

	public void writeIdentifier(ChatComponent component) throws IOException {
		this.writeString(ExpressionAdapter.toJson(component));
	}

	public <T extends Enum<T>> T readEnum(Class<T> enumClass) {
		return enumClass.getEnumConstants()[this.readVarInt()];
	}

	public void writeEnum(Enum<?> value) {
		this.writeVarInt(value.ordinal());
	}

	public UUID readUuid() {
		return new UUID(this.readLong(), this.readLong());
	}

	public void writeUuid(UUID uuid) {
		this.writeLong(uuid.getMostSignificantBits());
		this.writeLong(uuid.getLeastSignificantBits());
	}

	/** An NBT compound, or a single zero byte for none. */
	public NBTTagCompound readNbt() throws IOException {
		int start = this.readerIndex();

		if (this.readByte() == 0) {
			return null;
		}

		this.readerIndex(start);
		return DataStore.readData(new ByteBufInputStream(this), new Budget(2097152L));
	}

	public void writeNbt(NBTTagCompound tag) {
		if (tag == null) {
			this.writeByte(0);
			return;
		}

		try {
			DataStore.writeData(tag, new ByteBufOutputStream(this));
		} catch (IOException e) {
			throw new EncoderException(e);
		}
	}

	/** An item stack: item id (-1 for none), count, damage and its tag. */
	public ItemStack readItemStack() throws IOException {
		int id = this.readShort();

		if (id < 0) {
			return null;
		}

		int count = this.readByte();
		int damage = this.readShort();
		ItemStack stack = new ItemStack(Item.getItemById(id), count, damage);
		stack.setTagCompound(this.readNbt());
		return stack;
	}

	public void writeItemStack(ItemStack stack) {
		if (stack == null) {
			this.writeShort(-1);
			return;
		}

		this.writeShort(Item.getId(stack.getItem()));
		this.writeByte(stack.stackSize);
		this.writeShort(stack.getMetadata());
		this.writeNbt(stack.getTagCompound());
	}

	/** A UTF-8 string behind its var-int length; longer than maxLength characters fails. */
	public String readString(int maxLength) {
		int length = this.readVarInt();

		if (length > maxLength * 4) {
			throw new DecoderException("The received encoded string buffer length is longer than maximum allowed (" + length + " > " + maxLength * 4 + ")");
		} else if (length < 0) {
			throw new DecoderException("The received encoded string buffer length is less than zero! Weird string!");
		}

		byte[] bytes = new byte[length];
		this.readBytes(bytes);
		String text = new String(bytes, Charsets.UTF_8);

		if (text.length() > maxLength) {
			throw new DecoderException("The received string length is longer than maximum allowed (" + text.length() + " > " + maxLength + ")");
		}

		return text;
	}

	public PacketBuffer writeString(String text) {
		byte[] bytes = text.getBytes(Charsets.UTF_8);

		if (bytes.length > 32767) {
			throw new EncoderException("String too big (was " + text.length() + " bytes encoded, max " + 32767 + ")");
		}

		this.writeVarInt(bytes.length);
		this.writeBytes(bytes);
		return this;
	}

	@Override
	public int refCnt() {
		return this.buffer.refCnt();
	}

	@Override
	public boolean release() {
		return this.buffer.release();
	}

	@Override
	public boolean release(int decrement) {
		return this.buffer.release(decrement);
	}

	@Override
	public boolean equals(Object p0) {
		return this.buffer.equals(p0);
	}

	@Override
	public boolean getBoolean(int p0) {
		return this.buffer.getBoolean(p0);
	}

	@Override
	public boolean hasArray() {
		return this.buffer.hasArray();
	}

	@Override
	public boolean hasMemoryAddress() {
		return this.buffer.hasMemoryAddress();
	}

	@Override
	public boolean isDirect() {
		return this.buffer.isDirect();
	}

	@Override
	public boolean isReadable() {
		return this.buffer.isReadable();
	}

	@Override
	public boolean isReadable(int p0) {
		return this.buffer.isReadable(p0);
	}

	@Override
	public boolean isWritable() {
		return this.buffer.isWritable();
	}

	@Override
	public boolean isWritable(int p0) {
		return this.buffer.isWritable(p0);
	}

	@Override
	public boolean readBoolean() {
		return this.buffer.readBoolean();
	}

	@Override
	public byte getByte(int p0) {
		return this.buffer.getByte(p0);
	}

	@Override
	public byte readByte() {
		return this.buffer.readByte();
	}

	@Override
	public byte[] array() {
		return this.buffer.array();
	}

	@Override
	public char getChar(int p0) {
		return this.buffer.getChar(p0);
	}

	@Override
	public char readChar() {
		return this.buffer.readChar();
	}

	@Override
	public double getDouble(int p0) {
		return this.buffer.getDouble(p0);
	}

	@Override
	public double readDouble() {
		return this.buffer.readDouble();
	}

	@Override
	public float getFloat(int p0) {
		return this.buffer.getFloat(p0);
	}

	@Override
	public float readFloat() {
		return this.buffer.readFloat();
	}

	@Override
	public int arrayOffset() {
		return this.buffer.arrayOffset();
	}

	@Override
	public int bytesBefore(byte p0) {
		return this.buffer.bytesBefore(p0);
	}

	@Override
	public int bytesBefore(int p0, byte p1) {
		return this.buffer.bytesBefore(p0, p1);
	}

	@Override
	public int bytesBefore(int p0, int p1, byte p2) {
		return this.buffer.bytesBefore(p0, p1, p2);
	}

	@Override
	public int capacity() {
		return this.buffer.capacity();
	}

	@Override
	public int compareTo(ByteBuf p0) {
		return this.buffer.compareTo(p0);
	}

	@Override
	public int ensureWritable(int p0, boolean p1) {
		return this.buffer.ensureWritable(p0, p1);
	}

	@Override
	public int forEachByte(int p0, int p1, ByteBufProcessor p2) {
		return this.buffer.forEachByte(p0, p1, p2);
	}

	@Override
	public int forEachByte(ByteBufProcessor p0) {
		return this.buffer.forEachByte(p0);
	}

	@Override
	public int forEachByteDesc(int p0, int p1, ByteBufProcessor p2) {
		return this.buffer.forEachByteDesc(p0, p1, p2);
	}

	@Override
	public int forEachByteDesc(ByteBufProcessor p0) {
		return this.buffer.forEachByteDesc(p0);
	}

	@Override
	public int getBytes(int p0, GatheringByteChannel p1, int p2) throws IOException {
		return this.buffer.getBytes(p0, p1, p2);
	}

	@Override
	public int getInt(int p0) {
		return this.buffer.getInt(p0);
	}

	@Override
	public int getMedium(int p0) {
		return this.buffer.getMedium(p0);
	}

	@Override
	public int getUnsignedMedium(int p0) {
		return this.buffer.getUnsignedMedium(p0);
	}

	@Override
	public int getUnsignedShort(int p0) {
		return this.buffer.getUnsignedShort(p0);
	}

	@Override
	public int hashCode() {
		return this.buffer.hashCode();
	}

	@Override
	public int indexOf(int p0, int p1, byte p2) {
		return this.buffer.indexOf(p0, p1, p2);
	}

	@Override
	public int maxCapacity() {
		return this.buffer.maxCapacity();
	}

	@Override
	public int maxWritableBytes() {
		return this.buffer.maxWritableBytes();
	}

	@Override
	public int nioBufferCount() {
		return this.buffer.nioBufferCount();
	}

	@Override
	public int readBytes(GatheringByteChannel p0, int p1) throws IOException {
		return this.buffer.readBytes(p0, p1);
	}

	@Override
	public int readInt() {
		return this.buffer.readInt();
	}

	@Override
	public int readMedium() {
		return this.buffer.readMedium();
	}

	@Override
	public int readUnsignedMedium() {
		return this.buffer.readUnsignedMedium();
	}

	@Override
	public int readUnsignedShort() {
		return this.buffer.readUnsignedShort();
	}

	@Override
	public int readableBytes() {
		return this.buffer.readableBytes();
	}

	@Override
	public int readerIndex() {
		return this.buffer.readerIndex();
	}

	@Override
	public int setBytes(int p0, InputStream p1, int p2) throws IOException {
		return this.buffer.setBytes(p0, p1, p2);
	}

	@Override
	public int setBytes(int p0, ScatteringByteChannel p1, int p2) throws IOException {
		return this.buffer.setBytes(p0, p1, p2);
	}

	@Override
	public int writableBytes() {
		return this.buffer.writableBytes();
	}

	@Override
	public int writeBytes(InputStream p0, int p1) throws IOException {
		return this.buffer.writeBytes(p0, p1);
	}

	@Override
	public int writeBytes(ScatteringByteChannel p0, int p1) throws IOException {
		return this.buffer.writeBytes(p0, p1);
	}

	@Override
	public int writerIndex() {
		return this.buffer.writerIndex();
	}

	@Override
	public ByteBuf capacity(int p0) {
		return this.buffer.capacity(p0);
	}

	@Override
	public ByteBuf clear() {
		return this.buffer.clear();
	}

	@Override
	public ByteBuf copy() {
		return this.buffer.copy();
	}

	@Override
	public ByteBuf copy(int p0, int p1) {
		return this.buffer.copy(p0, p1);
	}

	@Override
	public ByteBuf discardReadBytes() {
		return this.buffer.discardReadBytes();
	}

	@Override
	public ByteBuf discardSomeReadBytes() {
		return this.buffer.discardSomeReadBytes();
	}

	@Override
	public ByteBuf duplicate() {
		return this.buffer.duplicate();
	}

	@Override
	public ByteBuf ensureWritable(int p0) {
		return this.buffer.ensureWritable(p0);
	}

	@Override
	public ByteBuf getBytes(int p0, byte[] p1) {
		return this.buffer.getBytes(p0, p1);
	}

	@Override
	public ByteBuf getBytes(int p0, byte[] p1, int p2, int p3) {
		return this.buffer.getBytes(p0, p1, p2, p3);
	}

	@Override
	public ByteBuf getBytes(int p0, ByteBuf p1) {
		return this.buffer.getBytes(p0, p1);
	}

	@Override
	public ByteBuf getBytes(int p0, ByteBuf p1, int p2) {
		return this.buffer.getBytes(p0, p1, p2);
	}

	@Override
	public ByteBuf getBytes(int p0, ByteBuf p1, int p2, int p3) {
		return this.buffer.getBytes(p0, p1, p2, p3);
	}

	@Override
	public ByteBuf getBytes(int p0, OutputStream p1, int p2) throws IOException {
		return this.buffer.getBytes(p0, p1, p2);
	}

	@Override
	public ByteBuf getBytes(int p0, ByteBuffer p1) {
		return this.buffer.getBytes(p0, p1);
	}

	@Override
	public ByteBuf markReaderIndex() {
		return this.buffer.markReaderIndex();
	}

	@Override
	public ByteBuf markWriterIndex() {
		return this.buffer.markWriterIndex();
	}

	@Override
	public ByteBuf order(ByteOrder p0) {
		return this.buffer.order(p0);
	}

	@Override
	public ByteBuf readBytes(byte[] p0) {
		return this.buffer.readBytes(p0);
	}

	@Override
	public ByteBuf readBytes(byte[] p0, int p1, int p2) {
		return this.buffer.readBytes(p0, p1, p2);
	}

	@Override
	public ByteBuf readBytes(int p0) {
		return this.buffer.readBytes(p0);
	}

	@Override
	public ByteBuf readBytes(ByteBuf p0) {
		return this.buffer.readBytes(p0);
	}

	@Override
	public ByteBuf readBytes(ByteBuf p0, int p1) {
		return this.buffer.readBytes(p0, p1);
	}

	@Override
	public ByteBuf readBytes(ByteBuf p0, int p1, int p2) {
		return this.buffer.readBytes(p0, p1, p2);
	}

	@Override
	public ByteBuf readBytes(OutputStream p0, int p1) throws IOException {
		return this.buffer.readBytes(p0, p1);
	}

	@Override
	public ByteBuf readBytes(ByteBuffer p0) {
		return this.buffer.readBytes(p0);
	}

	@Override
	public ByteBuf readSlice(int p0) {
		return this.buffer.readSlice(p0);
	}

	@Override
	public ByteBuf readerIndex(int p0) {
		return this.buffer.readerIndex(p0);
	}

	@Override
	public ByteBuf resetReaderIndex() {
		return this.buffer.resetReaderIndex();
	}

	@Override
	public ByteBuf resetWriterIndex() {
		return this.buffer.resetWriterIndex();
	}

	@Override
	public ByteBuf retain() {
		return this.buffer.retain();
	}

	@Override
	public ByteBuf retain(int p0) {
		return this.buffer.retain(p0);
	}

	@Override
	public ByteBuf setBoolean(int p0, boolean p1) {
		return this.buffer.setBoolean(p0, p1);
	}

	@Override
	public ByteBuf setByte(int p0, int p1) {
		return this.buffer.setByte(p0, p1);
	}

	@Override
	public ByteBuf setBytes(int p0, byte[] p1) {
		return this.buffer.setBytes(p0, p1);
	}

	@Override
	public ByteBuf setBytes(int p0, byte[] p1, int p2, int p3) {
		return this.buffer.setBytes(p0, p1, p2, p3);
	}

	@Override
	public ByteBuf setBytes(int p0, ByteBuf p1) {
		return this.buffer.setBytes(p0, p1);
	}

	@Override
	public ByteBuf setBytes(int p0, ByteBuf p1, int p2) {
		return this.buffer.setBytes(p0, p1, p2);
	}

	@Override
	public ByteBuf setBytes(int p0, ByteBuf p1, int p2, int p3) {
		return this.buffer.setBytes(p0, p1, p2, p3);
	}

	@Override
	public ByteBuf setBytes(int p0, ByteBuffer p1) {
		return this.buffer.setBytes(p0, p1);
	}

	@Override
	public ByteBuf setChar(int p0, int p1) {
		return this.buffer.setChar(p0, p1);
	}

	@Override
	public ByteBuf setDouble(int p0, double p1) {
		return this.buffer.setDouble(p0, p1);
	}

	@Override
	public ByteBuf setFloat(int p0, float p1) {
		return this.buffer.setFloat(p0, p1);
	}

	@Override
	public ByteBuf setIndex(int p0, int p1) {
		return this.buffer.setIndex(p0, p1);
	}

	@Override
	public ByteBuf setInt(int p0, int p1) {
		return this.buffer.setInt(p0, p1);
	}

	@Override
	public ByteBuf setLong(int p0, long p1) {
		return this.buffer.setLong(p0, p1);
	}

	@Override
	public ByteBuf setMedium(int p0, int p1) {
		return this.buffer.setMedium(p0, p1);
	}

	@Override
	public ByteBuf setShort(int p0, int p1) {
		return this.buffer.setShort(p0, p1);
	}

	@Override
	public ByteBuf setZero(int p0, int p1) {
		return this.buffer.setZero(p0, p1);
	}

	@Override
	public ByteBuf skipBytes(int p0) {
		return this.buffer.skipBytes(p0);
	}

	@Override
	public ByteBuf slice() {
		return this.buffer.slice();
	}

	@Override
	public ByteBuf slice(int p0, int p1) {
		return this.buffer.slice(p0, p1);
	}

	@Override
	public ByteBuf unwrap() {
		return this.buffer.unwrap();
	}

	@Override
	public ByteBuf writeBoolean(boolean p0) {
		return this.buffer.writeBoolean(p0);
	}

	@Override
	public ByteBuf writeByte(int p0) {
		return this.buffer.writeByte(p0);
	}

	@Override
	public ByteBuf writeBytes(byte[] p0) {
		return this.buffer.writeBytes(p0);
	}

	@Override
	public ByteBuf writeBytes(byte[] p0, int p1, int p2) {
		return this.buffer.writeBytes(p0, p1, p2);
	}

	@Override
	public ByteBuf writeBytes(ByteBuf p0) {
		return this.buffer.writeBytes(p0);
	}

	@Override
	public ByteBuf writeBytes(ByteBuf p0, int p1) {
		return this.buffer.writeBytes(p0, p1);
	}

	@Override
	public ByteBuf writeBytes(ByteBuf p0, int p1, int p2) {
		return this.buffer.writeBytes(p0, p1, p2);
	}

	@Override
	public ByteBuf writeBytes(ByteBuffer p0) {
		return this.buffer.writeBytes(p0);
	}

	@Override
	public ByteBuf writeChar(int p0) {
		return this.buffer.writeChar(p0);
	}

	@Override
	public ByteBuf writeDouble(double p0) {
		return this.buffer.writeDouble(p0);
	}

	@Override
	public ByteBuf writeFloat(float p0) {
		return this.buffer.writeFloat(p0);
	}

	@Override
	public ByteBuf writeInt(int p0) {
		return this.buffer.writeInt(p0);
	}

	@Override
	public ByteBuf writeLong(long p0) {
		return this.buffer.writeLong(p0);
	}

	@Override
	public ByteBuf writeMedium(int p0) {
		return this.buffer.writeMedium(p0);
	}

	@Override
	public ByteBuf writeShort(int p0) {
		return this.buffer.writeShort(p0);
	}

	@Override
	public ByteBuf writeZero(int p0) {
		return this.buffer.writeZero(p0);
	}

	@Override
	public ByteBuf writerIndex(int p0) {
		return this.buffer.writerIndex(p0);
	}

	@Override
	public ByteBufAllocator alloc() {
		return this.buffer.alloc();
	}

	@Override
	public String toString() {
		return this.buffer.toString();
	}

	@Override
	public String toString(int p0, int p1, Charset p2) {
		return this.buffer.toString(p0, p1, p2);
	}

	@Override
	public String toString(Charset p0) {
		return this.buffer.toString(p0);
	}

	@Override
	public ByteBuffer internalNioBuffer(int p0, int p1) {
		return this.buffer.internalNioBuffer(p0, p1);
	}

	@Override
	public ByteBuffer nioBuffer() {
		return this.buffer.nioBuffer();
	}

	@Override
	public ByteBuffer nioBuffer(int p0, int p1) {
		return this.buffer.nioBuffer(p0, p1);
	}

	@Override
	public ByteBuffer[] nioBuffers() {
		return this.buffer.nioBuffers();
	}

	@Override
	public ByteBuffer[] nioBuffers(int p0, int p1) {
		return this.buffer.nioBuffers(p0, p1);
	}

	@Override
	public ByteOrder order() {
		return this.buffer.order();
	}

	@Override
	public long getLong(int p0) {
		return this.buffer.getLong(p0);
	}

	@Override
	public long getUnsignedInt(int p0) {
		return this.buffer.getUnsignedInt(p0);
	}

	@Override
	public long memoryAddress() {
		return this.buffer.memoryAddress();
	}

	@Override
	public long readLong() {
		return this.buffer.readLong();
	}

	@Override
	public long readUnsignedInt() {
		return this.buffer.readUnsignedInt();
	}

	@Override
	public short getShort(int p0) {
		return this.buffer.getShort(p0);
	}

	@Override
	public short getUnsignedByte(int p0) {
		return this.buffer.getUnsignedByte(p0);
	}

	@Override
	public short readShort() {
		return this.buffer.readShort();
	}

	@Override
	public short readUnsignedByte() {
		return this.buffer.readUnsignedByte();
	}
}
