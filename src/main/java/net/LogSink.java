/*
 * Receives a log entry made of a scope, raw bytes and a throwable.
 */
package net;

public interface LogSink {
    
    void log(String scope, byte[] data, Throwable error);
}
