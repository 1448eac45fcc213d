/*
 * Subclasses decide readiness through checkReady, which isReady simply forwards to, and may
 * override the empty start, stop and update hooks. Each instance keeps its own int of flags. One
 * static initialized switch is shared by all instances and set when the class loads.
 */
package net;

//----------------------------------------------------------------------
//
// Class: GameComponent
//
//----------------------------------------------------------------------

public abstract class GameComponent
{

    private int flags;
    private static boolean initialized;

    public abstract boolean checkReady();

    public boolean isReady()
    {
        return checkReady();
    }

    public boolean isEnabled()
    {
        return true;
    }

    public void start()
    {
    }

    public void stop()
    {
    }

    public void update()
    {
    }

    public void setFlags( final int flags )
    {
        this.flags = flags;
    }

    public int getFlags()
    {
        return flags;
    }

    public static void setInitialized( final boolean initialized )
    {
        GameComponent.initialized = initialized;
    }

    public static boolean isInitialized()
    {
        return GameComponent.initialized;
    }

    public static boolean isNotInitialized()
    {
        return !isInitialized();
    }

    static
    {
        // The static field starts false before this block runs, so on class load the check always
        // passes and sets it true.
        if( !isInitialized() )
        {
            setInitialized( true );
        }
    }
}
