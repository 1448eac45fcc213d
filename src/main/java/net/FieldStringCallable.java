/*
 * Yields, on demand, the string form of the entity riding the given entity.
 */
package net;

import java.util.concurrent.Callable;

class FieldStringCallable implements Callable<String> {
	final Entity2 source;

	FieldStringCallable(Entity2 entity) {
		source = entity;
	}

	@Override
	public String call() throws Exception {
		return source.riddenByEntity.toString();
	}

}
