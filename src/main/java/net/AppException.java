/*
 * Application exception that passes its message and format arguments straight to
 * FormattedException.
 */
package net;

public class AppException extends FormattedException
{
    private static final String message = "".intern();

    public AppException()
    {
        this(message);
    }

    public AppException(String message, Object ... args)
    {
        super(message, args);
    }
}
