/*
 * Keeps a pending flag that markPending raises, and flush passes it to the handler's setJumping
 * and then clears it.
 */
package net;

public class FlagFlusher
{
    private Entity4 handler;
    protected boolean pending;

    public FlagFlusher(Entity4 handler)
    {
        this.handler = handler;
    }

    public void markPending()
    {
        this.pending = true;
    }

    public void flush()
    {
        this.handler.setJumping(this.pending);
        this.pending = false;
    }
}
