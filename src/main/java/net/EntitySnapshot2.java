/*
 * Carries one update for a Tween in a form that can be sent. The constructor captures a full Tween
 * state, and write and read move only the fields the current kind needs. applyTo replays those
 * fields onto a target Tween, and process hands the snapshot to an EntityVisitor.
 */
package net;

import java.io.IOException;

public class EntitySnapshot2 implements Codec<EntityVisitor> {

	/**
	 * Selects which fields are encoded and which Tween setters applyTo calls; it is written first
	 * so read can pick the matching branch.
	 */
	private BlockTypeEnum kind;
	private int          index;
	private long       timestamp;
	private int           flags;
	private int            slot;
	private double         posX;

	private double         posY;
	private double         posZ;
	private double          yaw;

	public EntitySnapshot2() { } 

	/**
	 * Captures every field so any kind can be written later: posZ takes the Tween value, yaw its
	 * target, timestamp the remaining time, flags the limit, slot the precision and index the
	 * steps.
	 */
	public EntitySnapshot2(Tween o, BlockTypeEnum p) { 
		kind      = p;
		posX      = o.getX();
		posY      = o.getY();
		posZ      = o.getValue();
		yaw       = o.getTarget();
		timestamp = o.getRemainingTime();
		flags     = o.getLimit();
		slot      = o.getPrecision();
		this.index = o.getSteps();
	}

	@Override
	public void read(PacketBuffer in) throws IOException {
		kind = in.readEnum(BlockTypeEnum.class);
		// Each branch must read the same fields, in the same order and encoding, as the matching
		// branch of write, or the rest of the buffer is misread; unlisted kinds consume nothing
		// after the enum.
		switch (kind) {
	  		case INITIALIZE:     posX      = in.readDouble();
		  		posY      = in.readDouble();
	 	 		posZ      = in.readDouble();
				yaw       = in.readDouble();
	  			this.timestamp = in.readVarLong();
	 	 		this.flags     = in.readVarInt();
				this.slot      = in.readVarInt();
	  			this.index     = in.readVarInt();
				break;
			case SET_SIZE:  				       yaw       = in.readDouble();
				break;
			case LERP_SIZE: 			           posZ      = in.readDouble();
			yaw       = in.readDouble();
			timestamp = in.readVarLong();
				break;
			case SET_CENTER: 			           posX      = in.readDouble();
				posY      = in.readDouble();
				break;
			case SET_WARNING_BLOCKS: 			           slot      = in.readVarInt();
				break;
			case SET_WARNING_TIME: 			           index     = in.readVarInt();
				break;
		}
	}
		
	@Override
	public void write( PacketBuffer out) throws IOException {
		out.writeEnum(kind);
		switch (kind) {
		case INITIALIZE:
				out.writeDouble((posX));
				out.writeDouble((posY));
				out.writeDouble((posZ));
				out.writeDouble((yaw));
	out.writeVarLong(timestamp);
	out.writeVarInt(flags);
	out.writeVarInt(slot);
	out.writeVarInt(index);
			break;
		case SET_SIZE:
				out.writeDouble(yaw);

			break;
		case LERP_SIZE:
				out.writeDouble(posZ);
				out.writeDouble(yaw);
	out.writeVarLong(timestamp);
			break;
		case SET_CENTER:
				out.writeDouble(posX);
				out.writeDouble(posY);
			break;
		case SET_WARNING_BLOCKS:
	out.writeVarInt(slot);
			break;
		case SET_WARNING_TIME:
	out.writeVarInt(index);
			break;
		default:
			break;
		}
		}

	@Override
	public void process(EntityVisitor vistr) {
		vistr.visit(this);
	}

	public void applyTo(Tween o) {
		switch ( kind ) {
		case INITIALIZE:
			o.setPosition(
					this.posX,
					this.posY);
			// animate only when a duration is given, otherwise jump directly
			if ( 0 < this.timestamp ) { o.animateTo(
					this.posZ, 
					this.yaw, 
					this.timestamp);
			} else {
				// With timestamp zero or negative, posZ is ignored: timestamp 0 and yaw 5 just
				// call jumpTo(5).
				o.jumpTo(this.yaw);
			}
			o.setLimit(this.flags);
			o.setPrecision(this.slot);
			o.setSteps(this.index);
			break;
		case SET_SIZE:
			o.jumpTo(this.yaw);
			break;
		case LERP_SIZE:
			// Unlike INITIALIZE, this animates even when timestamp is zero or negative.
			o.animateTo(this.posZ, this.yaw, this.timestamp);
			break;
		case SET_CENTER:
			o.setPosition(
					this.posX,
					this.posY);
			break;
		case SET_WARNING_BLOCKS:
			o.setPrecision(slot);
			break;
		case SET_WARNING_TIME:
			o.setSteps(index);
			break;
			default:
			break;
		}
	}
}
