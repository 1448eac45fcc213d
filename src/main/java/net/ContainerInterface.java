package net;

public interface ContainerInterface {
	OffsetTrack getSlot();

	void setSlot(int slot);

	void setContents(Direction direction);

	void clearContents();

	void setValues(int index, float... values);
}
