/*
 * Callback contract with one no-argument method run on a click.
 */
package net;

public interface ClickListener {
	void onClick();
}
