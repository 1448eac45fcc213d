/*
 * Measures elapsed milliseconds from a start mark taken from System.nanoTime, which does not
 * follow wall-clock changes, and offers checks that can restart the mark.
 */
package net;

public final class ElapsedTimer
{
	private long startMillis = System.nanoTime() / 1000000L;

	public boolean hasElapsed(long millis) {
		if (this.elapsedMillis() >= millis) return true;
		return false;
	}

	public void reset() {
		this.startMillis = System.nanoTime() / 1000000L;
	}

	public boolean resetIfElapsed(long millis) {
		if (this.elapsedMillis() >= millis) {
			this.reset();
			return true;
		}
		return false;
	}

	/**
	 * Turns a rate into a period by truncating 1000/hertz to a short, e.g. 20 Hz gives 50 and 3 Hz
	 * gives 333.
	 */
	public short intervalMillis(float hertz) {
		return (short)(1000.0f / hertz);
	}

	public long elapsedMillis() {
		return System.nanoTime() / 1000000L - this.startMillis;
	}
}
