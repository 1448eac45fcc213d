/*
 * Holds one int amount that read fills from a PacketBuffer as a VarInt and write sends back the
 * same way; process passes the holder to an EntityVisitor.
 */
package net;

import java.io.IOException;

public class AmountHolder implements Codec<EntityVisitor>
{
	private int amount;

	public AmountHolder()
	{
	}


	@Override
	public void read(PacketBuffer buffer) throws IOException
	{
		this.amount = buffer.readVarInt();
	}

	@Override
	public void write(PacketBuffer buffer) throws IOException
	{
		buffer.writeVarInt(this.amount);
	}

	@Override
	public void process(EntityVisitor visitor)
	{
		visitor.visit(this);
	}

	public int getAmount()
	{
		return this.amount;
	}
}
