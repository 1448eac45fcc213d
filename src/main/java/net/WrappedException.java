package net;

/**
 * The unchecked exception that the code rethrows through its helpers, and the
 * shared instance that leaves a packet handler once its work was handed to the
 * main thread. It carries no stack trace, since it is thrown as a signal.
 */
public class WrappedException extends RuntimeException {
	public static final WrappedException INSTANCE = new WrappedException();
	private static int[] strings;

	public WrappedException() {
		this.setStackTrace(new StackTraceElement[0]);
	}

	@Override
	public synchronized Throwable fillInStackTrace() {
		this.setStackTrace(new StackTraceElement[0]);
		return this;
	}

	public static int[] getStrings() {
		return strings;
	}

	public static void setStrings(int[] strings) {
		WrappedException.strings = strings;
	}
}
