package net;

import java.util.concurrent.Callable;

/** The crash report's detail of the game version that crashed. */
class NamedStringCallable implements Callable<String> {
	final CrashReport2 report;

	NamedStringCallable(CrashReport2 report) {
		this.report = report;
	}

	@Override
	public String call() {
		Minecraft client = Minecraft.getInstance();
		return client != null ? client.getVersionInfo() : "server";
	}
}
