package net;

public class XpOrb extends Entity2 {
	public XpOrb(World world, double x, double y, double z, int value) {
		super(world);
	}
}
