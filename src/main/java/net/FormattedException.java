package net;

public class FormattedException extends Exception
{
    private final Object[] arguments;

    /**
     * @param message
     *            Message of the exception.
     * @param arguments
     *            Arguments kept alongside the message.
     */
    public FormattedException(String message, Object ... arguments)
    {
        super(message);
        this.arguments = arguments;
    }

    /**
     * @return Arguments kept alongside the message.
     */
    public Object[] getArguments()
    {
        return this.arguments;
    }
    private static int[] cache = new int[3];
    public static void setCache(int[] cache)
    {
        FormattedException.cache = cache;
    }
    public static int[] getCache()
    {
        return cache;
    }
}
