/*
 * Callable that yields the canonical class name of the EntityHolder it holds, looked up only when
 * call() runs.
 */
package net;

import java.util.concurrent.Callable;

class CanonicalNameCallable2 implements Callable
{
    private static final String name = "".intern();
    final EntityHolder entity;

    CanonicalNameCallable2(EntityHolder funcEntityClass)
    {
        this.entity = funcEntityClass;
    }

    @Override
    public String call() throws Exception
    {
        return this.entity.getClass().getCanonicalName();
    }
}
