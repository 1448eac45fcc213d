/*
 * A callback pair for an HTTP request: one method for a response, one for an exception.
 */
package net;

public interface ResultListener
{
    void onResult(HttpRequest request, NetMessage response);
    void onError(HttpRequest request, Exception exception);
}
