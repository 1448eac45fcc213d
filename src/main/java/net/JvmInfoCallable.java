package net;

import java.util.concurrent.Callable;

/** The crash report's detail of the Java virtual machine: its name, build and vendor. */
class JvmInfoCallable implements Callable<String> {
	final CrashReport2 report;

	JvmInfoCallable(CrashReport2 report) {
		this.report = report;
	}

	@Override
	public String call() {
		return System.getProperty("java.vm.name") + " (" + System.getProperty("java.vm.info") + "), "
				+ System.getProperty("java.vm.vendor");
	}
}
