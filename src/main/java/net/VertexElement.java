package net;

/** A handle on one vertex format element, as the format helpers hand it around. */
public class VertexElement {
	private final Placement2 entry;

	public VertexElement(Placement2 entry) {
		this.entry = entry;
	}

	public Placement2 getEntry() {
		return this.entry;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof VertexElement && this.entry.equals(((VertexElement) obj).entry);
	}

	@Override
	public int hashCode() {
		return this.entry.hashCode();
	}

	@Override
	public String toString() {
		return this.entry.toString();
	}
}
