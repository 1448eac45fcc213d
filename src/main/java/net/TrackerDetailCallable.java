package net;

import java.util.concurrent.Callable;

/** The crash report's detail of an entity tracker entry: how often it sends updates. */
class TrackerDetailCallable implements Callable<String> {
	final EntityTracker tracker;
	final int updateFrequency;

	TrackerDetailCallable(EntityTracker tracker, int updateFrequency) {
		this.tracker = tracker;
		this.updateFrequency = updateFrequency;
	}

	@Override
	public String call() {
		return "every " + this.updateFrequency + " ticks";
	}
}
