package net;

/**
 * A value that is made on its first use and kept: the subclass says how to
 * make it (the network event loop groups).
 */
public abstract class LazyValue<T> {
	private T value;
	private boolean loaded;

	public T get() {
		if (!this.loaded) {
			this.loaded = true;
			this.value = this.create();
		}

		return this.value;
	}

	protected abstract T create();
}
