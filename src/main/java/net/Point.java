package net;

import com.google.common.collect.Maps;

import java.util.Map;

import org.lwjgl.util.vector.Matrix4f;
import org.lwjgl.util.vector.Vector3f;

/** The rotations a block state's model may be turned by: quarter turns around X, then around Y. */
public enum Point implements TransformSource {
	X0_Y0(0, 0),
	X0_Y90(0, 90),
	X0_Y180(0, 180),
	X0_Y270(0, 270),
	X90_Y0(90, 0),
	X90_Y90(90, 90),
	X90_Y180(90, 180),
	X90_Y270(90, 270),
	X180_Y0(180, 0),
	X180_Y90(180, 90),
	X180_Y180(180, 180),
	X180_Y270(180, 270),
	X270_Y0(270, 0),
	X270_Y90(270, 90),
	X270_Y180(270, 180),
	X270_Y270(270, 270);

	private static final Map<Integer, Point> byKey = Maps.newHashMap();
	private final int key;
	private final Matrix4f matrix;
	private final int quartersX;
	private final int quartersY;

	private Point(int x, int y) {
		this.key = combine(x, y);
		this.matrix = new Matrix4f();
		Matrix4f rotationX = new Matrix4f();
		rotationX.setIdentity();
		Matrix4f.rotate((float) -x * 0.017453292F, new Vector3f(1.0F, 0.0F, 0.0F), rotationX, rotationX);
		this.quartersX = Math.abs(x / 90);
		Matrix4f rotationY = new Matrix4f();
		rotationY.setIdentity();
		Matrix4f.rotate((float) -y * 0.017453292F, new Vector3f(0.0F, 1.0F, 0.0F), rotationY, rotationY);
		this.quartersY = Math.abs(y / 90);
		Matrix4f.mul(rotationY, rotationX, this.matrix);
	}

	private static int combine(int x, int y) {
		return x * 360 + y;
	}

	/** The rotation by those degrees (multiples of 90), or null. */
	public static Point of(int x, int y) {
		return byKey.get(combine(MathHelper.mod(x, 360), MathHelper.mod(y, 360)));
	}

	public Matrix4f getRotationMatrix() {
		return this.matrix;
	}

	@Override
	public Matrix4f getMatrix() {
		return this.getRotationMatrix();
	}

	/** The face the given face becomes under this rotation. */
	public Direction rotate(Direction face) {
		Direction rotated = face;
		for(int i = 0; i < this.quartersX; ++i) {
			rotated = rotateX(rotated);
		}
		if(rotated.getAxis() != Axis.Y) {
			for(int i = 0; i < this.quartersY; ++i) {
				rotated = rotated.rotateY();
			}
		}
		return rotated;
	}

	@Override
	public Direction transform(Direction face) {
		return this.rotate(face);
	}

	@Override
	public int lookupIndex(Direction face, int vertexIndex) {
		int index = vertexIndex;
		if(face.getAxis() == Axis.X) {
			index = (vertexIndex + this.quartersX) % 4;
		}
		Direction rotated = face;
		for(int i = 0; i < this.quartersX; ++i) {
			rotated = rotateX(rotated);
		}
		if(rotated.getAxis() == Axis.Y) {
			index = (index + this.quartersY) % 4;
		}
		return index;
	}

	/** A quarter turn around the X axis: north goes down, down goes south, south goes up, up goes north. */
	private static Direction rotateX(Direction face) {
		switch(face) {
		case NORTH:
			return Direction.DOWN;
		case DOWN:
			return Direction.SOUTH;
		case SOUTH:
			return Direction.UP;
		case UP:
			return Direction.NORTH;
		default:
			return face;
		}
	}

	static {
		for(Point point : values()) {
			byKey.put(point.key, point);
		}
	}
}
