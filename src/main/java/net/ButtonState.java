package net;

/** The looks of the lock button, as places on the widgets texture. */
public enum ButtonState
{
    LOCKED(0, 146),
    LOCKED_HOVER(0, 166),
    LOCKED_DISABLED(0, 186),
    UNLOCKED(20, 146),
    UNLOCKED_HOVER(20, 166),
    UNLOCKED_DISABLED(20, 186);

    private final int u;
    private final int v;

    private ButtonState(int u, int v)
    {
        this.u = u;
        this.v = v;
    }

    public int getU()
    {
        return this.u;
    }

    public int getV()
    {
        return this.v;
    }
}
