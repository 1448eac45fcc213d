package net;

import java.io.IOException;

/**
 * Each kind carries only its own fields. For every case, read and write must list those fields in
 * the same order, or every later field in the stream is misread.
 */
public class EntitySnapshot2 implements Codec<EntityVisitor> {

	private BlockTypeEnum kind;
	private int          index;
	private long       timestamp;
	private int           flags;
	private int            slot;
	private double         posX;

	private double         posY;
	private double         posZ;
	private double          yaw;

	/**
	 * Leaves kind null, so read must run before write or applyTo. Switching on a null enum throws
	 * NullPointerException.
	 */
	public EntitySnapshot2() { } 

	public EntitySnapshot2(Tween o, BlockTypeEnum p) { 
		kind      = p;
		posX      = o.f();
		posY      = o.g();
		posZ      = o.j();
		yaw       = o.a_12();
		timestamp = o.a_11();
		flags     = o.b_2();
		slot      = o.a_14();
		this.index = o.c_2();
	}

	@Override
	public void read(PacketBuffer in) throws IOException {
		// The kind comes first on the wire and alone decides which fields follow. Fields not sent
		// for this kind keep their earlier values.
		kind = in.readEnum(BlockTypeEnum.class);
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
			case JUMP:  				       yaw       = in.readDouble();
				break;
			case ANIMATE: 			           posZ      = in.readDouble();
			yaw       = in.readDouble();
			timestamp = in.readVarLong();
				break;
			case SET_POSITION: 			           posX      = in.readDouble();
				posY      = in.readDouble();
				break;
			case SET_PRECISION: 			           slot      = in.readVarInt();
				break;
			case SET_STEPS: 			           index     = in.readVarInt();
				break;
		}
	}
		
	@Override
	public void write( PacketBuffer out) throws IOException {
		// Mirror of read. A field added to a case here must be added at the same position in read.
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
		case JUMP:
				out.writeDouble(yaw);

			break;
		case ANIMATE:
				out.writeDouble(posZ);
				out.writeDouble(yaw);
	out.writeVarLong(timestamp);
			break;
		case SET_POSITION:
				out.writeDouble(posX);
				out.writeDouble(posY);
			break;
		case SET_PRECISION:
	out.writeVarInt(slot);
			break;
		case SET_STEPS:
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

	/**
	 * INITIALIZE applies every setting in turn. Every other kind changes a single setting and
	 * leaves the rest of the Tween untouched.
	 */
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
				o.jumpTo(this.yaw);
			}
			o.setLimit(this.flags);
			o.setPrecision(this.slot);
			o.setSteps(this.index);
			break;
		case JUMP:
			o.jumpTo(this.yaw);
			break;
		case ANIMATE:
			o.animateTo(this.posZ, this.yaw, this.timestamp);
			break;
		case SET_POSITION:
			o.setPosition(
					this.posX,
					this.posY);
			break;
		case SET_PRECISION:
			o.setPrecision(slot);
			break;
		case SET_STEPS:
			o.setSteps(index);
			break;
			default:
			break;
		}
	}
}
