package net;

import java.util.concurrent.Callable;

/** The crash report's detail of a block state, as the state prints itself. */
final class ToStringCallable3 implements Callable<String> {
	final PropertyHolder state;

	ToStringCallable3(PropertyHolder state) {
		this.state = state;
	}

	@Override
	public String call() {
		return String.valueOf(this.state);
	}
}
