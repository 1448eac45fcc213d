/*
 * Wraps a SelectionListener so that running it passes the task to its Codec's process method.
 */
package net;

final class TaskRunner implements Runnable {
	final Codec owner;
	final SelectionListener task;

	TaskRunner(Codec  owner, SelectionListener  task) {
		this.owner = owner;
		this.task = task;
	}

	@Override
	public void run() {
		this.owner.process(this.task);
	}
}
