/*
 * Returns, as a string, the value PlayerData.peekSelectedSlot reads from the given PlayerData at
 * call time.
 */
package net;

import java.util.concurrent.Callable;

class StringValueCallable implements Callable<String> {
	final PlayerData source;

	StringValueCallable(PlayerData dataObject) {
		this.source = dataObject;
	}

	@Override
	public String call() throws Exception {
		return String.valueOf(PlayerData.peekSelectedSlot(this.source));
	}

}
