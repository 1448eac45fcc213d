/*
 * Value packet that carries five byte fields and a boolean after the superclass's own fields, with
 * read and write mirroring each other field by field.
 */
package net;

import java.io.IOException;

public class ByteDataTag extends ValuePacket {
	
	/**
	 * Empty instance meant to be filled by read.
	 */
	public ByteDataTag() {
		this.active = true;
	}

	public ByteDataTag(int i, byte d, byte a, byte b, byte g, byte e, boolean flag) {
		super(i);
		this.valueD = d;
		this.valueA = a;
		this.valueB = b;
		this.valueG = g;
		this.valueE = e;
		this.enabled = flag;
		this.active = true;
	}

	@Override
	public void read(PacketBuffer packetdataserializer) throws IOException {
		// Superclass fields come first in both read and write, and the order D, A, B, G, E and
		// then the boolean must match in both methods, or every later field is misread on the
		// other side.
		super.read(packetdataserializer);
		this.valueD = packetdataserializer.readByte();
		this.valueA = packetdataserializer.readByte();
		this.valueB = packetdataserializer.readByte();
		this.valueG = packetdataserializer.readByte();
		this.valueE = packetdataserializer.readByte();
		this.enabled = packetdataserializer.readBoolean();
	}

	@Override
	public void write(PacketBuffer packetdataserializer) throws IOException {
		super.write(packetdataserializer);
		packetdataserializer.writeByte(this.valueD);
		packetdataserializer.writeByte(this.valueA);
		packetdataserializer.writeByte(this.valueB);
		packetdataserializer.writeByte(this.valueG);
		packetdataserializer.writeByte(this.valueE);
		packetdataserializer.writeBoolean(this.enabled);
	}
}
