/*
 * Returns the connection's toString text through call(), so it can run as a Callable.
 */
package net;

import java.util.concurrent.Callable;

class ToStringCallable implements Callable<String>
{
    final NetConnection value;
    final Server owner;

    ToStringCallable(Server server, NetConnection connection)
    {
        this.owner = server;
        this.value = connection;
    }

    @Override
    public String call() throws Exception
    {
        return this.value.toString();
    }
}
