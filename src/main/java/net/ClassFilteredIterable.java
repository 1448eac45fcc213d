package net;

import com.google.common.collect.Iterators;

import java.util.Iterator;
import java.util.List;

/** The elements of a typed set that are instances of one class, from that class's bucket. */
class ClassFilteredIterable<S> implements Iterable<S> {
	final TypedSet owner;
	final Class<S> type;

	ClassFilteredIterable(TypedSet owner, Class<S> type) {
		this.owner = owner;
		this.type = type;
	}

	@Override
	public Iterator<S> iterator() {
		List list = (List) TypedSet.getBuckets(this.owner).get(this.owner.ensureType(this.type));
		return list == null ? Iterators.<S>emptyIterator() : Iterators.filter(list.iterator(), this.type);
	}
}
