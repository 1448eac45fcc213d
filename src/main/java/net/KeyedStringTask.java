/*
 * Returns a position string that CrashReport.formatPosition builds from the block Y, X and Z
 * peeked from the held PlayerData.
 */
package net;

import java.util.concurrent.Callable;

class KeyedStringTask implements Callable<String> {
	final PlayerData source;

	KeyedStringTask(PlayerData netHandler) {
		this.source = netHandler;
	}

	@Override
	public String call() throws Exception {
		return CrashReport.formatPosition(PlayerData.peekBlockY(this.source), PlayerData.peekBlockX(this.source), PlayerData.peekBlockZ(this.source));
	}
}
