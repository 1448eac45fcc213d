package net;

import java.util.concurrent.Callable;

/** The crash report's detail of a block: its id, translation key and class. */
final class ThreadDescriber implements Callable<String> {
	final int id;
	final Block block;

	ThreadDescriber(int id, Block block) {
		this.id = id;
		this.block = block;
	}

	@Override
	public String call() {
		try {
			return "#" + this.id + " " + this.block.getTranslationKey() + " (" + this.block.getClass().getName() + ")";
		} catch (Throwable throwable) {
			return "#" + this.id;
		}
	}
}
