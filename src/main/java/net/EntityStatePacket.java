/*
 * Carries one entity state change over the network. The constructor fills fields from a
 * HitTracker, write serialises them, read rebuilds them in the same order, and process hands the
 * packet to an EntityVisitor. Which fields travel depends on the state and on
 * GuardTable.current(), so write and read must keep identical branches.
 */
package net;

import java.io.IOException;

public class EntityStatePacket implements Codec<EntityVisitor>
{
	public EntityAction state;
	
	public int entityId;
	
	public int variant;
	
	public int animation;
	
	public String name;
	
	public EntityStatePacket()
	{
		
	}
	
	/**
	 * With no GuardTable flags, END_COMBAT keeps the duration and the target id, or -1 with no
	 * target. ENTITY_DIED also keeps the owner id and the description text. Other states keep only
	 * state.
	 */
	public EntityStatePacket(HitTracker hitTracker, EntityAction state)
	{
		this.state = state;
		int[] flags = GuardTable.current();
		Entity3 target = hitTracker.findTarget();
		
		if (flags == null)
		{
			switch (state)
			{
				case END_COMBAT:
					this.animation = hitTracker.getDuration();
					this.variant = target == null ? -1 : target.getEntityId();
					return;
				
				case ENTITY_DIED:
					break;
				
				default:
					return;
			}
		}
		else
		{
			this.variant = target.getEntityId();
		}
		
		this.entityId = hitTracker.getOwner().getEntityId();
		this.variant = flags == null && target == null ? -1 : target.getEntityId();
		this.name = hitTracker.buildDescription().getUnformattedText();
	}
	
	@Override
	public void read(PacketBuffer buf) throws IOException
	{
		int[] flags = GuardTable.current();
		// The enum is read first because it decides which fields follow.
		this.state = buf.readEnum(EntityAction.class);
		
		if (flags != null)
		{
			if (this.state == EntityAction.END_COMBAT)
			{
				this.entityId = buf.readVarInt();
				this.variant = buf.readInt();
				this.name = buf.readString(32767);
			}
		}
		else if (this.state != EntityAction.END_COMBAT)
		{
			if (this.state == EntityAction.ENTITY_DIED)
			{
				this.entityId = buf.readVarInt();
				this.variant = buf.readInt();
				this.name = buf.readString(32767);
			}
		}
		else
		{
			// END_COMBAT carries only duration and target id; a 40-tick fight with no target gives
			// 40, then -1.
			this.animation = buf.readVarInt();
			this.variant = buf.readInt();
		}
	}
	
	@Override
	public void write(PacketBuffer buf) throws IOException
	{
		int[] flags = GuardTable.current();
		buf.writeEnum(this.state);
		
		if (flags != null)
		{
			if (this.state == EntityAction.END_COMBAT)
			{
				buf.writeVarInt(this.entityId);
				buf.writeInt(this.variant);
				buf.writeString(this.name);
			}
		}
		else if (this.state != EntityAction.END_COMBAT)
		{
			if (this.state == EntityAction.ENTITY_DIED)
			{
				buf.writeVarInt(this.entityId);
				buf.writeInt(this.variant);
				buf.writeString(this.name);
			}
		}
		else
		{
			buf.writeVarInt(this.animation);
			buf.writeInt(this.variant);
		}
	}
	
	@Override
	public void process(EntityVisitor visitor)
	{
		visitor.visit(this);
	}
}
