package net;

/** GlStateManager's record of the colour logic operation: whether it is on, and its opcode (copy at first). */
class ConstantsHolder {
	public GlCapability capability = new GlCapability(3058);
	public int opcode = 5379;
}
