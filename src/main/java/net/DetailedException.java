package net;

public class DetailedException extends RuntimeException
{
    private final CrashReport2 detail;

    public DetailedException(CrashReport2 detail)
    {
        this.detail = detail;
    }

    public CrashReport2 getDetail()
    {
        return this.detail;
    }

    /**
     * Returns the cause of the throwable or {@code null} if the cause is nonexistent or unknown. (The expression {@code
     * x.getCause()==x} is true if and only if x is a throwable that acts as its own cause; this is true for certain
     * errors at system startup.)
     */
    @Override
    public Throwable getCause()
    {
        return this.detail.getCause();
    }

    @Override
    public String getMessage()
    {
        return this.detail.getDescription();
    }
}
