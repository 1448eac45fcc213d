/*
 * Callable that returns the text form of a stored Biome, or "null" if it holds none.
 */
package net;

import java.util.concurrent.Callable;

final class StringSupplier implements Callable<String> {
	final Biome value;

	StringSupplier(Biome value) {
		this.value = value;
	}

	@Override
	public String call() throws Exception {
		return String.valueOf(value);
	}
}
