package net;

import java.io.InputStream;

/**
 * The connection side of an HTTP pipeline that a ResponseReader thread serves: it hands the reader the next request
 * that was sent (waiting for one), the stream the answers come on, and takes each parsed answer or failure.
 */
public interface ResponseHandler
{
    ClickTarget nextTarget() throws InterruptedException;

    InputStream getStream() throws java.io.IOException;

    void handleResponse(ClickTarget target, NetMessage response) throws Exception;

    void handleError(ClickTarget target, Exception exception);
}
