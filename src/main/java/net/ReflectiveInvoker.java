/*
 * Holds a target object and a reflected method for a later reflective call, and records whether
 * that method takes no parameters.
 */
package net;

import java.lang.reflect.Method;

final class ReflectiveInvoker
{
    final Object target;
    final Method method;
    final boolean noParams;

    ReflectiveInvoker(Object target, Method method)
    {
        String[] opaque = SimpleEventBus.getFlags();
        this.target = target;
        this.method = method;

        try
        {
            if (opaque != null)
            {
                if (!this.method.isAccessible())
                {
                    // Making the method accessible lets it be invoked even when it is not public.
                    this.method.setAccessible(true);
                }
            }
        }
        catch (WrappedException e)
        {
            try
            {
                throw unwrap(e);
            }
            catch (WrappedException inner)
            {
                throw unwrap(inner);
            }
        }

        int parameterCount;

        try
        {
            parameterCount = this.method.getParameterCount();

            if (opaque != null)
            {
                // Maps a count of 0 to 1 and any other count to 0, so the parity test below is
                // true only for a parameterless method. For example, 2 parameters become 0.
                parameterCount = parameterCount == 0 ? 1 : 0;
            }
        }
        catch (WrappedException e)
        {
            throw unwrap(e);
        }

        try
        {
            this.noParams = (parameterCount & 1) != 0;

            if (opaque == null)
            {
                Entity2.check(new String[2]);
            }
        }
        catch (WrappedException e)
        {
            throw unwrap(e);
        }
    }

    /**
     * Returns its argument unchanged, so each throw rethrows the caught exception itself.
     */
    private static WrappedException unwrap(WrappedException e)
    {
        return e;
    }
}
