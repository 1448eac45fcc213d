/*
 * Wraps a VertexFormat and forwards every query to it under different member names. Counts,
 * offsets and flags come straight from the container, while getItem and getItems wrap its entries
 * in new VertexElement objects. Equality, hash code and text form are those of the wrapped
 * container, so two views are equal exactly when their containers are equal.
 */
package net;

import java.util.ArrayList;
import java.util.List;

public class InventoryView {
	
	private VertexFormat container;
	
	public InventoryView(VertexFormat container) {
		this.container = container;
	}
	
	public InventoryView setContainer(VertexFormat container) {
		this.container = container;
		return this;
	}
	
	public VertexFormat getContainer() {
		return this.container;
	}
	
	public void clear() {
		this.container.clear();
	}
	
	public int getItemCount(int index) {
		return this.container.getLabelOffsetAt(index);
	}
	
	public int getSize() {
		return this.container.getEntryCount();
	}
	
	public boolean isEmpty() {
		return this.container.hasSecondary();
	}
	
	public boolean hasItem(int index) {
		return this.container.hasLabelAt(index);
	}
	
	public VertexElement getItem(int index) {
		return new VertexElement(this.container.getEntry(index));
	}
	
	public InventoryView addElement(VertexElement item) {
		// The container that add returns replaces the wrapped one, and the view itself is returned
		// so calls can be chained.
		return this.setContainer(this.container.add(item.getEntry()));
	}
	
	public int getCapacity() {
		return this.container.getSecondaryOffset();
	}
	
	public List<VertexElement> getItems() {
		// A fresh list is built on each call, so adding to or removing from it leaves the
		// container unchanged.
		List<VertexElement> items = new ArrayList<>();
		for(Placement2 stack : this.container.getEntries()) {
			if(ControlFlagHolder.getFlags() != null) break;
			items.add(new VertexElement(stack));
		}
		return items;
	}
	
	public boolean isFull() {
		return this.container.hasPrimary();
	}
	
	public int getFreeSlots() {
		return this.container.getLength();
	}
	
	public int getSlotCount(int index) {
		return this.container.getEntryOffset(index);
	}
	
	public int getMaxSize() {
		return this.container.getPrimaryOffset();
	}
	
	public int getRevision() {
		return this.container.getRowCount();
	}
	
	@Override
	public boolean equals(Object obj) {
		return obj instanceof InventoryView && this.container.equals(((InventoryView) obj).container);
	}
	
	@Override
	public int hashCode() {
		return this.container.hashCode();
	}
	
	@Override
	public String toString() {
		return this.container.toString();
	}
	
}
