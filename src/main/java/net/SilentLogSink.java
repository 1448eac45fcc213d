/*
 * An ErrorSink that discards every report, ignoring the message, payload and throwable.
 */
package net;

final class SilentLogSink implements ErrorSink {

    @Override
    public void report(String message, byte[] payload, Throwable throwable) {
    }
}
