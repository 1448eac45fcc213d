/*
 * Rail whose isDouble always reports false.
 */
package net;

/**
 * Plain rail.
 */
public class PlainRailBlock extends Rail {

	@Override
	public boolean isDouble() {
		return false;
	}


}
