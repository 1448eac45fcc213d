package net;

class KeepAliveThread extends Thread {
	final Minecraft owner;

	KeepAliveThread(Minecraft owner, String threadName) {
		super(threadName);
		this.owner = owner;
	}

	@Override
	public void run() {
		// The flag is read once, before the loop.
		int flag = Minecraft.getFlag();
		while (this.owner.running) {
			try {
				// Only an interrupt wakes this early. Without the flag, the loop rechecks running.
				Thread.sleep(Integer.MAX_VALUE);
			} catch (InterruptedException e) {
				if (flag != 0)
					return;
			}
		}
	}
}
