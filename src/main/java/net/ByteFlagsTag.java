/*
 * Smaller sibling of the five-byte packet: after the superclass fields it carries only the G and E
 * bytes and the enabled flag.
 */
package net;

import java.io.IOException;

public class ByteFlagsTag extends ValuePacket {
	
	public ByteFlagsTag() {
		this.active = true;
	}

	public ByteFlagsTag(int i, byte g, byte e, boolean flag) {
		super(i);
		this.valueG = g;
		this.valueE = e;
		this.active = true;
		this.enabled = flag;
	}

	@Override
	public void read(PacketBuffer packetdataserializer) throws IOException {
		// Same order as write: superclass fields, then G, then E, then the boolean; changing one
		// side alone shifts every field after it.
		super.read(packetdataserializer);
		this.valueG = packetdataserializer.readByte();
		this.valueE = packetdataserializer.readByte();
		this.enabled = packetdataserializer.readBoolean();
	}

	@Override
	public void write(PacketBuffer packetdataserializer) throws IOException {
		super.write(packetdataserializer);
		packetdataserializer.writeByte(this.valueG);
		packetdataserializer.writeByte(this.valueE);
		packetdataserializer.writeBoolean(this.enabled);
	}
}
