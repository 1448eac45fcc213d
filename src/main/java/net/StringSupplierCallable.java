package net;

import java.util.concurrent.Callable;

/** The crash report's detail of a command block: the command it was running. */
class StringSupplierCallable implements Callable<String> {
	final Module target;

	StringSupplierCallable(Module target) {
		this.target = target;
	}

	@Override
	public String call() {
		return this.target.getName();
	}
}
