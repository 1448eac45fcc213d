package net;

/** The shutdown hook that the start registers: it stops the integrated server when the program exits. */
public class WorkerThread extends Thread {
	public WorkerThread(String name) {
		super(name);
	}

	@Override
	public void run() {
		Minecraft.stopIntegratedServer();
	}
}
