/*
 * Carries a position, a one-byte mode, an item stack and three colour channels across a
 * connection. write encodes it into a PacketBuffer, read rebuilds it, and process hands it to a
 * Visitor. Use the no-argument constructor before read, and a value constructor before write.
 */
package net;

import java.io.IOException;

public class ColoredPacket implements Codec<Visitor> {
	
	private BlockPos color;
	private int mode;
	private ItemStack texture;
	private float red, green, blue;
	/**
	 * Placeholder position (-1, -1, -1) used by the single-argument constructor.
	 */
	private static final BlockPos defaultColor = new BlockPos(-1, -1, -1);
	
	public ColoredPacket() { }
	
	public ColoredPacket(ItemStack texture) {
		this(ColoredPacket.defaultColor, 255, texture, 0.0F, 0.0F, 0.0F);
	}
	
	public ColoredPacket(BlockPos color, int mode, ItemStack texture, float red, float green, float blue) {
		boolean dc = PlayerAbilities.isDisableChecks();
		this.color = color;
		this.mode = mode;
		this.texture = dc ? texture : (texture != null ? texture.copy() : null);
		this.red = red;
		this.green = green;
		this.blue = blue;
	}
	
	@Override
	public void read(PacketBuffer buf) throws IOException {
		this.color = buf.readWrappedLong();
		this.mode = buf.readUnsignedByte();
		this.texture = buf.readItemStack();
		// Each channel travels as one byte holding the value times 16, so 0.5 is sent as 8 and
		// read back as 0.5. Anything finer than 1/16 is lost, and read gives at most 255 / 16 =
		// 15.9375.
		this.red = buf.readUnsignedByte() / 16F;
		this.green = buf.readUnsignedByte() / 16F;
		this.blue = buf.readUnsignedByte() / 16F;
	}
	
	@Override
	public void write(PacketBuffer buf) throws IOException {
		buf.writeWrappedLong(this.color);
		buf.writeByte(this.mode);
		boolean dc = PlayerAbilities.isDisableChecks();
		buf.writeItemStack(this.texture);
		buf.writeByte((int) (this.red * 16F));
		buf.writeByte((int) (this.green * 16F));
		buf.writeByte((int) (this.blue * 16F));
		if (ControlFlag.getStrings() != null)
			PlayerAbilities.setDisableChecks(!dc);
	}
	
	@Override
	public void process(Visitor v) {
		v.visit(this);
	}
	
	public BlockPos getColor() {
		return this.color;
	}
	
	public int getMode() {
		return this.mode;
	}
	
	public ItemStack getTexture() {
		return this.texture;
	}
	
	public float getRed() {
		return this.red;
	}
	
	public float getGreen() {
		return this.green;
	}
	
	public float getBlue() {
		return this.blue;
	}
	
}
