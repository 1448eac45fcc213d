/*
 * An interface with a single no-argument refresh method that returns nothing.
 */
package net;

public interface Refreshable {

	void refresh();

}
