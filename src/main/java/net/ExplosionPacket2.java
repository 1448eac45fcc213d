/*
 * Explosion packet holding a center, a radius, the list of affected blocks and a three-part motion
 * vector. write sends the center and radius as floats, then the block count, each block as three
 * bytes offset from the center truncated to ints, and then the motion in X, Z, Y order; read takes
 * the same sequence back in the same order. When ValuePacket.getData returns non-null, both read
 * and write stop after the first block and skip the motion values.
 */
package net;

import com.google.common.collect.Lists;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

public class ExplosionPacket2 implements Codec<EntityVisitor> {
	private double x;
	private double y;
	private double z;
	private float radius;
	private List<BlockPos> affectedBlocks;
	private float motionX;
	private float motionZ;
	private float motionY;

	public ExplosionPacket2() {
	}

	/**
	 * The block list is copied into a new list. If the data is null and playerDelta is null the
	 * motion stays zero; if the data is non-null, playerDelta must not be null because its y is
	 * read.
	 */
	public ExplosionPacket2(double posXIn, double posYIn, double posZIn, float radius, List<BlockPos> affectedBlocksIn, BlockBuilder playerDelta) {
		this.x = posXIn;
		this.y = posYIn;
		this.z = posZIn;
		int[] flags = ValuePacket.getData();
		this.radius = radius;
		this.affectedBlocks = Lists.newArrayList(affectedBlocksIn);
		if (flags == null) {
			if (playerDelta == null) {
				return;
			}
			this.motionX = (float)playerDelta.x;
			this.motionZ = (float)playerDelta.z;
		}
		this.motionY = (float)playerDelta.y;
	}

	@Override
	public void read(PacketBuffer buf) throws IOException {
		int[] flags = ValuePacket.getData();
		// The center arrives as floats, so it keeps only float precision on this side.
		this.x = buf.readFloat();
		this.y = buf.readFloat();
		this.z = buf.readFloat();
		this.radius = buf.readFloat();
		int i = buf.readInt();
		this.affectedBlocks = Lists.newArrayList();
		// Blocks are stored relative to the truncated center: a center x of 10.7 gives 10, and a
		// block at x 12 travels as 2.
		int j = (int)this.x;
		int k = (int)this.y;
		int l = (int)this.z;
		int i1 = 0;
		while (i1 < i) {
			int j1 = buf.readByte() + j;
			int k1 = buf.readByte() + k;
			int l1 = buf.readByte() + l;
			this.affectedBlocks.add(new BlockPos(j1, k1, l1));
			++i1;
			if (flags != null) {
				return;
			}
		}
		// Read in X, Z, Y order to match write.
		this.motionX = buf.readFloat();
		this.motionZ = buf.readFloat();
		this.motionY = buf.readFloat();
	}

	@Override
	public void write(PacketBuffer buf) throws IOException {
		int[] flags = ValuePacket.getData();
		buf.writeFloat((float)this.x);
		buf.writeFloat((float)this.y);
		buf.writeFloat((float)this.z);
		buf.writeFloat(this.radius);
		// The count is written in full even when the loop below stops after one block.
		buf.writeInt(this.affectedBlocks.size());
		int i = (int)this.x;
		int j = (int)this.y;
		int k = (int)this.z;
		Iterator<BlockPos> iterator = this.affectedBlocks.iterator();
		while (iterator.hasNext()) {
			BlockPos blockpos = iterator.next();
			int l = blockpos.getX() - i;
			int i1 = blockpos.getY() - j;
			int j1 = blockpos.getZ() - k;
			buf.writeByte(l);
			buf.writeByte(i1);
			buf.writeByte(j1);
			if (flags != null) {
				return;
			}
		}
		buf.writeFloat(this.motionX);
		buf.writeFloat(this.motionZ);
		buf.writeFloat(this.motionY);
	}

	@Override
	public void process(EntityVisitor handler) {
		handler.visit(this);
	}

	public float getMotionX() {
		return this.motionX;
	}

	public float getMotionZ() {
		return this.motionZ;
	}

	public float getMotionY() {
		return this.motionY;
	}

	public double getX() {
		return this.x;
	}

	public double getY() {
		return this.y;
	}

	public double getZ() {
		return this.z;
	}

	public float getRadius() {
		return this.radius;
	}

	/**
	 * Returns the stored list itself, so changes made by the caller reach the packet.
	 */
	public List<BlockPos> getAffectedBlocks() {
		return this.affectedBlocks;
	}
}
