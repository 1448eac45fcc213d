package net;

import com.google.common.collect.UnmodifiableIterator;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Walks the cartesian product of some iterables: every combination of one element of each, the last one changing fastest. */
class Display3<T> extends UnmodifiableIterator<T[]> {
	private final Iterable<? extends T>[] iterables;
	private final Iterator<? extends T>[] iterators;
	private final T[] results;
	private boolean started;
	private boolean computed;
	private boolean done;

	@SuppressWarnings("unchecked")
	private Display3(Class<T> type, Iterable<? extends T>[] iterables) {
		this.iterables = iterables;
		this.iterators = (Iterator<? extends T>[]) Cartesian.newArrayOf(Iterator.class, iterables.length);
		for(int i = 0; i < iterables.length; ++i) {
			this.iterators[i] = iterables[i].iterator();
		}
		this.results = (T[]) Cartesian.newArrayOf(type, iterables.length);
	}

	Display3(Class<T> type, Iterable<? extends T>[] iterables, ConstructorToken marker) {
		this(type, iterables);
	}

	private void computeNext() {
		this.computed = true;
		if(!this.started) {
			this.started = true;
			for(int i = 0; i < this.iterators.length; ++i) {
				if(!this.iterators[i].hasNext()) {
					this.done = true;
					return;
				}
				this.results[i] = this.iterators[i].next();
			}
			return;
		}
		int position = this.iterators.length - 1;
		while(position >= 0 && !this.iterators[position].hasNext()) {
			--position;
		}
		if(position < 0) {
			this.done = true;
			return;
		}
		this.results[position] = this.iterators[position].next();
		for(int i = position + 1; i < this.iterators.length; ++i) {
			this.iterators[i] = this.iterables[i].iterator();
			this.results[i] = this.iterators[i].next();
		}
	}

	@Override
	public boolean hasNext() {
		if(!this.computed) {
			this.computeNext();
		}
		return !this.done;
	}

	@Override
	public T[] next() {
		if(!this.hasNext()) {
			throw new NoSuchElementException();
		}
		this.computed = false;
		return this.results.clone();
	}
}
