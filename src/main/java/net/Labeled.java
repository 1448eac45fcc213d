/*
 * Exposes a display label string and an Entity2 used as its icon.
 */
package net;

public interface Labeled {
	public String getLabel();
	public Entity2 getIcon();
}
