package net;

import java.util.concurrent.Callable;

/** The crash report's detail of a world's time: its total ticks and the time of day. */
class FormattedStringTask implements Callable<String> {
	final PlayerData source;

	FormattedStringTask(PlayerData source) {
		this.source = source;
	}

	@Override
	public String call() {
		return PlayerData.peekLastSeen(this.source) + " total ticks, " + PlayerData.peekPlayTime(this.source) + " time of day";
	}
}
