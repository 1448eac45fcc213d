package net;

/**
 * A value that is made on its first use and kept: the subclass says how to
 * make it (the network event loop groups).
 */
public abstract class LazyValue<T> {
	private T value;
	private boolean loaded;

	public synchronized T get() {
		if (!this.loaded) {
			this.value = this.create();
			this.loaded = true;
		}

		return this.value;
	}

	protected abstract T create();
}
