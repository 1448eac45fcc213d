package net;

import java.io.OutputStream;
import java.io.PrintStream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * A print stream that puts each line printed to it into the log instead, tagged with the stream's name and the
 * class and line that printed it (the game's standard output and error, once the bootstrap redirects them).
 */
public class LoggingPrintStream extends PrintStream {
    private static final Logger logger = LogManager.getLogger();
    private final String name;

    public LoggingPrintStream(String name, OutputStream out) {
        super(out);
        this.name = name;
    }

    @Override
    public void println(String message) {
        this.logLine(message);
    }

    @Override
    public void println(Object value) {
        this.logLine(String.valueOf(value));
    }

    private void logLine(String message) {
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        // 0 is getStackTrace, 1 this method, 2 println, 3 the caller
        StackTraceElement caller = trace.length > 3 ? trace[3] : null;
        String where = caller == null ? "" : caller.getClassName() + ":" + caller.getLineNumber();
        logger.info("[{}]: {}> {}", this.name, where, message);
    }
}
