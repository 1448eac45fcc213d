/*
 * Adds a single accessor that returns a World on top of Dimensions3.
 */
package net;

public interface ItemProvider extends Dimensions3 {
	World getStack();
}
