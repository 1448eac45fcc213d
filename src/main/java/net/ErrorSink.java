/*
 * Callback that reports a message together with a byte array and the causing Throwable.
 */
package net;

public interface ErrorSink
{
    void report(final String p0, final byte[] p1, final Throwable p2);
}
