package net;

final class TaskRunner implements Runnable {
	final Packet owner;
	final SelectionListener task;

	TaskRunner(Packet  owner, SelectionListener  task) {
		this.owner = owner;
		this.task = task;
	}

	@Override
	public void run() {
		this.owner.process(this.task);
	}
}
