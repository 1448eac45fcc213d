/*
 * Contract for an object with a current slot and contents, plus clearing and indexed float values.
 */
package net;

public interface ContainerInterface {
	VertexFormat getSlot();

	void setSlot(int slot);

	void setContents(Direction direction);

	void clearContents();

	void setValues(int index, float... values);
}
