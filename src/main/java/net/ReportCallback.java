/*
 * A Callable that returns the stored module's name only when it is invoked, so the name is read at
 * that moment.
 */
package net;

import java.util.concurrent.Callable;

class ReportCallback implements Callable<String> {
	final Module source;


	ReportCallback(final Module network) {
		this.source = network;
	}

	@Override
	public String call() throws Exception {
		return this.source.getName();
	}
}
