package net;

import java.io.IOException;
import java.util.Collection;

/** The update of a map item: its scale, its icons and a rectangle of its colours. */
public class TileArea implements Codec<EntityVisitor> {
	private int mapId;
	private byte scale;
	private QuadBytes[] icons;
	private int minX;
	private int minY;
	private int columns;
	private int rows;
	private byte[] colors;

	public TileArea() {
	}

	public TileArea(int mapId, byte scale, Collection<QuadBytes> icons, byte[] mapColors, int minX, int minY, int columns, int rows) {
		this.mapId = mapId;
		this.scale = scale;
		this.icons = icons.toArray(new QuadBytes[icons.size()]);
		this.minX = minX;
		this.minY = minY;
		this.columns = columns;
		this.rows = rows;
		this.colors = new byte[columns * rows];

		for (int x = 0; x < columns; ++x) {
			for (int y = 0; y < rows; ++y) {
				this.colors[x + y * columns] = mapColors[minX + x + (minY + y) * 128];
			}
		}
	}

	@Override
	public void read(PacketBuffer buffer) throws IOException {
		this.mapId = buffer.readVarInt();
		this.scale = buffer.readByte();
		this.icons = new QuadBytes[buffer.readVarInt()];

		for (int i = 0; i < this.icons.length; ++i) {
			short typeAndRotation = buffer.readByte();
			this.icons[i] = new QuadBytes((byte)(typeAndRotation >> 4 & 15), buffer.readByte(), buffer.readByte(), (byte)(typeAndRotation & 15));
		}

		this.columns = buffer.readUnsignedByte();

		if (this.columns > 0) {
			this.rows = buffer.readUnsignedByte();
			this.minX = buffer.readUnsignedByte();
			this.minY = buffer.readUnsignedByte();
			this.colors = buffer.readByteArray();
		}
	}

	@Override
	public void write(PacketBuffer buffer) throws IOException {
		buffer.writeVarInt(this.mapId);
		buffer.writeByte(this.scale);
		buffer.writeVarInt(this.icons.length);

		for (QuadBytes icon : this.icons) {
			buffer.writeByte((icon.getRed() & 15) << 4 | icon.getAlpha() & 15);
			buffer.writeByte(icon.getGreen());
			buffer.writeByte(icon.getBlue());
		}

		buffer.writeByte(this.columns);

		if (this.columns > 0) {
			buffer.writeByte(this.rows);
			buffer.writeByte(this.minX);
			buffer.writeByte(this.minY);
			buffer.writeByteArray(this.colors);
		}
	}

	@Override
	public void process(EntityVisitor handler) {
		handler.visit(this);
	}

	public int getMapId() {
		return this.mapId;
	}

	/** Copies the scale, the icons and the rectangle of colours into the client's map data. */
	public void applyTo(MapData data) {
		data.scale = this.scale;
		data.decorations.clear();

		for (int i = 0; i < this.icons.length; ++i) {
			data.decorations.put("icon-" + i, this.icons[i]);
		}

		for (int x = 0; x < this.columns; ++x) {
			for (int y = 0; y < this.rows; ++y) {
				data.colors[this.minX + x + (this.minY + y) * 128] = this.colors[x + y * this.columns];
			}
		}
	}
}
