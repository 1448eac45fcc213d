/*
 * Guava Function that maps a ChatComponent to the iterator returned by its iterator() method.
 */
package net;

import com.google.common.base.Function;

import java.util.Iterator;

final class IteratorFunction implements Function<ChatComponent, Iterator<ChatComponent>> {
	@Override
	public Iterator<ChatComponent> apply(ChatComponent component) {
		return component.iterator();
	}
}
