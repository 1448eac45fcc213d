package net;

/** The six clipping planes of the view (a, b, c, d each), and the test of a box against them. */
public class FrustumBase {
	private static int state;
	public float[][] planes = new float[6][4];
	public float[] projection = new float[16];
	public float[] modelview = new float[16];
	public float[] clipping = new float[16];

	public static int probeState() {
		return state;
	}

	public static void setState(int value) {
		state = value;
	}

	private static double distance(float[] plane, double x, double y, double z) {
		return (double) plane[0] * x + (double) plane[1] * y + (double) plane[2] * z + (double) plane[3];
	}

	/** Whether some corner of the box lies on the inner side of every plane. */
	public boolean isBoxVisible(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
		for(float[] plane : this.planes) {
			double px = plane[0] >= 0.0F ? maxX : minX;
			double py = plane[1] >= 0.0F ? maxY : minY;
			double pz = plane[2] >= 0.0F ? maxZ : minZ;
			if(distance(plane, px, py, pz) <= 0.0D) {
				return false;
			}
		}
		return true;
	}
}
