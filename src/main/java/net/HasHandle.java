/*
 * An interface for types that expose a GameOption through getHandle.
 */
package net;

public interface HasHandle {

	GameOption getHandle();

}
