package net;

/** A plain model at full size, never drawn as a child: the holder of a custom model part read from a file (its texture size and boxes). */
public class AdultModel extends ModelBase {
	public AdultModel() {
		this.isChild = false;
	}
}
