package net;

/** A quad of a baked block or item model: its packed vertex data, tint index, face and sprite. */
public class BakedQuad {
	private static int counterA;
	private static int counterB = 1;
	private static int counter;
	private static int guardMode = 1;
	private static int checkMode;
	private static int primaryFlag = 1;
	private static int secondaryFlag;
	private static int next = 1;
	private static int flag = 1;
	protected final int[] vertexData;
	protected final int tintIndex;
	protected final Direction face;
	protected final AnimatedSprite sprite;

	public BakedQuad(int[] vertexData, int tintIndex, Direction face, AnimatedSprite sprite) {
		this.vertexData = vertexData;
		this.tintIndex = tintIndex;
		this.face = face;
		this.sprite = sprite;
	}

	public int[] getVertexData() {
		return this.vertexData;
	}

	public boolean hasTintIndex() {
		return this.tintIndex != -1;
	}

	public int getTintIndex() {
		return this.tintIndex;
	}

	public Direction getFace() {
		return this.face;
	}

	public AnimatedSprite getSprite() {
		return this.sprite;
	}

	public static int counterA() {
		return counterA;
	}

	public static int counterB() {
		return counterB;
	}

	public static int getCounter() {
		return counter;
	}

	public static void setCounter(int value) {
		counter = value;
	}

	public static int guardMode() {
		return guardMode;
	}

	public static int checkMode() {
		return checkMode;
	}

	public static int getPrimaryFlag() {
		return primaryFlag;
	}

	public static int getSecondaryFlag() {
		return secondaryFlag;
	}

	public static int next() {
		return next;
	}

	public static int getFlag() {
		return flag;
	}
}
