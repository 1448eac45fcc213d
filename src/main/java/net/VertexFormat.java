package net;

import java.util.ArrayList;
import java.util.List;

/** A vertex layout: its elements in order, their byte offsets, and where normal, color and texture coordinates lie. */
public class VertexFormat {
	private final List<Placement2> entries = new ArrayList<>();
	private final List<Integer> offsets = new ArrayList<>();
	private final List<Integer> labelOffsets = new ArrayList<>();
	private int length;
	private int primaryOffset = -1;
	private int secondaryOffset = -1;

	public VertexFormat() {
	}

	public VertexFormat(VertexFormat other) {
		for(Placement2 entry : other.entries) {
			this.add(entry);
		}
	}

	public void clear() {
		this.entries.clear();
		this.offsets.clear();
		this.labelOffsets.clear();
		this.length = 0;
		this.primaryOffset = -1;
		this.secondaryOffset = -1;
	}

	public VertexFormat add(Placement2 entry) {
		this.entries.add(entry);
		this.offsets.add(this.length);
		switch(entry.getMode()) {
			case NORMAL:
				this.primaryOffset = this.length;
				break;
			case COLOR:
				this.secondaryOffset = this.length;
				break;
			case UV:
				while(this.labelOffsets.size() <= entry.getOffset()) {
					this.labelOffsets.add(-1);
				}
				this.labelOffsets.set(entry.getOffset(), this.length);
				break;
			default:
				break;
		}
		this.length += entry.getSize();
		return this;
	}

	/** Whether the format has a normal. */
	public boolean hasPrimary() {
		return this.primaryOffset >= 0;
	}

	/** Byte offset of the normal. */
	public int getPrimaryOffset() {
		return this.primaryOffset;
	}

	/** Whether the format has a color. */
	public boolean hasSecondary() {
		return this.secondaryOffset >= 0;
	}

	/** Byte offset of the color. */
	public int getSecondaryOffset() {
		return this.secondaryOffset;
	}

	/** Whether the format has texture coordinates of the given index. */
	public boolean hasLabelAt(int index) {
		return index < this.labelOffsets.size() && this.labelOffsets.get(index) >= 0;
	}

	/** Byte offset of the texture coordinates of the given index. */
	public int getLabelOffsetAt(int index) {
		return this.labelOffsets.get(index);
	}

	/** Size of one vertex in bytes. */
	public int getLength() {
		return this.length;
	}

	/** Size of one vertex in ints. */
	public int getRowCount() {
		return this.length / 4;
	}

	public List<Placement2> getEntries() {
		return this.entries;
	}

	public int getEntryCount() {
		return this.entries.size();
	}

	public Placement2 getEntry(int index) {
		return this.entries.get(index);
	}

	public int getEntryOffset(int index) {
		return this.offsets.get(index);
	}

	@Override
	public boolean equals(Object obj) {
		if(this == obj) return true;
		if(!(obj instanceof VertexFormat)) return false;
		VertexFormat other = (VertexFormat) obj;
		return this.length == other.length && this.entries.equals(other.entries) && this.offsets.equals(other.offsets);
	}

	@Override
	public int hashCode() {
		return (this.entries.hashCode() * 31 + this.offsets.hashCode()) * 31 + this.length;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("format: ").append(this.entries.size()).append(" elements: ");
		for(int i = 0; i < this.entries.size(); ++i) {
			if(i > 0) sb.append(' ');
			sb.append(this.entries.get(i));
		}
		return sb.toString();
	}
}
